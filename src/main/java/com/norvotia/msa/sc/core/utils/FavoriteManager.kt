/*
 * Toggles a movie's favourite state on the server for a logged-in user. check picks the path, and
 * remove or addToFavs sends an asynchronous Retrofit request. On success, manageUserState
 * broadcasts an updated copy of the movie on RxBus, and the caller's callback gets the new state:
 * 1 for favourite, 0 for not. Each outcome shows a toast when a context is given. A logged-out
 * user is sent to login instead, and no request is made.
 */
package com.norvotia.msa.sc.core.utils

import android.content.Context
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.R
import com.norvotia.msa.sc.core.etx.showToast
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.pojos.FavResponse
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import kotlinx.serialization.json.Json
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class FavoriteManager {

    /**
     * isFav is the current state, so true removes and false adds. callback is never called here
     * directly, only by the request handlers.
     */
    fun check(
        context: Context?,
        isFav: Boolean,
        model: Movie?,
        callback: (Int) -> Unit
    ) {
        if (LoginSingelton.isLoggedIn()) {
            if (isFav) {
                remove(context, model, callback)
            } else {
                addToFavs(context, model, callback)
            }

        } else {
            LoginSingelton.openLogin(context)
        }
    }

    fun remove(
        context: Context?,
        model: Movie?,
        callback: (Int) -> Unit
    ) {
        // A null movie ends the call silently, with no request, toast or callback.
        model ?: return

        OkRetro.ApiServices.noCache.delFav(
            LoginSingelton.getHeader(),
            model.movie_id.toString()
        ).enqueue(object : Callback<FavResponse> {
            override fun onFailure(call: Call<FavResponse>, t: Throwable) {
                context?.showToast(R.string.connection_error)
            }

            override fun onResponse(call: Call<FavResponse>, response: Response<FavResponse>) {
                if (response.isSuccessful) {
                    // Subscribers to updateFavs receive a copy with isFav = 0, while the caller's
                    // model object stays unchanged.
                    manageUserState(model.copy(isFav = 0))
                    callback(0)
                    context?.showToast(R.string.removed_from_fav)
                } else {
                    // The toast text is tried in order: the parsed body's message, then the
                    // message decoded from the error body, then the generic connection error.
                    // runCatching turns an error body that fails to decode into null, so the
                    // fallback applies.
                    context?.showToast(
                        // An error's message is in its error body, read as in addTofavs.
                        response.body()?.message ?: runCatching { Json.decodeFromString(FavResponse.serializer(), response.errorBody()?.string() ?: "").message }.getOrNull() ?: context.getString(
                            R.string.connection_error
                        )
                    )
                }


            }


        })

    }

    fun addToFavs(
        context: Context?,
        model: Movie?,
        callback: (Int) -> Unit
    ) {
        model ?: return
        OkRetro.ApiServices.noCache.addTofavs(
            LoginSingelton.getHeader(),
            model.movie_id.toString()
        ).enqueue(object : Callback<FavResponse> {
            override fun onFailure(call: Call<FavResponse>, t: Throwable) {
                // A network failure reports 0 to the caller, the not-favourite state.
                callback(0)
                Timber.e("favMan onFailure $t ${t.localizedMessage ?: "Unknown"}")
                context?.showToast(R.string.connection_error)
            }

            override fun onResponse(call: Call<FavResponse>, response: Response<FavResponse>) {
                Timber.e("favMan onresp ")
                if (response.isSuccessful) {
                    manageUserState(model.copy(isFav = 1))
                    callback(1)
                    context?.showToast(R.string.added_to_fav)
                } else {
                    // The error body is read as FavResponse JSON. Its message becomes the toast,
                    // or the generic error when the message is null.
                    try {
                        val favResponse = Json.decodeFromString(FavResponse.serializer(),response.errorBody()?.string() ?: "")
                        context?.showToast(
                            favResponse.message ?: context.getString(
                                R.string.connection_error
                            )
                        )
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        context?.showToast(
                            response.errorBody()?.string() ?: context.getString(
                                R.string.connection_error
                            )
                        )
                    }

                }


            }


        })
    }

    fun manageUserState(movie: Movie?) {
        // Published under updateFavs. A null movie is sent as an empty string, so subscribers must
        // not assume the model is a Movie.
        RxBus.send(RxActionModel(RxActions.updateFavs, movie ?: ""))
    }
}
