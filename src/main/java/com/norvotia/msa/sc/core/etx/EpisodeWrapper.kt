/*
 * Couples an Episode with its optional download state.
 */
package com.norvotia.msa.sc.core.etx

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Episode

data class EpisodeWrapper(val episode: Episode,
                          val download: DownloadExt?)
