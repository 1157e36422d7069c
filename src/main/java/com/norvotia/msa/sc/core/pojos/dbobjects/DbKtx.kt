package com.norvotia.msa.sc.core.pojos.dbobjects

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.FileAType
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PlayTimeData

/**
 * Always yields exactly one file entry; play_time takes totalTime and lastPosition.
 */
fun EpisodeDB.edbToEpisode(): Episode {
    return Episode(
        title = this.title,
        srt_link = this.localSrtLink,
        episode_id = this.episodeId,
        seasons_seq_id = this.seasonsSeqId,
        file_a_s = listOf(
            FileAType(
                "Downloaded Video",
                this.localVideoLink ?: this.downloadLink ?: ""
            )
        ), play_time = PlayTimeData(this.totalTime, this.lastPosition)
    )
}
