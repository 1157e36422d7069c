/*
 * Tests title-level flows (details, playback, series episodes, stream errors, live TV, about
 * screens, login and favourites) by walking from the launcher with Walk. Walk records every
 * activity created through an application lifecycle callback so reset can finish them all, then
 * clears the same statics BrowseTest clears. Cards are clicked through the home fragment's own
 * item listener and guided steps through onGuidedActionClicked, so these tests don't depend on
 * where a card sits on screen. The player tests disable audio and advance the looper clock in 50
 * ms steps, since playback position then follows that clock.
 */
package com.norvotia.msa.shoofsmarttv

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.SubtitleView
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.activties.Login
import com.norvotia.msa.sc.core.etx.EpisodeWrapper
import com.norvotia.msa.sc.core.pojos.dbobjects.ObjectBox
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.IntentStore
import com.norvotia.msa.shoofsmarttv.about.AboutAC
import com.norvotia.msa.shoofsmarttv.series_details.SeriesDetailsActivity
import com.norvotia.msa.shoofsmarttv.tv.TvMainFragment
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreCardPojo
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreItemActions
import com.norvotia.msa.shoofsmarttv.utilis.views.player.ExoPlayerBackFragment
import com.norvotia.msa.testhost.Api
import com.norvotia.msa.testhost.AppRunner
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Empty defaults for every callback but onActivityCreated, so an object expression overrides only
 * that one.
 */
interface ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
}

/** Walks from the app's start to the title screens, as a user's clicks would. */
object Walk {
    /**
     * Every activity created since the last reset, filled by the callback main registers.
     */
    private val screens = ArrayList<Activity>()

    /**
     * Launches through the splash screen and waits for more than four home rows and for
     * isSubscriped to equal inside; with inside false no address is added, so the wait checks the
     * flag stays false.
     */
    fun main(inside: Boolean = true): MainActivity {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : ActivityCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { screens.add(a) }
        })
        if (inside) Api.server.insideAddresses.add("127.0.0.1")
        assertTrue(Screens.launch() is SplashScreen)
        val main = Screens.next() as MainActivity
        Screens.idleUntil { ((main.supportFragmentManager.findFragmentById(R.id.home_fragment) as? MainFragment)?.adapter?.size() ?: 0) > 4 && Opener.isSubscriped == inside }
        return main
    }

    /** Leaves every screen of the test (a screen left open keeps its bus listeners for the next test). */
    fun reset() {
        // Finish only requests closing; the idle pass after it is what destroys the screens
        // Screens controls.
        screens.forEach { it.finish() }
        Screens.idleUntil { true }
        screens.clear()
        Api.server.insideAddresses.clear()
        Opener.isSubscriped = false
        if (LoginSingelton.isLoggedIn()) LoginSingelton.logout(null)
        IntentStore.model = null
        IntentStore.playable = null
    }

    fun home(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.home_fragment) as MainFragment

    private fun items(a: ObjectAdapter) = (0 until a.size()).map { a.get(it) }

    /** Clicks a home card the way leanback reports it, through the fragment's own listener. */
    fun clickCard(main: MainActivity, match: (Any) -> Boolean) {
        val f = home(main)
        val rows = items(f.adapter).filterIsInstance<ListRow>()
        // Takes the first row holding a matching item and clicks the first match in it; first
        // throws if nothing matches.
        val row = rows.first { r -> items(r.adapter).any(match) }
        // Placeholder view holders built on new Views stand in for bound ones.
        f.onItemViewClickedListener.onItemClicked(Presenter.ViewHolder(View(main)), items(row.adapter).first(match),
            RowPresenter.ViewHolder(View(main)), row)
    }

    /**
     * Clicks the movie card with that id, opens the details screen it starts and waits until its
     * model reports isLoaded.
     */
    fun details(main: MainActivity, id: Long): SeriesDetailsActivity {
        clickCard(main) { it is Movie && it.movie_id == id }
        val d = Screens.next() as SeriesDetailsActivity
        Screens.idleUntil { d.model?.isLoaded == true }
        return d
    }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    fun player(a: Activity, ready: Boolean = true): ExoPlayerBackFragment {
        val f = (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.pb_container) as ExoPlayerBackFragment
        // With ready the clock runs until playback is READY or ENDED; ready false returns at once,
        // for tests that expect a failure or check state before loading.
        if (ready) tick { f.player?.exoPlayer?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED } }
        return f
    }

    /** Waits while the clock runs on (the player's loading and playback follow the clock). */
    fun tick(done: () -> Boolean) = Screens.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** Picks the guided step's action titled [title] (leanback's own click path). */
    fun choose(a: Activity, title: String) {
        // Throws when no guided step is current or no action has that title.
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment((a as FragmentActivity).supportFragmentManager)!!
        step.onGuidedActionClicked(step.actions.first { it.title == title })
    }

    fun logIn(login: Activity, user: String, password: String) {
        // Only fills the fields and clicks; callers wait for whatever result they expect.
        login.findViewById<TextView>(R.id.signup_til_name2).text = user
        login.findViewById<TextView>(R.id.login_til_password).text = password
        Screens.click(login.findViewById(R.id.login_button))
    }

    /** Waits, the clock running, for the next screen the app starts (the player's errors come with time). */
    fun nextTicking(): Activity {
        // Peeking leaves the intent in place for Screens.next to consume and open.
        tick { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return Screens.next()
    }

    fun more(main: MainActivity, action: MoreItemActions) = clickCard(main) { it is MoreCardPojo && it.action == action }

    /**
     * The More row is taken as the home's last row.
     */
    fun moreRow(main: MainActivity): List<Any> = items((home(main).adapter.let { it.get(it.size() - 1) } as ListRow).adapter)

    fun nextIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

@RunWith(AppRunner::class)
class TitleJobsTest {
    @After
    fun reset() = Walk.reset()

    @Test
    fun detailsShowTheMovieTrailerFavouritesLoginAndPlay() {
        val d = Walk.details(Walk.main(), 1)
        assertTrue(Walk.text(d, R.id.s_title).startsWith("Desert Run"))
        val title = d.findViewById<TextView>(R.id.s_title).text as Spanned // the genres line is dimmed and smaller
        assertEquals(1, title.getSpans(0, title.length, RelativeSizeSpan::class.java).size)
        assertEquals(listOf("8.7", "2015"), listOf(Walk.text(d, R.id.s_rate), Walk.text(d, R.id.s_year)))
        assertTrue(Walk.text(d, R.id.s_genre).contains("Thriller") && Walk.text(d, R.id.s_duration).contains("23"))
        assertTrue(Walk.text(d, R.id.s_desc).contains("A test title."))
        Screens.click(d.findViewById(R.id.s_trailer))
        // The trailer button starts an intent whose data is the trailer address; only the intent
        // is checked, nothing is opened.
        assertEquals("http://www.youtube.com/watch?v=trl0001", Walk.nextIntent()!!.data.toString())
        // Favourites need a login: the first tap opens Login, then taps toggle the button text
        // between removeFrmFav and addToFav.
        Screens.click(d.findViewById(R.id.s_favs))
        Walk.logIn(Screens.next() as Login, "demo", "demo123")
        Screens.idleUntil { LoginSingelton.isLoggedIn() }
        Screens.click(d.findViewById(R.id.s_favs))
        Screens.idleUntil { Walk.text(d, R.id.s_favs) == d.getString(R.string.removeFrmFav) }
        Screens.click(d.findViewById(R.id.s_favs))
        Screens.idleUntil { Walk.text(d, R.id.s_favs) == d.getString(R.string.addToFav) }
        Screens.click(d.findViewById(R.id.s_play))
        val again = Screens.recreate(Screens.next() as PlaybackActivity) // a rotation
        // ready false because only the recreated screen's view is checked, not playback.
        assertTrue(Walk.player(again, ready = false).requireView().isShown)
    }

    @Test
    fun movieStartsLowestShowsItsSubtitlesSavesOnStopResumesAndSwitchesQuality() {
        val d = Walk.details(Walk.main(), 2)
        Screens.click(d.findViewById(R.id.s_play))
        var f = Walk.player(Screens.next())
        // The first play picks the 360 stream; the quality switch below moves to 720.
        assertTrue(f.player!!.nowPlaying!!.url!!.endsWith("m02_360.wav"))
        // The shadow AudioTrack plays at once; without audio the player's clock follows the test's.
        val exo = f.player!!.exoPlayer!!.apply {
            trackSelectionParameters = trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
            seekTo(0); play()
        }
        // After 2000 ms of playback the subtitle view should hold exactly the first line.
        Walk.tick { exo.currentPosition >= 2000 }
        exo.pause()
        // SubtitleView's cues field is private, so reflection reads what it was last given.
        val cues = SubtitleView::class.java.getDeclaredField("cues").apply { isAccessible = true }
        assertEquals(listOf("m02 line 1"), (cues.get(f.player!!.subtitleView) as List<*>).map { (it as Cue).text.toString() })
        // The position 4000 is saved in ObjectBox for the model on leaving, then used as the start
        // position of the next play.
        exo.seekTo(4000)
        f.requireActivity().onBackPressed()
        Screens.idleUntil { f.isDetached || f.activity == null }
        assertEquals(4000L, ObjectBox.getLastPlayingPos(d.model))
        Screens.click(d.findViewById(R.id.s_play))
        f = Walk.player(Screens.next(), ready = false)
        assertEquals(4000L, f.player!!.exoPlayer!!.currentPosition)
        // Waits until buffering ends before opening the video settings.
        Walk.tick { f.player!!.exoPlayer!!.playbackState != Player.STATE_BUFFERING }
        Screens.click(f.player!!.controller!!.binding!!.videoSettings)
        // Choosing 720 in the settings step reloads the same title from its 720 stream.
        Walk.choose(Screens.next(), "720")
        Screens.idleUntil { f.player!!.nowPlaying!!.url!!.endsWith("m02_720.wav") }
    }

    @Test
    fun seriesListsEpisodesPlaysOneAndHighlightsTheLastWatched() {
        val main = Walk.main()
        var d = Walk.details(main, 21)
        Screens.idleUntil { (d.seasonsAdapter?.adapter?.itemCount ?: 0) >= 6 }
        val rv = d.findViewById<RecyclerView>(R.id.msinnerRv)
        // getPosById maps episode id 102 to its adapter position so its row view can be clicked.
        Screens.click(rv.findViewHolderForAdapterPosition(d.seasonsAdapter!!.getPosById(102))!!.itemView)
        val f = Walk.player(Walk.nextTicking(), ready = false)
        // Episode 102 plays the s21_1_2 stream at 360.
        assertTrue(f.player!!.nowPlaying!!.url!!.endsWith("s21_1_2_360.wav"))
        Walk.tick { f.player!!.exoPlayer!!.playbackState != Player.STATE_BUFFERING }
        f.player!!.exoPlayer!!.run { pause(); seekTo(3000) }
        f.requireActivity().onBackPressed()
        Screens.idleUntil { f.activity == null }
        d.onBackPressed()
        // Reopening the series shows the last watched episode, 102, selected.
        d = Walk.details(main, 21)
        Screens.idleUntil { d.seasonsAdapter?.selectedEID == 102L }
        val eps = d.seasonsAdapter!!.seasonsOrEpisodes.filterIsInstance<EpisodeWrapper>().map { it.episode }
        // The four episodes' seriesId values read 101 to 104, and the second, 102, carries
        // lastPosition 3000.
        assertEquals(listOf(101L, 102L, 103L, 104L), eps.map { it.seriesId })
        assertEquals(3000L, eps[1].playTimeData.lastPosition)
    }

    @Test
    fun unreachableStreamOffersRetryAndExitAndAChannelPlaysAfterAMovie() {
        val main = Walk.main()
        val d = Walk.details(main, 3)
        // With the server down the playback screen opens, then a retry step arrives once the
        // player's error comes with clock time.
        Api.down()
        Screens.click(d.findViewById(R.id.s_play))
        val play = Screens.next()
        val retry = Walk.nextTicking()
        Api.up()
        // The retry action after Api.up lets the same playback screen load with no playerError.
        Walk.choose(retry, "إعادة المحاوله")
        val f = Walk.player(play)
        assertEquals(null, f.player!!.exoPlayer!!.playerError)
        f.requireActivity().onBackPressed()
        Screens.idleUntil { play.isDestroyed }
        Api.down()
        Screens.click(d.findViewById(R.id.s_play))
        val play2 = Screens.next()
        // With the server down again, the other action closes the playback screen.
        Walk.choose(Walk.nextTicking(), "خروج")
        Screens.idleUntil { play2.isDestroyed }
        Api.up()
        d.onBackPressed()
        // After opening and leaving movie 1's details, IntentStore.model still holds a Movie when
        // the TV screen opens.
        Walk.details(main, 1).onBackPressed()
        assertTrue(IntentStore.model is Movie)
        Opener.openTvMainScreen(main) // the title bar's TV button (shown when subscribed at its inflate)
        val tv = Screens.next() as FragmentActivity
        var tf: TvMainFragment? = null
        // The TV fragment is found among all fragments and awaited until its adapter has rows.
        Screens.idleUntil { tf = tv.supportFragmentManager.fragments.firstOrNull { it is TvMainFragment } as? TvMainFragment; (tf?.adapter?.size() ?: 0) > 0 }
        val row = tf!!.adapter.get(0) as ListRow
        // The first channel of the first row plays the ch_news1 stream.
        tf!!.onItemViewClickedListener.onItemClicked(Presenter.ViewHolder(View(tv)), row.adapter.get(0), RowPresenter.ViewHolder(View(tv)), row)
        val ch = Walk.player(Screens.next(), ready = false)
        assertTrue(ch.player!!.nowPlaying!!.url!!.endsWith("ch_news1.wav"))
    }

    @Test
    fun aboutShowsTheDeveloperAndTheCompanyAndLeavesOnAServerError() {
        // Started as not inside: these screens don't need a subscription.
        val main = Walk.main(inside = false)
        Walk.more(main, MoreItemActions.aboutNorvoTia)
        val dev = Screens.next()
        Screens.idleUntil { Walk.text(dev, R.id.comment).isNotEmpty() && dev.findViewById<ImageView>(R.id.applogo).drawable != null }
        assertEquals("About the developer", Walk.text(dev, R.id.about_header))
        assertTrue(Walk.text(dev, R.id.credits).contains("Code: Team B"))
        Walk.more(main, MoreItemActions.aboutSuperCell)
        val sc = Screens.next() as AboutAC
        assertTrue(sc.findViewById<View>(R.id.textView7) != null)
        Walk.more(main, MoreItemActions.aboutNorvoTia) // left before the reply comes in
        // This AboutAC is driven from create to destroy by hand, outside Screens, so its request
        // is still pending when it is destroyed.
        Robolectric.buildActivity(AboutAC::class.java, Walk.nextIntent()).create().start().pause().stop().destroy()
        // About a second of polling lets the late reply arrive on the main looper after the screen
        // is gone.
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        Api.down()
        Walk.more(main, MoreItemActions.aboutNorvoTia)
        val failed = Screens.next()
        // With the server down the about screen finishes itself and a toast is shown.
        Screens.idleUntil { failed.isFinishing || failed.isDestroyed }
        assertTrue(ShadowToast.getLatestToast() != null)
    }

    @Test
    fun logInFromTheMoreRowRefreshesItAndLogsOut() {
        val main = Walk.main(inside = false)
        Walk.more(main, MoreItemActions.Login)
        val login = Screens.next()
        Walk.logIn(login, "sara", "")
        // An empty password sets password_f_empty as the field's error and the screen stays open.
        assertEquals(login.getString(R.string.password_f_empty), login.findViewById<TextView>(R.id.login_til_password).error)
        Walk.logIn(login, "sara", "sara456")
        // After login the More row gains a UserCard card once the login screen is destroyed.
        Screens.idleUntil { login.isDestroyed && Walk.moreRow(main).any { it is MoreCardPojo && it.action == MoreItemActions.UserCard } }
        // While logged in, the Login card logs out here, and the UserCard leaves the row.
        Walk.more(main, MoreItemActions.Login)
        assertFalse(LoginSingelton.isLoggedIn())
        Screens.idleUntil { Walk.moreRow(main).none { it is MoreCardPojo && it.action == MoreItemActions.UserCard } }
    }

    @Test
    fun favouritesAddedOnDetailsAreListedThenRemoved() {
        val main = Walk.main()
        Walk.more(main, MoreItemActions.Login)
        Walk.logIn(Screens.next(), "demo", "demo123")
        Screens.idleUntil { LoginSingelton.isLoggedIn() }
        // Titles 13 and 14 are each opened and added to favourites, waiting until isFav reads 1.
        val d = listOf(13L, 14L).map { id ->
            Walk.details(main, id).also { Screens.click(it.findViewById(R.id.s_favs)); Screens.idleUntil { it.model?.isFav == 1 } }
        }
        // Opens favourites from the title bar icon, waits for a non-empty paged list, returns its
        // movie ids and finishes the grid.
        fun grid(): List<Long> {
            Screens.click(main.findViewById(R.id.favs_icon))
            val g = Screens.next()
            @Suppress("UNCHECKED_CAST")
            val rv = g.findViewById<HorizontalGridView>(R.id.rv_sc_movieslist)
            Screens.idleUntil { ((rv.adapter as? PagedListAdapter<Movie, *>)?.currentList?.size ?: 0) > 0 }
            return (rv.adapter as PagedListAdapter<Movie, *>).currentList!!.map { it.movie_id }.also { g.finish() }
        }
        assertTrue(grid().containsAll(listOf(13L, 14L)))
        Screens.click(d[0].findViewById(R.id.s_favs))
        Screens.idleUntil { d[0].model?.isFav == 0 }
        // After removing 13 only 14 is still listed.
        assertEquals(listOf(false, true), grid().let { listOf(13L in it, 14L in it) })
        Screens.click(d[1].findViewById(R.id.s_favs)) // leaves the shared server's favourites as found
        Screens.idleUntil { d[1].model?.isFav == 0 }
    }
}
