/*
 * Converts a stored episode record into the API Episode type so that a downloaded episode can be
 * handled like a fetched one.
 */
package com.norvotia.msa.sc.core.pojos.dbobjects

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.FileAType
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PlayTimeData

fun EpisodeDB.edbToEpisode(): Episode {
    // A local video path wins over the download link, with an empty string if both are null. The
    // local subtitle path goes into seriesSubtitle.
    return Episode(
        seriesTitle = this.title,
        seriesSubtitle = this.localSrtLink,
        seriesId = this.episodeId,
        series_season = this.seasonsSeqId,
        files = listOf(
            FileAType(
                "Downloaded Video",
                this.localVideoLink ?: this.downloadLink ?: ""
            )
        ), playTimeData = PlayTimeData(this.totalTime, this.lastPosition)
    )
}
