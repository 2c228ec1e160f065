package co.eldanix.yvos_sdk.util

import android.graphics.Bitmap
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import retrofit2.Response

/**
 * Gson for the service answers. Bitmap fields (the page kept on the device) are skipped: they are
 * never sent, and Gson cannot reflect into Bitmap.
 */
val gson: Gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes) = false
    override fun shouldSkipClass(clazz: Class<*>) = clazz == Bitmap::class.java
}).create()

sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val code: Int, val message: String?) : NetworkResult<Nothing>()
}

/**
 * A 2xx answer with a body becomes Success; anything else becomes Error with the HTTP code and the
 * "message" of the JSON error body (null if there is none). An IOException passes through.
 */
suspend fun <T> handleApi(call: suspend () -> Response<T>): NetworkResult<T> {
    val response = call()
    val body = response.body()
    if (response.isSuccessful && body != null) return NetworkResult.Success(body)
    val message = runCatching {
        JsonParser.parseString(response.errorBody()?.string()).asJsonObject.get("message").asString
    }.getOrNull()
    return NetworkResult.Error(response.code(), message)
}
