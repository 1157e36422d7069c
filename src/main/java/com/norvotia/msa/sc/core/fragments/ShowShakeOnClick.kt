/*
 * A click-listener function that ignores the clicked view and calls ShakeWrapper.show.
 */
package com.norvotia.msa.sc.core.fragments

import android.view.View
import com.norvotia.msa.sc.core.utils.ShakeWrapper

internal object ShowShakeOnClick : Function1<View, Unit> {
	override fun invoke(view: View) {
		ShakeWrapper.show()
	}

}
