package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.model.UploadImageResponse
import co.eldanix.yvos_sdk.util.NetworkResult
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.handleApi
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

internal class UploadImageCall(
    private val response: Ref.ObjectRef<NetworkResult<UploadImageResponse>?>,
    private val activity: DocumentCaptureActivity,
    private val captureSingle: Boolean?,
    private val fileRequest: List<MultipartBody.Part>,
) {
    suspend fun invoke() {
        try {
            response.element = handleApi { UploadImageUploadCall(fileRequest).invoke() }
            // captureSingle must be set here. The ref is already set, so the caller can read it.
            activity.handleUploadResponse(response.element!!, captureSingle!!)
        } catch (e: Exception) {
            // Every exception is caught here, cancellation included, and only the loader is
            // hidden.
            activity.binding.progressLoader.gone()
            Snackbar.make(
                activity.webView.rootView,
                "Could not connect to server, check your internet connection",
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }

    }
}
