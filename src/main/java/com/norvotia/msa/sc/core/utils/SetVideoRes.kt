/*
 * Wraps one video resolution string in a typed value.
 */
package com.norvotia.msa.sc.core.utils

data class SetVideoRes(val videoRes:String)
