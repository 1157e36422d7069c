/*
 * Leanback error screen whose only customization is using the app name, from resources, as its
 * title.
 */
package com.norvotia.msa.shoofsmarttv

import android.os.Bundle
import androidx.leanback.app.ErrorSupportFragment

class ErrorFragment: ErrorSupportFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = resources.getString(R.string.app_name)
    }

    companion object {
            private val TRANSLUCENT = true
    }
}
