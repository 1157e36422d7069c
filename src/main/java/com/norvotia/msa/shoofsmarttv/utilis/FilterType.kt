/*
 * Kinds of filter or selection screen; Opener.filterType holds one and defaults to Filters.
 */
package com.norvotia.msa.shoofsmarttv.utilis

enum class FilterType {
    Sections,
    Filters,
    Sort,
    Retry,
    SelectRes
}
