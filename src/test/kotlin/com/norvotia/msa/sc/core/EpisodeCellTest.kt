/*
 * Builds an Epoxy list in a plain activity: a season header, one episode cell and a separator. It
 * checks the header text, the episode title and the watched ring's progress, and checks that
 * clicking the cell posts a play action on RxBus.
 */
package com.norvotia.msa.sc.core

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PlayTimeData
import com.norvotia.msa.sc.core.sharedclasses.views.epoxy.episodeEpoxyVH
import com.norvotia.msa.sc.core.utils.RxActionModel
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import io.netopen.hotbitmapgg.library.view.RingProgressBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class EpisodeCellTest : CoreTest() {
    @Test
    fun seasonHeaderEpisodeWithWatchedRingAndClickToPlay() {
        val ep = Episode(seriesTitle = "Episode 1", seriesId = 7)
        val controller = object : EpoxyController() {
            override fun buildModels() {
                section { id("Season 1", 0L); title("Season 1") }
                // The ring is expected to show 25, that is 30 000 of 120 000 as a percent.
                episodeEpoxyVH { id(7); episode(ep); playTimeData(PlayTimeData(120_000, 30_000)); playing(false) }
                sprtr { id("1msprtr") }
            }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = controller.adapter }
        activity.setContentView(rv)
        // requestModelBuild schedules buildModels, and the wait covers both the build and the
        // layout of all three rows.
        controller.requestModelBuild()
        waitFor { rv.childCount == 3 }

        assertEquals("Season 1", (rv.getChildAt(0) as TextView).text.toString())
        val cell = rv.getChildAt(1)
        assertEquals("Episode 1", cell.findViewById<TextView>(R.id.episodevh_notv).text.toString())
        val ring = cell.findViewById<RingProgressBar>(R.id.episode_watched_pb)
        assertEquals(View.VISIBLE to 25, ring.visibility to ring.progress)

        val sent = ArrayList<Any>()
        val d = RxBus.toObservable().subscribe { sent.add(it) }
        // The main looper advances one second before the click, and the subscription is disposed
        // right after it, so only that click's events are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cell.performClick()
        d.dispose()
        assertEquals(listOf(RxActionModel(RxActions.playEpisode, ep)), sent)
    }
}
