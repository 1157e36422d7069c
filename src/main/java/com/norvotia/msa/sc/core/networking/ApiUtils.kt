/*
 * Gives access to both Retrofit services; each property read calls getClient with its base URL and
 * create again.
 */
package com.norvotia.msa.sc.core.networking

import com.norvotia.msa.sc.core.CommonVars

object ApiUtils {

    val apiService: APIService
        get() = OkRetro.getClient(CommonVars.apiUrl).create(APIService::class.java)

    val apiService3: ApiServiceV3
        get() = OkRetro.getClient(CommonVars.apiUrlV3).create(ApiServiceV3::class.java)
}
