/*
 * Suspend entry points for the capture flow's network steps. The nullable ScannedData and
 * OcrResponse arguments are asserted with !!, so a null one throws NullPointerException before any
 * request.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.model.OcrDoubleRequest
import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.data.model.OcrSingleRequest
import co.eldanix.yvos_sdk.data.model.PostDataRequest
import co.eldanix.yvos_sdk.data.model.ScannedData
import kotlinx.coroutines.coroutineScope
import okhttp3.MultipartBody

// Each runs its call or block class.

internal suspend fun uploadImageCoroutine(
    activity: DocumentCaptureActivity,
    captureSingle: Boolean,
    fileRequest: List<MultipartBody.Part>
) = UploadImageCall(activity, captureSingle, fileRequest).invoke()

/**
 * Both data and ocrResponse must be non-null here.
 */
internal suspend fun uploadFaceImageCoroutine(
    activity: DocumentCaptureActivity,
    data: ScannedData?,
    ocrResponse: OcrResponse?,
    fileRequest: List<MultipartBody.Part>
) = UploadFaceImageCall(activity, data!!, ocrResponse!!, fileRequest).invoke()

/**
 * The block runs inside coroutineScope, so any coroutines it launches in that scope finish before
 * this returns, and a failure in one of them cancels the rest.
 */
internal suspend fun handleFaceImageUploadCoroutine(
    activity: DocumentCaptureActivity,
    ocrResponse: OcrResponse?,
    module: DocumentCaptureModule,
    postDataRequest: PostDataRequest
) = coroutineScope {
    // The block gets the scope itself to launch its work in.
    HandleFaceImageUploadBlock(activity, ocrResponse!!, module, postDataRequest).invoke(this)
}

internal suspend fun postScannedDataSingleCoroutine(
    activity: DocumentCaptureActivity,
    module: DocumentCaptureModule,
    ocrSingleRequest: OcrSingleRequest
) = coroutineScope {
    // The block gets the scope itself, the same as the face upload step.
    PostScannedDataBlock(activity, module, ocrSingleRequest).invoke(this)
}

/**
 * The double-page post runs as a call rather than a scoped block, like the uploads.
 */
internal suspend fun postScannedDataDoubleCoroutine(
    activity: DocumentCaptureActivity,
    module: DocumentCaptureModule,
    ocrDoubleRequest: OcrDoubleRequest
) = PostScannedDataCall(activity, module, ocrDoubleRequest).invoke()
