package co.eldanix.yvos_sdk.data.model

/**
 * Body of POST ocr: one page, given as the location the upload returned.
 */
data class OcrSingleRequest(
    val publicMerchantID: String,
    val documentType: String,
    val fullDocumentFrontImage: String,
    val documentCountry: String
)
