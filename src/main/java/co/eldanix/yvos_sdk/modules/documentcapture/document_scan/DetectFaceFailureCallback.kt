/*
 * Opens the failure screen from the capture activity when invoked, taking no input.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.modules.documentcapture.result.FailureActivity

internal class DetectFaceFailureCallback(
    private val activity: DocumentCaptureActivity,
) : () -> Unit {
    override fun invoke() {
        FailureActivity.start(activity)
    }
}
