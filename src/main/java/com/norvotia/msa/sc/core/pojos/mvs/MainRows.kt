/*
 * Holds one display row, tagged by style, and derives its title from a home row object or from the
 * attached category.
 */
package com.norvotia.msa.sc.core.pojos.mvs

import com.norvotia.msa.sc.core.pojos.Category
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.HomeRowObject
import com.norvotia.msa.sc.core.utils.MainStyles

data class MainRows(val mainStyle: MainStyles, val data: Any, val category: Category? = null) {
    fun getTitle(): String {
        var title = "unknown"
        if (mainStyle == MainStyles.HOME)
            // For HOME, data must be a HomeRowObject or the cast throws.
            title = (data as HomeRowObject).title ?: "unkown"
        else {
            // A null category or name keeps the default title.
            category?.category_name?.let {
                title = it
            }
        }
        return title
    }
}
