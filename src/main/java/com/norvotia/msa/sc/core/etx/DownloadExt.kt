/*
 * Pairs a download's did and item id with its fetch2 status.
 */
package com.norvotia.msa.sc.core.etx

import com.tonyodev.fetch2.Status

data class DownloadExt(val did: Int,
                       val itemId: Long,
                       val status: Status)
