/*
 * Saves playback data through ObjectBox and reads it back. For a movie it is the position. For a
 * series it is each episode's position, total time and season, and which episode was watched last.
 */
package com.norvotia.msa.sc.core

import com.norvotia.msa.sc.core.pojos.dbobjects.ObjectBox
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Season
import org.junit.Assert.assertEquals
import org.junit.Test

class ObjectBoxTest : CoreTest() {
    @Test
    fun savesPositionsAndTheLastWatchedEpisodeAndKeepsThemOnOtherSaves() {
        val movie = Movie(1, "m01", isSeries = 0)
        ObjectBox.saveMovieData(movie, 5000L, tag = "test")
        assertEquals(5000L, ObjectBox.getLastPlayingPos(movie))

        val series = Movie(21, "s21", isSeries = 1, seasons = listOf(Season(series_season = 2, episodes = listOf(Episode(seriesId = 101), Episode(seriesId = 102)))))
        ObjectBox.saveEpisodeData(series, 101, "Episode 1", 1000, 60000)
        // The short sleeps keep the saves apart in time, and the last watched episode follows the
        // most recent save: 102, then 101 again.
        Thread.sleep(5)
        ObjectBox.saveEpisodeData(series, 102, "Episode 2", 2000, 60000)
        assertEquals(102L, ObjectBox.getLastWatchedEpisode(series)?.episodeId)
        Thread.sleep(5)
        ObjectBox.saveEpisodeData(series, 101, "Episode 1", 3000, null)
        assertEquals(101L, ObjectBox.getLastWatchedEpisode(series)?.episodeId)
        // A save with only the resolution keeps the earlier position, 3000. The total of 60000
        // also stays, though the previous save passed null, and season 2 comes from the series.
        ObjectBox.saveEpisodeData(series, 101, "Episode 1", videoRes = "720")
        val episode = ObjectBox.getEpisode(101)!!
        assertEquals(listOf<Any?>(3000L, 60000L, 2), listOf(episode.lastPosition, episode.totalTime, episode.seasonsSeqId))
        assertEquals(3000L, ObjectBox.getLastPlayingPos(101L))
    }
}
