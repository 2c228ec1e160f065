package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.api.SdkServiceFactory
import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.data.model.OcrSingleRequest
import co.eldanix.yvos_sdk.util.NetworkResult
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.handleApi

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

internal class PostScannedDataBlock(
    private val response: Ref.ObjectRef<NetworkResult<OcrResponse>>,
    private val activity: DocumentCaptureActivity,
    private val module: DocumentCaptureModule,
    private val ocrSingleRequest: OcrSingleRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Stored in the shared ref before handleResponse runs, so it stays readable outside
            // this block.
            response.element =
                handleApi { SdkServiceFactory.sdkService(module).performOcr(ocrSingleRequest) }
            activity.handleResponse(response.element)
        } catch (e: IOException) {
            gone(activity.binding.progressLoader)
            activity.dialogVisible.value = false
            Snackbar.make(
                activity.webView.rootView,
                "Could not connect to server, check your internet connection",
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }
}
