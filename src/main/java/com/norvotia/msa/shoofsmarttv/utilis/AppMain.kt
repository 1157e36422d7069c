/*
 * Application class that sets up app-wide libraries once per process. Android calls
 * attachBaseContext before onCreate, so MultiDex is installed and coreAppMain is loaded first.
 * onCreate then configures the default font, the player factory, ObjectBox, login, the shared
 * multi-state layouts, blur and remote config. coreAppMain is exposed to the core module through
 * getAppModules.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex

import cn.refactor.multistatelayout.MultiStateConfiguration
import cn.refactor.multistatelayout.MultiStateLayout

import com.norvotia.msa.exoplayerawesome.ExoFactorySingeleton
import com.norvotia.msa.sc.core.AppContent
import com.norvotia.msa.sc.core.CoreAppMain
import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.pojos.dbobjects.ObjectBox
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.RemoteConfigUtils
import com.norvotia.msa.shoofsmarttv.SplashScreen

import io.alterac.blurkit.BlurKit
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import timber.log.Timber

class AppMain : Application(), AppContent {
    /**
     * Built during instance initialisation, before attachBaseContext runs, so the constructor only
     * receives the Application reference and loading waits until load().
     */
    val coreAppMain = CoreAppMain(this)
    override var getAppModules: CoreAppMain = coreAppMain

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Every inflated view passes through the Calligraphy interceptor, so text uses
        // fonts/hm.ttf unless the R.attr.fontPath attribute names another font.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/hm.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )
        ExoFactorySingeleton.init(this, true)

        ObjectBox.init(this, {
        }, SplashScreen::class)

        LoginSingelton.init(this)
        // These layouts are set as shared defaults for MultiStateLayout instances.
        MultiStateLayout.setConfiguration(MultiStateConfiguration.Builder()
            .apply {
                setCommonEmptyLayout(R.layout.empty_layout)
                setCommonEmptyLayout(R.layout.empty_state_view)
                setCommonNetworkErrorLayout(R.layout.network_error_layout)
                // The network error layout is also used for general errors.
                setCommonErrorLayout(R.layout.network_error_layout)
                setCommonLoadingLayout(R.layout.sc_loading)
            })
        BlurKit.init(this)


        RemoteConfigUtils.init()
    }

    /**
     * Runs before onCreate, so coreAppMain is loaded before anything in onCreate uses it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed before coreAppMain.load() touches classes that may sit in a secondary
        // dex.
        MultiDex.install(this)
        this.coreAppMain.load()
    }

    /**
     * Android calls this only on emulators, so coreAppMain.clear() cannot be relied on for cleanup on
     * devices.
     */
    override fun onTerminate() {
        Timber.e("onTerminate")
        coreAppMain.clear()
        super.onTerminate()
    }
}
