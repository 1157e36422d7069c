/*
 * Reads one Firebase Remote Config flag that decides whether YouTube playback is open to everyone.
 * init must run before getYoutubePublicallyEnabled, because that method reads the lateinit config.
 * init applies the fetch interval and defaults, then starts a fetch-and-activate in the
 * background.
 */
package com.norvotia.msa.shoofsmarttv

import android.util.Log
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object RemoteConfigUtils {

    private const val YOUTUBE_PUBLICALLY_ENABLED = "android_public_youtube_play_enabled"


    private val DEFAULTS: HashMap<String, Any> = hashMapOf(
        YOUTUBE_PUBLICALLY_ENABLED to false
    )
    private lateinit var remoteConfig: FirebaseRemoteConfig

    fun init() {
        remoteConfig = getFirebaseRemoteConfig()
    }


    private fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // Fetched values are cached for an hour, and fetches made within that window reuse
                // them.
                minimumFetchIntervalInSeconds = 3600
            })

            setDefaultsAsync(
                DEFAULTS
            )

            fetchAndActivate().addOnCompleteListener {
                Log.d(TAG, "addOnCompleteListener")
            }
        }

    }

    fun getYoutubePublicallyEnabled(model: Movie? = null): Boolean {
        val subscriped = Opener.isSubscriped
        if (subscriped) return true
        // Subscribers return true above. Until a fetch activates, the false default applies here,
        // so only a model with isLocal true yields true.
        val enabled: Boolean = remoteConfig.getBoolean(YOUTUBE_PUBLICALLY_ENABLED) || model?.isLocal == true
        return enabled
    }
    private const val TAG = "RemoteConfigUtils"
}
