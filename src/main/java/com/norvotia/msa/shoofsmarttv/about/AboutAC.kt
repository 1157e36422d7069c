/*
 * Shows one of two about screens, chosen by the integer extra under TYPE, and finishes at once
 * when that extra is absent.
 */
package com.norvotia.msa.shoofsmarttv.about

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norvotia.msa.shoofsmarttv.R

class AboutAC : FragmentActivity() {
    companion object {
        const val TYPE = "type"
        const val About_SC = 92923
        const val About_DEVS = 9393
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_ac)
        val type = intent?.getIntExtra(TYPE, -1) ?: -1
        // Only About_DEVS selects AboutFragment. Any other non-negative value, About_SC included,
        // shows AboutSC. A missing extra reads as -1 and closes the activity.
        if (type > -1) {
            if (type == About_DEVS)
                supportFragmentManager.beginTransaction()
                        .replace(R.id.gfa_container, AboutFragment())
                        .commit()
            else
                supportFragmentManager.beginTransaction()
                        .replace(R.id.gfa_container, AboutSC())
                        .commit()
        } else finish()
    }
}
