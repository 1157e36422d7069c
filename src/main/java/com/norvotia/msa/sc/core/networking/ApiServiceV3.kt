/*
 * Declares a form-encoded POST to sendtoken carrying the fToken field and an Authorization header,
 * returning the raw ResponseBody.
 */
package com.norvotia.msa.sc.core.networking

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiServiceV3 {

    @FormUrlEncoded
    @POST("sendtoken")
    fun sendToken(@Field("fToken") fcmtoken: String,
               @Header("Authorization") authorization:String): Call<ResponseBody>
}
