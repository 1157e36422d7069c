/*
 * Leanback browse screen that lists TV channels in rows, one row per category. On activity
 * creation it sets the branding, creates the row adapter and fills it from the categories
 * LiveData. Selecting an item updates the activity background, and clicking a Channel opens it
 * through Opener. mRows must exist before any observer callback adds rows to it.
 */
package com.norvotia.msa.shoofsmarttv.tv

import android.os.Bundle
import android.util.Log

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import com.norvotia.msa.sc.core.getTvCategories
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Channel
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.TvSections
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.setNewBG
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.views.ChannelPresenter

class TvMainFragment : BrowseSupportFragment(), OnItemViewSelectedListener {

    /**
     * Top-level row adapter; it is lateinit, assigned in loadRows and written to by setRow.
     */
    lateinit var mRows: ArrayObjectAdapter

    companion object {
        private const val TAG = "TvMainFrsg"
        val BACKGROUND_UPDATE_DELAY = 300
        private const val GRID_ITEM_WIDTH = 200
        private const val GRID_ITEM_HEIGHT = 200
        private const val NUM_ROWS = 6
        private const val NUM_COLS = 15

        val CAT_INDEX = "cindex"
        const val FAV_ACTION = -1000

    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Calls setNewBG on the hosting activity for each selection, passing the item as given,
        // even when it is null; nothing happens once the fragment has no activity.
        activity?.apply {
            setNewBG(item)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onActivityCreated(savedInstanceState)
        setupUIElements()
        loadRows()
        setupEventListeners()

    }

    private fun setupUIElements() {
        brandColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        // Lets Back from the rows return to the headers panel.
        setHeadersTransitionOnBackEnabled(true)
        badgeDrawable = AppCompatResources.getDrawable(requireActivity(), R.drawable.shooftv)
        headersState = BrowseSupportFragment.HEADERS_ENABLED
    }

    private fun loadRows() {
        // Created before loadPosts so that observer callbacks always find it initialised.
        mRows = ArrayObjectAdapter(ListRowPresenter())
        loadPosts()
        adapter = mRows
        setOnItemViewSelectedListener(this)
    }

    private fun loadPosts() {

        val viewModel = context?.getTvCategories()
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed. Only
        // Success adds rows; Failure and Loading change nothing here.
        viewModel?.getCategories()?.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                // Each section is inserted at its list index, e.g. sections [News, Sports] become
                // rows 0 and 1.
                res.data?.forEachIndexed { index, tvSections ->
                    setRow(index, tvSections)
                }
            } else if (res is Resource.Failure) {
            } else if (res is Resource.Loading) {
            }
        }
    }

    private fun setRow(index: Int, tvSections: TvSections) {
        val headerItem = HeaderItem(tvSections.name)
        // Each row gets its own adapter, whose ChannelPresenter renders the section's channels in
        // list order.
        val adapterClips = ArrayObjectAdapter(ChannelPresenter(requireActivity()))
        tvSections.channels.forEach {
            adapterClips.add(it)
            Log.e("adaada", it.toString())
        }
        mRows.add(index, ListRow(headerItem, adapterClips))
    }

    private fun setupEventListeners() {
        onItemViewClickedListener = ItemViewClickedListener()
        setOnItemViewSelectedListener(this)
    }


    /**
     * Only Channel items react to clicks; every click is logged, and other item types are ignored.
     */
    private inner class ItemViewClickedListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {

            Log.d(TAG, "ItemXX: $item")
            if (item is Channel) {
                Opener.openChannel(activity, item)
            }
        }
    }

}
