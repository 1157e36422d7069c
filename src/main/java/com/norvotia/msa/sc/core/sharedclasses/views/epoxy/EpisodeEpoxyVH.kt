/*
 * Renders one episode row for an Epoxy list. bind fills an EpisodeHolder with the title, a playing
 * icon, a ring showing how much has been watched, and a grey highlight on the playing row. A tap
 * posts a playEpisode action carrying the episode on RxBus. On TV the row is focusable and scales
 * and recolors itself as focus moves.
 */
package com.norvotia.msa.sc.core.sharedclasses.views.epoxy

import android.graphics.Color
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.norvotia.msa.exoplayerawesome.DpToPx
import com.norvotia.msa.sc.core.etx.controlVisibility
import com.norvotia.msa.sc.core.R
import com.norvotia.msa.sc.core.etx.DownloadExt
import com.norvotia.msa.sc.core.etx.setSafeOnClickListener
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PlayTimeData
import com.norvotia.msa.sc.core.utils.RxActionModel
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus

import timber.log.Timber

@EpoxyModelClass(layout = R.layout.view_holder_episode)
abstract class EpisodeEpoxyVH : EpoxyModelWithHolder<EpisodeHolder>() {
    @EpoxyAttribute
    lateinit var playTimeData: PlayTimeData
    @EpoxyAttribute
    lateinit var episode: Episode
    @EpoxyAttribute
    var playing = false
    @EpoxyAttribute
    var downloaded: DownloadExt? = null
    @EpoxyAttribute
    var forTv: Boolean = false


    override fun bind(holder: EpisodeHolder) {
        Timber.e(episode.seriesTitle + downloaded)
        holder.titleView.text = episode.seriesTitle
        holder.isPlaying.visibility = playing.controlVisibility()
        // This is the percentage watched, truncated: lastPosition 30 of totalTime 120 gives 0.25 ×
        // 100 = 25. When both values are zero the division yields NaN, which toInt turns into 0.
        val lastPct: Int = ((playTimeData.lastPosition.toFloat() / playTimeData.totalTime.toFloat()) * 100F).toInt()
        // The ring shows only for a started episode that is not the one playing, because the
        // playing icon takes its place.
        holder.progress.visibility = (lastPct > 0 &&  !playing).controlVisibility()
        holder.progress.progress = lastPct
        // Both branches set a color because holders are reused for other rows and would otherwise
        // keep an old highlight.
        if (playing){
            holder.container.setBackgroundColor(Color.parseColor("#88ABABAB"))
        }else{
            holder.container.setBackgroundColor(Color.TRANSPARENT)
        }
        holder.container.setSafeOnClickListener {
            RxBus.send(RxActionModel(RxActions.playEpisode, episode))
        }

        // This widens the horizontal text padding to 10 dp and makes the row focusable so a D-pad
        // can land on it.
        if(forTv){
            holder.titleView.setPadding(10.DpToPx(),holder. titleView.paddingTop,10.DpToPx(),holder. titleView.paddingBottom,)
            holder.container.isFocusable = true
            holder.container.isFocusableInTouchMode = true
            holder.container.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    var scaleIn = AnimationUtils.loadAnimation(v.context, R.anim.scale_in)
                    v.startAnimation(scaleIn)
                    v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.colorAccent))
                    scaleIn.fillAfter = true
                } else {
                    val scaleOut = AnimationUtils.loadAnimation(v.context, R.anim.scale_out)
                    v.startAnimation(scaleOut)
                    v.setBackgroundColor(Color.TRANSPARENT)
                    scaleOut.fillAfter = true
                }
            }
        }
    }
}
