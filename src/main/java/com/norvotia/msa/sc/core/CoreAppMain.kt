/*
 * Builds the app-wide data holders from the Application and starts their loads, feeding category
 * and home-page results into moviesForAll. Each load call resets moviesForAll's list to loading
 * and fires every holder's load. Only the first call attaches forever-observers, which pass
 * successes to setCats or add and turn failures into errors on that list. Top-level extensions
 * reach the holders through an AppContent application context's getAppModules.
 */
package com.norvotia.msa.sc.core

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment

import com.norvotia.msa.sc.core.networking.HomeVM
import com.norvotia.msa.sc.core.pojos.Category
import com.norvotia.msa.sc.core.pojos.CinemaCategories
import com.norvotia.msa.sc.core.pojos.Genres
import com.norvotia.msa.sc.core.pojos.TvCategories
import com.norvotia.msa.sc.core.pojos.Years
import com.norvotia.msa.sc.core.pojos.mvs.MoviesForAll
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.TvSections
import com.norvotia.msa.sc.core.sharedclasses.Resource

class CoreAppMain(context: Application) {
    val cinemaCategories = CinemaCategories(context)
    val tvCats = TvCategories(context)
    val homeVM = HomeVM(context)
    val moviesForAll = MoviesForAll(context)
    val genres = Genres(context)
    val years = Years(context)
    /**
     * The first load sets this so that later calls skip re-registering, since the shown code never
     * removes these forever-observers and an extra registration would deliver every result again.
     */
    private var observing = false

    fun load() {
        // A reload (Splash retry) must not hand its observer the last load's result.
        moviesForAll.moviesList.loading()
        cinemaCategories.load()
        homeVM.load()
        tvCats.load()
        genres.load()
        years.load()
        // A reload (Splash) only repeats the requests: the observers below are attached once.
        if (observing) return
        observing = true
        // Loading states match neither branch and are ignored.
        cinemaCategories.getCategories().observeForever {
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

/**
 * Returns null when the application context is not an AppContent, so callers must handle a missing
 * module.
 */
fun Context.getCinemaCategories(): CinemaCategories? {
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules.cinemaCategories)
}
fun Context.getYears(): Years? {
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules.years)
}
fun Context.getGenres(): Genres? {
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules.genres)
}
/**
 * Returns null when the fragment has no context or the categories holder is unavailable.
 */
fun Fragment.getCinemaCats(): List<Category>? {
    return (context?:return null).getCinemaCategories()?.getLoadedData()
}
fun Context.getTvCategories(): TvCategories? {
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules.tvCats)
}
fun Fragment.getTvCats(): List<TvSections>? {
    return (context?:return null).getTvCategories()?.getLoadedData()
}
fun Fragment.getHomePage(): HomeVM? {
    return (context?.applicationContext as? AppContent)?.getAppModules?.homeVM
}

/**
 * Unlike the Fragment version, this casts without a check, so an application that is not
 * AppContent throws ClassCastException instead of returning null.
 */
fun Activity.getHomePage(): HomeVM {
    return (applicationContext as AppContent).getAppModules.homeVM
}
