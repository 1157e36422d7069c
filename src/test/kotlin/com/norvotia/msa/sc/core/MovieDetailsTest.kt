/*
 * Loads a series by its token through MovieVMOpen and checks its full details and related titles.
 * Cinema categories are loaded and awaited before the view model is created.
 */
package com.norvotia.msa.sc.core

import com.norvotia.msa.sc.core.networking.MovieVMOpen
import com.norvotia.msa.sc.core.sharedclasses.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MovieDetailsTest : CoreTest() {
    @Test
    fun loadsTheFullMovieByTokenAndRelatedTitles() {
        app.getAppModules.cinemaCategories.load()
        waitFor { app.getCinemaCategories()?.getLoadedData() != null }
        val vm = MovieVMOpen("s21", app)
        vm.load(null)
        waitFor { vm.onlineData.value is Resource.Success && vm.randomMovies.value is Resource.Success }
        val movie = (vm.onlineData.value as Resource.Success).data
        assertTrue(movie.isLoaded)
        assertEquals("Family House", movie.movie_title)
        assertEquals(listOf(2, 2), movie.seasons!!.map { it.episodes!!.size })
        assertEquals("45 دقيقة ", movie.durationClean)
        // Here the related list holds only s21 itself.
        assertEquals(listOf("s21"), (vm.randomMovies.value as Resource.Success).data.map { it.movie_token })
    }
}
