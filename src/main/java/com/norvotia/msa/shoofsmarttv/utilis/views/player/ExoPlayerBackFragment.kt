/*
 * A full-screen player fragment that takes the movie, episode or channel to play from IntentStore
 * and starts it through the base player's playLinkNSub. onViewCreated fills model, episode and
 * channel from IntentStore and calls initPlayer. initPlayer picks one of three branches and gets
 * the stream URL from a PlayerResolutions built from the item's file list. onActivityCreated
 * starts a 30-second position-saving timer and an RxBus listener for retry, exit and
 * resolution-change events. onDestroyView disposes both, and onDestroy clears IntentStore.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views.player

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.norvotia.msa.exoplayerawesome.NowPlaying
import com.norvotia.msa.exoplayerawesome.PlayerType
import com.norvotia.msa.exoplayerawesome.viewcontroller.VideoControllerView
import com.norvotia.msa.floating_player.FloatingPLayerFragment
import com.norvotia.msa.sc.core.etx.put
import com.norvotia.msa.sc.core.etx.showToast
import com.norvotia.msa.sc.core.pojos.PlayItemRes
import com.norvotia.msa.sc.core.pojos.VideoRes
import com.norvotia.msa.sc.core.pojos.dbobjects.ObjectBox
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Channel
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.IntentStore
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.sc.core.utils.SetVideoRes
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.filters.GuidedStepActivity
import com.norvotia.msa.shoofsmarttv.utilis.CinematicOnce
import com.norvotia.msa.shoofsmarttv.utilis.FilterType
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.google.android.exoplayer2.video.VideoSize
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ExoPlayerBackFragment : FloatingPLayerFragment() {

    private var model: Movie? = null
    private var episode: Episode? = null
    private var channel: Channel? = null
    private var resolutions: PlayerResolutions? = null


    val controllerView: VideoControllerView by lazy {
        object : VideoControllerView(requireContext()) {
            /**
             * The settings button is shown only when more than one resolution exists; while
             * resolutions is still null this is false.
             */
            override fun externalSettingsCondition(): Boolean = resolutions?.hasAlotResolutions() == true


            override fun controlVis() {
                super.controlVis()
                Timber.e("controlvis")

            }
        }
    }

    override fun isInFullScreen(): Boolean = true
    override fun setMoviePoster(result: (Drawable) -> Unit) {

    }

    override fun playNext() {
    }

    override fun playPrev() {
    }

    /**
     * Only one item is played, so previous/next are reported as absent and playNext/playPrev do
     * nothing.
     */
    override fun hasPrevItem(): Boolean = false
    override fun hasNextItem(): Boolean = false


    override fun canMinimize(): Boolean = false
    override fun canUseCast(): Boolean = false

    override fun videoSizeChanged(videoSize: VideoSize) {
    }

    override fun addtionalControllerButtonsInit(view: View) {

    }

    override fun showSettings(forCasting: Boolean) {
        // For channels resolutions is never built, so the dialog receives null here.
        GuidedStepActivity.showResDialog(requireContext(),resolutions?.list)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player?.setCinematicPlayerViews(CinematicOnce())
        player?.setCustomController(controllerView)
        super.onViewCreated(view, savedInstanceState)
        IntentStore.model.let {
            // The Movie is kept only when the playable is not a Channel, so for a channel model
            // stays null and initPlayer falls through to its channel branch.
            if (it is Movie && IntentStore.playable !is Channel) {
                model = it
            }
        }
        // The safe casts leave each field null when the playable is of the other type or missing.
        episode = IntentStore.playable as? Episode
        channel = IntentStore.playable as? Channel


        initPlayer()
    }

    private fun showRetryDialog(message: String) {
       GuidedStepActivity.openActivity(requireContext(),FilterType.Retry,null,null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared store keeps a later screen from picking up this item.
        IntentStore.playable = null
        IntentStore.model = null

    }

    override fun onMessageRecived(msg: String, errorCode: Int) {
        showRetryDialog(msg)
    }

    override fun getLastPosition(nowPlaying: NowPlaying?): Long {
        // Only movies and episodes resume from a stored position; channels and a null NowPlaying
        // start at 0.
        return when (nowPlaying?.type) {
            PlayerType.MOVIE -> {
                ObjectBox.getLastPlayingPos(model)
            }
            PlayerType.EPISODE -> {
                ObjectBox.getLastPlayingPos(episode)
            }
            else -> 0L
        }
    }

    override fun savePlayPosition(
        nowWasPlaying: NowPlaying?,
        position: Long,
        duration: Long
    ) {

        if (nowWasPlaying?.type == PlayerType.MOVIE) {
            val data = ObjectBox.saveMovieData(
                model,
                position,
                tag = "svmoviepos"
            )
            data?.let {

                Timber.e("video saved " + data.lastPosition)
            }
        } else if (nowWasPlaying?.type == PlayerType.EPISODE) {
            // The episode is saved against the series model; a missing episode gives series id 0
            // and an empty title.
            ObjectBox.saveEpisodeData(
                model,
                episode?.seriesId ?: 0,
                episode?.seriesTitle ?: "",
                position,
                duration
            )
        }

    }
    private var subscription: Disposable? = null
    private var busDisposable: Disposable? = null

    override fun initPlayer(res: String?) {
        // isSeries 0 plays the movie and 1 plays an episode; any other value, including a null
        // model, goes to the channel branch.
        if (model?.isSeries == 0) {
            if (resolutions == null) {
                // Resolutions are built once, so a retry or a resolution change reuses the same
                // list and current choice.
                resolutions = getResolutions()
            }

            player?.let {
                it.playLinkNSub(
                    resolutions?.getCurrentRes()?.url,
                    null,
                    this.model?.movie_id,
                    PlayerType.MOVIE,
                    model?.getSrtLink(),
                    "null",
                    "null",
                    "${model?.movie_title}",
                    0L,
                    null
                )
            }
        } else if (model?.isSeries == 1) {
            episode?.let { episode ->
                if (resolutions == null) {
                    resolutions = getResolutions()
                }
                player?.let {
                    // The title reads "movie_title : seriesTitle", for example "Show : Part 2",
                    // and is empty when the movie title is null.
                    it.playLinkNSub(
                        resolutions?.getCurrentRes()?.url,
                        episode.seriesId,
                        this.model?.movie_id,
                        PlayerType.EPISODE,
                        episode.getSrtLink(),
                        "null",
                        "null",
                        this.model?.movie_title?.let { "$it : ${this.episode?.seriesTitle}" }
                            ?: "",
                        0L,
                        null
                    )
                }
            } ?: kotlin.run {
                // A series with no episode in IntentStore cannot be played, so the screen reports
                // an error and closes.
                error()

            }

        } else {
            val channel = channel
            if (channel != null) {
                player?.playLinkNSub(
                    channel.getChannelLiveLink(),
                    null,
                    null,
                    PlayerType.CHANNEL,
                    null,
                    "null",
                    "",
                    channel.name,
                    0L,
                    null
                )
            } else {
                error()
            }
        }
    }

    private fun error() {
        context?.showToast(R.string.error)
        // Pressing back after the toast leaves the player screen.
        activity?.onBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first tick comes after 1 second and then every 30 seconds, delivered on the main
        // thread; a save is attempted only while playback runs.
        subscription = Observable.interval(1, 30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The catch keeps a failed save from reaching the subscription's error path, which
                // has no handler here.
                try {
                    Timber.e("save last pos subsub")
                    if (player?.isPlaying == true) {
                        player?.savePlayData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        // retryVideoPlayer restarts playback with the existing resolutions, and SetVideoRes
        // switches stream through PlayerResolutions.setCurrentRes.
        busDisposable = RxBus.toObservable()
            .subscribe { t ->
                if (t == RxActions.retryVideoPlayer) {
                    initPlayer()
                } else if (t == RxActions.exitVideoPlayer) {
                    activity?.finish()
                } else if (t is SetVideoRes) {
                    resolutions?.setCurrentRes(t.videoRes)
                }
            }
    }

    override fun onDestroyView() {
        // Both subscriptions were created in onActivityCreated and are disposed before the view
        // goes away.
        subscription?.apply { dispose() }
        busDisposable?.apply { dispose() }
        super.onDestroyView()
    }


    /**
     * Movies (isSeries 0) use the movie's files and series use the episode's files; channels yield
     * an empty list, so their PlayerResolutions holds nothing.
     */
    fun getResolutions(): PlayerResolutions {
        val arr = ArrayList<VideoRes>()
        if (model?.isSeries == 0) {
            model?.let {
                it.files?.forEach {
                    arr.put(it.type, it.url)
                }
            }
        } else if (model != null) {
            episode?.let {
                it.files?.forEach {
                    arr.put(it.type, it.url)
                }
            }

        }
        return PlayerResolutions(arr, 0)
    }

    inner class PlayerResolutions(
        val defaultRes: PlayItemRes = PlayItemRes.LowestResolution
    ) {
        /**
         * Delegating to this() leaves defaultRes at LowestResolution, so the digit search runs
         * whenever defaultIndex is 0.
         */
        constructor( arr: List<VideoRes>, defaultIndex: Int) : this() {
            list = arr
            if (defaultRes == PlayItemRes.LowestResolution&&defaultIndex==0) {
                // pick the entry whose name holds the smallest number
                val numbers = list.mapNotNull {
                    // Each name keeps only its digits: "720p" becomes 720, while a name without
                    // digits is dropped.
                    it.name.filter { it.isDigit() }.toIntOrNull()
                }
                val smallest = numbers.minOrNull()
                if (smallest != null) {
                    // With names "1080p", "480p" and "720p" the smallest number is 480, and the
                    // first name containing "480" becomes current.
                    currentRes = arr.find { it.name.contains(smallest.toString()) }
                }
            }
            // Falls back to position defaultIndex when no name has digits or nothing matched.
            if (currentRes==null){
                currentRes = arr.getOrNull(defaultIndex)
            }
            Timber.e("PlayerRes "+arr.size+" "+defaultIndex)
        }

        /**
         * Property initializers run in the primary constructor before the secondary body, so the
         * list assigned there is not overwritten.
         */
        var list: List<VideoRes> = arrayListOf()
        private var currentRes: VideoRes? = null
        fun setCurrentRes(name: CharSequence) {
            // An unknown name sets currentRes to null, and getCurrentRes then falls back to the
            // first entry.
            val resObject = list.find { it.name == name }
            currentRes = resObject
            // The restarted branch reads its URL from getCurrentRes, which now returns this entry.
            initPlayer(resObject?.url)
            Timber.e("urlres "+currentRes+" "+name)
        }


        fun getCurrentRes(): VideoRes {
            // Falls back to the first entry, or to a placeholder with an empty URL when the list
            // is empty. The result is stored as current and its name is published to
            // Opener.selectedRes.
            var res = list.find { it == currentRes } ?: list.getOrNull(0)
            ?: VideoRes("Uknown", "")

            currentRes = res
            Opener.selectedRes = res.name
            Timber.e("urlres "+currentRes+" "+Opener.selectedRes)
            return res
        }
        /**
         * Looks up by name without changing the current selection, using the same fallbacks.
         */
        fun getCurrentRes(name: String): VideoRes {
            return list.find { it.name == name }
                ?: list.getOrNull(0) ?: VideoRes(
                "Uknown",
                ""
            )
        }




        fun hasAlotResolutions() = list.size > 1



        fun names(): List<CharSequence> {
            return list.map {
                it.name
            }
        }

        fun selectionIndex(): Int {
            // Gives -1 when nothing is selected or the selection is not in the list.
            return list.indexOf(currentRes)
        }

    }
}
