/*
 * Runs the search view model against the test server. The filter object is shared with the view
 * model's lambda, so changing its keyword and calling reload starts a new search. The test checks
 * results, the empty state, the error state while the server is down, and that search works again
 * once the server is back.
 */
package com.norvotia.msa.sc.core

import androidx.paging.PagedList
import com.norvotia.msa.testhost.Api
import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.search_movies.SearchMoviesListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchTest : CoreTest() {
    @Test
    fun searchGivesResultsEmptyAndErrorStatesAndWorksAgain() {
        val filter = GetMoviesPojo(0, 0)
        val vm = SearchMoviesListViewModel { filter }
        val state = vm.getState()
        // The empty observer keeps the state LiveData active so that its value updates.
        state.observeForever {}
        var list: PagedList<Movie>? = null
        vm.pagedList!!.observeForever { list = it }
        waitFor { state.value == State.START }

        fun search(keyword: String, expected: State) {
            filter.keyword = keyword
            vm.reload()
            waitFor { state.value == expected && (expected != State.DONE || list!!.isNotEmpty()) }
        }
        search("harbor", State.DONE)
        assertEquals(listOf("Harbor Lights", "Iron Harbor"), list!!.map { it.movie_title })
        search("no such title", State.Empty)

        Api.down()
        try {
            search("harbor", State.ERROR)
        } finally {
            Api.up()
        }
        search("snow", State.DONE)
        assertEquals(listOf("Snow Fox"), list!!.map { it.movie_title })
    }
}
