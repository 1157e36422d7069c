package com.norvotia.msa.sc.core

import android.app.Application

import com.norvotia.msa.sc.core.networking.HomeVM
import com.norvotia.msa.sc.core.pojos.CinemaCategories
import com.norvotia.msa.sc.core.pojos.Genres
import com.norvotia.msa.sc.core.pojos.TvCategories
import com.norvotia.msa.sc.core.pojos.Years
import com.norvotia.msa.sc.core.pojos.mvs.MoviesForAll
import com.norvotia.msa.sc.core.sharedclasses.Resource

class CoreAppMain(context: Application) {
    val cinemaCategories = CinemaCategories(context)
    val tvCats = TvCategories(context)
    val homeVM = HomeVM(context)
    val moviesForAll = MoviesForAll(context)
    val genres = Genres(context)
    val years = Years(context)

    fun load() {
        cinemaCategories.load()
        homeVM.load()
        tvCats.load()
        genres.load()
        years.load()
        // Observers attach after the loads start; a value set before attaching is still delivered
        // once observing begins.
        cinemaCategories.categories.observeForever {
            // Only Success and Failure are handled; other states are ignored. Either source
            // failing puts moviesList into an error.
            if (it is Resource.Success) moviesForAll.setCats(it.data)
            else if (it is Resource.Failure) moviesForAll.moviesList.error(Throwable("Main Categories Loading Error"))
        }

        homeVM.onlineData.observeForever {
            if (it is Resource.Success) moviesForAll.add(it.data)
            else if (it is Resource.Failure) moviesForAll.moviesList.error(Throwable("Home Page Loading Error"))
        }
    }

    fun clear() {

    }
}
