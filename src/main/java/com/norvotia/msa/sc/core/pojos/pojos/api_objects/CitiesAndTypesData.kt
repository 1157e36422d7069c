/*
 * Serializable holder of city and type lists, each entry a NameIdPojo.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class CitiesAndTypesData(
    val cities: List<NameIdPojo>,
    val types: List<NameIdPojo>
)
