/*
 * Keeps local playback and download state for movies and their episodes in an ObjectBox store held
 * by a singleton. init has to run first: it assigns boxStore, and the lazy movieBox and episodeBox
 * read it the first time they are used. If building the store fails, init deletes the database
 * directory, calls deleteAll, schedules the main activity to start again and ends the process.
 * saveEpisodeData first saves or updates the parent MovieDB, then links the episode into that
 * movie's episodes and puts both rows. The read helpers return 0L or null when the input or the
 * matching row is missing.
 */
package com.norvotia.msa.sc.core.pojos.dbobjects

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.norvotia.msa.sc.core.etx.checkNullity
import com.norvotia.msa.sc.core.etx.checkNullityWithSlash
import com.norvotia.msa.sc.core.etx.launchSafeAwait
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie

import io.objectbox.Box
import io.objectbox.BoxStore

import java.io.File
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

import kotlin.reflect.KClass

import timber.log.Timber

object ObjectBox {

    /**
     * Only init can assign this, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore
        private set

    /**
     * Kotlin's lazy runs this block on first access. If boxStore is not set yet, the access throws
     * and the next access tries again.
     */
    val movieBox : Box<MovieDB> by lazy {
        boxStore.boxFor(MovieDB::class.java)
    }

    val episodeBox : Box<EpisodeDB> by lazy {
        boxStore.boxFor(EpisodeDB::class.java)
    }

    fun init(context: Context, deleteAll: () -> Unit, mainActivity: KClass<*>) {
        try {
            // launchSafeAwait hands a failed build to onError; it is thrown again for the fallback below.
            var failure: Throwable? = null
            GlobalScope.launchSafeAwait({ failure = it }) {
                withContext(Dispatchers.IO) {
                    boxStore = MyObjectBox.builder()
                        .androidContext(context.applicationContext)
                        .build()
                    Timber.e("ObDB 1st step")
                }
            }
            failure?.let { throw it }
        } catch (ex : Exception) {
            ex.printStackTrace()
            // Fall back to wiping the local database and restarting the app
            try {
                Timber.e("ObDB 2nd step")
                val dbDir = getDbDir(context)
                // The string is built before Timber.d is called, so deleteRecursively() runs even
                // when no debug tree is planted. Removing this line would stop the directory from
                // being wiped. exists() is evaluated first, so it reports the state before the
                // delete.
                Timber.d("obdb ${dbDir?.absoluteFile} ${dbDir?.exists()} ${dbDir?.deleteRecursively()}")
                deleteAll()
                val mStartActivity = Intent(context, mainActivity.java)
                // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent with request code
                // 123456 before this one is created.
                val mPendingIntent = PendingIntent.getActivity(
                    context,
                    123456,
                    mStartActivity,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
                val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The alarm is held by the system, so it still fires about 100 ms after
                // System.exit ends this process, and it relaunches mainActivity.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)
                System.exit(0)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Calls getFilesDir reflectively on the context's runtime class and appends "objectbox". The
     * result is never null, but reflection errors are caught by the fallback's catch.
     */
    private fun getDbDir(context: Context) : File? {
        val getFilesDir = context.javaClass.getMethod("getFilesDir")
        val baseDir = getFilesDir.invoke(context) as File
        return File(baseDir, "objectbox")
    }

    /**
     * Returns lastPosition from the row found by getEpisode(Episode). It returns 0L when episode
     * is null or no row matches.
     */
    fun getLastPlayingPos(episode: Episode?) : Long {
        return getEpisode(episode)?.let {
            it.lastPosition
        } ?: 0L
    }

    fun getLastPlayingPos(episodeId: Long?): Long {
        return episodeId?.let {
            getEpisode(it)
        }?.let {
            it.lastPosition
        } ?: 0L
    }

    /**
     * Passes episode.seriesId as the key to getEpisode(Long). A null episode or a null seriesId
     * gives null without running a query.
     */
    fun getEpisode(episode: Episode?) : EpisodeDB? {
        return episode?.seriesId?.let {
            getEpisode(it)
        }
    }

    /**
     * findFirst returns the first EpisodeDB whose episodeId equals epid, or null when none does.
     */
    fun getEpisode(epid : Long): EpisodeDB? {
        return episodeBox?.query()?.equal(EpisodeDB_.episodeId, epid)?.build()?.findFirst()
    }

    fun getMovie(movie: Movie?) : MovieDB? {
        return if(movie != null) movieBox?.query()?.equal(MovieDB_.movie_id, movie.movie_id)?.build()?.findFirst() else null
    }

    /**
     * Updates the existing row for movie.movie_id through upateMovie, or creates one through
     * createDBVer, and puts it either way. tag is used only in the log line.
     */
    fun saveMovieData(movie: Movie?, position: Long? = null, videoDownloadId: Int? = null, srtDownId: Int? = null, videoRes: String? = null, tag : String): MovieDB? {

        movie ?: return null

        // If the update throws, dbVer stays null, so the create branch below also runs for this
        // movie.
        var dbVer: MovieDB? = movieBox?.query()?.apply {
            equal(MovieDB_.movie_id, movie.movie_id)
        }?.build()?.findFirst()?.let {
            try {
                val updated = upateMovie(it, movie, position, videoDownloadId, srtDownId, videoRes)
                Timber.e("Movie tag(${tag}) Updated with $videoDownloadId $srtDownId ${videoRes} $updated")
                movieBox.put(updated)
                updated
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        if(dbVer == null)
        try {
            dbVer = createDBVer(movie, position, videoDownloadId, srtDownId, videoRes)
            val id = movieBox.put(dbVer)
            // put returns the assigned row id, which is copied onto the returned object.
            dbVer?.id = id
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return dbVer
    }

    /**
     * Reads lastPosition straight from the MovieDB row. It returns 0L for a null movie or when
     * there is no row.
     */
    fun getLastPlayingPos(movie : Movie?) : Long {
        return movie?.let {
            movieBox.query().apply {
                equal(MovieDB_.movie_id, it.movie_id)
            }.build().findFirst()?.lastPosition ?: 0L
        } ?: 0L
    }

    fun saveEpisodeData(model : Movie?, episodeId: Long, title : String, position : Long? = null, duration : Long? = null, videoDownloadId: Int? = null, srtDownId: Int? = null, videoRes: String? = null): EpisodeDB? {
        var ep: EpisodeDB? = null
        // With only a tag, saveMovieData leaves the stored fields unchanged, but it creates the
        // movie row if it is missing. A null model returns null here, so the method returns null.
        saveMovieData(model, tag = "saveepisodedata")?.let {
            // Looks first among the episodes already linked to this movie.
            for(epItem in it.episodes) {
                if (epItem.episodeId == episodeId) {
                    ep = epItem
                    break
                }
            }
            var newEp : EpisodeDB? = ep
            // If the episode is not linked to this movie, this looks it up across the whole
            // episode box.
            val epDb = episodeBox.query().equal(EpisodeDB_.episodeId, episodeId).build().findFirst()
            Timber.e("episode exists = ${newEp != null} ${epDb != null} \$===\$ ${videoDownloadId} ${srtDownId} ${videoRes}")
            if (newEp != null) {
                duration?.let {
                    newEp?.totalTime = it
                }
                position?.let {
                    newEp?.lastPosition = it
                }
                videoDownloadId?.let {
                    newEp?.downloadID = it
                }
                srtDownId?.let {
                    newEp?.localSrtDownloadID = it
                }
                videoRes?.let {
                    newEp?.localVideoRes = it
                }
                newEp?.lastUpdate = Date()
            } else if(epDb != null) {
                duration?.let {
                    epDb.totalTime = it
                }
                position?.let {
                    epDb.lastPosition = it
                }
                videoDownloadId?.let {
                    epDb.downloadID = it
                }
                srtDownId?.let {
                    epDb.localSrtDownloadID = it
                }
                videoRes?.let {
                    epDb.localVideoRes = it
                }
                epDb.lastUpdate = Date()
                it.episodes.add(epDb)
                newEp = epDb
            } else {
                // model!! cannot throw here, because saveMovieData only returns non-null for a
                // non-null model. seasonsSeqId falls back to 0 when findTagSetionForEpisodeInt
                // returns null.
                newEp = EpisodeDB(episodeId = episodeId,
                    movie_id = model!!.movie_id,
                    sToken = model.movie_token,
                    lastPosition = position ?: 0,
                    totalTime = duration ?: 0,
                    title = title,
                    lastUpdate = Date(),
                    localSrtDownloadID = srtDownId,
                    localVideoRes = videoRes ?: "",
                    downloadID = videoDownloadId,
                    seasonsSeqId = model.findTagSetionForEpisodeInt(episodeId) ?: 0)
                it.episodes.add(newEp)
            }
            // The movie is put again so the changed episodes relation is stored. A failed put
            // leaves newEp returned as an unsaved in-memory object.
            try {
                episodeBox.put(newEp)
                movieBox.put(it)
            } catch (e: Exception) {
                // persisting failures are ignored
            }
            ep = newEp
        }
        Timber.e("$ep")
        return ep
    }

    /**
     * Returns the episode of this movie with the latest lastUpdate, or null if it has none. A null
     * movie is queried with movie_id 0.
     */
    fun getLastWatchedEpisode(movie: Movie?): EpisodeDB? {
        return episodeBox.query().apply {
            equal(EpisodeDB_.movie_id, movie?.movie_id ?: 0)
            orderDesc(EpisodeDB_.lastUpdate)
        }.build().findFirst()
    }

    /**
     * lastPosition is kept only when isSeries is exactly 0. For isSeries 1 or null with position
     * 500, the row starts at 0, and series progress is kept on EpisodeDB rows instead.
     */
    private fun createDBVer(movie: Movie, position : Long? = 0, videoDid: Int? = null, srtDownId: Int? = null, videoRes: String? = null): MovieDB {

        return MovieDB(
            token = movie.movie_token,
            movie_id = movie.movie_id ?: 0,
            lastPosition = if(movie.isSeries == 0) position ?: 0L else 0,
            isSeries = movie.isSeries ?: 0,
            title = movie.movie_title ?: "",
            downloadID = videoDid,
            desc = movie.movie_des,
            movie_poster = movie.getPoster(),
            movie_year = movie.movie_year,
            movie_rate = movie.movie_rate?.checkNullityWithSlash(),
            movie_writers = movie.movie_writers?.checkNullity(),
            text = movie.text,
            movie_genres = movie.movie_genres?.checkNullity(),
            category = movie.category?.category_name,
            movie_directors = movie.movie_directors?.checkNullity(),
            movie_stars = movie.movie_stars?.checkNullity(),
            localSrtDownloadID = srtDownId,
            localVideoRes = videoRes ?: "",
            trailer = movie.movie_trailer,
        )
    }

    /**
     * Only isSeries == 1 counts as a series. Null and every other value give false.
     */
    fun Movie.isSeries_() : Boolean {
        return this.isSeries?.let { it == 1 } ?: false
    }

    fun MovieDB.isSeries_() : Boolean {
        return this.isSeries == 1
    }

    /**
     * Mutates movieDb in place. position applies to every movie. Download fields change only for
     * non-series, and null arguments keep the stored values.
     */
    private fun upateMovie(
        movieDb : MovieDB,
        movie: Movie, position : Long? = null, videoDid: Int? = null, srtDownId: Int? = null, videoRes: String? = null): MovieDB {

        position?.let {
            movieDb.lastPosition = it
        }

        // A null isSeries passes this check, so download fields are updated. createDBVer treats
        // the same null as not 0 and drops position.
        if(movie.isSeries_() == false) {
            videoDid?.let {
                movieDb.downloadID = it
            }
            srtDownId?.also {
                movieDb.localSrtDownloadID = it
            }
            videoRes?.also {
                movieDb.localVideoRes = it
            }
        }

        return movieDb
    }
}
