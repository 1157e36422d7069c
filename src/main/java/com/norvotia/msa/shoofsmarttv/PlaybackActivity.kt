/*
 * Hosts the player fragment full screen with the screen kept on, and sends back presses to it
 * first. The fragment is added only on a fresh start, and its reference is kept so that
 * onBackPressed can ask it whether to leave.
 */
package com.norvotia.msa.shoofsmarttv

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.norvotia.msa.shoofsmarttv.utilis.views.player.ExoPlayerBackFragment

class PlaybackActivity : AppCompatActivity(){



    private var playerFrag: ExoPlayerBackFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.playback_ac)
        if (savedInstanceState == null) {
            val container = findViewById<FrameLayout>(R.id.pb_container)
            container.removeAllViews()
            playerFrag = ExoPlayerBackFragment()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.pb_container, playerFrag!!, null)
                    .commit()
        }
    }



    override fun onBackPressed() {
        // The player fragment may consume the back press itself
        val canGoBack = playerFrag?.canGoBack()
        Log.e("VCV", "onBackPressed $canGoBack")
        // Only an explicit false stops here. True, or null when no fragment reference is held (as
        // after recreation from saved state), goes on to the default back handling.
        if (canGoBack == false) {
            return
        }
        super.onBackPressed()

    }

}
