/*
 * Holds a titled point with lat/lon and ids, decodable by kotlinx.serialization and
 * Java-serializable.
 */
package pojos.api_objects

import kotlinx.serialization.Serializable

/**
 * Only thumbnail lacks a default, so input must always supply it; it alone is mutable.
 */
@Serializable
data class MarkerItem(
    val title: String? = "",
    val typology_id: Int? = 0,
    val id: Int = 0,
    val chronology_id: Int? = 0,
    val lat: Double? = 0.0,
    val lon: Double? = 0.0,
    var thumbnail: String?
    ): java.io.Serializable
