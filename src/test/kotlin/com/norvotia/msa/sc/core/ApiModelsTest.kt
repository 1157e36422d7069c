/*
 * Calls several API endpoints directly and checks that the replies decode into models. It also
 * checks that the model helpers build full links and formatted fields. It covers a sorted category
 * page and its paging numbers, a series with seasons and episodes, image, stream and subtitle
 * links, the clean formatting helper and the about endpoint.
 */
package com.norvotia.msa.sc.core

import com.norvotia.msa.sc.core.networking.OkRetro.ApiServices
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.makeItClean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiModelsTest : CoreTest() {
    @Test
    fun repliesDecodeIntoModelsAndHelpersGiveTheirResults() {
        val page = runBlocking { ApiServices.cinemaApi.getByCategory(0, 5, 1L, "year", "desc", 1) }.body()!!
        assertEquals(listOf("m11", "m08", "m05", "m02", "m10"), page.data.map { it.movie_token })
        assertEquals(16, page.total)
        // With 16 items in all and five in this reply, nextPage() is expected to return 2.
        assertEquals(2, page.nextPage())

        val series = ApiServices.noCache.getMovieSingel(emptyMap(), "s21").blockingGet()
        val episode = series.seasons!![1].episodes!![0]
        assertEquals(103L, episode.seriesId)
        assertEquals("$url/media/s21_2_1_360.wav", episode.getFullLink())
        assertEquals("2", series.findTagSetionForEpisode(episode))

        val movie = ApiServices.noCache.getMovieSingel(emptyMap(), "m02").blockingGet()
        assertEquals("$url/img/m02.png", movie.fullImg(true))
        // fullImg(false) gives an empty string for this movie, while fullImg(true) gives the full
        // image link.
        assertEquals("", movie.fullImg(false))
        assertEquals("$url/media/m02_360.wav", movie.getFullMoviePlayLink())
        assertEquals("$url/subs/m02.vtt", movie.getSrtLink())
        val first = ApiServices.noCache.getMovieSingel(emptyMap(), "m01").blockingGet()
        assertEquals("$url/subs/m01.srt", first.getSrtLink())
        // m01 has both subtitle forms: the default call gives .srt and passing true gives .vtt.
        // m02 gives .vtt by default.
        assertEquals("$url/subs/m01.vtt", first.getSrtLink(true))

        val clean = movie.makeItClean(true)
        assertEquals("ساعة و 26 دقيقة ", clean.durationClean)
        assertEquals("3.6k", clean.watchedClean)
        assertEquals("Action, Thriller", clean.genresClean)
        assertEquals("2020", clean.strYear)
        assertTrue(clean.isLoaded)

        assertEquals("$url/img/logo.png", ApiServices.github.aboutAC().execute().body()!!.logo)
    }
}
