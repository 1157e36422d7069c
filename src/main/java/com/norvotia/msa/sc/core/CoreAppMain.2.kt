package com.norvotia.msa.sc.core

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.norvotia.msa.sc.core.networking.HomeVM
import com.norvotia.msa.sc.core.pojos.Category
import com.norvotia.msa.sc.core.pojos.CinemaCategories
import com.norvotia.msa.sc.core.pojos.Genres
import com.norvotia.msa.sc.core.pojos.TvCategories
import com.norvotia.msa.sc.core.pojos.Years
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.TvSections

fun Context.getCinemaCategories(): CinemaCategories? {
    // Returns null instead of throwing when the application class is not AppContent.
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules?.cinemaCategories)
}
fun Context.getYears(): Years? {
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules?.years)
}
fun Context.getGenres(): Genres? {
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules?.genres)
}
fun Fragment.getCinemaCats(): List<Category>? {
    // A detached fragment has no context, so this yields null.
    return (context?:return null).getCinemaCategories()?.loadedData
}
fun Context.getTvCategories(): TvCategories? {
    val content = applicationContext as? AppContent ?: return null
    return (content.getAppModules?.tvCats)
}
fun Fragment.getTvCats(): List<TvSections>? {
    return (context?:return null).getTvCategories()?.loadedData
}
/**
 * Null when the fragment is detached or the application is not AppContent.
 */
fun Fragment.getHomePage(): HomeVM? {
    return (context?.applicationContext as? AppContent)?.getAppModules?.homeVM
}

/**
 * Unlike the Fragment variant, this casts without a check and throws ClassCastException when the
 * application is not AppContent.
 */
fun Activity.getHomePage(): HomeVM {
    return (applicationContext as AppContent).getAppModules.homeVM
}
