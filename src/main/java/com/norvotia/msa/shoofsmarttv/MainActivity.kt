/*
 * Launch activity that asks the server, without cache, whether the device counts as inside. An
 * answer of "1" sets Opener.isSubscriped, which later chooses the image URLs. The layout is set
 * only once the call either succeeds or fails.
 */
package com.norvotia.msa.shoofsmarttv

import android.content.Intent
import android.os.Bundle
import com.norvotia.msa.activities.GoogleServicesWarningActivity
import com.norvotia.msa.exoplayerawesome.ExoFactorySingeleton
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.IsInside
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        OkRetro.ApiServices.noCache.isInside().enqueue(object : Callback<IsInside>{
            override fun onResponse(call: Call<IsInside>, response: Response<IsInside>) {
                val isInside : IsInside ?= response.body()
                if (isInside?.inside == "1")
                    Opener.isSubscriped = true

                setContentView(R.layout.activity_main)
            }

            override fun onFailure(call: Call<IsInside>, t: Throwable) {
                setContentView(R.layout.activity_main)
            }
        })


        // Runs right away, before the network callback, so the warning can open over a screen that
        // has no layout yet.
        if (ExoFactorySingeleton.servicesNeedsToBeInstalled)
            startActivity(Intent(this, GoogleServicesWarningActivity::class.java))
    }

    override fun onBackPressed() {
        try {
            finish()
            // Ends the whole process rather than just the activity; default back handling is used
            // only if this throws.
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }
}
