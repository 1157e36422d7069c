/*
 * Opens external apps through implicit Android intents: a messenger chat, a social group or page,
 * the phone dialer, a browser and an email chooser. With a null Context, the ?. calls skip
 * startActivity and nothing opens. The group and page openers first try an app deep link; if that
 * throws, they retry with the plain web address. The messenger and dialer openers catch failures,
 * the dialer also showing a toast. openWebsite and openEmail catch nothing, so a missing handler
 * app makes startActivity throw to the caller.
 */
package com.norvotia.msa.sc.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object OpenerCore {
    fun openMsngr(context: Context?,fid:String) {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_VIEW
            // Pinning the package makes the intent resolve only to that app. When it is absent,
            // startActivity throws and the empty catch drops the request.
            sendIntent.setPackage("com.facebook.orca")
            sendIntent.data = Uri.parse("https://m.me/$fid")
            context?.startActivity(sendIntent)

        } catch (e: Exception) {

        }
    }

    fun openFacebookGroup(activity: Context?, facebookID: String) {
        val FACEBOOK_URL = "https://www.facebook.com/$facebookID"
        val urlToUse: String
        var intent: Intent?
        var facebookVersionCode: Int
        try {
            val packageManager = activity?.applicationContext?.packageManager
            // getPackageInfo throws when the app is not installed, which jumps straight to the web
            // fallback below.
            val packageInfo = packageManager?.getPackageInfo("com.facebook.katana", 0)
            facebookVersionCode = packageInfo?.versionCode ?: 0
            // A non-empty ID always yields the group deep link. The version check only matters for
            // an empty ID, where it picks either the in-app web wrapper or the plain page address.
            urlToUse = if (facebookID.isNotEmpty()) {
                "fb://group/$facebookID"
            } else {
                if (facebookVersionCode >= 3002850 && FACEBOOK_URL.isNotEmpty()) "fb://facewebmodal/f?href=$FACEBOOK_URL" else FACEBOOK_URL
            }
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToUse))
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // fall back to the plain web page
            try {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL))
                activity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openFacebookApp(activity: Context?, facebookID: String) {
        val FACEBOOK_URL = "https://www.facebook.com/$facebookID"
        val urlToUse: String
        var intent: Intent?
        var facebookVersionCode: Int
        try {
            val packageManager = activity?.applicationContext?.packageManager
            val packageInfo = packageManager?.getPackageInfo("com.facebook.katana", 0)
            facebookVersionCode = packageInfo?.versionCode ?: 0
            // Same choice as in openFacebookGroup, except that a non-empty ID opens the page link
            // instead of the group link.
            urlToUse = if (facebookID.isNotEmpty()) {
                "fb://page/$facebookID"
            } else {
                if (facebookVersionCode >= 3002850 && FACEBOOK_URL.isNotEmpty()) "fb://facewebmodal/f?href=$FACEBOOK_URL" else FACEBOOK_URL
            }
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToUse))
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // fall back to the plain web page
            try {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL))
                activity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun call(context: Context?, number: String) {
        try {
            // ACTION_DIAL only fills the number into the dialer; the user still places the call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$number")
            context?.startActivity(callIntent)

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "No SIM Found", Toast.LENGTH_LONG).show()
        }
    }

    fun openWebsite(activity: Context?, link: String) {
        val mLink = if (link.contains("http")) link else "http://$link"

        val browse = Intent(Intent.ACTION_VIEW, Uri.parse(mLink))
        activity?.startActivity(browse)

    }

    fun openEmail(activity: Context?, email: String) {
        val uriText = "mailto:$email"
        // SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uriText).buildUpon().build())
        activity?.startActivity(Intent.createChooser(emailIntent, ""))
    }
}
