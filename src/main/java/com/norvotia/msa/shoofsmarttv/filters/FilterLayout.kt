/*
 * A LinearLayout with three toggle buttons (section, filter and sort). Each button opens
 * GuidedStepActivity for its FilterType with the current GetMoviesPojo, then recolours all three
 * buttons through refresh. The pojo is never stored; it is read through the getMPojo supplier that
 * init installs. init also records the default category and sends a rebuilt pojo to onChanged. The
 * view stays hidden until init runs.
 */
package com.norvotia.msa.shoofsmarttv.filters

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.norvotia.msa.sc.core.CommonVars
import com.norvotia.msa.sc.core.etx.hide
import com.norvotia.msa.sc.core.etx.setSafeOnClickListener
import com.norvotia.msa.sc.core.pojos.SubCategory
import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.FilterType
import com.norvotia.msa.shoofsmarttv.utilis.views.CustomRadioButtonAC

class FilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Until init replaces it, this returns null, so refresh and notifyChanges return early and do
     * nothing.
     */
    internal var getMPojo: () -> GetMoviesPojo? = { null }
    internal var subCategories: List<SubCategory>? = null
    var section: CustomRadioButtonAC? = null
    var filter: CustomRadioButtonAC? = null
    var sort: CustomRadioButtonAC? = null
    var onChanged: ChangesApplied? = null

    private fun setSubCategories(value: List<SubCategory>?) {
        this.subCategories = value
        // A non-null list must have at least one element. Its first category_id becomes the
        // default that refresh compares against, and it is written only if the supplier already
        // returns a pojo.
        value?.let {
            getMPojo()?.defaultCatId = it[0].category_id
        }
    }

    init {
        val view = inflate(context, R.layout.tv_filter_layout, this)
        section = view.findViewById(R.id.bySection)
        filter = view.findViewById(R.id.byFilter)
        sort = view.findViewById(R.id.bySorting)

        filter?.setIcon(R.drawable.ic_filter_list_black_24dp)
        sort?.setIcon(R.drawable.ic_sort)
        section?.setIcon(R.drawable.ic_boxes)

        filter?.setSafeOnClickListener {
            GuidedStepActivity.openActivity(context, FilterType.Filters, null, getMPojo())
            refresh()
        }
        section?.setSafeOnClickListener {
            GuidedStepActivity.openActivity(context, FilterType.Sections, subCategories, getMPojo())
            refresh()
        }
        sort?.setSafeOnClickListener {
            GuidedStepActivity.openActivity(context, FilterType.Sort, subCategories, getMPojo())
            refresh()
        }
        // Starts hidden; init calls show once a pojo supplier exists.
        hide()
    }


    fun init(
        subCategories: List<SubCategory>? = null,
        catMoviesPojo: () -> GetMoviesPojo?
    ) {

        // The supplier must be set before setSubCategories, or the default category id would be
        // written to the placeholder's null.
        getMPojo = catMoviesPojo
        setSubCategories(subCategories)

        if (this.subCategories == null)
            section?.hide()

        notifyChanges()
        show()
    }

    private fun notifyChanges() {
        val pojo = getMPojo() ?: return

        // Keeps the category only if a subcategory has that id. For example, categoryiId 7 with
        // subcategories 3 and 5 gives 0, and no subcategories also gives 0.
        val categoryId = subCategories?.let { subCats ->
            subCats.find { it.category_id == pojo.categoryiId }?.category_id ?: 0
        } ?: 0

        onChanged?.changesApplited(
            GetMoviesPojo(
                categoryiId = categoryId,
                defaultCatId = pojo.defaultCatId,
                sortBy = pojo.sortBy,
                sortType = pojo.sortType,
                year = pojo.year,
                genre = pojo.genre
            )
        )
    }

    fun refresh() {
        val pojo = getMPojo() ?: return

        section?.setFinalCheckedState(pojo.categoryiId != pojo.defaultCatId)
        filter?.setFinalCheckedState((pojo.genre != null || pojo.year != null))
        // Shown as active unless the sort is both added_date and desc. For example, added_date
        // with asc counts as active.
        sort?.setFinalCheckedState(
            !((pojo.sortBy == CommonVars.sortBy.added_date) &&
                    (pojo.sortType == defSortType))
        )
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Can show the section button again after init hid it for a null list.
     */
    fun hasSections(hasSections: Boolean) {
        section?.let {
            it.visibility = if (hasSections) VISIBLE else GONE
        }
    }

    companion object {
        val defSortType = CommonVars.sortType.desc
        var moviesPojo = GetMoviesPojo(0, 0)
    }
}
