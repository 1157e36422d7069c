/*
 * Hosts the search screen by placing a NewSearchFragment into the activity's frame container.
 */
package com.norvotia.msa.shoofsmarttv.search

import android.os.Bundle
import android.widget.FrameLayout

import com.norvotia.msa.shoofsmarttv.BaseActivity
import com.norvotia.msa.shoofsmarttv.NewSearchFragment
import com.norvotia.msa.shoofsmarttv.R

class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_ac)
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another here would duplicate it.
        if (savedInstanceState == null) {

            findViewById<FrameLayout>(R.id.ac_frame).removeAllViews()

            supportFragmentManager.beginTransaction()
                .replace(R.id.ac_frame, NewSearchFragment())
                .commit()
        }
    }
}
