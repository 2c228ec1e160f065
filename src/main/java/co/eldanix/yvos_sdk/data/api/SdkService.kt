/*
 * Retrofit interface for the SDK's JSON endpoints, resolved against the base URL that
 * NetworkModule.retrofit sets: two OCR calls and one document post. Each is a suspend call
 * returning the raw Response, so callers check for HTTP failure themselves.
 */
package co.eldanix.yvos_sdk.data.api

import co.eldanix.yvos_sdk.data.model.OcrDoubleRequest
import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.data.model.OcrSingleRequest
import co.eldanix.yvos_sdk.data.model.PostDataRequest
import co.eldanix.yvos_sdk.data.model.PostDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SdkService {
    @POST("ocr")
    suspend fun performOcr(@Body request: OcrSingleRequest): Response<OcrResponse>

    @POST("ocr/double")
    suspend fun performOcrDouble(@Body request: OcrDoubleRequest): Response<OcrResponse>

    @POST("document")
    suspend fun postDocumentData(@Body request: PostDataRequest): Response<PostDataResponse>
}
