/*
 * Feeds Movie entries into the paginated card adapter, dropping any item that is not a Movie or is
 * already listed, and shows a see-all entry once paging has moved past the first page.
 */
package com.norvotia.msa.shoofsmarttv.utilis.adapters

import android.content.Context
import android.util.Log

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.shoofsmarttv.CardPresenter
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeAllData
import com.bumptech.glide.RequestManager

class PostAdapter(context: Context, tag: String,cid: Int,requestManager : RequestManager) :
    PaginationAdapter(context, CardPresenter(),cid,tag,requestManager) {

    override fun getAllItems(): List<Movie> {
        return items.filterIsInstance<Movie>()
    }

    override fun addAllItems(items: List<*>) {
        val discoverList = allItems
        // Duplicates are found with contains against allItems, so Movie equality decides what
        // counts as already listed.
        val newItems = items.filterIsInstance<Movie>()
            .filterNot { discoverList.contains(it) }
        addPosts(newItems)
    }

    override fun setSeeAll(seeAllData: SeeAllData?) {
        // The see-all entry is shown only when mNextPage is above 1 and seeAllData is not null;
        // otherwise nothing happens.
        if (mNextPage  > 1&&seeAllData!=null) {

            Log.e("seeAllPosAd", "$mNextPage ${adapterOptions[PaginationAdapter.KEY_TAG]}")
            showSeeAll(seeAllData)

        }

    }
}
