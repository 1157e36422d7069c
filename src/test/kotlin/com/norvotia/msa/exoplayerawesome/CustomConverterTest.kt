/*
 * Robolectric test that converts a cast queue item into a player media item and back. It checks
 * that the media URI survives the conversion and that the way back returns the same queue item
 * instance.
 */
package com.norvotia.msa.exoplayerawesome

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomConverterTest {
    @Test
    fun queueItemToMediaItemAndBack() {
        val item = MediaQueueItem(MediaInfo("http://media.example/m01.wav"))
        val media = CustomConverter().toMediaItem(item)
        assertEquals("http://media.example/m01.wav", media.localConfiguration!!.uri.toString())
        // assertSame checks identity, not equality, and a fresh converter is used for the way
        // back.
        assertSame(item, CustomConverter().toMediaQueueItem(media))
    }
}
