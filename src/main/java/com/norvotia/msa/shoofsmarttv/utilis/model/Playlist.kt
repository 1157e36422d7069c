/*
 * Holds PlayListItem entries in order with a cursor that next and previous move one step,
 * returning null at either end.
 */
package com.norvotia.msa.shoofsmarttv.utilis.model

class Playlist {
    private val playlist = mutableListOf<PlayListItem>()
    private var currentPosition = 0

    fun clear() {
        playlist.clear()
    }

    /**
     * Throws IndexOutOfBoundsException unless currentPosition indexes an existing entry, for
     * example after clear empties the list.
     */
    fun getCurrentEpisodeId(): Long {
        return playlist[currentPosition].seriesId
    }

    fun add(video: PlayListItem) {
        playlist.add(video)
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    fun size(): Int {
        return playlist.size
    }

    fun next(): PlayListItem? {
        // With 3 entries at position 2, the check 3 < 3 fails, so the cursor stays where it is and
        // null is returned.
        return if (currentPosition + 1 < this.size()) {
            playlist[++currentPosition]
        } else {
            return null
        }
    }

    fun previous(): PlayListItem? {
        return if (currentPosition - 1 >= 0) {
            playlist[--currentPosition]
        } else {
            return null
        }
    }
}
