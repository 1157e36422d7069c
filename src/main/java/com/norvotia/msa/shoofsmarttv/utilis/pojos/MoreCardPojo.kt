/*
 * Card data tying a title, color and drawable name to a MoreItemActions value.
 */
package com.norvotia.msa.shoofsmarttv.utilis.pojos

data class MoreCardPojo(
    val title: String,
    val color: Int,
    val drawableName: String,
    val action: MoreItemActions,
    val userName: String? = ""
)
