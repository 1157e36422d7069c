/*
 * Value type holding a title plus pos and arg, compared on all three fields.
 */
package com.norvotia.msa.sc.core.utils

data class UpdateFragment(val title: String, val pos: Int, val arg: Int)
