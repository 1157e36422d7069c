/*
 * Ties a player view to the fragment's lifecycle. The view comes from the inflated layout and gets
 * this fragment as its host. It is saved and paused on stop, resumed on start if it was playing,
 * and released with the view. The abstract members are the subclass's side: content, navigation,
 * casting, settings, messages and position storage. Back presses go through canGoBack, which first
 * closes the controller and then tries picture-in-picture.
 */
package com.norvotia.msa.floating_player

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norvotia.msa.exoplayerawesome.CinamaticExoPlayer
import com.norvotia.msa.exoplayerawesome.NowPlaying
import com.google.android.exoplayer2.video.VideoSize
import com.norvotia.msa.shoofsmarttv.databinding.PlayFragmentBinding

/**
 * Hosts a [CinamaticExoPlayer] (layout play_fragment). The subclass says what to play and where
 * positions are kept: the player asks [getLastPosition] when an item starts and calls
 * [savePlayPosition] on [CinamaticExoPlayer.savePlayData]; the position is also saved on stop.
 */
abstract class FloatingPLayerFragment : Fragment() {
    var player: CinamaticExoPlayer? = null
    /**
     * Remembers whether playback was running at onStop, so onStart resumes only what the user had
     * not paused.
     */
    private var resumeOnStart = false

    abstract fun initPlayer(res: String? = null)
    abstract fun isInFullScreen(): Boolean
    abstract fun setMoviePoster(result: (Drawable) -> Unit)
    abstract fun playNext()
    abstract fun playPrev()
    abstract fun hasPrevItem(): Boolean
    abstract fun hasNextItem(): Boolean
    abstract fun canMinimize(): Boolean
    abstract fun canUseCast(): Boolean
    abstract fun videoSizeChanged(videoSize: VideoSize)
    abstract fun addtionalControllerButtonsInit(view: View)
    abstract fun showSettings(forCasting: Boolean)
    abstract fun onMessageRecived(msg: String, errorCode: Int)
    abstract fun getLastPosition(nowPlaying: NowPlaying?): Long
    abstract fun savePlayPosition(nowWasPlaying: NowPlaying?, position: Long, duration: Long)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PlayFragmentBinding.inflate(inflater, container, false)
        // The host is set as soon as the view exists, before onViewCreated reaches the controller.
        player = binding.videoView.also { it.host = this }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the subclass add its own buttons to the controller once per created view.
        player?.controller?.let { addtionalControllerButtonsInit(it) }
        // The poster may arrive later through the callback. player is read at that moment, so a
        // poster that comes after onDestroyView finds null and is dropped.
        setMoviePoster { player?.setPoster(it) }
        // Focus goes to the player so D-pad keys reach it first.
        player?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // The flags are set on every resume, not once, so the fullscreen state is applied again
        // whenever the fragment comes back.
        @Suppress("DEPRECATION")
        if (isInFullScreen()) activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onStart() {
        super.onStart()
        // Resumes the existing player rather than calling initPlayer, so the same item continues
        // from where it was paused.
        if (resumeOnStart) player?.exoPlayer?.play()
    }

    override fun onStop() {
        // Read before the pause below, because afterwards isPlaying would always be false.
        resumeOnStart = player?.isPlaying == true
        // Position data is saved before playback is paused.
        player?.savePlayData()
        player?.exoPlayer?.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        // Released and cleared together, so later calls find no player and do nothing.
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * False when the back press was used here: to hide the controller, or to minimize the player.
     */
    fun canGoBack(): Boolean {
        // The first back press only hides a visible controller.
        player?.controller?.takeIf { it.isShowing }?.let {
            it.hide()
            return false
        }
        // Picture-in-picture needs API 24 (N). On older devices, or when canMinimize is false, the
        // back press goes through.
        if (canMinimize() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.enterPictureInPictureMode()
            return false
        }
        return true
    }
}
