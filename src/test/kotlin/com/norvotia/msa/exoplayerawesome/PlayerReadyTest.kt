package com.norvotia.msa.exoplayerawesome

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.norvotia.msa.apiserver.ApiServer
import com.norvotia.msa.exoplayerawesome.viewcontroller.VideoControllerView
import com.norvotia.msa.floating_player.FloatingPLayerFragment
import com.norvotia.msa.shoofsmarttv.utilis.CinematicOnce
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

class TestPlayerFragment(private val url: String, private val srt: String) : FloatingPLayerFragment() {
    val saved = ArrayList<Long>()
    val errors = ArrayList<String>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player?.setCinematicPlayerViews(CinematicOnce())
        player?.setCustomController(VideoControllerView(requireContext()))
        super.onViewCreated(view, savedInstanceState)
        initPlayer()
    }
    override fun initPlayer(res: String?) = player!!.playLinkNSub(url, null, 7L, PlayerType.MOVIE, srt, "ar", "", "t", 0L, null)
    override fun isInFullScreen() = true
    override fun setMoviePoster(result: (Drawable) -> Unit) {}
    override fun playNext() {}
    override fun playPrev() {}
    override fun hasPrevItem() = false
    override fun hasNextItem() = false
    override fun canMinimize() = false
    override fun canUseCast() = false
    override fun videoSizeChanged(videoSize: VideoSize) {}
    override fun addtionalControllerButtonsInit(view: View) {}
    override fun showSettings(forCasting: Boolean) {}
    override fun onMessageRecived(msg: String, state: Int) { errors.add(msg) }
    override fun getLastPosition(modelId: NowPlaying?) = 1500L
    override fun savePlayPosition(nowWasPlaying: NowPlaying?, position: Long, duration: Long) { saved.add(position) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerReadyTest {
    @Test
    fun playsServerWavFromTheResumePosition() {
        val server = ApiServer.start(0)
        val ac = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val frag = TestPlayerFragment(server.url() + "/media/m01_720.wav", server.url() + "/subs/m01.srt")
        ac.get().supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        val exo = frag.player!!.exoPlayer!!
        val states = ArrayList<Int>()
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) { states.add(state) }
        })
        assertEquals(1500L, exo.currentPosition)
        // loading runs on real threads: idle the main looper until the end or 10 s of real time
        val deadline = System.currentTimeMillis() + 10_000
        while (exo.playbackState != Player.STATE_ENDED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(states.toString(), Player.STATE_READY in states)
        assertTrue(exo.currentPosition > 1500L)
        assertEquals(emptyList<String>(), frag.errors)
        ac.pause().stop().destroy()
        assertEquals(listOf(0L), frag.saved) // saved on stop; an ended item restarts from 0
        server.stop()
    }
}
