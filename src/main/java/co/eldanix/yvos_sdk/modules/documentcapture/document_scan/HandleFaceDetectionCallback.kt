/*
 * A no-argument callback singleton whose invocation has no effect.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

internal object HandleFaceDetectionCallback : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
