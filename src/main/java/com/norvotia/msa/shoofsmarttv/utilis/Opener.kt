/*
 * Central navigation helper. Each method builds an Intent for an app screen or an outside app and
 * starts it from the given context. It also holds process-wide state other screens read:
 * subscription status, a reload flag, see-all data, subcategories, video resolutions, filter type
 * and selected resolution. Playback and details screens get their content through IntentStore
 * rather than intent extras, so IntentStore is set before startActivity.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

import com.norvotia.msa.sc.core.pojos.SubCategory
import com.norvotia.msa.sc.core.pojos.VideoRes
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Channel
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.IntentStore
import com.norvotia.msa.shoofsmarttv.MainActivity
import com.norvotia.msa.shoofsmarttv.NotSubActivity
import com.norvotia.msa.shoofsmarttv.PlaybackActivity
import com.norvotia.msa.shoofsmarttv.SplashScreen
import com.norvotia.msa.shoofsmarttv.about.AboutAC
import com.norvotia.msa.shoofsmarttv.search.SearchActivity
import com.norvotia.msa.shoofsmarttv.series_details.SeriesDetailsActivity
import com.norvotia.msa.shoofsmarttv.tv.TVMainActivity
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeAllData

object Opener {
    // setting the subscription state also marks it as initialised
    var isSubscriped: Boolean = false
        set(value) {
            field = value
            isInit = true
        }
    /**
     * Becomes true only through the isSubscriped setter and is never reset here.
     */
    var isInit: Boolean = false
        private set
    /**
     * Set to true by openSplash before the splash screen restarts.
     */
    var reload: Boolean = false
    var seeallData: SeeAllData? = null
    var subCategory: List<SubCategory>? = null
    var videoRes: List<VideoRes>? = null
    var filterType: FilterType = FilterType.Filters
    var selectedRes: String = ""

    /**
     * finish() runs after startActivity, so the calling screen leaves the back stack and Back does
     * not return to it.
     */
    fun openMainAsSubscriped(context: Activity?) {
        val i = Intent(context, MainActivity::class.java)
        context?.startActivity(i)
        context?.finish()

    }


    fun openSearch(context: Context) {
        val intent = Intent(context, SearchActivity::class.java)
        context.startActivity(intent)
    }


    fun openMainAsUnknown(context: Activity?) {
        // Assigning false still goes through the setter, so isInit also becomes true.
        this.isSubscriped = false
        val i = Intent(context, NotSubActivity::class.java)
        context?.startActivity(i)
        context?.finish()
    }

    fun openSplash(context: Activity?) {
        // The flag is set before finishing and restarting, so the splash screen can read it when
        // it starts.
        this.reload = true
        context?.finish()
        val i = Intent(context, SplashScreen::class.java)
        context?.startActivity(i)
    }


    fun openAbout(context: Context?) {
        val i = Intent(context, AboutAC::class.java)
        i.putExtra(AboutAC.TYPE, AboutAC.About_DEVS)
        context?.startActivity(i)
    }

    fun openAboutSC(context: Context?) {
        val i = Intent(context, AboutAC::class.java)
        i.putExtra(AboutAC.TYPE, AboutAC.About_SC)
        context?.startActivity(i)
    }

    fun openFacebookApp(activity: Context?, facebookID: String) {
        val intent: Intent?
        val fullurl = "www.facebook.com/$facebookID"
        // getPackageInfo throws when the Facebook app is not installed, and the catch below then
        // falls back to the plain web address.
        try {
            val versionCode = activity!!.applicationContext.packageManager
                    .getPackageInfo("com.facebook.katana", 0).versionCode
            // A non-empty id opens the page deep link. An empty id uses the facewebmodal link when
            // the app's versionCode is at least 3002850, and otherwise opens the web address.
            if (facebookID.isNotEmpty()) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/$facebookID"))
                activity.startActivity(intent)
            } else {
                if (versionCode >= 3002850 && fullurl.isNotEmpty()) {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$fullurl"))
                    activity.startActivity(intent)
                } else {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullurl))
                    activity.startActivity(intent)
                }

            }
        } catch (e: Exception) {
            // The inner catch swallows any failure of the fallback, so the call can end with
            // nothing opened.
            try {
                val uri = Uri.parse(fullurl)
                activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (ignored: Exception) {
            }

        }

    }


    fun openWebsite(activity: Context?, link: String) {
        val url: String
        when {
            link.contains("http") -> url = link
            else -> url = "http://" + link
        }
        val webpage = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        activity?.startActivity(intent)
    }

    fun openEmail(activity: Context?, email: String) {
        val uri = Uri.parse("mailto:$email").buildUpon().build()
        val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
        // The chooser is given an empty title.
        activity?.startActivity(Intent.createChooser(emailIntent, ""))
    }

    fun playTrailer(activity: Activity?, ytId: String) {

        try {
            val uri = "http://www.youtube.com/watch?v=$ytId"

            Log.e("trailer", "$uri -- $ytId")


            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            activity?.let { Toast.makeText(it, "تطبيق اليوتيوب غير متوفر", Toast.LENGTH_LONG).show() }
            e.printStackTrace()
        }
    }

    fun playMovie(
        activity: Activity?,
        mSelectedMovie: Movie?,
        episode: Episode?,
        tag: String? = null
    ) {
        Log.e("playMov","${mSelectedMovie?.movie_title} $tag")
        val intent = Intent(activity, PlaybackActivity::class.java)
        // Both values are overwritten on every call, so passing a null episode clears any playable
        // left from an earlier call; tag is only logged.
        IntentStore.model = mSelectedMovie
        IntentStore.playable = episode
        activity?.startActivity(intent)
    }


    fun openMovie(activity: Context?, item: Movie?) {
        // Does nothing when either the context or the movie is null.
        if (item != null && activity != null) {
            IntentStore.model = item
            val i = Intent(activity, SeriesDetailsActivity::class.java)
            activity.startActivity(i)
        }
    }

    fun openTvMainScreen(context: Context?) {
        Log.e("Opener", "openTvMainScreen")
        val intent = Intent(context, TVMainActivity::class.java)
        context?.startActivity(intent)
    }

    fun openChannel(activity: Context?,item: Channel) {
        val intent = Intent(activity, PlaybackActivity::class.java)
        // Only playable is set here, so IntentStore.model keeps whatever value an earlier call
        // left.
        IntentStore.playable = item
        activity?.startActivity(intent)
    }
}
