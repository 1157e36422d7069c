/*
 * Builds the generic movies view model from two suspending loaders, both filtered to Drama and
 * sorted by year descending. The first loads the opening page, and the second takes its page
 * argument from the list. The test observes the result under a lifecycle owner held in RESUMED. It
 * checks that the first page has three items and that reading near the end loads the next two.
 */
package com.norvotia.msa.sc.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.PagedList
import com.norvotia.msa.sc.core.networking.OkRetro.ApiServices
import com.norvotia.msa.sc.core.pojos.mvs.MoviesGenericListViewModel
import com.norvotia.msa.sc.core.pojos.mvs.MoviesGenericModelFactory
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.sharedclasses.Resource
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryPagingTest : CoreTest() {
    @Test
    fun categoryListPagesWithGenreFilterAndSort() {
        val factory = MoviesGenericModelFactory(
            { ApiServices.cinemaApi.getByCategory(0, 3, 1, "year", "desc", 1, genre = "Drama") },
            { ApiServices.cinemaApi.getByCategory(0, 3, it, "year", "desc", 1, genre = "Drama") })
        val vm = factory.create(MoviesGenericListViewModel::class.java) as MoviesGenericListViewModel<Movie>
        val owner = object : LifecycleOwner {
            // RESUMED makes the owner active at once, so observers registered with it receive
            // values.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        var result: Resource<PagedList<Movie>>? = null
        vm.getResult(owner) { result = it }
        waitFor { result is Resource.Success }
        val list = (result as Resource.Success).data
        assertEquals(listOf("m11", "m08", "m10"), list.map { it.movie_token })
        // loadAround on the last index makes the paged list ask for more items, and a size of five
        // means two more arrived.
        list.loadAround(list.size - 1)
        waitFor { list.size == 5 }
        assertEquals(listOf("m11", "m08", "m10", "m09", "m20"), list.map { it.movie_token })
    }
}
