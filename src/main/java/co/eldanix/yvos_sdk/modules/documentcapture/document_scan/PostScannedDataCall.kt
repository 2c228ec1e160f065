/*
 * Runs the two-sided OCR request through handleApi and passes its result to the activity's
 * handleResponse. An IOException instead hides the loader and dialog and shows a connection
 * message that stays until dismissed.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.model.OcrDoubleRequest
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.handleApi
import com.google.android.material.snackbar.Snackbar
import java.io.IOException

internal class PostScannedDataCall(
    private val activity: DocumentCaptureActivity,
    private val module: DocumentCaptureModule,
    private val ocrDoubleRequest: OcrDoubleRequest,
) {
    suspend fun invoke() {
        try {
            val response =
                handleApi { PostScannedDataOcrCall(module, ocrDoubleRequest).invoke() }

            activity.handleResponse(response)

        } catch (e: IOException) {
            activity.binding.progressLoader.gone()
            activity.dialogVisible.value = false
            Snackbar.make(
                activity.webView.rootView,
                "Could not connect to server, check your internet connection",
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }
}
