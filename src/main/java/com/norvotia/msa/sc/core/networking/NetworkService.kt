/*
 * Declares the Retrofit endpoints for genres, years, the home rows, category and search listings,
 * single movies, notifications, full categories and random movies. service calls getClient with
 * the base URL and create on every read. Endpoints returning Single report non-2xx answers as
 * errors. Suspend endpoints returning Response give the status to the caller instead of throwing.
 */
package com.norvotia.msa.sc.core.networking

import com.norvotia.msa.sc.core.CommonVars
import com.norvotia.msa.sc.core.pojos.Category
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.HomeRowObject
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseMovies
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseNotifications
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface NetworkService {
    companion object {
        val service: NetworkService
            get() = OkRetro.getClient(CommonVars.apiUrl).create(NetworkService::class.java)
    }

    @GET("genres")
    fun genres(): Single<List<String>>

    @GET("years")
    fun years(): Single<List<Int>>

    @GET("home")
    fun home(): Single<List<HomeRowObject>>

    /**
     * Null query values are left out of the URL, so genre and year apply only when given.
     */
    @GET("getByCategory")
    suspend fun getByCategory(@Query("offset")offset: Int?,@Query("limit") limit: Int?,@Query("page") page: Long?,@Query("sortBy")sortBy: String?,@Query("sortType")sortType: String?,@Query("categoryID")categoryID: Int,@Query("genre")genre: String? = null,@Query("year")year: Int? = null): Response<PaginatedResponseMovies>

    /**
     * The passed url replaces the relative path, and page is appended as a query parameter.
     */
    @GET
    suspend fun getMovies(@Url url:String,@Query("page") page: Long): Response<PaginatedResponseMovies>

    @GET("getMovie")
    fun getMovie(@HeaderMap headers: Map<String, String>, @Query("token") token: String) : Single<Movie>
    /**
     * Page is sent as a query parameter even though this is a POST.
     */
    @POST("getNotify")
    fun getNotify(@Header("Authorization") authorization: String, @Query("page") page: Long): Single<PaginatedResponseNotifications>

    @GET("search")
    fun search(@Query("keyword")keyword: String?,@Query("genre")genre: String?, @Query("page") page: Long ,@Query("sortBy")sortBy: String?,@Query("sortType")sortType: String?,@Query("year")year: String?): Single<PaginatedResponseMovies>

    @GET("getFullCategories")
    fun getFullCategories(): Single<List<Category>>

    @GET("getRnd")
    fun getRandomMovies(@Query("categoryID")categoryID: Int): Single<List<Movie>>

}
