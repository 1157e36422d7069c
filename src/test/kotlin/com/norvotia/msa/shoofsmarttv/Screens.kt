/*
 * Keeps every activity it opens as a Robolectric controller and runs the main looper in short
 * polling loops, so tests can wait on work that finishes off the main thread. Each poll also runs
 * finishing activities down to destroyed, which Robolectric does not do by itself. next opens
 * whatever activity the app last asked to start.
 */
package com.norvotia.msa.shoofsmarttv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Drives the app's screens as Android would: the main looper runs while background work (network, store) goes on,
 * and an activity that finishes is paused, stopped and destroyed.
 */
object Screens {
    private val open = ArrayList<ActivityController<out Activity>>()

    fun idleUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each finishing controller is removed before its lifecycle is run down, so no later
            // pass destroys it twice.
            open.filter { it.get().isFinishing }.forEach { open.remove(it); it.pause().stop().destroy() }
            if (done()) return
            // check throws IllegalStateException on timeout, which BrowseTest's until catches to
            // assert instead.
            check(System.currentTimeMillis() < end) { "timed out waiting on the app" }
            Thread.sleep(25)
        }
    }

    /** The launcher activity that the manifest names, as the home screen would start it. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // on screen.
        val controller = Robolectric.buildActivity(type, intent).setup()
        open.add(controller)
        println("screen: ${type.simpleName}")
        return controller.get()
    }

    /** Recreates the screen as a configuration change would; the new instance gets the saved state. */
    fun recreate(activity: Activity): Activity = open.first { it.get() === activity }.recreate().get()

    /** A user's click, a moment after the screen showed (the app drops clicks within a second of the clock's start). */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Waits for the next activity the app starts, and starts it. */
    fun next(timeoutMs: Long = 20000): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        // nextStartedActivity consumes the intent, so each started activity is opened only once.
        idleUntil(timeoutMs) { intent = app.nextStartedActivity; intent != null }
        return open(intent!!)
    }
}
