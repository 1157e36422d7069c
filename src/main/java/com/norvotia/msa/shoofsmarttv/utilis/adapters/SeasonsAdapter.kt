/*
 * Shows a series' episodes and season titles as Epoxy rows, built from seasonsOrEpisodes, which
 * holds EpisodeWrapper entries and String headers. Setting seasonsOrEpisodes or selectedEID pushes
 * a string into subject. Its subscriber calls requestModelBuild on the main thread. An interceptor
 * keeps the last built model list so getPosById can turn an id into a row index.
 */
package com.norvotia.msa.shoofsmarttv.utilis.adapters

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.norvotia.msa.sc.core.SectionBindingModel_
import com.norvotia.msa.sc.core.SprtrBindingModel_
import com.norvotia.msa.sc.core.etx.EpisodeWrapper
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.sharedclasses.views.epoxy.EpisodeEpoxyVH_
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class SeasonsAdapter(private val model: Movie) :
    EpoxyController() {

    /**
     * buildModels marks as playing the episode whose seriesId equals this value.
     */
    var selectedEID:Long? = null
    set(value) {

        field = value
        subject.onNext("kk")

    }

    val subject : PublishSubject<String> = PublishSubject.create()


    init {
        // Runs after each build. Until the first build, models stays null.
        addInterceptor {

            models = it
        }
        setFilterDuplicates(false)
        setGlobalDebugLoggingEnabled(true)


        // The emitted string is only logged. Every value emitted by either setter leads to one
        // requestModelBuild on the main thread.
        subject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Timber.e("$it sesada")

                requestModelBuild()
            }

    }

    private var models:List<EpoxyModel<*>>? = null

    var seasonsOrEpisodes: List<Any?> = emptyList()

    set(value) {

        field = value

        subject.onNext("yyhn")

    }


    /**
     * Returns the index in the last built list, or -1 when no model has the id, or 0 when no build
     * has run yet. Episode rows use seriesId as their id. For [header, A, separator, B,
     * separator], passing B's seriesId gives 3.
     */
    fun getPosById(id:Long) : Int{

        if (models != null) {

            models!!.forEachIndexed { index, epoxyModel ->

                if(epoxyModel.id() == id) {
                    return index
                }


            }
            return -1
        }
        return 0
    }

    /**
     * Each EpisodeWrapper with a matching seriesId is copied with only its playTimeData replaced.
     * The list is then reassigned so the setter rebuilds the rows.
     */
    fun updateEpisode(ep:Episode){

        var list = seasonsOrEpisodes.toMutableList()

        list.forEachIndexed { index, element ->

            if (element is EpisodeWrapper && element.episode.seriesId == ep.seriesId) {

                (list[index] as? EpisodeWrapper)?.let { wrapper ->
                    list[index] = wrapper.copy(episode = wrapper.episode.copy(playTimeData = ep.playTimeData))
                }

            }

        }

        seasonsOrEpisodes = list.toList()

    }

   /**
    * An episode adds its row plus a separator whose id comes from the position, so separator ids
    * stay distinct. A String adds a header keyed by the title and its position. Any other element,
    * or null, adds nothing.
    */
   override fun buildModels() {

       seasonsOrEpisodes.forEachIndexed { pos, element ->

           when (element) {

               is EpisodeWrapper -> {

                   EpisodeEpoxyVH_()
                           .id(element.episode.seriesId)
                           .downloaded(element.download)
                           .episode(element.episode)
                           .forTv(true)
                           .playTimeData(element.episode.playTimeData)
                           .playing(element.episode.seriesId == selectedEID)

                           .addTo(this)

                   SprtrBindingModel_()
                           .id("${pos}msprtr")
                           .addTo(this)
               }
               is String -> {

                   SectionBindingModel_()
                           .id(element, pos.toLong())
                           .title(element)
                           .addTo(this)

               }


           }
                }
   }



}
