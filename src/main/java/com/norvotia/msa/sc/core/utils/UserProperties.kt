/*
 * Holds the string key hasGoogleServices as a compile-time constant on the companion.
 */
package com.norvotia.msa.sc.core.utils

class UserProperties {
    companion object {
        const val hasGoogleServices = "hasGoogleServices"
    }
}
