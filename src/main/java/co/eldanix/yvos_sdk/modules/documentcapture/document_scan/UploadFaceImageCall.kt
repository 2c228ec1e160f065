/*
 * Uploads the face image parts through UploadFaceImageUploadCall inside handleApi. It gives the
 * result, with the scanned data and OCR response it was given, to the activity's
 * handleFaceImageUploadResponse. Any exception hides the loader and shows a connection message
 * that stays until dismissed.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.data.model.ScannedData
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.handleApi
import com.google.android.material.snackbar.Snackbar
import okhttp3.MultipartBody

internal class UploadFaceImageCall(
    private val activity: DocumentCaptureActivity,
    private val data: ScannedData,
    private val ocrResponse: OcrResponse,
    private val fileRequest: List<MultipartBody.Part>,
) {
    suspend fun invoke() {
        try {
            val response = handleApi { UploadFaceImageUploadCall(fileRequest).invoke() }

            activity.handleFaceImageUploadResponse(response, data, ocrResponse)
        } catch (e: Exception) {
            activity.binding.progressLoader.gone()
            Snackbar.make(
                activity.webView.rootView,
                "Could not connect to server, check your internet connection",
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }
}
