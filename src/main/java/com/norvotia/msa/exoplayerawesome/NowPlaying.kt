package com.norvotia.msa.exoplayerawesome

/**
 * The item the player was last asked to play; handed back to the host when positions are read or saved.
 */
data class NowPlaying(
    val url: String?,
    val episodeId: Long?,
    val movieId: Long?,
    val type: PlayerType,
    val title: String?
)
