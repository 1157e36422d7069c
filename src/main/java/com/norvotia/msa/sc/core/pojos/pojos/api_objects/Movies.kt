/*
 * Helpers that choose a subtitle link and derive display fields for a Movie; getCleanDuration's
 * millisecond result feeds durationCalulator when makeItClean copies the Movie.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import com.norvotia.msa.sc.core.etx.durationCalulator
import com.norvotia.msa.sc.core.etx.numberCalculation
import com.norvotia.msa.sc.core.etx.checkNullity
import com.norvotia.msa.sc.core.etx.checkNullityWithSlash
import com.norvotia.msa.sc.core.etx.getGenericCima
import com.norvotia.msa.sc.core.etx.toStringOrNull

/**
 * Prefers vtt when non-empty; otherwise uses srt, rewriting ".srt" to ".vtt" when forceVVt is set,
 * and a null srt gives null.
 */
fun getSubtitleLink(vtt:String?,srt:String?,forceVVt:Boolean= false):String?{
    return if (vtt.isNullOrEmpty()){
        if (forceVVt){
            srt?.replace(".srt",".vtt")?.getGenericCima()
        }else
            srt?.getGenericCima()
    } else {
        vtt.getGenericCima()
    }
}

// Runtime text such as "95 min" converted to milliseconds, 0 when unparsable
fun Movie?.getCleanDuration():Long{
    // Example: "95 min" becomes "95" after the replace and trim, times 60000, giving 5700000.
    return 60 * 1000 * ((this?.movie_runtime
        ?.checkNullityWithSlash()
        ?.replace("min","")
        ?.trim()
        ?.toLongOrNull()?:0L))
}

/**
 * Returns a copy rather than mutating; movie_rate is parsed as Double and re-rendered through
 * toStringOrNull.
 */
fun Movie.makeItClean(
    isMovieLoaded:Boolean = false,
    applyToInstance:Boolean = true
):Movie = copy(
    durationClean = durationCalulator(getCleanDuration()),
    watchedClean = numberCalculation(movie_watched),
    genresClean = movie_genres?.checkNullity(),
    strYear = this.movie_year.toStringOrNull(),
    movie_rate = this.movie_rate?.toDoubleOrNull()?.toStringOrNull(),
    isLoaded = isMovieLoaded
)
