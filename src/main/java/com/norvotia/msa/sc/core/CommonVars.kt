/*
 * Holds app-wide settings: server addresses that the shoof.server system property can override,
 * API endpoint strings built from them, sort options, and two-state colour lists for the checked
 * and pressed states.
 */
package com.norvotia.msa.sc.core

import android.content.res.ColorStateList
import android.graphics.Color

object CommonVars {
    const val mockVideos = false
    const val shoofCinemaAlternativeStore1 =
        "https://apkpure.com/shoof/com.norvotia.msa.shoofcinema"

    val tvDevIP = "http://203.0.113.5"
    val cimaDevIP = "http://203.0.113.6"

    val globalTvAddress = System.getProperty("shoof.server") ?: "http://tv.streaming.example"
    val globalCimaAddress = System.getProperty("shoof.server") ?: "http://cinema.streaming.example"
    var baseDomainNP = globalCimaAddress
    var ext = "/cinema"
    var baseTVDomain = globalTvAddress

    var isDevMode = false
    /**
     * This is computed once when the object initialises, so later assignments to baseDomainNP or
     * ext change neither this value nor the URLs below unless each is reassigned too.
     */
    var baseDomain = "$baseDomainNP$ext"
    var apiUrl = "${baseDomain}/api/v2/"
    var apiUrlV3 = "${baseDomain}/api/v3/"
    /**
     * Each endpoint is apiUrl plus a fixed segment, so reply ends in api/v2/reply.
     */
    var reply = "$apiUrl${"reply"}"
    var request = "$apiUrl${"request"}"
    var home = "$apiUrl${"home"}"
    var isDebug = false
    var enableDownloads = true

    val abrajUrlApi = "http://towers.example/abraj/api/"
    val AbrajTypesAndCities = "${abrajUrlApi}getNeededData"
    val addBurj = "${abrajUrlApi}add"
    val datePattern= "yyyy-MM-dd HH:mm:ss"
    val networkError = "حصل خطأ في الاتصال"
    /**
     * When the property is set, this is that server address with a slash appended.
     */
    val aboutJson = System.getProperty("shoof.server")?.plus("/") ?: "https://about.example/"


    enum class sortBy { added_date, rate, year, watched }
    enum class sortType { asc, desc }

    /**
     * The unchecked entry comes first because a ColorStateList uses the first state set that
     * matches, so checked views get the second colour.
     */
    val colorList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
        intArrayOf(Color.parseColor("#ABABAB"), Color.parseColor("#FFBC0B35"))
    )

    val colorListButton = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_pressed), intArrayOf(android.R.attr.state_pressed)),
        intArrayOf(Color.parseColor("#ABABAB"), Color.parseColor("#FFBC0B35"))
    )

}
