/*
 * Serializable category whose sub-category list and mutable filter both default to null when
 * absent.
 */
package com.norvotia.msa.sc.core.pojos

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val category_name: String, val category_id: Int,val sub_categories: List<SubCategory>? = null,
    var filter:CategoryFilter?=null
)
