/*
 * Pairs an RxActions key with the payload posted on RxBus.
 */
package com.norvotia.msa.sc.core.utils

data class RxActionModel(val action: String, val model: Any)
