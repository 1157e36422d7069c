/*
 * Appends a VideoRes built from the given name and URL to the list.
 */
package com.norvotia.msa.sc.core.etx

import com.norvotia.msa.sc.core.pojos.VideoRes

fun MutableList<VideoRes>.put(name: String, url: String) {
    add(VideoRes(name, url))
}
