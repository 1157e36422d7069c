/*
 * Runs a single screen that switches between sign-in and sign-up by applying one of two
 * ConstraintSets to the same root layout. The isLogin flag records the current mode, and the main
 * button, the toggle link and the back key all read it. Both requests send the entered fields and
 * hand the reply to the shared loginCB. A good reply passes its auth token to getMyData, which
 * loads the profile, stores the user through LoginSingelton, sends the token and finishes the
 * activity. Every failure path ends in showDialog, which uses a plain AlertDialog on TV devices
 * and a MaterialDialog elsewhere.
 */
package com.norvotia.msa.sc.core.activties

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.R
import com.norvotia.msa.sc.core.User
import com.norvotia.msa.sc.core.databinding.LoginBinding
import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.sc.core.etx.hideKeyboard
import com.norvotia.msa.sc.core.etx.show
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.UtilFuns
import com.norvotia.msa.sc.core.pojos.pojos.LoginResponse
import com.norvotia.msa.sc.core.pojos.pojos.MyInfoDataResponse
import com.google.android.exoplayer2.util.Util
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class Login : Activity() {


    private lateinit var binding: LoginBinding
    /**
     * Only one of these two dialogs is created in onCreate, chosen by isTv, so showDialog uses
     * safe calls and picks the matching one.
     */
    private var popUpDialog: MaterialDialog? = null
    private var tvDialog: AlertDialog? = null
    var isTv = false

    /**
     * The value is true in sign-in mode. It is set only at the end of showLogin and showSignup, so
     * a mode switch that throws leaves the old mode in place.
     */
    private var isLogin = true
    /**
     * loginView is cloned from the layout as it was first inflated, and signUpView is cloned from
     * R.layout.signup. Each later switch applies one of them to csl.
     */
    var loginView: ConstraintSet? = null
    var signUpView: ConstraintSet? = null
    var csl: ConstraintLayout? = null

    /**
     * Wraps the base context with ViewPump so view inflation goes through its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTv = Util.isTv(this)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (isTv) tvDialog = AlertDialog.Builder(this).create()
        else {
            popUpDialog = MaterialDialog(this)
            // Only non-TV devices are locked to sensor portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        binding.loginButton.setOnClickListener {
            if (isLogin) login()
            else createAccount()
        }
        // csl must be assigned before showLogin runs, because both mode switches dereference it
        // with !!.
        csl = findViewById(R.id.l_mainlayout)
        loginView = ConstraintSet()
        // The clone is taken before showLogin changes anything, so it holds the inflated
        // arrangement.
        loginView?.clone(csl)

        signUpView = ConstraintSet()
        signUpView?.clone(this, R.layout.signup)
        binding.signup.setOnClickListener {
            if (isLogin) showSignup()
            else showLogin()
        }
        // The screen always opens in sign-in mode, with the email field hidden.
        showLogin()
    }

    private fun showSignup() {
        try {
            // Animates the change of constraints between the two arrangements.
            TransitionManager.beginDelayedTransition(csl!!)
            // Forces the name field visible in the sign-up arrangement, whatever visibility
            // R.layout.signup gives it.
            signUpView!!.setVisibility(binding.signupTilName2.id, View.VISIBLE)
            signUpView!!.applyTo(csl)
            val text = getString(R.string.doyouhaveaccountq) + " "
            val s = SpannableStringBuilder()
                .append(text)
            val boldSpan = StyleSpan(Typeface.BOLD)
            val specialSpanStart: Int = s.length
            s.append(getString(R.string.signIn))
            // The colour span starts at text.length, which equals specialSpanStart, so both spans
            // cover only the appended link word. For example, a 16-character prompt plus its space
            // puts both spans from index 17 to the end.
            s.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)),
                text.length, s.length, 0
            )
            s.setSpan(boldSpan, specialSpanStart, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.signup.text = s
            binding.loginToptitle.text = getString(R.string.signUpNow)
            binding.loginButton.text = getString(R.string.create_account)
            isLogin = false
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shared by login() and createAccount(), so a sign-up reply is read exactly like a sign-in
     * reply.
     */
    val loginCB: Callback<ResponseBody> = object : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            runOnUiThread {
                loadingProgress(false)
                showDialog(getString(R.string.connection_error), t.localizedMessage ?: "")
            }
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            loadingProgress(false)
            try {
                // Falls back to the error body, so JSON error replies are parsed like successful
                // ones. When neither body exists, the empty string makes JSONObject throw, and the
                // catch below shows a connection error.
                val body = response.body()?.string() ?: response.errorBody()?.string() ?: ""
                Timber.e("hh == r  == ${response.errorBody()} == ${response.raw().message} ==== $body")
                val json = JSONObject(body)
                // json.get throws when there is no "message" key, which also leads to the
                // connection error dialog.
                val msgObj = json.get("message")
                // A string message means the body has the LoginResponse shape. An object message
                // is passed to UtilFuns to extract the text. Any other message type closes the
                // progress indicator without showing a dialog.
                if (msgObj is String) {
                    val loginResponse: LoginResponse = Json.decodeFromString(body)
                    if (loginResponse.isError()) {
                        val uf = UtilFuns(body)
                        showDialog(getString(R.string.error), uf.msg)
                    } else {
                        // A null auth throws here and is reported by the catch as a connection
                        // error.
                        getMyData(loginResponse.auth!!)
                    }
                } else if (msgObj is JSONObject) {
                    runOnUiThread {
                        val uf = UtilFuns(body)
                        showDialog(getString(R.string.error), uf.msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    showDialog(getString(R.string.connection_error), e.localizedMessage ?: "")
                }
            }
        }
    }

    private fun getMyData(auth: String) {
        loadingProgress(true)
        // The token from the login reply is sent as the Authorization header.
        OkRetro.ApiServices.noCache.myInfo(hashMapOf("Authorization" to auth))
            .enqueue(object :
                Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loadingProgress(false)
                    runOnUiThread {
                        showDialog(getString(R.string.connection_error), t.localizedMessage ?: "")
                    }
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    loadingProgress(false)
                    // A body that does not decode is shown as the connection error below.
                    val myInfo = if (response.isSuccessful) runCatching { Json.decodeFromString<MyInfoDataResponse>(response.body()?.string() ?: "") }.getOrNull() else null
                    if (myInfo != null) {
                        val userImg = myInfo.data?.userImg
                        // A missing user name becomes "unkown" and a missing id becomes -1, so the
                        // User can always be built.
                        val userName = myInfo.data?.userName ?: "unkown"
                        // The password is read from the field when the profile arrives, not when
                        // the request was sent.
                        val password = binding.loginTilPassword.text.toString()
                        val user = User(
                            userImg,
                            userName,
                            password,
                            auth,
                            myInfo.data?.userId ?: -1
                        )
                        // The user is stored before the token is sent. finish() then closes this
                        // screen.
                        LoginSingelton.setUserData(user, this@Login)
                        LoginSingelton.sendToken(auth = auth)
                        finish()
                    } else {
                        runOnUiThread {
                            // This path uses the OK string as the dialog message.
                            showDialog(getString(R.string.connection_error), getString(R.string.ok))
                        }
                    }
                }
            })
    }


    /**
     * The TV dialog is reused, so each call overwrites its title and message. The MaterialDialog
     * gets a new title, message and OK button on every call.
     */
    private fun showDialog(title: String, msg: String) {
        Timber.e("showDialog title $msg")
        if (isTv) {
            tvDialog?.setTitle(title)
            tvDialog?.setMessage(msg)
            tvDialog?.show()
        } else popUpDialog?.let {
            it.title(text = title)
            it.message(text = msg)
            it.negativeButton(R.string.ok)
            it.show()
        }
    }

    /**
     * The name field doubles as the username in sign-in mode. Fields are checked in order, and the
     * first empty one gets an error and stops the request.
     */
    fun login() {
        if (binding.signupTilName2.text.isNullOrBlank()) {
            binding.signupTilName2.error = getString(R.string.name_empty)
            return
        }
        if (binding.loginTilPassword.text.isNullOrBlank()) {
            binding.loginTilPassword.error = getString(R.string.password_f_empty)
            return
        }
        loadingProgress(true)
        OkRetro.ApiServices.noCache.login(
            binding.signupTilName2.text.toString(),
            binding.loginTilPassword.text.toString()
        )
            .enqueue(loginCB)

    }

    private fun showLogin() {
        try {
            TransitionManager.beginDelayedTransition(csl!!)
            // The email field is only used for sign-up, so it is hidden in this arrangement.
            loginView?.setVisibility(binding.loginTilEmail.id, View.GONE)
            loginView?.applyTo(csl)
            binding.loginToptitle.text = getString(R.string.log_in)
            binding.loginButton.text = getString(R.string.log_in)
            isLogin = true
            val text = getString(R.string.donthaveaccountq) + " "
            val s = SpannableStringBuilder()
                .append(text)
            val boldSpan = StyleSpan(Typeface.BOLD)
            val specialSpanStart: Int = s.length
            s.append(getString(R.string.signUpNow))
            s.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)),
                text.length, s.length, 0
            )
            s.setSpan(boldSpan, specialSpanStart, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.signup.text = s
        } catch (e: Exception) {
        }

    }

    /**
     * In sign-up mode the back key returns to sign-in instead of leaving the activity.
     */
    override fun onBackPressed() {
        try {
            if (!isLogin) showLogin()
            else super.onBackPressed()
        } catch (ignored: Exception) {
        }
    }

    /**
     * The keyboard is hidden both when loading starts and when it ends.
     */
    fun loadingProgress(show: Boolean) {
        if (show)
            binding.loadingPb!!.show()
        else binding.loadingPb!!.hide()
        hideKeyboard()
    }

    /**
     * Name, email and password are checked in that order. join() receives them as name, password,
     * email.
     */
    fun createAccount() {
        if (binding.signupTilName2.text.isBlank()) {
            binding.signupTilName2.error = getString(R.string.name_empty)
            return
        }
        if (binding.loginTilEmail.text.isBlank()) {
            binding.loginTilEmail.error = getString(R.string.email_empty)
            return
        }
        if (binding.loginTilPassword.text.isBlank()) {
            binding.loginTilPassword.error = getString(R.string.password_empty)
            return
        }
        loadingProgress(true)

        // Because the reply goes to loginCB, a successful sign-up reply with a string message and
        // an auth token signs the user in directly.
        OkRetro.ApiServices.noCache.join(
            binding.signupTilName2.text.toString(),
            binding.loginTilPassword.text.toString(),
            binding.loginTilEmail.text.toString()
        )
            .enqueue(loginCB)
    }
}
