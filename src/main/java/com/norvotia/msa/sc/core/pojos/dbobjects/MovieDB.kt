/*
 * Stores one movie or series as an ObjectBox entity that is also Java-serializable, with its
 * episodes kept as a to-many relation. The store handle field lets that relation resolve once
 * ObjectBox has attached the object.
 */
package com.norvotia.msa.sc.core.pojos.dbobjects

import com.google.gson.annotations.Expose
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.io.Serializable

/**
 * With an assignable id, callers may supply their own id. Equality uses every constructor field,
 * including mutable ones like lastPosition, so two copies differ once playback progress changes.
 */
@Entity
data class MovieDB(
    @Id(assignable = true) var id: Long = 0,
    val token: String,
    val movie_id : Long = 0,
    var lastPosition : Long = 0,
    val isSeries: Int = 0,
    var totalTime: Long = 0,
    val title : String,
    var downloadID: Int? = 0,
    val desc: String? = null,
    val movie_poster: String? = null,
    val movie_year: Int? = null,
    val movie_rate: String? = null,
    val movie_writers: String? = null,
    val text: String? = null,
    val movie_genres: String? = null,
    val category: String? = null,
    val movie_directors: String? = null,
    val movie_stars: String? = null,
    val downloadLink: String? = null,
    val localVideoLink: String? = null,
    var localSrtLink: String? = null,
    var localSrtDownloadID: Int? = null,
    var localVideoRes: String? = "",
    val isFav: Int = 0,
    val trailer: String?,
    @Expose var playEpisodeId : Long = -1,
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. Built here, with
     * __boxStore below, because no ObjectBox byte-code transformer runs on this build.
     */
    @JvmField var episodes : ToMany<EpisodeDB> = ToMany(this, MovieDB_.episodes)

    /**
     * Being transient keeps the store handle out of Java serialization and out of the persisted
     * columns.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
}
