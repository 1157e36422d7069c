package com.norvotia.msa.shoofsmarttv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.google.android.exoplayer2.Player
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.activties.Login
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.IntentStore
import com.norvotia.msa.shoofsmarttv.series_details.SeriesDetailsActivity
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.views.player.ExoPlayerBackFragment
import com.norvotia.msa.testhost.Api
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.norvotia.msa.testhost.AppRunner
import com.norvotia.msa.sc.core.pojos.dbobjects.ObjectBox
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Walks from the app's start to the title screens, as a user's clicks would. */
object Walk {
    fun main(inside: Boolean = true): MainActivity {
        if (inside) Api.server.insideAddresses.add("127.0.0.1")
        assertTrue(Screens.launch() is SplashScreen)
        val main = Screens.next() as MainActivity
        Screens.idleUntil { (home(main).adapter?.size() ?: 0) > 4 && Opener.isSubscriped == inside }
        return main
    }

    fun reset() {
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
        val row = rows.first { r -> items(r.adapter).any(match) }
        f.onItemViewClickedListener.onItemClicked(Presenter.ViewHolder(View(main)), items(row.adapter).first(match),
            RowPresenter.ViewHolder(View(main)), row)
    }

    fun details(main: MainActivity, id: Long): SeriesDetailsActivity {
        clickCard(main) { it is Movie && it.movie_id == id }
        val d = Screens.next() as SeriesDetailsActivity
        Screens.idleUntil { d.findViewById<View>(R.id.s_genre).visibility == View.VISIBLE }
        return d
    }

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    fun player(a: Activity, ready: Boolean = true): ExoPlayerBackFragment {
        val f = (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.pb_container) as ExoPlayerBackFragment
        if (ready) tick { f.player?.exoPlayer?.playbackState.let { it == Player.STATE_READY || it == Player.STATE_ENDED } }
        return f
    }

    /** Waits while the clock runs on (the player's loading and playback follow the clock). */
    fun tick(done: () -> Boolean) = Screens.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** Picks the guided step's action titled [title] (leanback's own click path). */
    fun choose(a: Activity, title: String) {
        val step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment((a as FragmentActivity).supportFragmentManager)!!
        step.onGuidedActionClicked(step.actions.first { it.title == title })
    }

    fun logIn(login: Activity, user: String, password: String) {
        login.findViewById<TextView>(R.id.signup_til_name2).text = user
        login.findViewById<TextView>(R.id.login_til_password).text = password
        Screens.click(login.findViewById(R.id.login_button))
    }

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
        assertEquals(listOf("8.7", "2015"), listOf(Walk.text(d, R.id.s_rate), Walk.text(d, R.id.s_year)))
        assertTrue(Walk.text(d, R.id.s_genre).contains("Thriller") && Walk.text(d, R.id.s_duration).contains("23"))
        assertTrue(Walk.text(d, R.id.s_desc).contains("A test title."))
        Screens.click(d.findViewById(R.id.s_trailer))
        assertEquals("http://www.youtube.com/watch?v=trl0001", Walk.nextIntent()!!.data.toString())
        Screens.click(d.findViewById(R.id.s_favs))
        Walk.logIn(Screens.next() as Login, "demo", "demo123")
        Screens.idleUntil { LoginSingelton.isLoggedIn() }
        Screens.click(d.findViewById(R.id.s_favs))
        Screens.idleUntil { Walk.text(d, R.id.s_favs) == d.getString(R.string.removeFrmFav) }
        Screens.click(d.findViewById(R.id.s_favs))
        Screens.idleUntil { Walk.text(d, R.id.s_favs) == d.getString(R.string.addToFav) }
        Screens.click(d.findViewById(R.id.s_play))
        assertTrue(Screens.next() is PlaybackActivity)
    }

    @Test
    fun movieStartsLowestSavesOnStopResumesAndSwitchesQuality() {
        val d = Walk.details(Walk.main(), 2)
        Screens.click(d.findViewById(R.id.s_play))
        var f = Walk.player(Screens.next())
        assertTrue(f.player!!.nowPlaying!!.url!!.endsWith("m02_360.wav"))
        f.player!!.exoPlayer!!.run { pause(); seekTo(4000) }
        f.requireActivity().onBackPressed()
        Screens.idleUntil { f.isDetached || f.activity == null }
        assertEquals(4000L, ObjectBox.getLastPlayingPos(d.model))
        Screens.click(d.findViewById(R.id.s_play))
        f = Walk.player(Screens.next(), ready = false)
        assertEquals(4000L, f.player!!.exoPlayer!!.currentPosition)
        Walk.tick { f.player!!.exoPlayer!!.playbackState != Player.STATE_BUFFERING }
        Screens.click(f.player!!.controller!!.binding!!.videoSettings)
        Walk.choose(Screens.next(), "720")
        Screens.idleUntil { f.player!!.nowPlaying!!.url!!.endsWith("m02_720.wav") }
    }
}
