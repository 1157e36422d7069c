/*
 * Shows the AboutDeveloper fragment as the start destination of a navigation graph built in code.
 * The test waits for the server's about data to fill the views, then checks the texts and the back
 * button's listener, and checks that tapping a social link fires a VIEW intent. NavHostActivity is
 * the host: it adds a NavHostFragment and then sets the graph, which creates the fragment.
 */
package com.norvotia.msa.sc.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.multistatelayout.MultiStateLayout
import com.norvotia.msa.sc.core.fragments.AboutDeveloper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class NavHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController can be used on the next
        // line.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Id 1 is both the start destination and the fragment destination's id.
        host.navController.graph = host.navController.createGraph(startDestination = 1) { fragment<AboutDeveloper>(1) { label = "about" } }
    }
}

class AboutDeveloperTest : CoreTest() {
    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    fun showsTheServersAboutDataWithItsBackButtonAndOpensASocialLink() {
        val activity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()
        val nets = activity.findViewById<RecyclerView>(R.id.social_nets)
        // Three children means the social list has bound the server's reply, and the checks that
        // follow assume the data is in.
        waitFor { nets.childCount == 3 }

        assertEquals(0, activity.findViewById<MultiStateLayout>(R.id.multi_state_layout_about).state)
        assertNotNull(shadowOf(activity.findViewById<View>(R.id.tb_back_btn)).onClickListener)
        assertEquals("About the developer", activity.findViewById<TextView>(R.id.about_header).text.toString())
        assertEquals("A TV client for films, series and live channels.", activity.findViewById<TextView>(R.id.comment).text.toString())
        assertEquals("Design: Team A\n Code: Team B\n Catalogue: test data\n", activity.findViewById<TextView>(R.id.credits).text.toString())

        // Child 1 is the second network, and clicking it must start a VIEW intent for that
        // network's address.
        nets.getChildAt(1).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://devteam.example"), open.action to open.data)
    }
}
