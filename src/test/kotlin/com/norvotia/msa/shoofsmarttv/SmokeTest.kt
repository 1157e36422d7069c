package com.norvotia.msa.shoofsmarttv

import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BrowseSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class LeanbackSmokeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.leanback.R.style.Theme_Leanback_Browse)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BrowseSupportFragment().apply { title = "smoke" })
                .commitNow()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun leanbackActivityStartsWithLeanbackTheme() {
        val activity = Robolectric.buildActivity(LeanbackSmokeActivity::class.java).setup().get()
        assertEquals("TV", activity.getString(R.string.app_name))
        val tv = TypedValue()
        assertTrue(activity.theme.resolveAttribute(androidx.leanback.R.attr.browseRowsFadingEdgeLength, tv, true))
        val f = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(f is BrowseSupportFragment)
        assertNotNull(f!!.view)
    }
}
