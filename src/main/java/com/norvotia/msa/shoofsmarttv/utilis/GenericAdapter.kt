/*
 * Base for paged Movie adapters. Subclasses choose the view holder type and binding, and the
 * shared callback below decides which items changed.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie

abstract class GenericAdapter<T : RecyclerView.ViewHolder> :
    PagedListAdapter<Movie, T>(MovieDiffCallback) {
    companion object {

        val MovieDiffCallback: DiffUtil.ItemCallback<Movie> =
            object : DiffUtil.ItemCallback<Movie>() {
                override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean {
                    return oldItem.movie_id == newItem.movie_id
                }

                override fun areContentsTheSame(
                    oldItem: Movie, newItem: Movie
                ): Boolean {
                    // Contents are compared only by movie_id, so a Movie whose other fields change
                    // under the same id counts as unchanged and is not rebound.
                    return oldItem.movie_id == newItem.movie_id
                }
            }
    }
}
