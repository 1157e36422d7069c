/*
 * Enum holding one constant, LowestResolution, and no other values.
 */
package com.norvotia.msa.sc.core.pojos

enum class PlayItemRes {
    LowestResolution
}
