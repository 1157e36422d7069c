/*
 * Serializable subcategory record; selected defaults to false when absent and stays mutable.
 */
package com.norvotia.msa.sc.core.pojos

import kotlinx.serialization.Serializable

@Serializable
data class SubCategory(
    val category_name: String,
    val category_id: Int,
    var selected: Boolean = false,
    val category_parents: Int
)
