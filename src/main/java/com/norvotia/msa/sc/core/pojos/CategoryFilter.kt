/*
 * Serializable sort settings: nullable sort type and sort field, a required selected id, and
 * derived flags for the chosen sort field.
 */
package com.norvotia.msa.sc.core.pojos

import com.norvotia.msa.sc.core.CommonVars
import kotlinx.serialization.Serializable

@Serializable
data class CategoryFilter(
    var sortType:CommonVars.sortType?= null,
    var sortBy:CommonVars.sortBy?= null, val selectedID: Int)
{
    /**
     * Each flag is false while sortBy is null, since null equals no enum value.
     */
    val isSBYear get() = sortBy==CommonVars.sortBy.year
    val isSBYRate get() = sortBy==CommonVars.sortBy.rate
    val isSBWatched get() = sortBy==CommonVars.sortBy.watched

}
