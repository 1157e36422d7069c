/*
 * Shows the not-subscribed layout, whose retry button reopens the splash screen through Opener.
 */
package com.norvotia.msa.shoofsmarttv

import android.os.Bundle
import android.widget.TextView
import com.norvotia.msa.sc.core.etx.setSafeOnClickListener
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import timber.log.Timber

class NotSubActivity:BaseActivity()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.not_subs_activity)

        // When the layout has no retry view, nothing is wired.
        findViewById<TextView>(R.id.retry)?.setSafeOnClickListener {
            Timber.e("onclick")
            Opener.openSplash(this)
        }
    }
}
