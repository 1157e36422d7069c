/*
 * Exercises account calls against the test server with the real API services. It covers logging in
 * and storing the user, adding a favourite and reading it back through the paged favourites list,
 * reading error bodies as plain messages, and the isInside check. The first test ends logged out
 * and the last clears the server's inside addresses, so no test leaves state behind.
 */
package com.norvotia.msa.sc.core

import androidx.paging.PagedList
import com.norvotia.msa.sc.core.networking.OkRetro.ApiServices
import com.norvotia.msa.sc.core.pojos.UtilFuns
import com.norvotia.msa.sc.core.pojos.pojos.LoginResponse
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies.GenericListViewModel_Movies
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies.GenericModelFactory_Movies
import com.norvotia.msa.sc.core.utils.FavoriteManager
import kotlinx.serialization.json.Json
import com.norvotia.msa.testhost.Api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AccountTest : CoreTest() {
    @Test
    fun favouritesListForALoggedInUser() {
        // The login body is read as a raw string and decoded with kotlinx.serialization only to
        // take its auth value.
        val reply = ApiServices.noCache.login("demo", "demo123").execute().body()!!.string()
        LoginSingelton.init(app)
        LoginSingelton.setUserData(User(username = "demo", auth = Json.decodeFromString<LoginResponse>(reply).auth!!), app)
        var added: Int? = null
        // With false, check adds the movie, and the callback reports 1 once the add is done.
        FavoriteManager().check(app, false, Movie(5, "m05")) { added = it }
        waitFor { added != null }
        assertEquals(1, added)

        val vm = GenericModelFactory_Movies().create(GenericListViewModel_Movies::class.java)
        var list: PagedList<Movie>? = null
        vm.getPagedList().observeForever { list = it }
        waitFor { list?.isNotEmpty() == true }
        // The single favourite comes back with isFav set to 1.
        assertEquals(listOf("m05" to 1), list!!.map { it.movie_token to it.isFav })

        LoginSingelton.logout(app)
        assertFalse(LoginSingelton.isLoggedIn())
    }

    @Test
    fun loginErrorsReadAsPlainText() {
        val wrong = ApiServices.noCache.login("demo", "nope").execute().errorBody()!!.string()
        assertEquals("Wrong username or password", UtilFuns(wrong).msg)
        val missing = ApiServices.noCache.join("", "pw", "a@b.example").execute().errorBody()!!.string()
        assertEquals("The name field is required.\n", UtilFuns(missing).msg)
    }

    @Test
    fun isInsideSaysZeroUnlessTheServerCountsTheCallerIn() {
        assertEquals("0", ApiServices.noCache.isInside().execute().body()!!.inside)
        // Adding the local address makes the server count the caller as inside, so the reply
        // becomes 1. The finally block clears the list even if the assert fails.
        Api.server.insideAddresses.add("127.0.0.1")
        try {
            assertEquals("1", ApiServices.noCache.isInside().execute().body()!!.inside)
        } finally {
            Api.server.insideAddresses.clear()
        }
    }
}
