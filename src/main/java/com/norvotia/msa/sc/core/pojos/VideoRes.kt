package com.norvotia.msa.sc.core.pojos

/**
 * One playable resolution: its label (e.g. "720p") and the file url.
 */
data class VideoRes(val name: String, val url: String)
