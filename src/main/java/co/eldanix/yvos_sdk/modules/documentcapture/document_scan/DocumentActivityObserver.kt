/*
 * Lifecycle observer that passes a DocumentCaptureModule's success, close and cancel callbacks to
 * the DocumentCaptureActivity it observes. onCreate keeps the owner. Each onStart copies the
 * module's current callbacks into these fields and then onto the activity. Until the first
 * onStart, the fields hold no-op lambdas.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.eldanix.yvos_sdk.data.model.OcrResponse

class DocumentActivityObserver(
    val documentCaptureModule: DocumentCaptureModule
) : DefaultLifecycleObserver {
    private lateinit var documentActivity: DocumentCaptureActivity
    var onSuccessCallback: (ocrResponse: OcrResponse) -> Unit = {}
    var onCloseCallback: () -> Unit = {}
    var onCancelCallback: () -> Unit = {}

    override fun onCreate(owner: LifecycleOwner) {
        // The cast throws ClassCastException for any other owner type, and onStart depends on this
        // field already being set.
        documentActivity = owner as DocumentCaptureActivity
    }

    override fun onStart(owner: LifecycleOwner) {
        onSuccessCallback = documentCaptureModule.onSuccess
        onCloseCallback = documentCaptureModule.onClose
        onCancelCallback = documentCaptureModule.onCancel

        documentActivity.apply {
            onSuccess = onSuccessCallback
            onClose = onCloseCallback
            onCancel = onCancelCallback
        }
    }

    override fun onResume(owner: LifecycleOwner) {}

    fun sendDocumentCaptureUrl() {
        documentCaptureModule.sendDocumentCaptureUrl()
    }
}
