/*
 * Supplies the player view setup: the loading and controller layouts, a loader size of 50dp
 * converted to pixels, and fit scaling for both the frame and the video.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import com.norvotia.msa.exoplayerawesome.DpToPx
import com.norvotia.msa.exoplayerawesome.listeners.CinematicPlayerViews
import com.norvotia.msa.shoofsmarttv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

class CinematicOnce :
    CinematicPlayerViews {
    override fun getLoadingView(): Int? {
        return R.layout.sc_loading
    }

    override fun getControlLayout(): Int? {
        return R.layout.exo_playback_controller
    }

    override fun getLoaderSizeInP(): Int {
        return 50.DpToPx()
    }

    /**
     * Fit keeps the video's aspect ratio and leaves bars rather than cropping.
     */
    override fun resizeMode(): Int = AspectRatioFrameLayout.RESIZE_MODE_FIT

    override fun videoScalingMode(): Int = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
}
