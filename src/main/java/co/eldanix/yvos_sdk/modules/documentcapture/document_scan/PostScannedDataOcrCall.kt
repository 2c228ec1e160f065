/*
 * Issues the two-sided OCR request through the service that SdkServiceFactory builds for the given
 * module, and returns the raw Retrofit Response for the caller to inspect.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import co.eldanix.yvos_sdk.data.api.SdkServiceFactory
import co.eldanix.yvos_sdk.data.model.OcrDoubleRequest
import co.eldanix.yvos_sdk.data.model.OcrResponse
import retrofit2.Response

internal class PostScannedDataOcrCall(
    private val module: DocumentCaptureModule,
    private val ocrDoubleRequest: OcrDoubleRequest,
) {
    suspend fun invoke(): Response<OcrResponse> {
        return SdkServiceFactory.sdkService(module).performOcrDouble(ocrDoubleRequest)
    }
}
