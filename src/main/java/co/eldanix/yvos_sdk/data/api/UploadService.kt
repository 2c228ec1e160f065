/*
 * Multipart image upload to the relative path upload; the parts are sent as given and the raw
 * Response returned.
 */
package co.eldanix.yvos_sdk.data.api

import co.eldanix.yvos_sdk.data.model.UploadImageResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadService {
    @Multipart
    @POST("upload")
    suspend fun uploadImage(@Part parts: List<MultipartBody.Part>): Response<UploadImageResponse>
}
