package co.eldanix.yvos_sdk.data.api

import co.eldanix.yvos_sdk.di.NetworkModule
import co.eldanix.yvos_sdk.di.NetworkModule_ProvideSdkServiceFactory
import co.eldanix.yvos_sdk.di.NetworkModule_ProvideTokenInterceptorFactory
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureModule
import okhttp3.OkHttpClient

/** Client carrying the merchant key header, built through the dagger factory. */
private fun client(): OkHttpClient = OkHttpClient.Builder()
    .addInterceptor(NetworkModule_ProvideTokenInterceptorFactory.provideTokenInterceptor())
    .build()

object SdkServiceFactory {
    /** The service for the address [module] was given (NetworkModule reads it from the module). */
    fun sdkService(module: DocumentCaptureModule): SdkService =
        NetworkModule_ProvideSdkServiceFactory.provideSdkService(client())
}

object UploadServiceFactory {
    fun uploadService(): UploadService = NetworkModule.retrofit(client()).create(UploadService::class.java)
}
