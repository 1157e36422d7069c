// Stand-in for Firebase Remote Config: no remote service here, so it answers the in-app defaults;
// fetchAndActivate completes at once, successfully, and activates nothing new.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {
    private val defaults = HashMap<String, Any>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults.putAll(defaults)
    }

    /** Result false: no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** The default for [key]: a Boolean as is, a String "true"/"1" as true; false when there is none. */
    fun getBoolean(key: String): Boolean = when (val v = defaults[key]) {
        is Boolean -> v
        null -> false
        else -> v.toString().let { it.equals("true", true) || it == "1" }
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 3600L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
