/*
 * Mutable filter parameters for a movie query; sorting defaults to added_date descending, and
 * year, genre and keyword default to null.
 */
package com.norvotia.msa.sc.core.pojos.pojos

import com.norvotia.msa.sc.core.CommonVars

data class GetMoviesPojo(
    var categoryiId: Int,
    var defaultCatId: Int,
    var sortBy: CommonVars.sortBy? = CommonVars.sortBy.added_date,
    var sortType: CommonVars.sortType? = CommonVars.sortType.desc,
    var year: Int? = null,
    var genre: String? = null,
    var keyword: String? = null,
)
