package co.eldanix.yvos_sdk.data.model

import co.eldanix.yvos_sdk.util.gson

/**
 * Turns a posted-document answer into an OcrResponse. The DataX fields are copied into Data by
 * name through Gson, so fields the server left out stay null rather than failing, and Any values
 * land in the String fields of the same name; faces and bitmap stay null.
 */
fun map(response: PostDataResponse): OcrResponse {
    val data = gson.fromJson(gson.toJson(response.data), Data::class.java)
    return OcrResponse(data, null, response.links, response.message, response.statusCode, response.success)
}
