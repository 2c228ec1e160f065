package co.eldanix.yvos_sdk.data.model

/**
 * Driving licence part of a result; every field may be missing.
 */
data class LicenseDetails(
    val licenseNumber: String? = null,
    val issueDate: String? = null,
    val expiryDate: String? = null,
    val vehicleClass: String? = null
)
