/*
 * Wraps a server reply: a data payload, plus links, a message, a status code and a success flag.
 */
package co.eldanix.yvos_sdk.data.model

data class PostDataResponse(
    val data: DataX,
    val links: List<Any>,
    val message: String,
    val statusCode: Int,
    val success: Boolean
)
