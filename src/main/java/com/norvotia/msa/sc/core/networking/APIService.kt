/*
 * Declares the logout call: a form-encoded POST sending the fToken and flag fields with an
 * Authorization header, read as a String.
 */
package com.norvotia.msa.sc.core.networking

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface APIService {

    @FormUrlEncoded
    @POST("logout")
    fun logout(@Field("fToken") fcmtoken: String,
               @Field("flag") flag: String,
               @Header("Authorization") authorization:String): Call<String>
}
