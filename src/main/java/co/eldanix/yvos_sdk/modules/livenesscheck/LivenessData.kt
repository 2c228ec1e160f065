/*
 * Holds one liveness outcome: whether it passed, plus an optional photo string.
 */
package co.eldanix.yvos_sdk.modules.livenesscheck

data class LivenessData(
    val passed: Boolean,
    val photo: String?
)
