/*
 * View holder for episode rows that shows focus visually: gaining focus plays scale_in and paints
 * the accent background, and losing it plays scale_out and clears the background. The item is
 * focusable in both modes so D-pad navigation can reach it.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.norvotia.msa.shoofsmarttv.R

class EpisodeVH(v: View) : RecyclerView.ViewHolder(v) {

    init {
        itemView.isFocusable = true
        itemView.isFocusableInTouchMode = true

        v.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                val animation: Animation = AnimationUtils.loadAnimation(v.context, R.anim.scale_in)
                v.startAnimation(animation)
                v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.colorAccent))
                // fillAfter keeps the view at the animation's end scale after it finishes, instead
                // of snapping back.
                animation.fillAfter = true
            } else {
                val animation: Animation = AnimationUtils.loadAnimation(v.context, R.anim.scale_out)
                v.startAnimation(animation)
                v.setBackgroundColor(Color.TRANSPARENT)
                animation.fillAfter = true
            }

        }

    }

}
