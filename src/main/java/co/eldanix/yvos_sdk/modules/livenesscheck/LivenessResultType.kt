/*
 * Lists the liveness outcomes, each carrying a fixed id string under the yvos:liveness prefix.
 */
package co.eldanix.yvos_sdk.modules.livenesscheck

enum class LivenessResultType(val id: String) {
    SUCCESS("yvos:liveness:success"),
    FAILED("yvos:liveness:failed"),
    CANCELLED("yvos:liveness:cancelled"),
    CLOSED("yvos:liveness:closed"),
    RETRY("yvos:liveness:retry");
}
