/*
 * Holds one episode decoded by kotlinx.serialization from snake_case JSON keys, plus playback and
 * season values kept only in memory; its methods pick links from the decoded fields.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Episode(
    @SerialName("series_title")            val seriesTitle: String = "",
    @SerialName("series_subtitle")         var seriesSubtitle: String? = "",
                                           var series_subtitle_vtt: String? = null,
    @SerialName("series_id")               val seriesId: Long = 0,
    @SerialName("files")                   val files: List<FileAType>? = null,
    // Not serialized
    @Transient                             var playTimeData: PlayTimeData = PlayTimeData(0L, 0L),
    @Transient                             var series_season: Int? = null,
){
    fun getSrtLink(forceVVt: Boolean = false) : String? = getSubtitleLink(series_subtitle_vtt, seriesSubtitle, forceVVt)
    /**
     * Returns null when files is null or empty, and uses only the first entry's url whatever its
     * type.
     */
    fun getFullLink() : String? = files?.firstOrNull()?.url
}
