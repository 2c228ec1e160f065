/*
 * Sends the single OCR request through the module's SDK service inside a coroutine and hands the
 * result to the activity's response handler. On an IOException it hides the progress loader, marks
 * the dialog as not visible and shows a snackbar that stays until dismissed.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.api.SdkServiceFactory
import co.eldanix.yvos_sdk.data.model.OcrSingleRequest
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.handleApi

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

internal class PostScannedDataBlock(
    private val activity: DocumentCaptureActivity,
    private val module: DocumentCaptureModule,
    private val ocrSingleRequest: OcrSingleRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response =
                handleApi { SdkServiceFactory.sdkService(module).performOcr(ocrSingleRequest) }
            activity.handleResponse(response)
        } catch (e: IOException) {
            gone(activity.binding.progressLoader)
            // Only this failure path resets dialogVisible. The upload block's matching failure
            // path does not.
            activity.dialogVisible.value = false
            Snackbar.make(
                activity.webView.rootView,
                "Could not connect to server, check your internet connection",
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }
}
