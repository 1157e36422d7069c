/*
 * A RecyclerView holder for one movie card. bind fills the name, rating, year and watched text
 * from a Movie, loads its poster with Glide and records which labels received content. Focus
 * callbacks built in create then show or hide those labels through the core show/hide extensions,
 * passing along the recorded ids. The bound Movie sits in the item view tag, where the focus
 * callback and the click handler read it back. bind must run before focused or unFocused, because
 * those use its lateinit views.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.norvotia.msa.exoplayerawesome.DpToPx
import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.sc.core.etx.show
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.OnViewSelected
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.TvFocusScaler
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MovieVHRTF (v: View, private val glide: RequestManager): RecyclerView.ViewHolder(v) {

    lateinit var movieRate: TextView

    lateinit var movieName: TextView

    lateinit var movieYear: TextView

    lateinit var year_group: Group

    lateinit var movie_watched: TextView

    lateinit var watch_group: Group

    lateinit var movie_iv: ImageView

    // ids of the views that got content in bind and may be shown on focus
    private val availableViews = arrayListOf<Int>()

    fun bind(model: Movie) {
        // Cleared first so a recycled holder does not keep ids from the previous movie.
        availableViews.clear()
        itemView.tag = model
        // Views are looked up on every bind, and this lookup is what initialises the lateinit
        // fields.
        movieName = itemView.findViewById(R.id.movie_name)
        movieRate = itemView.findViewById(R.id.movie_rate)
        movieYear = itemView.findViewById(R.id.movie_year)
        year_group = itemView.findViewById(R.id.year_group)
        movie_watched = itemView.findViewById(R.id.movie_watched)
        watch_group = itemView.findViewById(R.id.watch_group)
        movie_iv = itemView.findViewById(R.id.movie_iv)


        with(model){
            movie_title?.let {
                movieName.text = it
                availableViews.add(movieName.id)
            }
            movie_rate?.let {
                movieRate.text = it
                availableViews.add(movieRate.id)
            }
            strYear?.let {
                movieYear.text = it
                // For year and watched, the group id is recorded rather than the text view id,
                // matching the groups that focused and unFocused toggle.
                availableViews.add(year_group.id)
            }
            watchedClean?.let {
                this@MovieVHRTF.movie_watched.text = it
                availableViews.add(watch_group.id)
            }
            // CenterCrop runs before RoundedCorners, so the 10dp corners are cut on the cropped
            // image; the placeholder shows until the crossfade in.
            glide
                .load(fullImg(Opener.isSubscriped))
                .transform(CenterCrop(), RoundedCorners(10.DpToPx()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.rounded_placeholder)
                .into(movie_iv)
        }
    }

    internal fun focused(){
        movieName.show(availableViews)
        watch_group.show(availableViews)
        year_group.show(availableViews)
        movieRate.show(availableViews)
    }
    
    internal fun unFocused(){
        movieName.hide(availableViews)
        watch_group.hide(availableViews)
        year_group.hide(availableViews)
        movieRate.hide(availableViews)
    }
    
    companion object {
        internal fun create(parent: ViewGroup, hasScaleOnFocus: Boolean = true, bgListener: OnViewSelected?, glide: RequestManager): MovieVHRTF{
            // attachToRoot is false because the RecyclerView attaches the holder view itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_movie_vh, parent, false)
            itemView.isFocusableInTouchMode = true
            itemView.isFocusable = true
            return MovieVHRTF(itemView, glide).also { vhrtf ->
                if(hasScaleOnFocus) {
                    itemView.setPadding(10.DpToPx(),0,10.DpToPx(),0)
                    itemView.onFocusChangeListener =
                        TvFocusScaler({
                            bgListener?.onViewSelectedTick(vhrtf.itemView.tag)
                            vhrtf.focused()
                        }) {
                            vhrtf.unFocused()
                        }
                }
                // Reads the movie from the tag set in bind; a tag that is not a Movie reaches
                // openMovie as null.
                vhrtf.itemView.setOnClickListener { v ->
                    Opener.openMovie(v.context, vhrtf.itemView.tag as? Movie)
                }
            }
        }
    }
}
