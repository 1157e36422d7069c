/*
 * Holds one title row in a RecyclerView. The row is focusable and shows the accent color while it
 * has focus. bind fills in its text, a playing indicator and an expand/collapse arrow, and it
 * stores the title as the item view's tag so code holding the view can read it back.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norvotia.msa.shoofsmarttv.R

class TitleVH(v: View) : RecyclerView.ViewHolder(v) {

    init {
        v.isFocusable = true
        itemView.isFocusableInTouchMode = true

        // The lambda's v is the view whose focus changed, which here is the row itself.
        v.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.setBackgroundColor(ContextCompat.getColor(v.context,R.color.colorAccentalpha))
            } else
                v.setBackgroundColor(Color.TRANSPARENT)
        }

    }
    /**
     * The defaults show the playing icon and hide the arrow. For example, bind("News", expendable
     * = true) shows the title, the playing icon and the add icon, and with expended = true the
     * remove icon replaces the add icon.
     */
    fun bind(model:String , expendable: Boolean = false , expended : Boolean = false,isPlaying : Boolean = true) {
        itemView.tag= model
        itemView.findViewById<TextView>(R.id.text_vh).text= model
        if(isPlaying){
            itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.imageView5).visibility= View.VISIBLE

        }else{

            // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift
            // between rows.
            itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.imageView5).visibility= View.INVISIBLE

        }

        if(expendable) {

            itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.arrow_secrtion).visibility = View.VISIBLE
            if (expended) {
                itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.arrow_secrtion)
                        .setImageResource(R.drawable.ic_remove_black_24dp)

            } else {
                itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.arrow_secrtion)
                        .setImageResource(R.drawable.ic_add_black_24dp)

            }
        }else{
            itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.arrow_secrtion).visibility = View.INVISIBLE
        }
    }
}
