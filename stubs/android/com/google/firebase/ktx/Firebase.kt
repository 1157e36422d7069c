// Stand-in for Firebase's Kotlin entry point: the receiver of the per-service extensions (Firebase.remoteConfig).
package com.google.firebase.ktx

object Firebase
