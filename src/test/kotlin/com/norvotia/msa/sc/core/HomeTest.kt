/*
 * Checks the app modules' load. The home list publishes the home rows followed by one row per
 * category, and a second load publishes the same rows again. The genre, year and TV category
 * sources also fill from the server.
 */
package com.norvotia.msa.sc.core

import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.utils.MainStyles
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : CoreTest() {
    @Test
    fun loadPublishesHomeRowsThenOneRowPerCategory() {
        val core = app.getAppModules
        core.load()
        waitFor { core.moviesForAll.moviesList.value is Resource.Success }
        val first = core.moviesForAll.moviesList.value
        val rows = (first as Resource.Success).data
        assertEquals(listOf("Featured", "New", "Kids picks", "الرئيسية", "Movies", "Series", "Kids"), rows.map { it.getTitle() })
        // The first three titles are the HOME-style rows, and the rest come from the categories.
        assertEquals(3, rows.count { it.mainStyle == MainStyles.HOME })

        // A second load (Splash reload) publishes the same rows again, not twice as many
        core.load()
        // Comparing identity with the first value tells the new publication apart, since it holds
        // equal rows.
        waitFor { core.moviesForAll.moviesList.value.let { it is Resource.Success && it !== first } }
        assertEquals(rows, (core.moviesForAll.moviesList.value as Resource.Success).data)
    }

    @Test
    fun genresYearsAndTvSectionsLoad() {
        val core = app.getAppModules
        core.load()
        waitFor { app.getGenres()?.getLoadedData() != null && app.getYears()?.getLoadedData() != null && app.getTvCategories()?.getLoadedData() != null }
        // Genres and years both start with the same fixed label ahead of the server's values.
        assertEquals(listOf("الكل", "Action", "Thriller"), app.getGenres()!!.getLoadedData()!!.take(3))
        assertEquals(listOf("الكل", "2023", "2022"), app.getYears()!!.getLoadedData()!!.take(3))
        val tv = app.getTvCategories()!!.getLoadedData()!!
        assertEquals(listOf("News", "Sports"), tv.map { it.name })
        assertEquals(listOf(2, 3), tv.map { it.channels.size })
    }
}
