/*
 * Uploads the document image parts through UploadImageUploadCall inside handleApi and passes the
 * result, with the captureSingle flag, to the activity's handleUploadResponse. Any exception hides
 * the loader and shows a connection message that stays until dismissed.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.handleApi
import com.google.android.material.snackbar.Snackbar
import okhttp3.MultipartBody

internal class UploadImageCall(
    private val activity: DocumentCaptureActivity,
    private val captureSingle: Boolean,
    private val fileRequest: List<MultipartBody.Part>,
) {
    suspend fun invoke() {
        try {
            val response = handleApi { UploadImageUploadCall(fileRequest).invoke() }
            activity.handleUploadResponse(response, captureSingle)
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
