/*
 * Opens the failure screen from the capture activity when invoked; it takes no arguments.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.modules.documentcapture.result.FailureActivity

internal class DetectFaceFailureCallback2(
    private val activity: DocumentCaptureActivity,
) : () -> Unit {
    override fun invoke() {
        FailureActivity.start(activity)
    }
}
