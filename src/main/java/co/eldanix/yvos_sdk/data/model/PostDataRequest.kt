/*
 * Holds one submission of identity-document fields as plain strings; only the merchant ID and
 * document type must be given.
 */
package co.eldanix.yvos_sdk.data.model

/**
 * Every field after documentType is nullable, so callers may pass null for any of them.
 */
data class PostDataRequest(
    val publicMerchantID: String,
    val documentType: String,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val fullName: String?,
    val dateOfBirth: String?,
    val faceImage: String?,
    val documentNumber: String?,
    val gender: String?,
    val address: String?,
    val components: String?,
    val fullDocumentFrontImage: String?,
    val fullDocumentBackImage: String?

)
