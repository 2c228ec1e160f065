/*
 * Immutable user record in which every field, including gender, is nullable.
 */
package co.eldanix.yvos_sdk.data.model

data class UserDetail(
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val email: String?,
    val mobile: String?,
    val gender: String?
)
