/*
 * Callback whose single method takes any number of nullable values of any type.
 */
package com.norvotia.msa.shoofsmarttv.filters

interface FilterListener {
    fun response(vararg areasResources: Any?)

}
