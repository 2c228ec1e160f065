/*
 * A second no-argument callback singleton that does nothing when invoked.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

internal object HandleFaceDetectionCallback2 : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
