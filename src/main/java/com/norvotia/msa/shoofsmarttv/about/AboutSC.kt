/*
 * Inflates the about layout and, once the view exists, hides the host activity's loading
 * indicator.
 */
package com.norvotia.msa.shoofsmarttv.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.shoofsmarttv.databinding.AboutScBinding

/**
 * About the company: the fixed content of about_sc, so there is nothing to load.
 */
class AboutSC : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        AboutScBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment has no activity, and a null from either call skips the hide.
        activity?.loadingProgress()?.hide()
    }
}
