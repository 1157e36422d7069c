/*
 * Converts between ExoPlayer media items and Cast queue items by storing the queue item in the
 * tag.
 */
package com.norvotia.msa.exoplayerawesome

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaQueueItem

class CustomConverter: MediaItemConverter {
    // The queue item is carried as the media item's tag
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
      // A missing local configuration or a tag of another type makes this cast throw.
      return  mediaItem.localConfiguration?.tag as MediaQueueItem
    }

    override fun toMediaItem(item: MediaQueueItem): MediaItem {
        // The original queue item stays as the tag, so converting back returns it unchanged.
        return MediaItem.Builder().setUri(item.media?.contentUrl).setTag(item).build()
    }
}
