/*
 * Always returns a new GenericListViewModel_Movies and ignores modelClass, so it only suits
 * requests for that class.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GenericModelFactory_Movies : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GenericListViewModel_Movies() as T
    }
}
