/*
 * Dagger module that supplies the merchant-key interceptor and SdkService as singletons. Every
 * Retrofit it builds reads its base URL from the module held by
 * DocumentCaptureModule.documentActivityObserver, so that module must be set before any service is
 * created.
 */
package co.eldanix.yvos_sdk.di

import co.eldanix.yvos_sdk.data.api.SdkService
import co.eldanix.yvos_sdk.data.api.TokenInterceptor
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureModule
import co.eldanix.yvos_sdk.util.gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideTokenInterceptor(): TokenInterceptor = TokenInterceptor()

    /**
     * The passed client decides which interceptors run on every SdkService call.
     */
    @Provides
    @Singleton
    fun provideSdkService(okHttpClient: OkHttpClient): SdkService =
        retrofit(okHttpClient).create(SdkService::class.java)

    /**
     * Gson Retrofit on the service address the host gave DocumentCaptureModule.
     */
    fun retrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(DocumentCaptureModule.documentActivityObserver.documentCaptureModule.baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}
