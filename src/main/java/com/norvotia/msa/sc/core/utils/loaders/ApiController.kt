/*
 * Runs one blocking HTTP call on an AsyncTask worker thread and hands the raw response text to a
 * callback on the main thread. onPreExecute notifies the callback first. doInBackground then picks
 * getResult for Get and post() for every other method, and onPostExecute sorts the returned text
 * into success or error. Both request paths use LoginSingelton's token for Authorization when
 * logged in, and otherwise the auth string if it is not blank. A thrown exception or a null body
 * comes back as CommonVars.networkError, which onPostExecute reports through onError.
 */
package com.norvotia.msa.sc.core.utils.loaders

import android.os.AsyncTask

import com.norvotia.msa.sc.core.CommonVars
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.networking.OkRetro

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class ApiController(private val params: Params, private val callback: ControllerCallback.Callback?) : AsyncTask<String, String, String>() {


    override fun onPreExecute() {
        super.onPreExecute()
        callback?.onPreExc()
    }

    /**
     * Only the constructors that take auth set this; the others leave it null, so only a logged-in
     * token can fill the Authorization header.
     */
    private var auth: String? = null
    constructor(
        params: Params,
        auth: String?,
        callback: ControllerCallback.Callback?
    ) : this(params, callback) {
        this.auth = auth
    }

    constructor(url: String,  callback: ControllerCallback.Callback?) : this(
        Params.Builder().Method(Params.ParamsType.Get).URL(url).build(), callback
    )


    constructor(url: String, auth: String?, multipartBody: MultipartBody.Builder, callback: ControllerCallback.Callback?) : this(
        Params.Builder().addBody(multipartBody)
            .Method(Params.ParamsType.Post).URL(url).build(), callback
    ) {
        this.auth = auth
    }

    override fun doInBackground(vararg ignored: String?): String? {

        return if (this.params.method == Params.ParamsType.Get)
            getResult
        else post()
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        // A null result produces no callback at all.
        if (result == null) return
        if (result.isNullOrBlank()) {
            callback?.onError("result is empty",  "result is empty")
        } else if (result == CommonVars.networkError) {
            callback?.onError(CommonVars.networkError)
        } else {

            // Only a JSON object whose code is exactly "error" counts as an error. {"code":"ok"}
            // goes to onSuccess, and plain text such as OK makes JSONObject throw, which also ends
            // in onSuccess.
            try {
                val json = JSONObject(result)
                val code = json.getString("code")
                if (code == "error") callback?.onError(result)
                else callback?.onSuccess(result)
            } catch (e: Exception) {
                callback?.onSuccess(result)
            }
        }
    }




    fun post(): String {

        val client: OkHttpClient = OkRetro.defaultClient(true)
        val requestAPi = Request.Builder().url(this.params.url)
        if (LoginSingelton.isLoggedIn()) {
            requestAPi.header("Authorization", LoginSingelton.fullToken() ?: "")
        } else if (!auth.isNullOrBlank())
            requestAPi.header("Authorization", auth!!)
        // A body always sends POST whatever the method says. Without a body, Put and Delete send
        // an empty body and any other method posts one.
        if (params.body != null)
            requestAPi.post(params.body!!.build())
        else if (params.method == Params.ParamsType.Put)
            requestAPi.put(ByteArray(0).toRequestBody(null))
        else if (params.method == Params.ParamsType.Delete)
            requestAPi.delete(ByteArray(0).toRequestBody(null))
        else requestAPi.post(ByteArray(0).toRequestBody(null))
        try {
            // execute() blocks the calling thread; here it is reached from doInBackground.
            val response = client.newCall(requestAPi.build()).execute()
            val body = response.body
            return body?.string() ?: CommonVars.networkError
        } catch (e: Exception) {
            e.printStackTrace()
            return CommonVars.networkError
        }


    }

    private val getResult: String
        get() {
            val client: OkHttpClient = OkRetro.defaultClient(true)
            // An unparseable URL yields null here, so the !! below throws before either try block
            // is reached.
            val httpBuider = this.params.url.toHttpUrlOrNull()?.newBuilder()
            val requestAPi =
                Request.Builder().url(httpBuider!!.build()).header(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                ).header("X-Requested-With", "XMLHttpRequest")
            try {
                if (LoginSingelton.isLoggedIn())
                    requestAPi.header("Authorization", LoginSingelton.fullToken() ?: "")
                else if (!auth.isNullOrBlank())
                    requestAPi.header("Authorization", auth!!)
            } catch (e: Exception) {
            }

            val request = requestAPi.build()
            try {
                val response = client.newCall(request).execute()
                val body = response.body
                return body?.string() ?: CommonVars.networkError
            } catch (e: Exception) {
                e.printStackTrace()
                return CommonVars.networkError
            }
        }
}
