/*
 * Compile-time boolean switches, inlined as constants wherever code reads them.
 */
package com.norvotia.msa.sc.core

object FeatureFlag {
    const val enableStrictMode = false

    const val enableShakeBugs = true
}
