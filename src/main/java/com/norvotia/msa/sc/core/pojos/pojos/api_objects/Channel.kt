/*
 * Serializable channel record that joins its image onto the TV base domain for subscribers and
 * derives a live link from link.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import com.norvotia.msa.sc.core.CommonVars
import com.norvotia.msa.sc.core.etx.getGenericTv
import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val name: String,
    val link: String,
    val color: String,
    val image: String,
    val cat: String
) {

    /**
     * Yields an empty string, not null, when isSubs is false.
     */
    fun fullLink(isSubs: Boolean) =
        if (isSubs) {
            CommonVars.baseTVDomain + "/" + image
        } else
            ""

    fun getChannelLiveLink() = link.getGenericTv()
}
