/*
 * Builds Retrofit clients and declares the HTTP endpoints. getClient wraps defaultClient with
 * converters, a main-thread callback executor and an RxJava 2 adapter. ScalarsConverterFactory is
 * added first because Retrofit asks converter factories in order. ApiServices creates each service
 * on first use, so CommonVars must hold its URLs by then. Endpoints return Call for enqueue or
 * Single for Rx, and the per-user ones take the header map from the caller.
 */
package com.norvotia.msa.sc.core.networking

import android.os.Handler
import android.os.Looper
import com.norvotia.msa.sc.core.CommonVars
import com.norvotia.msa.sc.core.pojos.IsInside
import com.norvotia.msa.sc.core.pojos.pojos.FavResponse
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.AboutResponse
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseMovies
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.tTvMain
import io.reactivex.Single
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

object OkRetro {

    /**
     * noCache asks every response fresh from the server (Cache-Control: no-cache).
     */
    fun defaultClient(noCache: Boolean): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .apply {
            // header() replaces any Cache-Control already on the request. Each defaultClient call
            // builds a separate OkHttpClient with its own connection pool.
            if (noCache) addInterceptor { it.proceed(it.request().newBuilder().header("Cache-Control", "no-cache").build()) }
        }
        .build()

    /**
     * Strings and primitives are read as plain text, everything else as JSON of the @Serializable
     * models. enqueue callbacks run on the main thread.
     */
    fun getClient(baseUrl: String, noCache: Boolean = false): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(defaultClient(noCache))
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Each service is built on first access and reused. Kotlin's lazy is synchronized by default,
     * so a concurrent first use still builds one.
     */
    object ApiServices {
        // Built by NetworkService rather than getClient, so its client settings are whatever
        // NetworkService uses.
        val cinemaApi: NetworkService by lazy { NetworkService.service }
        // The same apiUrl as a separate client whose requests all carry Cache-Control: no-cache.
        val noCache: NoCacheService by lazy { getClient(CommonVars.apiUrl, true).create(NoCacheService::class.java) }
        // Retrofit requires a base URL ending in '/', which the "/api/" suffix supplies.
        val tvApi: TvService by lazy { getClient(CommonVars.baseTVDomain + "/api/").create(TvService::class.java) }
        // aboutJson is used as the base URL, so it must end in '/'. about.json is resolved against
        // it.
        val github: AboutService by lazy { getClient(CommonVars.aboutJson).create(AboutService::class.java) }
    }

    /**
     * Account and per-user calls of the cinema API; headers carry the user's Authorization.
     */
    interface NoCacheService {
        /**
         * The reply comes back as a raw body for the caller to parse, e.g. into LoginResponse.
         */
        @FormUrlEncoded
        @POST("login")
        fun login(@Field("username") username: String, @Field("password") password: String): Call<ResponseBody>

        @FormUrlEncoded
        @POST("join")
        fun join(@Field("name") name: String, @Field("password") password: String, @Field("email") email: String): Call<ResponseBody>

        /**
         * An empty map, as LoginSingelton.getHeader gives when logged out, sends the request with
         * no extra headers.
         */
        @GET("myInfo")
        fun myInfo(@HeaderMap headers: Map<String, String>): Call<ResponseBody>

        /**
         * The request is sent on subscription, and each new subscription sends it again.
         */
        @GET("getMovie")
        fun getMovieSingel(@HeaderMap headers: Map<String, String>, @Query("token") token: String): Single<Movie>

        /**
         * The page to ask for can come from PaginatedResponse.nextPage of the previous reply.
         */
        @GET("myFavorites")
        fun myFavorites(@HeaderMap headers: Map<String, String>, @Query("page") page: Int): Single<PaginatedResponseMovies>

        /**
         * The id travels as a form field in string form.
         */
        @FormUrlEncoded
        @POST("addTofavs")
        fun addTofavs(@HeaderMap headers: Map<String, String>, @Field("movie_id") movieId: String): Call<FavResponse>

        @FormUrlEncoded
        @POST("delFav")
        fun delFav(@HeaderMap headers: Map<String, String>, @Field("movie_id") movieId: String): Call<FavResponse>

        /**
         * Takes no headers, so it works without a logged-in user.
         */
        @GET("isInside")
        fun isInside(): Call<IsInside>
    }

    interface TvService {
        @GET("getTvCategories")
        fun getTvCategories(): Call<tTvMain>
    }

    interface AboutService {
        @GET("about.json")
        fun aboutAC(): Call<AboutResponse>
    }
}
