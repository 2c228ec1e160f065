/*
 * Pairs a result id string with optional LivenessData, which defaults to null.
 */
package co.eldanix.yvos_sdk.modules.livenesscheck

data class LivenessResultData(
    val id: String,
    val data: LivenessData? = null
)
