/*
 * Keeps the session in one process-wide object. init loads the saved user at startup, and
 * setUserData and logout change it, persist the change and announce it on the bus. getHeader and
 * fullToken build request credentials from the current user. init must run before pushToken,
 * sendToken or logout, because they use the lateinit prefs. setUserData opens the preferences
 * itself and does not need it.
 */
package com.norvotia.msa.sc.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.norvotia.msa.sc.core.activties.Login
import com.norvotia.msa.sc.core.networking.ApiUtils
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.UUID

/**
 * The logged-in user, kept as JSON in SharedPreferences across starts. Login and logout send
 * RxActions.loginStatusChanged on RxBus.
 */
object LoginSingelton {
    private const val prefsName = "sc_login"
    private const val userKey = "user"
    private const val tokenKey = "fToken"
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    var user: User? = null
        private set

    fun init(application: Application) {
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // JSON that is corrupt or no longer matches User decodes to null, so the app starts logged
        // out instead of crashing.
        user = prefs.getString(userKey, null)?.let {
            try { Json.decodeFromString<User>(it) } catch (e: Exception) { null }
        }
    }

    fun isLoggedIn() = user != null

    fun fullToken(): String? = user?.auth

    /**
     * With no user the map is empty, so requests go out without an Authorization header.
     */
    fun getHeader(): Map<String, String> = user?.let { mapOf("Authorization" to it.auth) } ?: emptyMap()

    fun setUserData(user: User, context: Context) {
        this.user = user
        // apply() writes in the background. The in-memory user is already set, so readers see it
        // at once.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(userKey, Json.encodeToString(user)).apply()
        RxBus.send(RxActions.loginStatusChanged)
    }

    /**
     * This install's push token, made once and kept.
     */
    private fun pushToken(): String = prefs.getString(tokenKey, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(tokenKey, it).apply() }

    /**
     * Registers this install's token, made once by pushToken, under the given Authorization.
     * Failures are only logged.
     */
    fun sendToken(auth: String) {
        ApiUtils.apiService3.sendToken(pushToken(), auth).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The reply is closed unread, so its connection is released.
                response.body()?.close()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.e(t)
            }
        })
    }

    fun openLogin(context: Context?) {
        // A null context does nothing.
        context ?: return
        val intent = Intent(context, Login::class.java)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The user is forgotten at once; the server is told with the old Authorization.
     */
    fun logout(context: Context?) {
        // With no logged-in user this returns early, and the server is not called.
        val auth = fullToken() ?: return
        user = null
        prefs.edit().remove(userKey).apply()
        // Listeners hear of the logout before the network call starts, and whatever the call's
        // outcome.
        RxBus.send(RxActions.loginStatusChanged)
        ApiUtils.apiService.logout(pushToken(), "1", auth).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {}

            override fun onFailure(call: Call<String>, t: Throwable) {
                Timber.e(t)
            }
        })
    }
}
