/*
 * Holds one movie or series record decoded with kotlinx.serialization, plus helpers that turn its
 * poster, file and subtitle fields into links and map an episode to its season number. Fields
 * marked @Transient are skipped by the serializer and keep their defaults after decoding, so only
 * code that builds or copies the object can set them.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import com.norvotia.msa.sc.core.etx.getGenericCima
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Movie(
    val movie_id: Long,
    val movie_token: String,
    val movie_title: String? =null,
    val movie_des: String? =null,
    private val movie_poster: String?=null,
    val movie_year: Int? =null,
    val movie_rate: String?=null,
    val movie_trailer: String? =null,
    val movie_writers: List<String>?=null,
    val movie_imdb_id: String? =null,
    val movie_watched: Long?=null,
    val movie_added_date: String? =null,
    val isSeries: Int?=null,
    val text: String?=null,
    val movie_genres: List<String>?=null,
    val category: Cat?=null,
    val movie_runtime: String? =null,
    val movie_directors: List<String>?=null,
    val movie_stars: List<String>?=null,
    val files: List<FileAType>?=null,
    val seasons: List<Season>?=null,
    val isFav: Int=0,
    @Transient
    val lastPosition: Long=0,
    val isLocal: Boolean=false,
    private val movie_subtitle_vtt: String ? =null,
    private val movie_subtitle: String ? =null,
    @Transient
    val playEpisode: Long=0,
    @Transient
    val genresClean: String? = null,
    @Transient
    val durationClean: String? = null,
    @Transient
    val watchedClean: String? = null,
    @Transient
    val isLoaded : Boolean = false,
    @Transient
    val strYear: String? = null,
) {


    /**
     * A null link yields an empty string rather than null; a non-null one is passed through
     * getGenericCima.
     */
    fun genericFullLink(link: String?) = (link?.let { link.getGenericCima() } ?: "")

    /**
     * Gives the poster link only when isSubs is true; otherwise it returns an empty string.
     */
    fun fullImg(isSubs: Boolean) = if (isSubs) genericFullLink(movie_poster) else ""

    /**
     * Unlike fullImg, a missing poster gives null here instead of an empty string.
     */
    fun getPoster() :String ?=  movie_poster?.getGenericCima()

    /**
     * Uses only the first file; null or empty files, or a null url, give an empty string.
     */
    fun getFullMoviePlayLink() = (files?.firstOrNull()?.url ?: "")

    /**
     * Both subtitle fields and the flag are passed to getSubtitleLink, which decides the result.
     */
    fun getSrtLink(forceVVt: Boolean = false) = getSubtitleLink(movie_subtitle_vtt, movie_subtitle, forceVVt)

    // Find Tag Setion for Episode
    fun findTagSetionForEpisode(episode: Episode): String? {
        // Looks up by the episode's seriesId and turns the season number into text, keeping null
        // when no season matches.
        return (findTagSetionForEpisodeInt(episode.seriesId)).let {
            if (it == null) {
                null
            }else{
                it.toString()
            }
        }
    }

    // Find Tag Setion for Episode
    fun findTagSetionForEpisodeInt(episodeId: Long): Int? {
        // The return inside these inline forEach lambdas exits the whole function, so the first
        // season holding a matching episode wins; if seasons 1 and 2 both list the id, 1 is
        // returned.
        seasons?.forEachIndexed { _, season ->
            season.episodes?.forEach { episode ->
                if (episode.seriesId == episodeId) {
                    return season.series_season
                }
            }
        }

        // Reached when seasons is null or no episode's seriesId matches.
        return null
    }



    companion object

}
