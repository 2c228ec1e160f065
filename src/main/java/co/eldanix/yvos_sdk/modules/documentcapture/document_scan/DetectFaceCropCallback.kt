/*
 * Turns a cropped face bitmap into a file stored on the activity, then starts the face image
 * upload with the scanned data and OCR response.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import android.graphics.Bitmap
import android.net.Uri

import androidx.core.net.toFile

import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.data.model.ScannedData

internal class DetectFaceCropCallback(
    private val activity: DocumentCaptureActivity,
    private val data: ScannedData,
    private val ocrResponse: OcrResponse,
) : (Bitmap) -> Unit {
    override fun invoke(croppedBitmap: Bitmap) {
        val croppedURI: Uri? = activity.bitmapToUri(activity, croppedBitmap)
        // A null URI sets faceImageFile to null, so no upload starts.
        activity.faceImageFile = croppedURI?.toFile()
        activity.faceImageFile?.let {
            activity.uploadFaceImage(
                it,
                data,
                ocrResponse
            )
        }
    }
}
