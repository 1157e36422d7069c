/*
 * Lists the three kinds a SeeAllData value can carry in its type field.
 */
package com.norvotia.msa.shoofsmarttv.utilis.pojos

enum class SeeALLTYPE {
    OPEN_TAG, OPEN_CAT, OPEN_FAVS
}
