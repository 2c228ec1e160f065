/*
 * Posts the document data request through the module's SDK service inside a coroutine, then passes
 * the result and the OCR response to the activity. An IOException hides the progress loader and
 * shows a snackbar that stays until dismissed. Any other exception is not caught here.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.api.SdkServiceFactory
import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.data.model.PostDataRequest
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.handleApi

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

internal class HandleFaceImageUploadBlock(
    private val activity: DocumentCaptureActivity,
    private val ocrResponse: OcrResponse,
    private val module: DocumentCaptureModule,
    private val postDataRequest: PostDataRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = handleApi { SdkServiceFactory.sdkService(module).postDocumentData(postDataRequest) }
            // This runs only when the request call returns without throwing.
            activity.handlePostResponse(response, ocrResponse)
        } catch (e: IOException) {
            gone(activity.binding.progressLoader)
            Snackbar.make(
                activity.webView.rootView,
                "Could not connect to server, check your internet connection",
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }
}
