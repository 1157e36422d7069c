/*
 * Finds the progress bar view by ID in the activity's current layout.
 */
package com.norvotia.msa.shoofsmarttv.about

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norvotia.msa.shoofsmarttv.R

fun FragmentActivity.loadingProgress() = findViewById<View>(R.id.progress_bar)
