package com.norvotia.msa.shoofsmarttv

import android.os.Bundle
import androidx.lifecycle.Observer
import com.norvotia.msa.sc.core.pojos.mvs.getMoviesForAll
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.shoofsmarttv.utilis.AppMain
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import timber.log.Timber

class SplashScreen : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_layout)
        Timber.e("splash main")
        // The flag is cleared first, so the reload runs only once per request.
        if (Opener.reload) {
            Opener.reload = false
            (this.applicationContext as? AppMain)?.coreAppMain?.load()
        }
        // Only Success or Failure opens the main screen; other states are ignored, and a null
        // result observes nothing. Once a screen is opened, a later result (the other source's
        // failure) opens no second one.
        getMoviesForAll()?.moviesList?.observe(this@SplashScreen, Observer { r ->
            if (isFinishing) return@Observer
            if (r is Resource.Success) {
                Opener.openMainAsSubscriped(this@SplashScreen)
            } else if (r is Resource.Failure) {
                Opener.openMainAsUnknown(this)
            }
        })
    }

}
