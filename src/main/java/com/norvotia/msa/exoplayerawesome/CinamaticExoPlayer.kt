/*
 * Stacks a video surface and a subtitle overlay inside an aspect-ratio frame, then adds an
 * optional loader and controller on top. One ExoPlayer is built on the first play call and shared
 * with the controller. A single listener sends buffering, end, error, size and cue events to the
 * loader, controller, frame and host fragment. Each play call first saves the previous item's
 * position through the host, then picks a start position and prepares the new item. Media keys act
 * on the player or host, and D-pad keys first reveal the controller.
 */
package com.norvotia.msa.exoplayerawesome

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import com.norvotia.msa.CastApp
import com.norvotia.msa.exoplayerawesome.listeners.CinematicPlayerViews
import com.norvotia.msa.exoplayerawesome.viewcontroller.VideoControllerView
import com.norvotia.msa.floating_player.FloatingPLayerFragment
import com.norvotia.msa.shoofsmarttv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.framework.CastContext

/**
 * Multiplies by the system display density and truncates, so 10 at density 2.75 gives 27.
 */
fun Int.DpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * False when the application object is not a CastApp.
 */
internal val Context.isCastConnected: Boolean
    get() = (applicationContext as? CastApp)?.isCastConnected() ?: false

/**
 * Null when the application object is not a CastApp.
 */
internal val CinamaticExoPlayer.castContext: CastContext?
    get() = (context.applicationContext as? CastApp)?.mCastContext


/**
 * The player view: video surface, subtitles, loader and controller over one ExoPlayer. The host fragment
 * gives the resume position and receives positions, errors and size changes.
 */
class CinamaticExoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Resized to the video's aspect ratio; its foreground holds the poster until the first frame
     * renders.
     */
    private val contentFrame = AspectRatioFrameLayout(context)
    private val surfaceView = SurfaceView(context)
    val subtitleView = SubtitleView(context)
    private var views: CinematicPlayerViews? = null
    private var loadingView: View? = null
    var controller: VideoControllerView? = null
        private set
    var exoPlayer: ExoPlayer? = null
        private set
    var nowPlaying: NowPlaying? = null
        private set
    /**
     * Every host callback in this class is skipped silently while this is null.
     */
    internal var host: FloatingPLayerFragment? = null

    val isPlaying: Boolean
        get() = exoPlayer?.isPlaying == true

    init {
        isFocusable = true
        // The frame is added first, so the loader and controller added later draw above the video.
        addView(contentFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        contentFrame.addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the surface so subtitles draw over the picture.
        contentFrame.addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            loadingView?.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            // Advances only when the host reports a next item; otherwise the player stays ended.
            if (playbackState == Player.STATE_ENDED) host?.takeIf { it.hasNextItem() }?.playNext()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            controller?.controlVis()
        }

        override fun onPlayerError(error: PlaybackException) {
            // Falls back to the error code's name when the exception has no message.
            host?.onMessageRecived(error.message ?: error.errorCodeName, error.errorCode)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Height is 0 until the size is known, and this guard avoids dividing by it; 1920x1080
            // with a pixel ratio of 1 gives about 1.78.
            if (videoSize.height > 0)
                contentFrame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
            host?.videoSizeChanged(videoSize)
        }

        override fun onCues(cueGroup: CueGroup) {
            subtitleView.setCues(cueGroup.cues)
        }

        override fun onRenderedFirstFrame() {
            // Removes the poster set by setPoster.
            contentFrame.foreground = null
        }
    }

    fun setCinematicPlayerViews(views: CinematicPlayerViews) {
        this.views = views
        contentFrame.resizeMode = views.resizeMode()
        // Reaches only an existing player; a player built later gets the mode when it is created
        // in playLinkNSub.
        exoPlayer?.videoScalingMode = views.videoScalingMode()
        // Drops the old loader so repeated calls do not stack loaders.
        loadingView?.let { removeView(it) }
        loadingView = views.getLoadingView()?.let { LayoutInflater.from(context).inflate(it, this, false) }?.also {
            it.visibility = View.GONE
            // Square of getLoaderSizeInP on both sides, centred, and hidden until buffering
            // starts.
            addView(it, LayoutParams(views.getLoaderSizeInP(), views.getLoaderSizeInP(), Gravity.CENTER))
        }
    }

    fun setCustomController(controller: VideoControllerView) {
        this.controller?.let { removeView(it) }
        this.controller = controller
        // Uses the default layout unless setCinematicPlayerViews ran first.
        controller.setLayout(views?.getControlLayout() ?: R.layout.exo_playback_controller)
        // Null before the first play call; playLinkNSub assigns the player once it builds one.
        controller.player = exoPlayer
        // The cast option is offered only when the host allows it and a cast session is connected.
        controller.onSettingsClick = { host?.let { it.showSettings(it.canUseCast() && context.isCastConnected) } }
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        controller.hide()
    }

    /**
     * Shown over the video until its first frame.
     */
    fun setPoster(drawable: Drawable?) {
        contentFrame.foreground = drawable
    }

    /**
     * Plays [url] with the side-loaded [srt] (SubRip or WebVTT, picked by extension). A
     * [startPosition] of 0 resumes where the host says this item stopped; [tag] becomes the media
     * item's tag. The item playing before is saved first.
     */
    fun playLinkNSub(
        url: String?, episodeId: Long?, movieId: Long?, type: PlayerType, srt: String?,
        subLang: String?, subtitle: String?, title: String?, startPosition: Long, tag: Any?
    ) {
        // Must run before nowPlaying is replaced, or the old position would be saved under the new
        // item.
        savePlayData()
        // Reuses the existing player and builds one only after a release or on the first call.
        val exo = exoPlayer ?: ExoPlayer.Builder(context).build().also {
            views?.let { v -> it.videoScalingMode = v.videoScalingMode() }
            it.setVideoSurfaceView(surfaceView)
            it.addListener(listener)
            exoPlayer = it
            controller?.player = it
        }
        val playing = NowPlaying(url, episodeId, movieId, type, title)
        nowPlaying = playing
        controller?.setTitle(title)
        // Takes the extension after the last dot, ignoring case, so "movie.SRT" is SubRip; a null
        // srt or any other extension adds no subtitle track.
        val subMime = when (srt?.substringAfterLast('.')?.lowercase()) {
            "srt" -> MimeTypes.APPLICATION_SUBRIP
            "vtt" -> MimeTypes.TEXT_VTT
            else -> null
        }
        // A null url becomes an empty Uri.
        val item = MediaItem.Builder().setUri(Uri.parse(url ?: "")).setTag(tag)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setSubtitle(subtitle).build())
            .setSubtitleConfigurations(subMime?.let {
                listOf(MediaItem.SubtitleConfiguration.Builder(Uri.parse(srt)).setMimeType(it)
                    .setLanguage(subLang).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build())
            } ?: emptyList())
            .build()
        // A positive startPosition wins; 0 or a negative value asks the host, and a null host
        // gives 0.
        val start = if (startPosition > 0) startPosition else host?.getLastPosition(playing) ?: 0L
        // Without a start position the item plays from its default position.
        if (start > 0) exo.setMediaItem(item, start) else exo.setMediaItem(item)
        exo.prepare()
        exo.playWhenReady = true
    }

    /**
     * Reports the position to the host; an ended item is saved at 0 so it starts over next time.
     */
    fun savePlayData() {
        val exo = exoPlayer ?: return
        // Skips saving when nothing has been played or the duration is not known yet.
        if (nowPlaying == null || exo.duration == C.TIME_UNSET) return
        host?.savePlayPosition(nowPlaying, if (exo.playbackState == Player.STATE_ENDED) 0L else exo.currentPosition, exo.duration)
    }

    fun release() {
        // nowPlaying is kept, but savePlayData returns early until a new player exists.
        exoPlayer?.release()
        exoPlayer = null
        controller?.player = null
    }

    /**
     * D-pad keys first bring up the hidden controller; media keys work on the player directly.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // With no controller, every key takes the default path.
        val c = controller ?: return super.dispatchKeyEvent(event)
        // Media keys are consumed only on key down and only when they acted; otherwise they fall
        // through and reach super as non-navigation keys.
        if (event.action == KeyEvent.ACTION_DOWN) when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> exoPlayer?.let { it.playWhenReady = !it.playWhenReady; return true }
            KeyEvent.KEYCODE_MEDIA_NEXT -> host?.takeIf { it.hasNextItem() }?.let { it.playNext(); return true }
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> host?.takeIf { it.hasPrevItem() }?.let { it.playPrev(); return true }
        }
        // Covers up, down, left, right and centre, which have consecutive key codes.
        val navKey = event.keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
        if (!navKey) return super.dispatchKeyEvent(event)
        // While the controller is hidden, the first press only shows it, and both down and up are
        // consumed so no control reacts.
        if (!c.isShowing) {
            if (event.action == KeyEvent.ACTION_DOWN) c.show()
            return true
        }
        // Called on every navigation key while the controller is visible, before the key reaches
        // its buttons.
        c.show()
        return super.dispatchKeyEvent(event)
    }
}
