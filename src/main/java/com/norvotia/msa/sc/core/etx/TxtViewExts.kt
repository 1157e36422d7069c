/*
 * Sets a drawable resource as a TextView's left compound drawable at its intrinsic size, doing
 * nothing for a null view or resource id.
 */
package com.norvotia.msa.sc.core.etx

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

fun TextView?.setSupportDrawableLeft(
    resourceId: Int?,
    activity: Context? = null,
    replace: Boolean = false
) {
    this ?: return
    if (resourceId == null) return
    // Below Lollipop the drawable is loaded through AppCompatResources; other positions are
    // cleared.
    this.setCompoundDrawablesWithIntrinsicBounds(
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            AppCompatResources.getDrawable(this.context, resourceId)
        else
            this.context.getDrawable(resourceId),
        null,
        null,
        null
    )
}
