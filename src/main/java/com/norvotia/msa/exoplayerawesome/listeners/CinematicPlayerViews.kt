/*
 * Layout ids are nullable, so a host may supply none. Both modes come back as raw int constants.
 */
package com.norvotia.msa.exoplayerawesome.listeners

/**
 * What the host supplies to the player: layouts, loader size in pixels and scaling modes.
 */
interface CinematicPlayerViews {
    fun getLoadingView(): Int?
    fun getControlLayout(): Int?
    fun getLoaderSizeInP(): Int
    fun resizeMode(): Int
    fun videoScalingMode(): Int
}
