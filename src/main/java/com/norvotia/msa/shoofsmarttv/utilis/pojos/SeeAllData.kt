/*
 * Serializable pair of a SeeALLTYPE and an untyped value; Java serialization fails unless that
 * value is itself serializable.
 */
package com.norvotia.msa.shoofsmarttv.utilis.pojos

import java.io.Serializable

data class SeeAllData(val type: SeeALLTYPE, val value: Any) : Serializable
