/*
 * Builds the SdkService for Dagger by taking an OkHttpClient from the injected provider and
 * passing it to the shared NetworkModule instance's provideSdkService method. Callers can use the
 * instance through get(), or call the static methods directly.
 */
package co.eldanix.yvos_sdk.di;

import co.eldanix.yvos_sdk.data.api.SdkService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSdkServiceFactory implements Factory<SdkService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSdkServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SdkService get() {
    // Each call asks the provider for a client and then calls the module again, and this factory
    // keeps no built service between calls.
    return provideSdkService(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSdkServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSdkServiceFactory(okHttpClientProvider);
  }

  public static SdkService provideSdkService(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSdkService(okHttpClient));
  }
}
