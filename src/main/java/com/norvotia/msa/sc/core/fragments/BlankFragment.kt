/*
 * A fragment that creates no view, because onCreateView returns null, so adding it displays
 * nothing.
 */
package com.norvotia.msa.sc.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class BlankFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
          return null
    }

}
