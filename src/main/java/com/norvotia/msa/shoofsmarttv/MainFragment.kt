/*
 * Builds the Leanback home browse screen of the TV app. A LiveData result from getMoviesForAll is
 * turned into card rows, one per returned entry, followed by a divider and a fixed "More" row of
 * account and about cards. Rows live in the mRows adapter, which loadRows creates before
 * loadData's observer fills it. The More row's adapter is built once and refilled by setMoreRows
 * whenever the RxBus reports a login change; the bus subscription opened in onCreate is disposed
 * in onDestroy. Clicks are routed by item type to movie, see-all, error, login and about screens,
 * and selections update the host activity's background.
 */
package com.norvotia.msa.shoofsmarttv

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DividerRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Observer

import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.pojos.mvs.getMoviesForAll
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.HomeRowObject
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseMovies
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.sc.core.utils.MainStyles
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.shoofsmarttv.home.cards.presenters.CardListRow
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.adapters.PaginationAdapter
import com.norvotia.msa.shoofsmarttv.utilis.adapters.PostAdapter
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreCardPojo
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreItemActions
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeALLTYPE
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeAllData
import com.norvotia.msa.shoofsmarttv.utilis.pojos.TAGPOJO
import com.norvotia.msa.shoofsmarttv.utilis.views.SeeAllCardView
import com.norvotia.msa.shoofsmarttv.utilis.views.SingleLineCardPresenter
import com.norvotia.msa.shoofsmarttv.utilis.views.UserCardPresenter
import com.norvotia.msa.shoofsmarttv.videogrid.VideoGridExampleActivity

import io.reactivex.disposables.Disposable

class MainFragment : BrowseSupportFragment(), OnItemViewSelectedListener {
    /**
     * Offset added to a category row's index to form its header id; e.g. the entry at index 3 gets
     * header id 5.
     */
    private val startCountingForCatsIndex = 2
    /**
     * Chooses a card presenter per More item: a MoreCardPojo with a non-blank userName gets the
     * user card, and every other item, including non-MoreCardPojo ones, gets the single-line card.
     * Being lazy, it first runs when moreListRowAdapter is built, and the single-line presenter
     * needs the fragment attached because of requireActivity().
     */
    val morePresenterSelector: PresenterSelector by lazy {
        object : PresenterSelector() {
            override fun getPresenter(item: Any?): Presenter {
                if (item is MoreCardPojo) {
                    if (!item.userName.isNullOrBlank())
                        return userCardPresenter
                }
                return singleLineCardPresenter
            }
            // One instance per card type: a new presenter per call is a new view type to the row.
            private val userCardPresenter = UserCardPresenter()
            private val singleLineCardPresenter = SingleLineCardPresenter(requireActivity())
        }
    }
    /**
     * Kept as one instance so setMoreRows can clear and refill it in place, and the ListRow
     * already in mRows then shows the new cards.
     */
    private val moreListRowAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(morePresenterSelector) }
    /**
     * Handle to the bus subscription opened in onCreate and disposed in onDestroy.
     */
    private var busDisposable: Disposable? = null

    /**
     * Does nothing while the fragment has no activity.
     */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        activity?.let { it.setNewBG(item) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for app-wide actions for the whole fragment lifetime: loginStatusChanged refills
        // the More row, scrollToMoreSec jumps to it, and openTv is accepted but does nothing.
        busDisposable = RxBus.toObservable()
                .subscribe { item ->
                    try {
                        when (item) {
                            RxActions.loginStatusChanged -> setMoreRows()
                            RxActions.scrollToMoreSec -> {
                                // Selects the last row, the "More" row. Position 0 is used when
                                // no rows adapter exists yet.
                                rowsSupportFragment.setSelectedPosition(mRows?.size()?.minus(1) ?: 0, false)
                            }
                            RxActions.openTv -> {

                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Shown before any rows exist; it is hidden only in loadData, once a Success result has
        // produced the rows.
        progressBarManager.enableProgressBar()
        progressBarManager.show()
        super.onActivityCreated(savedInstanceState)

        // Order matters: loadRows creates the rows adapter and registers the data observer, then
        // setupEventListeners attaches click and selection handling.
        setupUIElements()
        loadRows()
        setupEventListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops later bus actions from calling into this destroyed fragment.
        busDisposable?.dispose()
    }

    private fun setupUIElements() {
        // set fastLane (or headers) background color
        brandColor = ContextCompat.getColor(this.requireActivity(), android.R.color.transparent)
        // Headers are enabled, and Back moves focus from the rows back to them.
        isHeadersTransitionOnBackEnabled = true
        headersState = BrowseSupportFragment.HEADERS_ENABLED
    }

    /**
     * Top-level rows adapter; null until loadRows runs, which is why later writes use ?.
     */
    private var mRows: ArrayObjectAdapter? = null

    /**
     * mRows must exist before loadData because the observer adds rows to it; rows added after the
     * adapter is handed to the fragment still appear, since ArrayObjectAdapter notifies its
     * observers of each change.
     */
    private fun loadRows() {
        mRows = ArrayObjectAdapter(ListRowPresenter())
        loadData()
        adapter = mRows
        onItemViewSelectedListener = this
    }

    /**
     * Rebuilds the More cards from the current login state. Logged in gives a user card carrying
     * the username, plus a card with the Login action that logs out when clicked; logged out gives
     * one Login card. Both cases end with the two about cards, so the row holds 4 or 3 cards.
     */
    private fun setMoreRows() {
        moreListRowAdapter.clear()
        if (LoginSingelton.isLoggedIn()) {
            // user!! relies on isLoggedIn() implying a stored user.
            moreListRowAdapter.add(MoreCardPojo("User Data", ContextCompat.getColor(requireActivity(), R.color.fst_pink), "iccc", MoreItemActions.UserCard, LoginSingelton.user!!.username))
            moreListRowAdapter.add(MoreCardPojo("تسجيل خروج", ContextCompat.getColor(requireActivity(), R.color.fst_pink), "ic_logout", MoreItemActions.Login))
        } else
            moreListRowAdapter.add(MoreCardPojo("تسجيل دخول", ContextCompat.getColor(requireActivity(), R.color.fst_pink), "iccc", MoreItemActions.Login))
        moreListRowAdapter.add(MoreCardPojo("حول المطور", ContextCompat.getColor(requireActivity(), R.color.snd_pink), "ic_code_black_24dp", MoreItemActions.aboutNorvoTia))
        moreListRowAdapter.add(MoreCardPojo("حول الشركة", ContextCompat.getColor(requireActivity(), R.color.thYellow), "shooflogo", MoreItemActions.aboutSuperCell))
        prepareEntranceTransition()
    }

    /**
     * Builds a row for a HOME-style entry from its first page of movies, and attaches a See All
     * card unless the rules below exclude it.
     */
    private fun createCardRow(cardRow: HomeRowObject, headerPosition: Int): Row {


        val adapter = PostAdapter(requireContext(), cardRow.tag ?: "", headerPosition, GlideApp.with(this))
        // The anchor is set to a fixed value only when the adapter has none yet.
        if (adapter.adapterOptions[PaginationAdapter.KEY_ANCHOR] == null)//First time going in:
            adapter.setAnchor("ii")
        // A missing next page is stored as 0.
        adapter.setNextPage(cardRow.data.nextPage() ?: 0)
        adapter.addAllItems(cardRow.data.data)

        // Featured rows never get a See All card. Rows lacking a tag or a next page URL get one
        // only when the category is not "0". Rows with both a tag and a next page URL always get
        // one.
        val seeMoreCardRow = if (cardRow.style == "featured") {
            null
        } else if (cardRow.tag == null || cardRow.data.next_page_url == null) {
            if (cardRow.category == "0") {
                null
            } else {
                cardRow//normal cats
            }
        } else {
            cardRow//anchored cats
        }
        if (seeMoreCardRow != null) {
            // Category "0" reaches here only through the last branch above, where tag is non-null,
            // so tag!! holds. E.g. category "12" opens category 12, while category "0" with tag
            // "x" opens tag "x". Any other category must be a decimal string, or parseInt throws
            // NumberFormatException.
            val seeAllData = if (seeMoreCardRow.category != "0")
                SeeAllData(SeeALLTYPE.OPEN_CAT, Integer.parseInt(seeMoreCardRow.category))
            else
                SeeAllData(SeeALLTYPE.OPEN_TAG, TAGPOJO(seeMoreCardRow.title ?: "", seeMoreCardRow.tag!!))
            adapter.setSeeAll(seeAllData)
        }

        // The full HomeRowObject travels with the row inside CardListRow.
        return CardListRow(HeaderItem(cardRow.title), adapter, cardRow)
    }

    private fun loadData() {
        // The observer is tied to the view lifecycle, so it stops with the view. Only Success
        // builds rows; Failure and Loading change nothing.
        getMoviesForAll()?.moviesList?.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Resource.Success -> {
                    val data = result.data
                    var showDivided = false
                    // HOME entries are inserted at their own index. Every other entry is appended
                    // through loadPostsFromCategory, with one divider placed before the first of
                    // them.
                    data?.forEachIndexed { index, cardRow ->
                        if(cardRow.mainStyle == MainStyles.HOME){
                            mRows?.add(index,createCardRow(cardRow.data as HomeRowObject, index))
                        }else {
                            if (!showDivided) {
                                mRows?.add(DividerRow())
                                showDivided = true
                            }
                            // Non-HOME entries must carry a category, and their data must be a
                            // PaginatedResponseMovies; the !! and the cast throw otherwise.
                            val category = cardRow.category!!
                            loadPostsFromCategory(category.category_name, index, category.category_id, cardRow.data as PaginatedResponseMovies)
                        }

                    }
                    mRows?.add(DividerRow())
                    // The More header id is the number of entries, or 1 when data is null; e.g. 5
                    // entries give id 5.
                    val moreHeaderItem = HeaderItem(data?.size?.toLong() ?: 1, "المزيد")
                    // apply fills the shared More adapter before it is wrapped in the row.
                    val moreCardRow = ListRow(moreHeaderItem, moreListRowAdapter.apply { setMoreRows() })
                    mRows?.add(moreCardRow)
                    progressBarManager.hide()
                }
                is Resource.Failure -> {

                }
                is Resource.Loading -> {

                }
                else -> {}
            }
        })

    }

    /**
     * Titles over 20 characters are cut to 17 plus "...", so they stay at 20; e.g. a 25-character
     * name shows its first 17 characters. The same shortened title names both the adapter and the
     * header.
     */
    private fun loadPostsFromCategory(categoryName: String, headerPosition: Int, categoryId: Int, paginatedResponseMovies: PaginatedResponseMovies) {
        var adaptersTitle = categoryName
        if (adaptersTitle.length > 20)
            adaptersTitle = adaptersTitle.substring(0, 17) + "..."
        val adapter = PostAdapter(requireContext(),  adaptersTitle, categoryId, GlideApp.with(this))
        addPostLoadSubscription(adapter, paginatedResponseMovies)
        val header = HeaderItem((headerPosition + startCountingForCatsIndex).toLong(), adaptersTitle)

        mRows?.add(ListRow(header, adapter))
    }

    /**
     * Fills a category adapter with its first page, or shows a reload card when both the adapter
     * and the page are empty.
     */
    private fun addPostLoadSubscription(adapter: PostAdapter, paginatedResponseMovies: PaginatedResponseMovies) {
        val adapterOptions = adapter.adapterOptions
        val anchor: String? = adapterOptions[PaginationAdapter.KEY_ANCHOR]
        if (adapter.size() != 0 || paginatedResponseMovies.data.isNotEmpty()) {//normal fill
            // The anchor comes from the first movie's title, or an empty string when that title is
            // null, and it is set only once.
            if (anchor == null) {//First time going in:
                val firstMoviesTitle = paginatedResponseMovies.data[0].movie_title
                adapter.setAnchor(firstMoviesTitle ?: "")
            }
            adapter.setNextPage(paginatedResponseMovies.nextPage() ?: 0)
            adapter.addAllItems(paginatedResponseMovies.data)
            // See All opens the category whose id the adapter holds under CATID; that option must
            // be present and numeric.
            adapter.setSeeAll(SeeAllData(SeeALLTYPE.OPEN_CAT, Integer.parseInt(adapterOptions[PaginationAdapter.CATID]!!)))
        } else {//failure / reload
            adapter.showReloadCard()
        }
    }


    private fun setupEventListeners() {
        setOnSearchClickedListener {
            // Search opens through Opener with the clicked view's context.
            Opener.openSearch(it.context)
        }
        onItemViewClickedListener = ItemViewClickedListener()
        onItemViewSelectedListener = this
    }

    private inner class ItemViewClickedListener : OnItemViewClickedListener {
        /**
         * Routes clicks by item type. A String containing the error_fragment text opens
         * BrowseErrorActivity, and any other String is only shown as a toast.
         */
        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder, row: Row) {
            if (item is Movie) {
                Opener.openMovie(this@MainFragment.activity, item)
            } else if (item is String) {
                if (item.contains(this@MainFragment.getString(R.string.error_fragment))) {
                    val intent = Intent(this@MainFragment.activity, BrowseErrorActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(this@MainFragment.activity, item, Toast.LENGTH_SHORT)
                            .show()
                }
            } else if (item is SeeAllCardView) {
                val intent = Intent(activity?.baseContext, VideoGridExampleActivity::class.java)
                // The See All target is passed through Opener.seeallData, not through the intent,
                // and it is assigned before the grid activity starts.
                Opener.seeallData = item.seeAllData
                activity?.startActivity(intent)
            } else if (item is MoreCardPojo) {
                // UserCard and any other action fall through to the empty branch and are ignored.
                when (item.action) {
                    MoreItemActions.aboutNorvoTia -> {
                        Opener.openAbout(this@MainFragment.activity)
                    }
                    MoreItemActions.Login -> {
                        // The same Login action logs out when a user is logged in and opens the
                        // login screen otherwise.
                        if (LoginSingelton.isLoggedIn())
                            LoginSingelton.logout(this@MainFragment.activity)
                        else
                            LoginSingelton.openLogin(this@MainFragment.activity)
                    }
                    MoreItemActions.aboutSuperCell -> {
                        Opener.openAboutSC(this@MainFragment.activity)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "MainFragment"

        const val BACKGROUND_UPDATE_DELAY = 300
        private const val GRID_ITEM_WIDTH = 200
        private const val GRID_ITEM_HEIGHT = 200
        private const val NUM_ROWS = 6
        private const val NUM_COLS = 15
        const val FAV_ACTION = -1000
        const val CAT_INDEX = "cindex"
    }
}
