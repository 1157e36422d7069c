package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit

/**
 * States of a paged list load.
 */
enum class State { START, LOADING, DONE, ERROR, Empty, HideAll }
