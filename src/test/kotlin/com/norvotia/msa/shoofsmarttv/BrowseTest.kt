/*
 * Robolectric tests that launch the app from its launcher, wait through the splash screen for the
 * home browse fragment, then drive the title bar, rows, see-all grids, guided-step filters, search
 * and live TV with clicks and key events. Every wait and every new screen goes through Screens,
 * which runs the main looper and opens each activity the app starts, so assertions read real views
 * after real replies from Api's server. The tests share process-wide state (Opener flags,
 * IntentStore, the login, the server's inside addresses), and reset clears it after each test so a
 * subscription or login never carries into the next.
 */
package com.norvotia.msa.shoofsmarttv

import android.app.Activity
import android.speech.RecognizerIntent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import cn.refactor.multistatelayout.MultiStateLayout
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.activties.Login
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Channel
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.IntentStore
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.shoofsmarttv.about.AboutAC
import com.norvotia.msa.shoofsmarttv.filters.GuidedStepActivity
import com.norvotia.msa.shoofsmarttv.search.SearchActivity
import com.norvotia.msa.shoofsmarttv.series_details.SeriesDetailsActivity
import com.norvotia.msa.shoofsmarttv.tv.TVMainActivity
import com.norvotia.msa.shoofsmarttv.tv.TvMainFragment
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreCardPojo
import com.norvotia.msa.shoofsmarttv.utilis.views.CustomTitleView
import com.norvotia.msa.shoofsmarttv.videogrid.VideoGridExampleActivity
import com.norvotia.msa.testhost.Api
import com.norvotia.msa.testhost.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The browse screens (home, title bar, More row, grid, filters, search, live TV), each reached from the app's start. */
@RunWith(AppRunner::class)
class BrowseTest {
    /**
     * A getter, so every read shadows the application Robolectric has set up for the running test.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @After
    fun reset() {
        // These are statics that outlive a test: without clearing them the next test could start
        // as inside and subscribed, find stale see-all data or a leftover model or playable, or
        // begin logged in.
        Api.server.insideAddresses.clear()
        Opener.isSubscriped = false
        Opener.seeallData = null
        IntentStore.model = null
        IntentStore.playable = null
        if (LoginSingelton.isLoggedIn()) LoginSingelton.logout(RuntimeEnvironment.getApplication())
    }

    @Test
    fun homeRowsBackdropDetailsSeeAllAndSearch() {
        // With the loopback address listed as inside, the app's inside check succeeds and sets
        // Opener.isSubscriped, which the wait below relies on.
        Api.server.insideAddresses.add("127.0.0.1")
        val (main, home) = reachHome()
        Screens.idleUntil { Opener.isSubscriped }
        // names drops entries that are not ListRows, so only headed rows are compared, ending with
        // the More row (header المزيد) that reachHome waits for.
        assertEquals(listOf("Featured", "New", "Kids picks", "الرئيسية", "Movies", "Series", "Kids", "المزيد"), names(home))
        val more = rowOf(home, "المزيد").adapter
        // Logged out, the More row holds three cards; after a login it holds four, as
        // moreRowLoginUserCardLogoutAndAbout shows.
        assertEquals(listOf("تسجيل دخول", "حول المطور", "حول الشركة"), (0 until more.size()).map { (more.get(it) as MoreCardPojo).title })
        // focus -> blurred backdrop; click -> details with that movie
        val first = rowOf(home, "New").adapter.get(1) as Movie
        // Both movies are read from the adapters before any click, so IntentStore.model can be
        // compared to them by equality afterwards.
        val second = rowOf(home, "Movies").adapter.get(0) as Movie
        clickItem(home, index(home, "New"), 1)
        // clickItem selects the card before clicking it, so the backdrop for the focused movie is
        // loading; a drawable that is not a ColorDrawable means an image, not a plain colour, was
        // set.
        Screens.idleUntil { BackgroundManager.getInstance(main).drawable.let { it != null && it !is ColorDrawable } }
        assertTrue(Screens.next() is SeriesDetailsActivity)
        assertEquals(first, IntentStore.model)
        clickItem(home, index(home, "Movies"), 0)
        // Reading nextStartedActivity consumes the intent without starting it, so no second
        // details screen is opened for this click.
        assertEquals(SeriesDetailsActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(second, IntentStore.model)
        // See-all card -> the row's grid
        val newRow = rowOf(home, "New").adapter
        // size() - 1 picks the row's last card, the see-all card.
        clickItem(home, index(home, "New"), newRow.size() - 1)
        val grid = Screens.next() as VideoGridExampleActivity
        // The grid's first load yields 15 items here; more arrive only when selection reaches the
        // end, as seeAllGridPagesAndRetriesAfterAnError checks.
        until(15) { gridCount(grid) }
        assertEquals("New", title(grid))
        // Finished so Screens pauses, stops and destroys it on its next idle pass rather than
        // leaving it open behind the home.
        grid.finish()
        Screens.click(main.findViewById<View>(R.id.search_orb))
        assertTrue(Screens.next() is SearchActivity)
    }

    @Test
    fun titleBarFavouritesMoreAndTv() {
        val (main, home) = subscribedHome()
        val bar = main.findViewById<CustomTitleView>(R.id.browse_title_group)
        assertEquals(View.VISIBLE, bar.favsIcon.visibility)
        // Logged out, the favourites icon opens Login instead of the list; after logging in, the
        // same icon opens the favourites grid.
        Screens.click(bar.favsIcon)
        logIn(Screens.next() as Login, "sara", "sara456")
        Screens.click(bar.favsIcon)
        val favs = Screens.next() as VideoGridExampleActivity
        until(1) { stateOf(favs) }
        assertEquals(favs.getString(R.string.no_favs_yet), favs.findViewById<TextView>(R.id.empty_state_tv).text)
        favs.finish()
        // two titles added (as on details) are listed
        val ids = listOf("5", "8")
        // Favourites are added straight through the API with the login header; the finally block
        // removes them so the shared server is left as found even if the listing check fails.
        ids.forEach { OkRetro.ApiServices.noCache.addTofavs(LoginSingelton.getHeader(), it).execute() }
        try {
            Screens.click(bar.favsIcon)
            val list = Screens.next() as VideoGridExampleActivity
            // Two favourites give a grid of exactly two items, compared after up to ten seconds by
            // until.
            until(2) { gridCount(list) }
            list.finish()
        } finally {
            ids.forEach { OkRetro.ApiServices.noCache.delFav(LoginSingelton.getHeader(), it).execute() }
        }
        Screens.click(bar.moreIcon)
        // The more icon moves the home's selection to its last row.
        Screens.idleUntil { home.selectedPosition == home.adapter.size() - 1 }
        Screens.click(bar.tvContainer)
        assertTrue(Screens.next() is TVMainActivity)
        assertEquals(null, bar.focusSearch(bar, View.FOCUS_UP)) // nothing lies above the bar
        main.finish()
        // The bus check waits until the activity is destroyed, which happens only in Screens' idle
        // loop after finish.
        Screens.idleUntil { main.isDestroyed }
        // Cleared by hand so the assertion below can tell whether a login-status event turned it
        // back on.
        bar.favsIcon.isFocusable = false
        RxBus.send(RxActions.loginStatusChanged)
        assertFalse(bar.favsIcon.isFocusable) // the bar of a screen left no longer hears the bus
    }

    @Test
    fun moreRowLoginUserCardLogoutAndAbout() {
        val (_, home) = reachHome()
        val moreRow = index(home, "المزيد")
        clickItem(home, moreRow, 0)
        // The first More card opens Login while logged out.
        logIn(Screens.next() as Login, "demo", "demo123")
        val more = rowOf(home, "المزيد").adapter
        // After login the row grows from three cards to four, with the user card at index 0.
        until(4) { more.size() }
        // The user card's text is matched exactly, leading space included; itemView selects the
        // card first so its view is bound before reading.
        until(" لقد سجلت الدخول بأسم demo") { itemView(home, moreRow, 0).findViewById<TextView>(R.id.logged_user_data)?.text?.toString() }
        clickItem(home, moreRow, 2)
        // Each about card opens AboutAC with its own int extra under type; the two values are
        // compared as they stand.
        assertEquals(9393, (Screens.next() as AboutAC).intent.getIntExtra("type", 0))
        clickItem(home, moreRow, 3)
        assertEquals(92923, (Screens.next() as AboutAC).intent.getIntExtra("type", 0))
        // With the user card first, index 1 is the logout card here; logging out takes the row
        // back to three cards.
        clickItem(home, moreRow, 1)
        Screens.idleUntil { !LoginSingelton.isLoggedIn() && more.size() == 3 }
    }

    @Test
    fun seeAllGridPagesAndRetriesAfterAnError() {
        val (_, home) = reachHome()
        val newRow = rowOf(home, "New").adapter
        // With the server down the grid's first load fails; the title is still set from the row
        // before any data comes.
        Api.down()
        clickItem(home, index(home, "New"), newRow.size() - 1)
        val grid = Screens.next() as VideoGridExampleActivity
        assertEquals("New", title(grid))
        // The layout's state is 3 after the failed load and returns to 0 once retry fills the
        // grid.
        until(3) { stateOf(grid) }
        Api.up()
        // Api.up comes before the retry click so the same grid, not a new one, recovers.
        Screens.click(grid.findViewById<View>(R.id.retry_btn))
        until(15) { gridCount(grid) }
        until(0) { stateOf(grid) }
        // Selecting position 14, the last of the 15 loaded items, triggers the next page and the
        // count rises to 18.
        grid.findViewById<HorizontalGridView>(R.id.rv_sc_movieslist).selectedPosition = 14
        until(18) { gridCount(grid) }
    }

    @Test
    fun seeAllByCategoryPagesAndFiltersBySection() {
        val (_, home) = reachHome()
        // The category row's last card opens a grid titled with movies_for_cat formatted with the
        // row's name.
        clickItem(home, index(home, "Movies"), rowOf(home, "Movies").adapter.size() - 1)
        val grid = Screens.next() as VideoGridExampleActivity
        assertEquals(grid.getString(R.string.movies_for_cat, "Movies"), title(grid))
        until(15) { gridCount(grid) }
        grid.findViewById<HorizontalGridView>(R.id.rv_sc_movieslist).selectedPosition = 14
        // For this category the next page adds one item, 15 becoming 16.
        until(16) { gridCount(grid) }
        Screens.click(grid.findViewById(R.id.bySection))
        // bySection opens a guided step; picking Action narrows the same grid to 8 items.
        pick(Screens.next(), "Action")
        until(8) { gridCount(grid) }
    }

    @Test
    fun filtersGenreYearAndSortRefineTheSearch() {
        val search = openSearch()
        val results = search.findViewById<HorizontalGridView>(R.id.search_rv)
        // A one-letter keyword matches 14 titles on the server.
        enter(search.findViewById(R.id.search_etb), "r")
        until(14) { results.adapter?.itemCount }
        Screens.click(search.findViewById(R.id.byFilter))
        val step = Screens.next()
        // Genre and year are picked in the same step activity; together they leave 2 results with
        // Harbor Lights first.
        pick(step, "Drama")
        pick(step, "2022")
        until(2) { results.adapter?.itemCount }
        until("Harbor Lights") { firstTitle(results) }
        Screens.click(search.findViewById(R.id.bySorting))
        val sort = Screens.next()
        // The two sort picks, criterion then direction, reorder the same results so Quiet River
        // comes first.
        pick(sort, "التقييم")
        pick(sort, "تنازلي")
        until("Quiet River") { firstTitle(results) }
    }

    @Test
    fun searchKeywordNoResultErrorRetryAndVoice() {
        val search = openSearch()
        val field = search.findViewById<EditText>(R.id.search_etb)
        val results = search.findViewById<HorizontalGridView>(R.id.search_rv)
        // an empty keyword asks nothing; "e" fills a page
        enter(field, "")
        Thread.sleep(1000) // the user pauses: the new (empty) source is made off the main thread
        // Screens.click advances the main looper a second before clicking, so work posted after
        // the empty entry runs before the count is read.
        Screens.click(field)
        assertEquals(0, results.adapter?.itemCount)
        enter(field, "e")
        until(15) { results.adapter?.itemCount }
        enter(field, "harbor")
        until(2) { results.adapter?.itemCount }
        // A keyword with no matches shows search_label with the no-results text followed by the
        // keyword.
        enter(field, "zzz")
        val label = search.findViewById<TextView>(R.id.search_label)
        until(View.VISIBLE) { label.visibility }
        assertEquals("لاتوجد نتائج بحث لـzzz", label.text)
        // With the server down the search fails and a retry button is shown; after Api.up, retry
        // reruns the same keyword and the list shows its 2 results again.
        Api.down()
        enter(field, "harbor")
        Screens.idleUntil { search.findViewById<View>(R.id.retry_btn)?.isShown == true }
        Api.up()
        Screens.click(search.findViewById(R.id.retry_btn))
        Screens.idleUntil { results.adapter?.itemCount == 2 && results.isShown }
        // voice: the recognizer is asked for English or Arabic, or a toast says there is none
        Screens.click(search.findViewById(R.id.voice_search_btn_ar))
        // The Arabic voice button starts a recognizer intent asking for ar-EG; it is only read
        // here, not started.
        val voice = app.nextStartedActivity
        assertEquals("ar-EG", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // The recognized text is handed back as a recognizer result would be; it lands in the
        // field and runs the search.
        shadowOf(search).receiveResult(voice, Activity.RESULT_OK, android.content.Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("harbor")))
        until("harbor") { field.text.toString() }
        until(2) { results.adapter?.itemCount }
        // From here the shadow application fails startActivity when no activity resolves the
        // intent, so the English voice button finds no recognizer and shows a toast.
        app.checkActivities(true)
        Screens.click(search.findViewById(R.id.voice_search_btn))
        assertEquals("Voice Search is not Supported in your device", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchAfterARotationSearchesTheNewKeyword() {
        var search = openSearch()
        enter(search.findViewById(R.id.search_etb), "e")
        until(15) { search.findViewById<HorizontalGridView>(R.id.search_rv).adapter?.itemCount }
        // recreate returns a new instance, so the field and the list are looked up again on it
        // before entering the new keyword.
        search = Screens.recreate(search)
        enter(search.findViewById(R.id.search_etb), "harbor")
        until(2) { search.findViewById<HorizontalGridView>(R.id.search_rv).adapter?.itemCount }
    }

    @Test
    fun liveTvRowsAndChannelClick() {
        val (main, _) = subscribedHome()
        Screens.click(main.findViewById<CustomTitleView>(R.id.browse_title_group).tvContainer)
        val tv = Screens.next() as TVMainActivity
        val rows = tv.supportFragmentManager.findFragmentById(R.id.tv_main_fragment) as TvMainFragment
        // The live TV screen shows one row per channel group, here News and Sports, Sports holding
        // three channels.
        until(2) { rows.adapter.size() }
        assertEquals(listOf("News", "Sports"), names(rows))
        assertEquals(3, (rows.adapter.get(1) as ListRow).adapter.size())
        val channel = (rows.adapter.get(1) as ListRow).adapter.get(1) as Channel
        // Clicking row 1, column 1 opens PlaybackActivity and stores that channel in
        // IntentStore.playable.
        clickItem(rows, 1, 1)
        assertEquals(PlaybackActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(channel, IntentStore.playable)
    }

    /**
     * Waits up to ten seconds for value() to equal expected; on timeout it asserts instead, so a
     * failure reports the expected and actual values rather than a bare timeout.
     */
    private fun until(expected: Any?, value: () -> Any?) {
        try { Screens.idleUntil(10000) { value() == expected } } catch (e: IllegalStateException) { assertEquals(expected, value()) }
    }

    /** The title bar reads the flag at inflate: the home after the one that asked isInside has the buttons. */
    private fun subscribedHome(): Pair<MainActivity, MainFragment> {
        Api.server.insideAddresses.add("127.0.0.1")
        val first = reachHome().first
        Screens.idleUntil { Opener.isSubscriped }
        // The first main is finished so Screens destroys it; the second launch goes through the
        // splash screen again and gets a title bar inflated with the flag set.
        first.finish()
        return reachHome()
    }

    /** The search screen, opened from the home's search orb. */
    private fun openSearch(): Activity {
        Screens.click(reachHome().first.findViewById<View>(R.id.search_orb))
        return Screens.next()
    }

    /**
     * Launches, checks the launcher is the splash screen, then waits until the home fragment is
     * attached and its last row is the More row, so the rows before it are in place.
     */
    private fun reachHome(): Pair<MainActivity, MainFragment> {
        assertTrue(Screens.launch() is SplashScreen)
        val main = Screens.next() as MainActivity
        var home: MainFragment? = null
        Screens.idleUntil {
            home = main.supportFragmentManager.findFragmentById(R.id.home_fragment) as? MainFragment
            // home is fetched on every pass since the fragment may not be attached yet; the safe
            // casts make the check return false instead of throwing.
            home?.adapter?.let { (it.get(it.size() - 1) as? ListRow)?.headerItem?.name == "المزيد" } == true
        }
        return main to home!!
    }

    private fun names(f: BrowseSupportFragment) = (0 until f.adapter.size()).mapNotNull { (f.adapter.get(it) as? ListRow)?.headerItem?.name }
    /**
     * first throws NoSuchElementException when no row has that header, failing the test at the
     * lookup.
     */
    private fun index(f: BrowseSupportFragment, name: String) = (0 until f.adapter.size()).first { (f.adapter.get(it) as? ListRow)?.headerItem?.name == name }
    private fun rowOf(f: BrowseSupportFragment, name: String) = f.adapter.get(index(f, name)) as ListRow

    private fun itemView(f: BrowseSupportFragment, row: Int, col: Int): View {
        // The selection task scrolls the row's grid to col so its view holder is created; cards
        // off screen are otherwise never bound.
        f.setSelectedPosition(row, false, ListRowPresenter.SelectItemViewHolderTask(col))
        var view: View? = null
        Screens.idleUntil {
            val rowHolder = f.rowsSupportFragment?.findRowViewHolderByPosition(row) as? ListRowPresenter.ViewHolder
            // Unwraps ItemBridgeAdapter's holder to the presenter's own card view, the one
            // clicked.
            view = (rowHolder?.gridView?.findViewHolderForAdapterPosition(col) as? ItemBridgeAdapter.ViewHolder)?.viewHolder?.view
            view != null
        }
        return view!!
    }

    private fun clickItem(f: BrowseSupportFragment, row: Int, col: Int) = Screens.click(itemView(f, row, col))

    private fun logIn(login: Login, user: String, password: String) {
        Walk.logIn(login, user, password)
        // Both are awaited so later steps run with the login stored and the login screen closing.
        Screens.idleUntil { login.isFinishing && LoginSingelton.isLoggedIn() }
    }

    /** Chooses the step's action with that title, as a user selecting and clicking it. */
    private fun pick(activity: Activity, title: String) {
        val fm = (activity as FragmentActivity).supportFragmentManager
        var step: GuidedStepSupportFragment? = null
        var position = -1
        Screens.idleUntil {
            step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(fm)
            position = step?.actions?.indexOfFirst { it.title == title } ?: -1
            // The current step is fetched afresh each pass, since a pick can bring a new step; it
            // waits until an action has that title and its row view is bound.
            position >= 0 && step?.guidedActionsStylist?.actionsGridView?.findViewHolderForAdapterPosition(position) != null
        }
        // The action is selected before its view is clicked, as a remote's focus would be.
        step!!.selectedActionPosition = position
        Screens.click(step!!.guidedActionsStylist.actionsGridView.findViewHolderForAdapterPosition(position)!!.itemView)
        // A single idle pass runs what the click posted before returning.
        Screens.idleUntil { true }
        assertTrue(activity is GuidedStepActivity)
    }

    private fun enter(field: EditText, text: String) {
        field.setText(text)
        // A full Enter press, down then up, is what submits the keyword.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    /**
     * -1 while the adapter isn't set, so it never matches an expected count too early.
     */
    private fun gridCount(grid: Activity) = grid.findViewById<HorizontalGridView>(R.id.rv_sc_movieslist).adapter?.itemCount ?: -1
    /**
     * Collects the texts of every TextView in the first card, depth first, and returns the first
     * non-blank one, or null while that card isn't bound.
     */
    private fun firstTitle(list: HorizontalGridView) = list.findViewHolderForAdapterPosition(0)
        ?.itemView?.let { v -> (v as? android.view.ViewGroup)?.let { allTexts(it) } }?.firstOrNull { it.isNotBlank() }
    private fun allTexts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) } else emptyList()
    /**
     * Reads the state of the MultiStateLayout that wraps the grid fragment.
     */
    private fun stateOf(grid: Activity) = (grid.findViewById<View>(R.id.vertical_grid_fragment).parent as MultiStateLayout).state
    private fun title(grid: Activity) = grid.findViewById<TextView>(R.id.just_title_cat_tv).text.toString()
}
