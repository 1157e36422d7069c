/*
 * Holds one notification whose serialized snake_case keys map onto camelCase properties.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode; notifyCreated alone is non-nullable, while the other strings
 * accept null.
 */
@Serializable
data class NotificationDC(
    @SerialName("notify_created")val notifyCreated: String="",
    @SerialName("notify_type")val notifyType: String?="",
    @SerialName("notify_body")val notifyBody: String?="",
    @SerialName("notify_title")val notifyTitle: String?="",
    @SerialName("notify_item")val notifyItem: String?="",
    @SerialName("notify_id")val notifyId: Int=0
)
