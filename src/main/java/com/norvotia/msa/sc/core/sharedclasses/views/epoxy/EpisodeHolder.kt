/*
 * Gives EpisodeEpoxyVH the episode row's views by ID. Each property resolves through
 * KotlinEpoxyHolder.bind on first access, after bindView has stored the item view. It throws
 * IllegalStateException if the layout lacks that ID.
 */
package com.norvotia.msa.sc.core.sharedclasses.views.epoxy

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norvotia.msa.sc.core.R

import io.netopen.hotbitmapgg.library.view.RingProgressBar

class EpisodeHolder : KotlinEpoxyHolder() {
    val titleView by bind<TextView>(R.id.episodevh_notv)
    val isPlaying by bind<ImageView>(R.id.episodevh_isplaying)
    val isDownloaded by bind<TextView>(R.id.episode_download)
    val progress by bind<RingProgressBar>(R.id.episode_watched_pb)
    val container by bind<ConstraintLayout>(R.id.episode_container)
}
