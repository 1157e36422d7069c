/*
 * Drives the Login activity through its real UI: it is opened from the intent that
 * LoginSingelton.openLogin starts, then fields are filled and the login button is clicked. One
 * test covers the empty-name error, the dialog for a wrong password, and a good login that
 * finishes the activity and stores the user. The other switches to sign-up, checks the
 * missing-email error and joins with a fresh name.
 */
package com.norvotia.msa.sc.core

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.norvotia.msa.sc.core.activties.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : CoreTest() {
    private fun open(): Login {
        LoginSingelton.init(app)
        LoginSingelton.openLogin(app)
        // The activity is built from the intent openLogin started, so it gets the same extras the
        // app would send.
        return Robolectric.buildActivity(Login::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun Login.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun logInWithWrongThenGoodPasswordKeepTheUserThenLogOut() {
        val login = open()
        login.findViewById<View>(R.id.login_button).performClick()
        // An empty name puts an error on the name field.
        assertEquals(login.getString(R.string.name_empty), login.findViewById<EditText>(R.id.signup_til_name2).error)

        login.type(R.id.signup_til_name2, "demo")
        login.type(R.id.login_til_password, "wrong")
        login.findViewById<View>(R.id.login_button).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().contains("Wrong username or password"))

        login.type(R.id.login_til_password, "demo123")
        login.findViewById<View>(R.id.login_button).performClick()
        waitFor { login.isFinishing }
        LoginSingelton.init(app)
        assertEquals("demo", LoginSingelton.user!!.username)

        LoginSingelton.logout(app)
        LoginSingelton.init(app)
        assertFalse(LoginSingelton.isLoggedIn())
    }

    @Test
    fun signUpAsksForTheEmailThenJoinsAndCloses() {
        val login = open()
        login.findViewById<View>(R.id.signup).performClick()
        // nanoTime gives a new name on every run, so repeated runs do not reuse a name.
        val name = "new" + System.nanoTime()
        login.type(R.id.signup_til_name2, name)
        login.findViewById<View>(R.id.login_button).performClick()
        assertEquals(login.getString(R.string.email_empty), login.findViewById<EditText>(R.id.login_til_email).error)

        login.type(R.id.login_til_email, "$name@mail.example")
        login.type(R.id.login_til_password, "pass123")
        login.findViewById<View>(R.id.login_button).performClick()
        waitFor { LoginSingelton.isLoggedIn() }
        assertEquals(name, LoginSingelton.user!!.username)
        waitFor { login.isFinishing }
    }
}
