/*
 * Supports both kotlinx.serialization and java.io.Serializable; id defaults to 0, while
 * category_name is required.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

@kotlinx.serialization.Serializable
data class Cat(
    var id: Long = 0,
    val category_name: String?
) : java.io.Serializable
