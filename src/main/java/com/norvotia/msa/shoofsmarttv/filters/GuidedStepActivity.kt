/*
 * One activity hosts Leanback guided-step dialogs for picking a video resolution, a movie section,
 * a genre and then a year, a sort field and then a sort order, or retry versus exit after a failed
 * connection. Callers go through openActivity or showResDialog in the companion. These store the
 * dialog kind and its input list in Opener and the filter object in getMoviesPojo, then start the
 * activity. onCreate reads them back to choose the first step, and chained steps push the next
 * fragment onto the same fragment manager while editing the shared pojo. Results leave through
 * RxBus as a SetVideoRes, a retry or exit action, or the pojo itself, and then the activity
 * finishes.
 */
package com.norvotia.msa.shoofsmarttv.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import com.norvotia.msa.sc.core.CommonVars
import com.norvotia.msa.sc.core.getGenres
import com.norvotia.msa.sc.core.getYears
import com.norvotia.msa.sc.core.pojos.SubCategory
import com.norvotia.msa.sc.core.pojos.VideoRes
import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo
import com.norvotia.msa.sc.core.utils.RxActions
import com.norvotia.msa.sc.core.utils.RxBus
import com.norvotia.msa.sc.core.utils.SetVideoRes
import com.norvotia.msa.shoofsmarttv.BaseActivity
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.FilterType
import com.norvotia.msa.shoofsmarttv.utilis.Opener

import timber.log.Timber

class GuidedStepActivity : BaseActivity() {

    /**
     * The first step is added only on a fresh start, because after recreation the fragment manager
     * restores the step itself and adding it again would stack a duplicate. Filter types without a
     * branch show no step at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            when (Opener.filterType) {
                FilterType.Sections -> GuidedStepSupportFragment.add(supportFragmentManager, SectionsDialog())
                FilterType.Retry -> GuidedStepSupportFragment.add(supportFragmentManager, Retry())
                FilterType.Filters -> GuidedStepSupportFragment.add(supportFragmentManager, GenersSelector())
                FilterType.Sort -> GuidedStepSupportFragment.add(supportFragmentManager, SortByFrag())
                FilterType.SelectRes -> GuidedStepSupportFragment.add(supportFragmentManager, ResSelector())
                else -> {}
            }
        }
    }

    /**
     * Back closes the whole activity, even from a chained step such as YearSelector or SortType.
     * Any fields already written to getMoviesPojo by earlier steps stay written.
     */
    override fun onBackPressed() {
        finish()
    }
    /**
     * Shows one checked option per entry of Opener.videoRes. Option ids run 0, 1, 2 in list order,
     * so an id is also the entry's index, and the entry whose name equals Opener.selectedRes
     * starts checked.
     */
    class ResSelector : GuidedStepSupportFragment() {
        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
            GuidanceStylist.Guidance(
                "إختر دقة عرض الفيديو", "", "",
                null
            )

        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            // With no resolution list the activity finishes without showing any options.
            Opener.videoRes?.let { resolutions ->
                var index=0L
                resolutions.forEach {
                    actions.addCheckedAction(
                        requireContext(),
                        it.name,
                        "",
                        Opener.selectedRes ==   it.name,
                        index
                    )

                    Timber.e("urlres ${index} ${it.name ==   Opener.selectedRes }${it}")
                    index++
                }

            } ?: run {
                activity?.finish()
            }

        }

        /**
         * Ids below 200 count as resolution picks and are turned back into a list index. For
         * example, id 2 sends the name of the third entry. A null action falls back to index 0,
         * and a missing list or entry sends an empty name. The activity finishes in every case.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
            if ((action?.id ?: 0L) < 200L)
                RxBus.send(
                    SetVideoRes(
                        Opener.videoRes?.get(
                            action?.id?.toInt()
                                ?: 0
                        )?.name ?: ""
                    )
                )
            activity?.finish()
        }

    }



    /**
     * Lists Opener.subCategory, using each category_id as the option id, so a click hands back the
     * category id itself rather than a position. The entry matching the pojo's categoryiId starts
     * checked.
     */
    class SectionsDialog : GuidedStepSupportFragment() {


        override fun onCreateGuidance(
            savedInstanceState: Bundle?
        ): GuidanceStylist.Guidance = GuidanceStylist.Guidance(
            "اختر احد اقسام الافلام",

            "",
            "",
            null
        )

        override fun onCreateActions(
            actions: MutableList<GuidedAction>,
            savedInstanceState: Bundle?
        ) {

            // Expects openActivity to have been given a subCategory list; `!!` throws if
            // Opener.subCategory is null.
            Opener.subCategory!!.forEach {
                activity?.let { activity ->
                    actions.addCheckedAction(
                        activity,
                        it.category_name,
                        "",
                        getMoviesPojo?.let { pojo -> it.category_id == pojo.categoryiId }
                            ?: kotlin.run { false },
                        it.category_id.toLong()
                    )
                }
            }
        }

        /**
         * Sends a copy of the pojo with the clicked category id passed as the first argument of
         * copy, and leaves the shared pojo itself unchanged. When there is no pojo, an empty
         * string goes onto RxBus in its place.
         */
        override fun onGuidedActionClicked(action: GuidedAction) {
            (getMoviesPojo?.copy(
                action.id.toInt()
            ) ?: kotlin.run { "" }).run { RxBus.send( this ) }
            activity?.finish()
        }

        override fun onProvideTheme() = R.style.Theme_Example_Leanback_GuidedStep_First
    }
    /**
     * First step of the genre and year chain. Option ids come from indexOf, so duplicate genre
     * names would all share the index of their first occurrence.
     */
    class GenersSelector : GuidedStepSupportFragment() {
        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
            GuidanceStylist.Guidance(
                "اختر نوع القسم",

                "",
                "",
                null
            )

        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

            // If the genre list is not loaded, the activity finishes with no options.
            context?.getGenres()?.getLoadedData()?.let {
                activity?.let { activity ->

                    it.forEach { genre ->
                        actions.addCheckedAction(
                            activity,
                            genre,
                            "",
                            getMoviesPojo?.genre == genre,
                            it.indexOf(genre).toLong()
                        )
                    }
                }
            } ?: run {
                activity?.finish()
            }

        }

        /**
         * Id 0 is mapped to -1, so getOrNull returns null and the genre is cleared. The first
         * listed genre therefore works as a "no genre" choice, while id 3, for example, sets the
         * genre at index 3. Nothing is sent here; the pojo is only sent once YearSelector finishes
         * the chain.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
                val i =
                    if ((action?.id ?: 0) == 0L) -1 else action?.id?.toInt() ?: kotlin.run { -1 }
                getMoviesPojo?.genre = context?.getGenres()?.getLoadedData()?.getOrNull(
                    i
                )
                    ?: kotlin.run { null }
            add(
                requireActivity().supportFragmentManager, YearSelector()
            )
        }
    }

    /**
     * Second step of the chain. The checked state compares the pojo's numeric year, as text,
     * against each listed year string.
     */
    class YearSelector : GuidedStepSupportFragment() {
        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
            GuidanceStylist.Guidance(
                "اختر سنة العرض",

                "",
                "",
                null
            )

        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

            context?.getYears()?.getLoadedData()?.let {
                activity?.let { activity ->
                    it.forEach { year ->
                        actions.addCheckedAction(
                            activity,
                            year,
                            "",
                            getMoviesPojo?.year?.toString() == year,
                            it.indexOf(year).toLong()
                        )
                    }
                }
            } ?: run {
                activity?.finish()
            }

        }

        /**
         * Uses the same mapping as the genre step: id 0 or a null action clears the year, and any
         * other id selects that index and parses it with toInt. The pojo, or an empty string if
         * there is none, is then sent and the activity finishes.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
            val i =
                if ((action?.id ?: 0) == 0L) -1 else action?.id?.toInt() ?: kotlin.run { -1 }
            getMoviesPojo?.year = context?.getYears()?.getLoadedData()?.getOrNull(i)?.toInt()
                ?: kotlin.run { null }
            (getMoviesPojo ?: kotlin.run { "" }).run { RxBus.send(this) }
            activity?.finish()
        }

    }


    /**
     * Offers two plain, unchecked actions: id 1 for retry and id 0 for exit.
     */
    class Retry : GuidedStepSupportFragment() {
        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
            GuidanceStylist.Guidance(
                "تعذر الاتصال بالخادم",
                "يرجى اعادة المحاولة",
                "",
                null
            )

        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            addAction(
                requireContext(),
                actions,
                1,
                "إعادة المحاوله",
                ""
            )
            addAction(
                requireContext(),
                actions,
                0,
                "خروج",
                ""
            )
        }

        /**
         * Only id 1 sends retry. Every other outcome, including a null action, sends exit, and the
         * activity always finishes.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
            if (action?.id == 1L)
                RxBus.send(RxActions.retryVideoPlayer)
            else
                RxBus.send(RxActions.exitVideoPlayer)
            activity?.finish()
        }

    }

    /**
     * A disabled, info-only header comes first so it cannot be picked. The four sort fields follow
     * as checked options with ids 0 to 3, and the one equal to the pojo's sortBy starts checked.
     */
    class SortByFrag : GuidedStepSupportFragment() {
        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
            GuidanceStylist.Guidance(
                "طريقة الترتيب",

                "",
                "",
                null
            )

        override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
            activity?.let {
                actions.add(
                    GuidedAction.Builder(context)
                        .title("الترتيب حسب")
                        .description("")
                        .multilineDescription(true)
                        .infoOnly(true)
                        .enabled(false)
                        .build()
                )
                // Ids 0 to 3 must stay in step with sortByOf(), which maps them back to sort fields.
                actions.addCheckedAction(
                    it,
                    "تاريخ الاضافه",
                    "",
                    CommonVars.sortBy.added_date == getMoviesPojo?.sortBy,
                    0
                )
                actions.addCheckedAction(
                    it,
                    "السنة",
                    "",
                    CommonVars.sortBy.year == getMoviesPojo?.sortBy,
                    1
                )
                actions.addCheckedAction(
                    it,
                    "التقييم",
                    "",
                    CommonVars.sortBy.rate == getMoviesPojo?.sortBy,
                    2
                )
                actions.addCheckedAction(
                    it,
                    "المشاهده",
                    "",
                    CommonVars.sortBy.watched == getMoviesPojo?.sortBy,
                    3
                )
            }

        }

        /**
         * Any id not listed here, including 0, maps to added_date.
         */
        fun sortByOf(id: Int) =
            when (id) {
                1 -> CommonVars.sortBy.year
                2 -> CommonVars.sortBy.rate
                3 -> CommonVars.sortBy.watched
                else -> CommonVars.sortBy.added_date
            }

        /**
         * Stores the chosen field in the shared pojo and pushes SortType without sending anything
         * yet. Id 0 and a null action both map to added_date.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
            val i =
                if ((action?.id ?: 0) == 0L) 0 else action?.id?.toInt() ?: kotlin.run { 0 }
            getMoviesPojo?.sortBy =
                sortByOf(i)
            add(
                requireActivity().supportFragmentManager, SortType()
            )
        }

    }

    /**
     * Last step of the sort chain, where only the pojo's sortType is still open.
     */
    class SortType : GuidedStepSupportFragment() {
        override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
            GuidanceStylist.Guidance(
                "تسلسل الترتيب",
                "",
                "",
                null
            )

        override fun onCreateActions(
            actions: MutableList<GuidedAction>,
            savedInstanceState: Bundle?
        ) {
            activity?.let {
                actions.add(
                    GuidedAction.Builder(context)
                        .title("التسلسل")
                        .description("")
                        .multilineDescription(true)
                        .infoOnly(true)
                        .enabled(false)
                        .build()
                )
                // Ids 0 and 1 must stay in step with sortTypeOf() below.
                actions.addCheckedAction(
                    it,
                    "تصاعدي",
                    "",
                    CommonVars.sortType.asc == getMoviesPojo?.sortType,
                    0
                )
                actions.addCheckedAction(
                    it,
                    "تنازلي",
                    "",
                    CommonVars.sortType.desc == getMoviesPojo?.sortType,
                    1
                )
            }
        }

        /**
         * Every id other than 1 gives ascending order.
         */
        fun sortTypeOf(id: Int) =
            when (id) {
                1 -> CommonVars.sortType.desc
                else -> CommonVars.sortType.asc
            }


        /**
         * Writes the order into the pojo, sends it (or an empty string when there is no pojo), and
         * finishes, which carries both sortBy and sortType in one event.
         */
        override fun onGuidedActionClicked(action: GuidedAction?) {
            val i =
                if ((action?.id ?: 0) == 0L) 0 else action?.id?.toInt() ?: kotlin.run { 0 }
            getMoviesPojo?.sortType =
                sortTypeOf(i)
            (getMoviesPojo ?: kotlin.run { "" }).run { RxBus.send(this) }
            activity?.finish()
        }
    }

    /**
     * getMoviesPojo is static state shared by all the steps. It holds the same reference the
     * caller passed in, so genre, year, sortBy and sortType are written straight into the caller's
     * object.
     */
    companion object {
        var getMoviesPojo: GetMoviesPojo? = null
        /**
         * All shared state is set before the activity starts, because onCreate reads
         * Opener.filterType to pick its step. A null context still sets that state but starts
         * nothing.
         */
        fun openActivity(
            context: Context?,
            type: FilterType,
            subCategory: List<SubCategory>? = null,
            pojo: GetMoviesPojo?
        ) {
            Opener.filterType = type
            Opener.subCategory = subCategory
            getMoviesPojo = pojo
            context?.startActivity(
                Intent(
                    context,
                    GuidedStepActivity::class.java
                )
            )
        }
        /**
         * Sets up only the resolution dialog and leaves getMoviesPojo and Opener.subCategory as
         * they were.
         */
        fun showResDialog(
            context: Context?,
            resolutions: List<VideoRes>? = null,
        ) {
            Opener.filterType = FilterType.SelectRes
            Opener.videoRes = resolutions
            context?.startActivity(Intent(context, GuidedStepActivity::class.java))
        }

        /**
         * Builds an action with no check set, so it acts as a plain button whose id is handed back
         * to onGuidedActionClicked.
         */
        private fun addAction(
            context: Context,
            actions: MutableList<GuidedAction>,
            id: Long,
            title: String,
            desc: String
        ) {
            actions.add(
                GuidedAction.Builder(context)
                    .id(id)
                    .title(title)
                    .description(desc)
                    .checked(false)
                    .build()
            )
        }

        /**
         * The id given here is the value each onGuidedActionClicked reads back to map a click onto
         * a list index, category or sort value. The checked flag is applied both through the
         * builder and again on the built action before it is added.
         */
        private fun MutableList<GuidedAction>.addCheckedAction(
            context: Context,
            title: String?,
            desc: String,
            checked: Boolean,
            id: Long
        ) {
            // all options of one step share a single check set, so only one can be selected
            GuidedAction.Builder(context)
                .id(id)
                .title(title)
                .description(desc)
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .checked(checked).build().let {
                    it.isChecked=checked
                    add(it)
                }
        }
    }
}
