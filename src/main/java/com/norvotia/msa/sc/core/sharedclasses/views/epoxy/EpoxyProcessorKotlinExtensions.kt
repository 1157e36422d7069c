/*
 * Lets a ModelCollector declare an episode row: the block configures a new EpisodeEpoxyVH_ before
 * it is added.
 */
package com.norvotia.msa.sc.core.sharedclasses.views.epoxy

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.episodeEpoxyVH(
        modelInitializer: EpisodeEpoxyVHBuilder.() -> Unit
) {
    add(EpisodeEpoxyVH_().apply { modelInitializer() })
}
