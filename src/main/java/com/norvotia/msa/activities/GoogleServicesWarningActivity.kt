/*
 * Shows a warning screen built wholly in code: one centered TextView with a fixed message, and no
 * layout resource or buttons.
 */
package com.norvotia.msa.activities

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

/**
 * Tells the user that Google services are missing on this device.
 */
class GoogleServicesWarningActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            // The float is in scaled pixels (sp), the unit TextView.setTextSize(float) assumes.
            textSize = 22f
            text = "خدمات Google غير متوفرة على هذا الجهاز، يرجى تثبيتها ثم إعادة فتح التطبيق"
        })
    }
}
