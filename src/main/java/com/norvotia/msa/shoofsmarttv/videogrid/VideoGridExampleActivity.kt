/*
 * Shows a one-row paged grid of movies for one of three sources: a cinema category, the user's
 * favorites or a home tag. The source comes from Opener.seeallData; the activity finishes if that
 * is missing or the category cannot be found. Category and tag modes keep a reload closure in
 * mainFun, which is rerun on retry and whenever a GetMoviesPojo arrives on RxBus. Favorites
 * instead use a paged ViewModel whose State drives the views. Both paths feed one adapter and the
 * same layout and progress controllers.
 */
package com.norvotia.msa.shoofsmarttv.videogrid

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import com.norvotia.msa.exoplayerawesome.DpToPx
import com.norvotia.msa.sc.core.pojos.SubCategory
import com.norvotia.msa.sc.core.getCinemaCategories
import com.norvotia.msa.sc.core.etx.fitScreen
import com.norvotia.msa.sc.core.pojos.mvs.getLoadedData
import com.norvotia.msa.sc.core.pojos.mvs.MoviesGenericListViewModel
import com.norvotia.msa.sc.core.pojos.mvs.MoviesGenericModelFactory
import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies.GenericListViewModel_Movies
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies.GenericModelFactory_Movies
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.shoofsmarttv.BaseActivity
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.databinding.VerticalGridBinding
import com.norvotia.msa.shoofsmarttv.fav_screen.generic_modelview_movies.GenericReqListAdapterMovies
import com.norvotia.msa.shoofsmarttv.utilis.OnViewSelected
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeALLTYPE
import com.norvotia.msa.shoofsmarttv.utilis.pojos.TAGPOJO
import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.norvotia.msa.sc.core.networking.OkRetro

class VideoGridExampleActivity : BaseActivity() {

    private lateinit var binding: VerticalGridBinding
    /**
     * Set only in favorites mode; the retry handler uses it to invalidate the current data source.
     */
    private var favMoviesMV: GenericListViewModel_Movies? = null
    var disposable: Disposable? = null
    /**
     * Reload closure built by initTagAdapter or initCatsAdapter; it stays null in favorites mode,
     * so RxBus filter updates reload nothing there.
     */
    private var mainFun: (() -> Unit)? = null
    private var moviesAdapter: GenericReqListAdapterMovies? = null
    private var moviesMV: MoviesGenericListViewModel<Movie>? = null
    /**
     * Forwards each item the adapter reports as selected to setNewBG.
     */
    private val bgListener = object : OnViewSelected {
        override fun onViewSelectedTick(item: Any?) {
            setNewBG(item)
        }
    }
    /**
     * Current category query; initCatsAdapter's request lambdas read this field at call time, so
     * replacing it changes the next request.
     */
    var filter: GetMoviesPojo = GetMoviesPojo(0, 0)

    /**
     * The State observer picks the State overload of loadingController, and moviesAdapter must
     * already exist because submissions go through a safe call.
     */
    private fun initFavs() {
        val moviesMvF = GenericModelFactory_Movies()
        favMoviesMV = ViewModelProvider(this, moviesMvF).get(GenericListViewModel_Movies::class.java)
        favMoviesMV?.getPagedList()?.observe(this) { newList ->
            moviesAdapter?.submitList(newList)
        }
        favMoviesMV?.getState()?.observe(this) {
            loadingController(it)
            layoutController(state = it)
            moviesAdapter?.setState(it)
        }
    }

    /**
     * getDrawable is force-unwrapped, so a missing divider resource throws here.
     */
    private fun setupRv() {
        val mDividerItemDecoration = DividerItemDecoration(applicationContext, DividerItemDecoration.HORIZONTAL)
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.divider_just_space_tv_h)!!)
        val mDividerItemDecoration2 = DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL)
        mDividerItemDecoration2.setDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.divider_just_space_tv)!!)
        fitScreen(300.DpToPx(), 3)
        binding.rvScMovieslist.apply {
            setNumRows(1)
            adapter = moviesAdapter
            addItemDecoration(mDividerItemDecoration2)
            addItemDecoration(mDividerItemDecoration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerticalGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The named argument selects the State overload, and null shows the spinner until the
        // first result arrives.
        loadingController(state = null)
        val seeAllData = Opener.seeallData
        if (seeAllData == null) {
            finish()
            return
        }
        // Wires state views as the layout creates them; the numbers match those set in
        // layoutController.
        binding.multiStateLayoutVideoGrid.setOnStateViewCreatedListener { stateView: View, state: Int ->
            when (state) {
                // error state
                3 -> {
                    stateView.findViewById<TextView>(R.id.retry_btn).setOnClickListener {
                        // Only one of these two steps acts in a given mode: favMoviesMV exists
                        // only for favorites, and mainFun only for categories and tags.
                        favMoviesMV?.getDataSourceFactory()?.dataSourceLiveData?.value?.invalidate()
                        mainFun?.invoke()
                    }
                }
                // empty state
                1 -> {
                    if (seeAllData.type == SeeALLTYPE.OPEN_FAVS) {
                        stateView.findViewById<AppCompatImageView>(R.id.empty_state_iv).setImageResource(R.drawable.ic_favs_circle)
                        stateView.findViewById<TextView>(R.id.empty_state_tv)?.text = getString(R.string.no_favs_yet)
                    }
                }
            }
        }
        // Created before the mode branches, since their observers submit into it and setupRv
        // attaches it.
        moviesAdapter = GenericReqListAdapterMovies({}, bgListener, GlideApp.with(this))
        if (seeAllData.type == SeeALLTYPE.OPEN_CAT) {
            val catId = seeAllData.value as? Int
            val categories = applicationContext.getCinemaCategories()?.getCategories()?.getLoadedData()
            // A null catId never matches, so it also yields -1 and the activity finishes.
            val catIndex = categories?.indexOfFirst { catId != null && it.category_id == catId } ?: -1
            if (catIndex == -1) {
                finish()
                return
            }
            // catIndex not being -1 means catId matched a non-null id, so the force-unwrap holds.
            filter.categoryiId = catId!!
            filter.defaultCatId = catId
            initCatsAdapter()
            // Sections are shown only when the category has more than one subcategory; a null
            // sub_categories list throws.
            val hasSections = categories?.let { it[catIndex].sub_categories!!.size > 1 } ?: false
            binding.filterSec.hasSections(hasSections)
            if (hasSections) {
                // Copies the list so the cached category data is not changed by the insert below.
                val listSubCats = ArrayList(categories!![catIndex].sub_categories!!)
                // Prepends an entry carrying the parent category id, so it is the first choice in
                // the filter section.
                listSubCats.add(0, SubCategory("الكل", filter.categoryiId, true, -1))
                // The lambda lets the filter section read the latest filter each time instead of a
                // snapshot.
                binding.filterSec.init(listSubCats) { filter }
            }
            binding.justTitleCatTv.visibility = View.VISIBLE
            binding.justTitleCatTv.text = getString(R.string.movies_for_cat, categories?.get(catIndex)?.category_name)
        } else if (seeAllData.type == SeeALLTYPE.OPEN_FAVS) {
            binding.justTitleCatTv.visibility = View.VISIBLE
            binding.justTitleCatTv.text = getString(R.string.favorite)
            initFavs()
        } else if (seeAllData.type == SeeALLTYPE.OPEN_TAG) {
            initTagAdapter(seeAllData.value as? TAGPOJO)
        } else {
            // Any other type leaves via back navigation, but setupRv and setRx below still run.
            onBackPressed()
        }
        setupRv()
        // Subscribed last so an early event cannot call mainFun before the adapter and grid are
        // set up.
        setRx()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    private fun setRx() {
        disposable = RxBus.toObservable().subscribe {
            if (it is GetMoviesPojo) {
                // Replaces the whole filter before rerunning the query, so the next request uses
                // its sort, genre and year.
                filter = it
                mainFun?.invoke()
                binding.filterSec.refresh()
            }
        }
    }

    private fun initTagAdapter(tag: TAGPOJO?) {
        // A missing tag leaves mainFun null and the grid empty, with no title.
        if (tag == null) return
        binding.justTitleCatTv.visibility = View.VISIBLE
        binding.justTitleCatTv.text = tag.title
        // The first page is requested as 1, and later pages pass the page number given by
        // loadMore.
        val tagUrl = "home/${tag.tag}"
        val mfun: () -> Unit = {
            val modelFactory = MoviesGenericModelFactory(
                initial = {
                    OkRetro.ApiServices.cinemaApi.getMovies(tagUrl, 1)
                }, loadMore = {
                    OkRetro.ApiServices.cinemaApi.getMovies(tagUrl, it)
                })
            moviesMV = ViewModelProvider(this, modelFactory).get(MoviesGenericListViewModel::class.java) as? MoviesGenericListViewModel<Movie>
            moviesMV?.getResult(this) {
                layoutController(reso = it)
                loadingController(it)
                if (it is Resource.Success) {
                    moviesAdapter?.submitList(it.data)
                }
            }
        }
        mainFun = mfun
        mfun.invoke()
    }

    private fun initCatsAdapter() {
        // Paging is fixed at 15 per page. For nextPage 3, offset = (3 - 1) * 15 = 30 and page = 3,
        // so the offset and page stay in step.
        val mfun: () -> Unit = {
            val modelFactory = MoviesGenericModelFactory(
                initial = {
                    OkRetro.ApiServices.cinemaApi.getByCategory(
                        offset = 0,
                        limit = 15,
                        page = 1,
                        sortBy = filter.sortBy?.name,
                        sortType = filter.sortType?.name,
                        categoryID = filter.categoryiId,
                        genre = filter.genre,
                        year = filter.year
                    )
                }, loadMore = { nextPage ->
                    OkRetro.ApiServices.cinemaApi.getByCategory(
                        offset = (nextPage.toInt() - 1) * 15,
                        limit = 15,
                        page = (nextPage),
                        sortBy = filter.sortBy?.name,
                        sortType = filter.sortType?.name,
                        categoryID = filter.categoryiId,
                        genre = filter.genre,
                        year = filter.year
                    )
                })
            moviesMV = ViewModelProvider(this, modelFactory).get(MoviesGenericListViewModel::class.java) as? MoviesGenericListViewModel<Movie>
            moviesMV?.getResult(this) { reso ->
                layoutController(reso = reso)
                loadingController(reso)
                if (reso is Resource.Success) {
                    moviesAdapter?.submitList(reso.data)
                }
            }
        }
        mainFun = mfun
        mfun.invoke()
    }

    private fun layoutController(
        reso: Resource<PagedList<Movie>?>? = null,
        state: State = State.START
    ) {
        // A Success or DONE gives true and a Failure or ERROR gives false. Otherwise the value is
        // null, for example Loading with the default START state.
        val succeeded: Boolean? = if (reso is Resource.Success || state == State.DONE) true else if (reso is Resource.Failure || state == State.ERROR) false else null
        val isEmpty: Boolean = reso is Resource.Empty || state == State.Empty
        Timber.e("xxx $state $succeeded $isEmpty $reso")
        // 0 = content, 3 = error, 1 = empty
        binding.multiStateLayoutVideoGrid.state = when (succeeded) {
            true -> 0
            false -> 3
            else -> if (!isEmpty) 0 else 1
        }
    }

    private fun loadingController(reso: Resource<*>? = null) {
        // A null resource counts as loading, so the spinner shows until a non-Loading result
        // arrives.
        binding.progressBar2.root.visibility = if (reso is Resource.Loading<*> || reso == null) View.VISIBLE else View.GONE
    }

    private fun loadingController(state: State? = null) {
        // The State path uses the same rule: LOADING or null shows the spinner, and DONE, ERROR
        // and the other states hide it.
        binding.progressBar2.root.visibility = if (state === State.LOADING || state == null) View.VISIBLE else View.GONE
    }
}
