/*
 * Callback that receives a rebuilt GetMoviesPojo when the filter view reports changes.
 */
package com.norvotia.msa.shoofsmarttv.filters

import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo

interface ChangesApplied {

    fun changesApplited(moviesPojo: GetMoviesPojo)
}
