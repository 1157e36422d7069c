/*
 * Binds movie cards from the paged list GenericAdapter holds, and keeps the last load state the
 * owner reported, which decides when retry runs.
 */
package com.norvotia.msa.shoofsmarttv.fav_screen.generic_modelview_movies

import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State
import com.norvotia.msa.shoofsmarttv.utilis.GenericAdapter
import com.norvotia.msa.shoofsmarttv.utilis.OnViewSelected
import com.norvotia.msa.shoofsmarttv.utilis.views.MovieVHRTF

/**
 * Paged movie cards for one-row grids: focus goes to bgListener, a click opens the movie. The
 * owner shows loading, empty and error states itself; retry runs when a later page failed and
 * the last card is reached.
 */
internal class GenericReqListAdapterMovies(
    private val retry: () -> Unit,
    private val bgListener: OnViewSelected,
    private val glide: RequestManager
) : GenericAdapter<MovieVHRTF>() {

    /**
     * Null until the owner first calls setState, and null never triggers retry.
     */
    private var state: State? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieVHRTF =
        MovieVHRTF.create(parent, true, bgListener, glide)

    override fun onBindViewHolder(holder: MovieVHRTF, position: Int) {
        // With placeholders, a position not loaded yet has no movie.
        getItem(position)?.let { holder.bind(it) }
        // For example, with 40 items in ERROR state, binding position 39 calls retry. It runs
        // again each time that card rebinds, until the state changes.
        if (state == State.ERROR && position == itemCount - 1) retry()
    }

    fun setState(state: State?) {
        // Storing the state does not notify the adapter, so it takes effect on the next bind.
        this.state = state
    }
}
