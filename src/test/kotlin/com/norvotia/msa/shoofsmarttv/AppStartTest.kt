/*
 * Starts the app through Screens and checks what follows the splash. It covers the main screen's
 * home and category rows, and the not-subscribed screen while the server is down, whose retry
 * passes through the splash again. It also covers the subscribed flag for a caller inside the
 * provider network and the warning shown when services must be installed. The After method clears
 * the server's inside addresses and the subscribed flag that these tests change.
 */
package com.norvotia.msa.shoofsmarttv

import android.view.View
import androidx.leanback.widget.Row
import com.norvotia.msa.activities.GoogleServicesWarningActivity
import com.norvotia.msa.exoplayerawesome.ExoFactorySingeleton
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.testhost.Api
import com.norvotia.msa.testhost.AppRunner
import com.norvotia.msa.testhost.ServerDown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app's start (AppMain and the launcher from the manifest); the README's start command runs this class. */
@RunWith(AppRunner::class)
class AppStartTest {
    @After
    fun reset() {
        Api.server.insideAddresses.clear()
        Opener.isSubscriped = false
    }

    @Test
    fun startShowsHomeAndCategoryRowsFromTheServer() {
        val rows = homeRows(reachMain())
        rows.forEach { println("  row: $it") }
        assertTrue(rows.containsAll(listOf("Featured", "Movies")))
        assertFalse(Opener.isSubscriped)
    }

    @Test
    @ServerDown
    fun serverDownShowsNotSubscribedAndRetryGoesBackThroughSplash() {
        assertTrue(Screens.launch() is SplashScreen)
        val notSub = Screens.next()
        assertTrue(notSub is NotSubActivity)
        println("  not subscribed / server unreachable")
        Api.up()
        Screens.click(notSub.findViewById<View>(R.id.retry))
        assertTrue(Screens.next() is SplashScreen)
        assertTrue(Screens.next() is MainActivity)
    }

    @Test
    fun insideTheProvidersNetworkMakesTheAppSubscribed() {
        Api.server.insideAddresses.add("127.0.0.1")
        reachMain()
        Screens.idleUntil { Opener.isSubscriped }
    }

    @Test
    fun missingPlayServicesOpensTheWarning() {
        ExoFactorySingeleton.servicesNeedsToBeInstalled = true
        try {
            reachMain()
            assertEquals(GoogleServicesWarningActivity::class.java, Screens.next().javaClass)
        } finally {
            // The flag is reset in finally, so later tests get the normal start even if this one
            // fails.
            ExoFactorySingeleton.servicesNeedsToBeInstalled = false
        }
    }

    private fun reachMain(): MainActivity {
        assertTrue(Screens.launch() is SplashScreen)
        return Screens.next() as MainActivity
    }

    private fun homeRows(main: MainActivity): List<String> {
        var fragment: MainFragment? = null
        // Waits until the fragment exists and its adapter holds more than four rows, and only rows
        // with a header give names.
        Screens.idleUntil {
            fragment = main.supportFragmentManager.findFragmentById(R.id.home_fragment) as? MainFragment
            (fragment?.adapter?.size() ?: 0) > 4
        }
        val rows = fragment!!.adapter
        return (0 until rows.size()).mapNotNull { (rows.get(it) as? Row)?.headerItem?.name }
    }
}
