package com.norvotia.msa.sc.core.utils

/**
 * Kinds of rows on the home screen.
 */
enum class MainStyles { HOME, CATEGORY }
