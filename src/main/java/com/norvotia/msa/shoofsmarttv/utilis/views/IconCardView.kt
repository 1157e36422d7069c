/*
 * Movie card that fills the rv_movie_vh layout from a Movie. Each optional text field is shown
 * when present and hidden when null, the poster is loaded through the injected Glide
 * RequestManager, and a click opens the movie via Opener.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.sc.core.etx.show
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class IconCardView(context: Context, val glide: RequestManager) : BindableCardView<Movie?>(context) {



    @SuppressLint("CheckResult")
    public override fun bind(model: Movie?) {

        // A null model leaves whatever the card showed before unchanged.
        model ?: return

        val title = findViewById<TextView>(R.id.movie_name)
        val rate = findViewById<TextView>(R.id.movie_rate)

        val movie_year = findViewById<TextView>(R.id.movie_year)
        // Year and watched use Groups, so hiding a Group also hides every other view it lists
        // alongside the text.
        val movie_year_group = findViewById<Group>(R.id.year_group)


        val movie_watched = findViewById<TextView>(R.id.movie_watched)
        val movie_watched_group = findViewById<Group>(R.id.watch_group)

        val imgView = findViewById<ImageView>(R.id.movie_iv)

        model.movie_title?.also {
            title.visibility = View.VISIBLE
            title.text = it;
        } ?: kotlin.run {
            title.visibility = View.GONE
        }

        model.movie_rate?.also {
            rate?.text = it
            rate?.visibility = View.VISIBLE
        } ?: kotlin.run {
            rate?.visibility = View.GONE
        }



        model.strYear?.also {
            movie_year?.text = it
            movie_year_group?.show()
        } ?: kotlin.run {
            movie_year_group?.hide()
        }




        model.watchedClean?.also {
            movie_watched?.text = it
            movie_watched_group?.show()
        } ?: kotlin.run {
            movie_watched_group?.hide()
        }



        // The image address depends on subscription status. A dark gray placeholder shows until
        // the image loads, and the result is center-cropped and cross-faded in.
        glide.load(model.fullImg(Opener.isSubscriped))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(ColorDrawable(Color.DKGRAY))
                .transform(CenterCrop())
                .into(imgView)


        // Each bind replaces the previous listener, so a recycled card opens the movie it now
        // shows.
        setOnClickListener {
            Opener.openMovie(context, model)
        }
    }


    override fun getLayoutResource(): Int = R.layout.rv_movie_vh

    /**
     * This tells the framework the card's drawing does not overlap, so alpha changes need no
     * offscreen layer.
     */
    override fun hasOverlappingRendering() = false


}
