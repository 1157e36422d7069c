/*
 * Holds a logIn helper shared by the core tests and a test that adds one movie to a user's
 * favourites and then removes it. logIn calls the login endpoint, decodes its auth value and
 * stores the user in LoginSingelton. The test checks the callback states and the server's
 * favourites list after each toggle.
 */
package com.norvotia.msa.sc.core

import com.norvotia.msa.sc.core.networking.OkRetro.ApiServices
import com.norvotia.msa.sc.core.pojos.pojos.LoginResponse
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.FavoriteManager
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** Logs in through the API and keeps the user, as Login does. */
fun CoreTest.logIn(name: String, password: String) {
    val reply = ApiServices.noCache.login(name, password).execute().body()!!.string()
    LoginSingelton.init(app)
    LoginSingelton.setUserData(User(username = name, auth = Json.decodeFromString<LoginResponse>(reply).auth!!), app)
}

class FavouriteToggleTest : CoreTest() {
    @Test
    fun addedThenRemoved() {
        logIn("sara", "sara456")
        val states = ArrayList<Int>()
        val movie = Movie(3, "m03")
        FavoriteManager().check(app, false, movie) { states.add(it) }
        waitFor { states.size == 1 }
        fun favs() = ApiServices.noCache.myFavorites(LoginSingelton.getHeader(), 1).blockingGet().data.map { it.movie_token }
        assertEquals(listOf("m03"), favs())

        // Now that the movie is a favourite, passing true removes it, so the callback gives 0 and
        // the list empties.
        FavoriteManager().check(app, true, movie) { states.add(it) }
        waitFor { states.size == 2 }
        assertEquals(listOf(1, 0), states)
        assertEquals(emptyList<String>(), favs())
        LoginSingelton.logout(app)
    }
}
