package co.eldanix.yvos_sdk.data.model

/**
 * Body of POST ocr/double: front and back pages, given as the locations the upload returned.
 */
data class OcrDoubleRequest(
    val publicMerchantID: String,
    val documentType: String,
    val documentCountry: String,
    val fullDocumentFrontImage: String,
    val fullDocumentBackImage: String
)
