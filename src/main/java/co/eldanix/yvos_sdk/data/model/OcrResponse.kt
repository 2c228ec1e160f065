package co.eldanix.yvos_sdk.data.model

/**
 * Answer of the OCR endpoints. data holds a server result; idData holds data read on the device
 * (a licence barcode).
 */
data class OcrResponse(
    val data: Data?,
    val idData: ScannedData?,
    val links: List<Any>?,
    val message: String?,
    val statusCode: Int?,
    val success: Boolean?
)
