/*
 * Loads one remote image URL from a social-network item into the holder's ImageView with Glide.
 */
package com.norvotia.msa.sc.core.sharedclasses.views

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvotia.msa.sc.core.R
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.SocialNetworksItem

/**
 * One social-network icon of the about grid (layout iv_vh).
 */
class ImageVH(val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: SocialNetworksItem) {
        // Glide.with(view) ties the request to the view's lifecycle. Loading into a recycled
        // ImageView cancels the request it held before.
        Glide.with(view).load(item.imgLink).into(view.findViewById<ImageView>(R.id.iv_vh_iv))
    }
}
