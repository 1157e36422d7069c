/*
 * Empty activity holding the EPISODE key name as a shared constant.
 */
package com.norvotia.msa.shoofsmarttv

import androidx.fragment.app.FragmentActivity

class DetailsActivity: FragmentActivity() {

    companion object {
        const val EPISODE = "episodee"
    }
}
