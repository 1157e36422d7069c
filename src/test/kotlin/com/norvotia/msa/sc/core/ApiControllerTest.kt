/*
 * Drives ApiController against the test server for a GET, a multipart POST, a rejected token and
 * an unknown path. The callback records each outcome as one string, prefixed "ok" or "error".
 * run() clears the list, executes the controller, waits on the main looper and requires exactly
 * one callback.
 */
package com.norvotia.msa.sc.core

import com.norvotia.msa.sc.core.utils.loaders.ApiController
import com.norvotia.msa.sc.core.utils.loaders.ControllerCallback
import com.norvotia.msa.sc.core.utils.loaders.Params
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiControllerTest : CoreTest() {
    private val got = ArrayList<String>()
    private val cb = object : ControllerCallback.Callback {
        override fun onSuccess(result: String) { got.add("ok $result") }
        override fun onError(e: String, fullError: String) { got.add("error $e") }
        override fun onPreExc() {}
    }

    private fun run(c: ApiController): String {
        got.clear()
        c.execute()
        waitFor { got.isNotEmpty() }
        // single() fails when more than one callback has fired, so each run must produce exactly
        // one result.
        return got.single()
    }

    @Test
    fun getAndMultipartPostWithTheUsersAuthorizationAndErrorJson() {
        logIn("demo", "demo123")
        val myInfo = "$url/cinema/api/v2/myInfo"
        assertTrue(run(ApiController(myInfo, cb)).startsWith("ok {\"code\":\"ok\""))
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("note", "1")
        assertTrue(run(ApiController(myInfo, null, form, cb)).contains("\"user_name\":\"demo\""))
        LoginSingelton.logout(app)

        val bad = Params.Builder().Method(Params.ParamsType.Get).URL(myInfo).build()
        // A token the server rejects comes back through onError with the server's error JSON.
        assertTrue(run(ApiController(bad, "bad-token", cb)).startsWith("error {\"code\":\"error\""))
        assertTrue(run(ApiController("$url/cinema/api/v2/nothing", cb)).contains("Not found"))
    }
}
