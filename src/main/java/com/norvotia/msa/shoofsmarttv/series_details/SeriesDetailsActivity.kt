/*
 * Shows the details screen for a movie or series taken from IntentStore.model. onCreate loads the
 * poster images, subscribes to RxBus episode events and calls movieLoader, which builds a
 * MovieVMOpen view model, fills the text views and wires the trailer, favorite and play buttons.
 * When onlineData emits Success, model is replaced with the fetched Movie, and for a series
 * (isSeries == 1) initSeasons attaches a SeasonsAdapter. parseWithDb merges the seasons with
 * episodes stored in ObjectBox, picks nowPlaying and hands the adapter a flat list of season
 * header strings and EpisodeWrapper items. model and nowPlaying are mutable state shared by click
 * handlers, bus events and both coroutine scopes.
 */
package com.norvotia.msa.shoofsmarttv.series_details

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvotia.msa.sc.core.etx.EpisodeWrapper
import com.norvotia.msa.sc.core.etx.checkNullity
import com.norvotia.msa.sc.core.etx.checkNullityWithSlash
import com.norvotia.msa.sc.core.etx.controlVisibility
import com.norvotia.msa.sc.core.etx.getColor_
import com.norvotia.msa.sc.core.etx.getDrawableX
import com.norvotia.msa.sc.core.etx.headDesc
import com.norvotia.msa.sc.core.etx.headName
import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.sc.core.etx.launchSafe
import com.norvotia.msa.sc.core.etx.makeAnotherColor
import com.norvotia.msa.sc.core.etx.makeAnotherSize
import com.norvotia.msa.sc.core.etx.plus
import com.norvotia.msa.sc.core.etx.scrollToPositionIfOutOfScreen
import com.norvotia.msa.sc.core.etx.setSafeOnClickListener
import com.norvotia.msa.sc.core.etx.show
import com.norvotia.msa.sc.core.etx.showToast
import com.norvotia.msa.sc.core.etx.spannable
import com.norvotia.msa.sc.core.networking.MovieVMOpen
import com.norvotia.msa.sc.core.networking.createFactory
import com.norvotia.msa.sc.core.pojos.dbobjects.EpisodeDB
import com.norvotia.msa.sc.core.pojos.dbobjects.EpisodeDB_
import com.norvotia.msa.sc.core.pojos.dbobjects.ObjectBox
import com.norvotia.msa.sc.core.pojos.dbobjects.edbToEpisode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PlayTimeData
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.utils.FavoriteManager
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.sc.core.utils.IntentStore
import com.norvotia.msa.sc.core.utils.RxActionModel
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.shoofsmarttv.BaseActivity
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.RemoteConfigUtils
import com.norvotia.msa.shoofsmarttv.databinding.ActivityMovieDeteilsBinding
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.adapters.SeasonsAdapter
import com.norvotia.msa.shoofsmarttv.utilis.darkenBitMap
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.alterac.blurkit.BlurKit
import io.objectbox.kotlin.query
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Many views are hidden or left unset when RemoteConfigUtils.getYoutubePublicallyEnabled() returns
 * false, so that flag decides most of the visible layout.
 */
class SeriesDetailsActivity:BaseActivity() {


    /**
     * Replaced by the Success data, by favorite toggles through copy, and by parseWithDb when
     * there are no seasons.
     */
    var model: Movie? = null
    /**
     * Episode handed to Opener.playMovie for series; set by play, or by parseWithDb from
     * model.playEpisode, from the most recently updated stored episode, or from the first episode
     * of the first season.
     */
    var nowPlaying: Episode? = null
    private lateinit var binding: ActivityMovieDeteilsBinding
    private var modelView: MovieVMOpen? = null
    /**
     * Subscription created in setRxs and disposed in onDestroy, so bus events stop reaching this
     * activity once it is destroyed.
     */
    private var busDisposable: Disposable? = null
    var seasonsAdapter: SeasonsAdapter?=null
    override fun onDestroy() {
        super.onDestroy()
        busDisposable?.dispose()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? gives null when the stored object is not a Movie.
        model = IntentStore.model.let { it as? Movie }
        if (model==null){
            onBackPressed()
        }
        binding = ActivityMovieDeteilsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must be inflated before setImages, because its bitmap target writes into
        // binding.sBgPoster.
        setImages()
        setRxs()
        movieLoader()
    }

    /**
     * The block guarded by modelView == null runs once per activity instance; the favorite and
     * play listeners below are set again on every call.
     */
    fun movieLoader(){

        if (modelView==null) {
            val token = model?.movie_token ?: ""
            modelView = ViewModelProvider(this, MovieVMOpen(token, this).createFactory()).get(MovieVMOpen::class.java)
            // The observer is attached before load(model) is called.
            loadMore()
            modelView?.load(model)

            model?.movie_trailer?.let {
                // The trailer button is hidden when there is no movie_trailer or the remote flag
                // is off; for movies the label switches to watch_m_trailer.
                if (!RemoteConfigUtils.getYoutubePublicallyEnabled()) binding.sTrailer.hide() else {
                    if (model?.isSeries == 0)
                        binding.sTrailer.text = getString(R.string.watch_m_trailer)
                    binding.sTrailer.setOnClickListener {
                        model?.movie_trailer?.let { trailer -> Opener.playTrailer(this, trailer) }
                    }
                }
            } ?: binding.sTrailer.hide()
            var title: CharSequence? = model?.movie_title
            // When checkNullity returns a value, the genres go on a second title line in the
            // dimmed colour at 0.6 of the normal size.
            model?.movie_genres?.let { it.checkNullity() }?.let {
                title = TextUtils.concat(title ?: "", "\n", spannable {
                    it.makeAnotherColor(getColor_(R.color.whitedimmedtext)).makeAnotherSize(0.6f)
                })
            }
            binding.sTitle.text = title
            model?.movie_rate?.let { binding.sRate.text = it }
                    ?: binding.sRate.hide()
            // The watch count gets an eye icon in the left compound-drawable slot.
            model?.watchedClean?.let { if (!RemoteConfigUtils.getYoutubePublicallyEnabled()) binding.sWatch.hide() else{
                binding.sWatch.text = it; binding.sWatch.setCompoundDrawables(getDrawableX(R.drawable.eye_24dp),null,null,null)
            } }
                    ?: binding.sWatch.hide()
            model?.strYear?.let { binding.sYear.text = it }
                    ?: binding.sYear.hide()
            model?.durationClean?.let {
                if (!RemoteConfigUtils.getYoutubePublicallyEnabled()) binding.sDuration.hide() else{
                    // Duration is a header and a value separated by a newline, built the same way
                    // as the description sections.
                    binding.sDuration.text =
                        headName(this@SeriesDetailsActivity, "المدة").plus("\n")
                                .plus(headDesc(this@SeriesDetailsActivity, it))
                }
            } ?: binding.sDuration.hide()



            // Label to text pairs; list fields are joined with joinToString's default ", "
            // separator.
            val desc = listOf(
                    "Description" to model?.movie_des,
                    "Directors" to model?.movie_directors?.joinToString(),
                    "Actors" to model?.movie_stars?.joinToString(),
                    "Writers" to model?.movie_writers?.joinToString()
            )
            val isSeries =model?.isSeries == 1
            // Series and movies show the description in different views.
            val sDescView = if (isSeries) binding.sDescS else binding.sDesc
            val builder = SpannableStringBuilder()
            var isSetDesc = false
            // A section is appended only when checkNullityWithSlash returns text, with a blank
            // line between sections. With only Description and Actors set, the builder holds two
            // sections and the view is shown; with none, the view is GONE.
            desc.forEach { (headName, headDesc) ->
                headDesc?.let {
                    it.checkNullityWithSlash()?.let { text ->
                        builder.append(headName(sDescView.context, headName)).append("\n").append(headDesc(sDescView.context, text)).append("\n\n")
                        isSetDesc = true
                    }
                }
            }
            if (isSetDesc) {
                sDescView.text = builder
                sDescView.visibility = View.VISIBLE
            }
            else sDescView.visibility = View.GONE





        }
        if (!RemoteConfigUtils.getYoutubePublicallyEnabled()) binding.sFavs.hide() else {
            binding.sFavs.setSafeOnClickListener {
                val favoriteManager = FavoriteManager()
                // check receives the current favorite state and reports the new isFav; copy keeps
                // all other fields, then the button is refreshed.
                favoriteManager.check(this, model?.isFav == 1, model) {
                    model = model?.copy(isFav = it)
                    setFavButton()
                }
            }
        }
        // The play button exists only for subscribed users.
        if (!Opener.isSubscriped) binding.sPlay.hide() else{
            binding.sPlay.setSafeOnClickListener { if (model?.isLoaded == true||model==null) {
                // Movies are played with no episode; series pass nowPlaying.
                if (model?.isSeries == 0)Opener.playMovie(this,  model,null, "ll")
                else Opener.playMovie(this,  model,nowPlaying, "ll")
            }
            }
        }
    }


    private fun setImages(){
        val glideRequests = GlideApp.with(this@SeriesDetailsActivity)
        // The same image is loaded twice: as a drawable into the poster, and as a bitmap for the
        // blurred background.
        glideRequests.load(model?.fullImg(Opener.isSubscriped)).transition(DrawableTransitionOptions.withCrossFade()).into(binding.sPoster)
        GlideApp.with(this@SeriesDetailsActivity).asBitmap().load(model?.fullImg(Opener.isSubscriped)).transition(BitmapTransitionOptions.withCrossFade()).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Blurred with radius 10, then darkened; the !! throws if darkenBitMap returns
                // null.
                binding.sBgPoster.setImageBitmap(BlurKit.getInstance().blur(resource, 10).darkenBitMap()!!)
            }

            // Nothing is released here; the background keeps the bitmap it was given.
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })

    }

    override fun onResume() {
        super.onResume()
        // For series, stored episode progress is read again after a 1000 ms delay, so positions
        // saved to ObjectBox since the last pass appear in the list.
        setFavButton()
        val isSeries = model?.isSeries == 1
        if (isSeries) parseWithDb(1000)
    }

    /**
     * The pressed state mirrors isFav; nothing changes while model is null.
     */
    fun setFavButton(){
        model?.let {
            if (model?.isFav == 1) {
                binding.sFavs.text = getString(R.string.removeFrmFav)
                binding.sFavs.isPressed = true
            } else {
                binding.sFavs.text = getString(R.string.addToFav)
                binding.sFavs.isPressed = false
            }
        }
    }


    private fun loadMore() {
        modelView?.onlineData?.observe(this, Observer {
            // The progress bar is visible only while the resource is Loading.
            binding.progressBar.visibility = (it is Resource.Loading).controlVisibility()
            when (it) {
                is Resource.Success -> {
                    Timber.e("mvloader ${it.data}")
                    model = it.data as Movie?
                    model?.genresClean?.let { genres ->
                        binding.sGenre.text =genres
                        binding.sGenre.show()
                    }
                    setFavButton()
                    // Seasons are set up only for series.
                    val isSeries = model!!.isSeries == 1
                    if (isSeries) initSeasons()
                }
                is Resource.Failure -> {
                    showToast(it.throwable.localizedMessage)
                    // On failure the error message is shown and the screen is left.
                    onBackPressed()
                }
                else -> {}
            }
        })
    }

    private fun play(episode: Episode){
        nowPlaying = episode
        Opener.playMovie(this,  model, nowPlaying, "playepisode")

    }
    private fun setRxs(){
        // The predicate accepts every bus event; only RxActionModel values are handled below.
        busDisposable = RxBus.toObservableBG { true }
                .subscribe(object : Consumer<Any> {
                    override fun accept(any: Any) {
                        Timber.e("rsbus play $any")
                        if (any is RxActionModel)
                            // Exceptions, such as a failed cast of any.model, are caught and
                            // printed here, so they do not end the subscription.
                            try {
                                when (any.action) {
                                    RxActions.playEpisode -> {
                                        val episode =any.model as Episode
                                        play(episode)
                                        scrollSelectEpisode(episode)
                                    }
                                    RxActions.scrollToEpisode -> {
                                        val episode =any.model as Episode
                                        scrollSelectEpisode(episode)
                                    }
                                    RxActions.updateEpisodeView -> {
                                        val episode = (any.model as EpisodeDB)
                                        // The stored record is converted back to an Episode so the
                                        // adapter can redraw that row.
                                        seasonsAdapter?.updateEpisode(episode.edbToEpisode())

                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                    }
                })
    }


    fun scrollSelectEpisode(ep: Episode){
        // Selection is keyed by seriesId, which parseWithDb matches against the stored episodeId.
        // getPosById returning -1 means the episode is not in the list, and nothing scrolls.
        seasonsAdapter?.selectedEID = ep.seriesId
        seasonsAdapter?.getPosById(ep.seriesId)?.let {
            // post defers the scroll until the RecyclerView has processed pending layout.
            if (it>-1) binding.msinnerRv.post {
                binding.msinnerRv.scrollToPositionIfOutOfScreen(it)
            }
        }

    }
    fun initSeasons(): Episode? {
        if (!RemoteConfigUtils.getYoutubePublicallyEnabled()) {
            // With the flag off, no adapter is created, so seasonsAdapter stays null and later
            // parseWithDb results are never shown.
            binding.guideline2.setGuidelinePercent(0.9f)
        } else {

            val isSeries = model?.isSeries == 1
            if (model != null&&isSeries) {
                try {
                    binding.msinnerRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    seasonsAdapter = SeasonsAdapter(model!!)
                    binding.msinnerRv.itemAnimator = null
                    // The RecyclerView gets the adapter held inside SeasonsAdapter, not
                    // SeasonsAdapter itself.
                    binding.msinnerRv.adapter = seasonsAdapter!!.adapter
                    parseWithDb(0)


                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // Every path returns null.
        return null
    }

    fun parseWithDb(delay:Long) {
        ioScope.launchSafe {

            // Suspends the coroutine for the given milliseconds; onResume passes 1000 and
            // initSeasons passes 0.
            delay(delay)
            Timber.e("series adapter initiated x1 ")
            // episodeId of this title's stored episode with the newest lastUpdate, or 0 when none
            // is stored.
            val lastEpisodeId = ObjectBox.episodeBox.query {
                equal(EpisodeDB_.movie_id, model?.movie_id ?: 0L)
                orderDesc(EpisodeDB_.lastUpdate)
            }.findFirst()?.episodeId ?: 0L

            val wrappedList = mutableListOf<Any>()
            var selectedEp : Episode?  =null

            if (model?.seasons.isNullOrEmpty()){
                // No seasons from the API: rebuild the list from the locally stored episodes
                val episodesDB = ObjectBox.episodeBox.query {
                    equal(EpisodeDB_.movie_id, model?.movie_id ?: 0L)
                    order(EpisodeDB_.seasonsSeqId)
                }.find()
                // Episodes with no seasonsSeqId count as season 1. Stored episodes with sequence
                // ids 1, 1 and 2 give a header for 1 with two episodes, then a header for 2 with
                // one.
                val groupedEpisodes = episodesDB.groupBy {it.seasonsSeqId?:1}
                groupedEpisodes.forEach {
                    wrappedList.add("${it.key} الموسم ")
                    val episodes = it.value.map {
                        EpisodeWrapper(it.edbToEpisode(), null)
                    }
                    wrappedList.addAll(episodes)
                }
                // seasons becomes an empty list, which still counts as empty, so later passes take
                // this same branch.
                model=model?.copy(seasons = emptyList())
            }else{
                val sortedSeasons = model?.seasons?.sortedBy { it.series_season }

                sortedSeasons?.forEach { season ->
                    ("الموسم ${season.series_season} ").let {
                        Timber.e(it)
                        wrappedList.add(it) }

                    // Each episode is given its season number and, when a stored record with the
                    // same id exists, its total time and last position.
                    season.episodes?.forEachIndexed { index, episode ->
                        season.episodes?.get(index)?.series_season = season.series_season

                        val ep = ObjectBox.episodeBox.query {
                            equal(EpisodeDB_.episodeId, episode.seriesId)
                        }.findFirst()
                        ep?.run {
                            episode.playTimeData = PlayTimeData(totalTime, this.lastPosition)
                        }
                        wrappedList.add(EpisodeWrapper(episode, null))
                        // A non-zero model.playEpisode takes priority. Otherwise the episode
                        // matching lastEpisodeId becomes the candidate, e.g. playEpisode 0 and
                        // lastEpisodeId 42 select the episode whose seriesId is 42.
                        if (model?.playEpisode!=0L&&model?.playEpisode==episode.seriesId)
                            nowPlaying=episode
                        else if (lastEpisodeId==episode.seriesId)
                            selectedEp=episode
                    }
                }

            }
            Timber.e("series adapter initiated x2 ")
            // nowPlaying is filled only when still null, so a value from an earlier pass or from
            // play is kept.
            if(nowPlaying==null) nowPlaying = selectedEp

            if (nowPlaying==null)
                // The last fallback uses model.seasons in its unsorted order; in the
                // stored-episodes branch seasons is empty, so nowPlaying stays null.
                nowPlaying=model?.seasons?.getOrNull(0)?.episodes?.getOrNull(0)
            uiScope.launchSafe {
                Timber.e("series adapter initiated x4 ")
                // The list is built off the UI scope and swapped into the adapter on uiScope; with
                // no adapter this is a no-op.
                seasonsAdapter?.seasonsOrEpisodes = wrappedList
                nowPlaying?.let { scrollSelectEpisode(it) }
            }

        }
    }

}
