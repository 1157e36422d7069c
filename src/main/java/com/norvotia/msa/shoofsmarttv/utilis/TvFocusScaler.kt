/*
 * On focus gain, runs the caller's callback, then grows the view 1.2 wide and 1.3 tall over 200 ms
 * and lifts it. On focus loss, it runs the other callback and returns the view to normal size in
 * 100 ms.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import android.os.Build
import android.view.View

class TvFocusScaler(
    private val focused: () -> Unit,
    private val unfocused: () -> Unit
) : View.OnFocusChangeListener {


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {

            focused()

            v?.animate()
                ?.setDuration(200)
                ?.scaleX(1.2f)
                ?.scaleY(1.3f)
            // translationZ exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                v?.translationZ=2.0f

        } else {

            unfocused()

            v?.animate()
                ?.setDuration(100)
                ?.scaleX(1f)
                ?.scaleY(1f)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                v?.translationZ=1.0f
        }
    }
}
