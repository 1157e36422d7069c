/*
 * Describes one request for ApiController: its URL, HTTP method and optional multipart body, built
 * through a fluent Builder. url and method are fixed at construction, while body stays mutable.
 */
package com.norvotia.msa.sc.core.utils.loaders

import okhttp3.Interceptor
import okhttp3.MultipartBody

class Params(method: ParamsType, url: String, body: MultipartBody.Builder?, sendUnmodifiedResult : Boolean) {


      enum class ParamsType {
        Post, Get, Put, Delete
    }
    val url: String

    val method: ParamsType

    var body: MultipartBody.Builder? = null

    init {
        this.url = url
        this.method = method
        this.body = body
    }

    class Builder {

        /**
         * url and method are lateinit, so build() throws unless URL and Method were both called
         * first.
         */
        private lateinit var url: String
        private lateinit var method: ParamsType
        private var body: MultipartBody.Builder? = null
        private  var interceptor: Interceptor? = null
        private var sendUnmodifiedResult = false

        fun URL(url: String): Builder {
            this.url = url
            return this
        }

        fun Method(method: ParamsType): Builder {
            this.method = method
            return this
        }

        fun addBody(body: MultipartBody.Builder): Builder {
            this.body = body
            return this
        }


        fun build(): Params {
            return Params(this.method, this.url, this.body, this.sendUnmodifiedResult)
        }
    }
}
