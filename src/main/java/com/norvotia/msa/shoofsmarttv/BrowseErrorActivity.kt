/*
 * Activity that shows the activity_main layout and constructs an ErrorFragment, with a nested
 * fragment that supplies a loading spinner.
 */
package com.norvotia.msa.shoofsmarttv

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

class BrowseErrorActivity : Activity() {
    private var mSpinnerFragment: SpinnerFragment? = null
    private var mErrorFragment: ErrorFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        testError()
    }

    private fun testError() {
        // Only constructs the fragment and keeps it in mErrorFragment; no transaction adds it
        // here.
        mErrorFragment = ErrorFragment()
    }

    class SpinnerFragment: Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
            val progressBar = ProgressBar(container?.context)
            // Centering at 100 by 100 pixels applies only inside a FrameLayout; other containers
            // get the ProgressBar's default layout parameters.
            if (container is FrameLayout) {
                val layoutParams = FrameLayout.LayoutParams(
                        SPINNER_WIDTH, SPINNER_HEIGHT, Gravity.CENTER)
                progressBar.layoutParams = layoutParams
            }
            return progressBar
        }
    }

    companion object {
        /**
         * TIMER_DELAY is in milliseconds, so 3000 is three seconds.
         */
        private val TIMER_DELAY: Long = 3000
        private val SPINNER_WIDTH = 100
        private val SPINNER_HEIGHT = 100
    }
}
