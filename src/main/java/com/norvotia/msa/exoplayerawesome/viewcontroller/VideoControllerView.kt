/*
 * Drives a playback overlay bound to a Player. setLayout inflates the layout and wires its
 * buttons; show and hide then toggle visibility and schedule work on this view's message queue.
 * Every button press goes through show, which restarts the auto-hide timer. controlVis matches the
 * settings button and play/pause icon to the player, and it runs when the player is replaced and
 * on every show. Until setLayout has run, the bound views are never touched, because controlVis
 * and updateProgress return early while binding is null.
 */
package com.norvotia.msa.exoplayerawesome.viewcontroller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import com.norvotia.msa.shoofsmarttv.databinding.ExoPlaybackControllerBinding
import java.util.Formatter
import java.util.Locale
import com.google.android.exoplayer2.ui.R as ExoR

/**
 * The controller over the playback controller layout. It hides itself 5 s after the last
 * interaction and refreshes position and duration every half second while shown.
 */
open class VideoControllerView(context: Context) : FrameLayout(context) {
    /**
     * Null until setLayout; it is replaced on each later setLayout.
     */
    var binding: ExoPlaybackControllerBinding? = null
        private set
    /**
     * The setter calls controlVis so the icon reflects the new player at once. A null player shows
     * the play icon.
     */
    var player: Player? = null
        set(value) {
            field = value
            controlVis()
        }
    /**
     * Run by the settings button. When null, the press does nothing.
     */
    var onSettingsClick: (() -> Unit)? = null
    /**
     * Judged only by this view's visibility, which show and hide set.
     */
    val isShowing get() = visibility == View.VISIBLE

    /**
     * One builder and formatter are reused by every time string in updateProgress, so each refresh
     * allocates no new formatter.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * Both runnables are kept in fields so removeCallbacks can cancel exactly these pending posts.
     */
    private val hideAction = Runnable { hide() }
    private val updateAction = Runnable { updateProgress() }

    /**
     * Whether the settings button is shown.
     */
    open fun externalSettingsCondition(): Boolean = false

    /**
     * Replaces any earlier layout. Inflating with this view as parent but not attached, and then
     * calling addView, keeps the layout params the parent generates.
     */
    fun setLayout(layout: Int) {
        removeAllViews()
        val root = LayoutInflater.from(context).inflate(layout, this, false)
        addView(root)
        // bind fails if the layout lacks a view the binding requires, so the layout must contain
        // all of them.
        binding = ExoPlaybackControllerBinding.bind(root).apply {
            // handlePlayPauseButtonAction toggles playback. show() then restarts the 5 s hide
            // timer and refreshes the progress.
            exoPlayPause.setOnClickListener { player?.let { Util.handlePlayPauseButtonAction(it) }; show() }
            exoRew.setOnClickListener { player?.seekBack(); show() }
            exoFfwd.setOnClickListener { player?.seekForward(); show() }
            videoSettings.setOnClickListener { onSettingsClick?.invoke() }
            // The bar counts seconds.
            exoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // updateProgress also sets progress, which fires this callback with fromUser
                    // false. Ignoring that case stops every refresh from seeking.
                    if (fromUser) {
                        // The bar counts seconds, so dragging to 95 seeks to 95000 ms.
                        player?.seekTo(progress * 1000L)
                        show()
                    }
                }

                // Nothing is needed at touch start or end, because each change made during the
                // drag already seeks.
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    fun setTitle(title: String?) {
        binding?.videoTitle?.text = title
    }

    fun show() {
        visibility = View.VISIBLE
        controlVis()
        // Any pending hide is cancelled first, so only one is queued and the 5 s count starts from
        // the latest call.
        removeCallbacks(hideAction)
        postDelayed(hideAction, 5000)
        // Focus moves to play/pause only when nothing inside the overlay holds it, so the button a
        // D-pad user is on keeps focus.
        if (findFocus() == null) binding?.exoPlayPause?.requestFocus()
        // Starts the 500 ms refresh loop, which runs while the overlay is visible.
        updateProgress()
    }

    fun hide() {
        visibility = View.GONE
        // Cancelling updateAction ends the refresh loop. The parent then requests focus, so key
        // presses go to it rather than to hidden buttons.
        removeCallbacks(hideAction)
        removeCallbacks(updateAction)
        (parent as? View)?.requestFocus()
    }

    /**
     * Shows the controls that apply now: the settings button and the play or pause icon.
     */
    open fun controlVis() {
        // Before setLayout there are no views to update.
        val b = binding ?: return
        b.videoSettings.visibility = if (externalSettingsCondition()) View.VISIBLE else View.GONE
        // A null player counts as not playing, so the play icon shows.
        b.exoPlayPause.setImageResource(
            if (player?.isPlaying == true) ExoR.drawable.exo_icon_pause else ExoR.drawable.exo_icon_play
        )
    }

    private fun updateProgress() {
        val b = binding ?: return
        val p = player ?: return
        // An unknown duration (C.TIME_UNSET) becomes 0, which gives a bar max of 0 and a duration
        // text of 0.
        val duration = p.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        b.exoDuration.text = Util.getStringForTime(formatBuilder, formatter, duration)
        b.exoPosition.text = Util.getStringForTime(formatBuilder, formatter, p.currentPosition)
        // Whole seconds, truncated. For example, a duration of 5,400,000 ms gives max 5400, and a
        // position of 61,500 ms gives progress 61.
        b.exoProgress.max = (duration / 1000).toInt()
        b.exoProgress.progress = (p.currentPosition / 1000).toInt()
        b.exoProgress.secondaryProgress = (p.bufferedPosition / 1000).toInt()
        // Removing before reposting keeps a single loop, even when show calls this while a refresh
        // is already queued.
        removeCallbacks(updateAction)
        // Not reposted once the overlay is hidden, so the loop stops by itself.
        if (isShowing) postDelayed(updateAction, 500)
    }
}
