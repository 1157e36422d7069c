/*
 * Serializable season: episodes come from the JSON key series, and decoding fails if series_season
 * is missing.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Season(

	val movie_title : String? = null,
	val series_season: Int,
	@SerialName("series")
	var episodes: List<Episode>? = null
)
