/*
 * Posts the face image multipart parts to the upload service from UploadServiceFactory and returns
 * the raw Retrofit Response.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.api.UploadServiceFactory
import co.eldanix.yvos_sdk.data.model.UploadImageResponse
import okhttp3.MultipartBody
import retrofit2.Response

internal class UploadFaceImageUploadCall(
    private val fileRequest: List<MultipartBody.Part>,
) {
    suspend fun invoke(): Response<UploadImageResponse> {
        val uploadService = UploadServiceFactory.uploadService()
        // Passes a toList copy rather than the stored list.
        return uploadService.uploadImage(fileRequest.toList())
    }
}
