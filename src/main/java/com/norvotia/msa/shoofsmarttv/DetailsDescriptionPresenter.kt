/*
 * Fills a Leanback details description with a Movie's title, genres and description.
 */
package com.norvotia.msa.shoofsmarttv

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie

class DetailsDescriptionPresenter : AbstractDetailsDescriptionPresenter() {

    override fun onBindDescription(
            viewHolder: AbstractDetailsDescriptionPresenter.ViewHolder, item: Any) {
        // Non-Movie items leave the views untouched.
        val movie = item as? Movie ?: return

        viewHolder.getTitle().text = movie.movie_title
        // Genres are joined with the default ", " separator; null genres set null text.
        viewHolder.getSubtitle().text = movie.movie_genres?.joinToString { it }
        viewHolder.getBody().text = movie.movie_des
    }
}
