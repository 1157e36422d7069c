/*
 * Stored episode record holding playback progress, download links and download ids, plus local
 * file paths for video and subtitles.
 */
package com.norvotia.msa.sc.core.pojos.dbobjects

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable
import java.util.Date

/**
 * An id of 0 marks a new object that ObjectBox assigns on put. Serializable lets the record go
 * through Java serialization.
 */
@Entity
data class EpisodeDB(

    @Id var id: Long = 0,

    val episodeId: Long = 0,

    val movie_id: Long = 0,

    val sToken: String,

    var lastPosition: Long = 0,
    var totalTime: Long = 0,
    val title: String,

    var lastUpdate: Date,

    val downloadLink: String? = null,

    val localVideoLink: String? = null,

    var localSrtLink: String? = null,

    var localSrtDownloadID: Int? = null,

    var localVideoRes: String? = null,

    var downloadID: Int? = 0,

    val seasonsSeqId: Int? = 1
) : Serializable
