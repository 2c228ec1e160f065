package co.eldanix.yvos_sdk.data.api

import co.eldanix.yvos_sdk.util.DATA
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the host's merchant key to every request as X-Merchant-Key.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Merchant-Key", DATA.MERCHANT_KEY ?: "").build())
}
