/*
 * Wraps a list of UploadImageData entries; every field except message may be null.
 */
package co.eldanix.yvos_sdk.data.model

data class UploadImageResponse(
    val data: List<UploadImageData>?,
    val message: String,
    val statusCode: Int?,
    val success: Boolean?
)
