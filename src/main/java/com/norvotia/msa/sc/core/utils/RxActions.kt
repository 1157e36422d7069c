/*
 * Holds the action keys that RxBus events carry in RxActionModel.action. Publishers and
 * subscribers match them by exact string value, so spaces and case count. Every key must stay
 * distinct, or two actions would trigger each other's handlers. Only newUpdateAvailable is a
 * compile-time constant.
 */
package com.norvotia.msa.sc.core.utils

class RxActions {
    companion object {
        const val newUpdateAvailable = "newUpdateAvailable"

        val NotyfyUpdateAdapterSeriesSection = "updajkemrogerjg knj"
        val updateEpisodeView = "upepiview_D"
        val playEpisode = "playepoo"
        val scrollToEpisode = "stoep"
        val PlayMovie = "playmmoovie"
        val AboutAC = "aboutac"
        val AboutSC = "aboutSC"
        val OpenYtPlayer = "openYtPLayer"
        val ClosePlayer = "closeplayerr"
        val Conversaion = "coonniii"
        val DownloadEpisode = "DWNLEPISOD"
        val DOWNLOADING_COUNT = "countDown"
        val UpdateRequests = " upreqs"
        val updateFrag = "UpdateFrag"
        val loginStatusChanged = "lstc"
        val updateFavs = "upfavs"
        val notifications = "ngngngngg"
        val setLocation = "setLoc"
        val downloadMovie = "DOWMOVIE"
        val DOWNLOADFRAG = "DOWNLOADFRAG"
        val scrollToMoreSec = "stototovki"
        val openTv = "openTVMainScreen"
        val retryVideoPlayer = "retryVideoPlayer"
        val exitVideoPlayer = "exitVideoPlayer"
    }
}
