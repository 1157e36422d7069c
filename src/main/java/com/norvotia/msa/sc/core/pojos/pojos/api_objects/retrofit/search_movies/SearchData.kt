/*
 * Holds the search criteria (year, keyword, genre, sort field and sort direction), all nullable
 * and serializable with kotlinx.serialization; three helpers report which sort field is selected.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.search_movies

import com.norvotia.msa.sc.core.CommonVars
import kotlinx.serialization.Serializable

@Serializable
data class SearchData(var year: String?,
                      var keyword:String?,
                      var genre:String?,
                      var sortBy: CommonVars.sortBy?,
                      var sortType: CommonVars.sortType?){


    /**
     * Each check returns false when sortBy is null.
     */
    fun isSBYear() = sortBy == CommonVars.sortBy.year
    fun isSBYRate() = sortBy == CommonVars.sortBy.rate
    fun isSBWatched() = sortBy == CommonVars.sortBy.watched

}
