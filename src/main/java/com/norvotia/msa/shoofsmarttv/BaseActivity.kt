/*
 * Base activity that gives screens a blurred, darkened backdrop of the selected Movie or Channel,
 * and wraps the context with ViewPump. setNewBG records the item's image URI and restarts a
 * one-shot Timer. When the timer fires, its task posts to the main looper. Glide then loads the
 * URI as a bitmap, BlurKit blurs it at radius 10, and darkenBitMap darkens it before
 * SmartBackgroundManager shows it. onResume builds the manager that the load writes to, so the
 * backdrop only updates after a resume. The URI and timer fields are shared between these calls.
 */
package com.norvotia.msa.shoofsmarttv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Channel
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.bgmanger.SmartBackgroundManager
import com.norvotia.msa.shoofsmarttv.utilis.darkenBitMap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.alterac.blurkit.BlurKit
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseActivity : FragmentActivity() {

    private var mBackgroundTimer : Timer ?= null
    private var mBackgroundUri : String ?= null

    private var backgroundManager: SmartBackgroundManager?= null


    /**
     * Parent job shared by ioScope and uiScope, so cancelling it cancels coroutines in both
     * scopes.
     */
    val job = Job()
    val ioScope = CoroutineScope(Dispatchers.IO + job)
    val uiScope = CoroutineScope(Dispatchers.Main + job)

    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        // Process-wide switch that lets vector drawables load from resources on older platforms;
        // it is set again on every construction.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onResume() {
        super.onResume()
        // The manager is rebuilt on each resume, which resets the backdrop to colorPrimaryDark
        // until the next selection loads.
        prepareBackgroundManager()
    }


    private fun prepareBackgroundManager() {
        backgroundManager = SmartBackgroundManager.Builder(this).withRenderScriptOptions().build()
        backgroundManager?.fromColor(R.color.colorPrimaryDark)
    }

    private fun startBackgroundTimer() {
        // Cancelling the previous timer means rapid selection changes load only the last URI, once
        // BACKGROUND_UPDATE_DELAY milliseconds pass without another call.
        mBackgroundTimer?.cancel()
        mBackgroundTimer = Timer()
        mBackgroundTimer!!.schedule(UpdateBackgroundTask(), MainFragment.BACKGROUND_UPDATE_DELAY.toLong())
    }

    private inner class UpdateBackgroundTask : TimerTask() {
        override fun run() {
            // A TimerTask runs on the timer's own thread, so the load is posted to the main
            // thread.
            mHandler.post {
                updateBackground(mBackgroundUri)
            }
        }
    }

    private fun updateBackground(uri: String?) {
           try {
               GlideApp.with(this).asBitmap()
                       .load(uri)
                       .into(object : CustomTarget<Bitmap>() {
                           override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                               var bitmap = BlurKit.getInstance().blur(resource, 10)
                               bitmap = bitmap.darkenBitMap()!!
                               backgroundManager?.fromBitmap(bitmap)
                           }

                           override fun onLoadCleared(placeholder: Drawable?) {
                           }
                       })

               mBackgroundTimer?.cancel()

           } catch (e : java.lang.Exception){
               e.printStackTrace()
           }
        }

    fun setNewBG(item : Any?){
        if (item is Movie){
            // If item is neither type, including null, the previous URI is kept and its timer is
            // restarted.
            mBackgroundUri = item.fullImg(Opener.isSubscriped)
        } else if (item is Channel) {
            mBackgroundUri = item.fullLink(Opener.isSubscriped)
        }

        if (mBackgroundUri != null)
            startBackgroundTimer()
    }


    override fun onDestroy() {
        super.onDestroy()
        mBackgroundTimer?.cancel()
    }
}

/**
 * Lets any FragmentActivity call this; it does nothing unless the activity is a BaseActivity.
 */
fun FragmentActivity.setNewBG(item: Any?) {
    (this as? BaseActivity)?.setNewBG(item)
}
