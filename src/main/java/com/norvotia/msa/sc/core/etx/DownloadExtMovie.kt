/*
 * Like DownloadExt, adding optional status text to did, item id and status.
 */
package com.norvotia.msa.sc.core.etx

import com.tonyodev.fetch2.Status

data class DownloadExtMovie(val did: Int,
                       val itemId: Long,
                       val status: Status,
                       val statusText: String?
                       )
