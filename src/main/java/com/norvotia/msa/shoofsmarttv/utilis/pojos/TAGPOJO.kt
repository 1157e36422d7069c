/*
 * Serializable immutable pair of a title string and a tag string.
 */
package com.norvotia.msa.shoofsmarttv.utilis.pojos

import java.io.Serializable

data class TAGPOJO(val title: String, val tag: String) : Serializable
