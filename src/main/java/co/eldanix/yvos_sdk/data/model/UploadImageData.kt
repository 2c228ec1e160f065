/*
 * One entry of the data list in UploadImageResponse; all three strings are non-null.
 */
package co.eldanix.yvos_sdk.data.model

data class UploadImageData(
    val key: String,
    val cachedLocation: String,
    val location: String
)
