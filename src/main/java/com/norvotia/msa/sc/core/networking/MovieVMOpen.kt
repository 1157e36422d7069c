/*
 * Loads one movie by token into onlineData, then fills randomMovies with movies from the same
 * subcategory. load first shows the passed model; it reuses it without a request when it matches
 * token and is already loaded. It hands local models to loadEpisodesLocally, and fetches from the
 * network otherwise. Network failures for a local model also fall back to loadEpisodesLocally. All
 * requests join compositeDisposable, which is cleared in onCleared.
 */
package com.norvotia.msa.sc.core.networking

import android.content.Context
import androidx.lifecycle.ViewModel
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.getCinemaCategories
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.makeItClean
import com.norvotia.msa.sc.core.sharedclasses.SafeResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

open class MovieVMOpen(private val token:String,private val context: Context?): ViewModel() {

    var onlineData: SafeResult<Movie> = SafeResult()
    var randomMovies: SafeResult<List<Movie>> = SafeResult()

    private val networkService = OkRetro.ApiServices.noCache
    private val compositeDisposable = CompositeDisposable()

    fun load(model: Movie?) {
        Timber.e("isFav ${model?.isFav}")
        if (model != null) {
            // The passed model is published as the initial value before any branch, so a network
            // fetch starts from it.
            onlineData.initial(model.makeItClean())
            // Both checks must hold: a model for another token, or one not yet loaded, goes on to
            // the local or network path.
            if (model.movie_token == token && model.isLoaded)
            {
                onlineData.set(model.makeItClean())
                getRandomMovies(model.category?.category_name)
                return
            } else if (model.isLocal) {
                loadEpisodesLocally(model)
                return
            }
        }
        try {
            onlineData.loading()
            compositeDisposable.add(networkService.getMovieSingel(LoginSingelton.getHeader(),token).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
                val movie = it.makeItClean(true)
                onlineData.set(movie)
                getRandomMovies(movie?.category?.category_name)
            }, {
                // A failed request for a local model is not reported as an error; the local path
                // is used instead.
                if (model != null && model.isLocal)
                {
                    loadEpisodesLocally(model.makeItClean())
                }
                else {
                    it.printStackTrace()
                    onlineData.error(it)
                }
            }))

        }catch (e:Exception){
            onlineData.error(e)
        }
    }



    private fun getRandomMovies(cname: String?) {
        Timber.e("$cname  ${context?.getCinemaCategories()?.getLoadedData()} $cname")
        // randomMovies is filled at most once: a second call after it has data, or a missing
        // category name, only marks it empty.
        if(cname == null || randomMovies.dataSetted() ) {
            randomMovies.empty()
            return
        }
        // The name is matched against the subcategories of all loaded cinema categories; with no
        // context, no loaded data or no match, randomMovies is marked empty.
        context?.getCinemaCategories()?.getLoadedData()?.flatMap { it.sub_categories?:emptyList() }?.firstOrNull { it.category_name==cname}?.let {
            Timber.e("$cname  $it}")
            // The error argument is ignored. Only a non-empty list is published.
            compositeDisposable.add(OkRetro.ApiServices.cinemaApi.getRandomMovies(it.category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { movies, _ ->
                    if (!movies.isNullOrEmpty())
                        randomMovies.set(movies.map { it.makeItClean() })
                })
        }?:run {
            randomMovies.empty()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Requests still running are disposed, so they no longer hold this model.
        compositeDisposable.clear()
    }

    /**
     * Does nothing here; a subclass overrides it to supply the local loading.
     */
    open fun loadEpisodesLocally(model: Movie) {

    }
}
