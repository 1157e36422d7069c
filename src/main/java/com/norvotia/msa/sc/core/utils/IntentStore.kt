/*
 * The values persist in this process-wide object until overwritten, so readers get whatever was
 * set last.
 */
package com.norvotia.msa.sc.core.utils

/**
 * Hands objects to the next screen without intent extras: model is a Movie, playable an Episode
 * or a Channel.
 */
object IntentStore {
    var model: Any? = null
    var playable: Any? = null
}
