/*
 * Supplies a TokenInterceptor from NetworkModule's shared instance and needs no dependencies, so
 * one stateless factory serves all callers.
 */
package co.eldanix.yvos_sdk.di;

import co.eldanix.yvos_sdk.data.api.TokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideTokenInterceptorFactory implements Factory<TokenInterceptor> {
  @Override
  public TokenInterceptor get() {
    return provideTokenInterceptor();
  }

  public static NetworkModule_ProvideTokenInterceptorFactory create() {
    // create always returns the same factory held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static TokenInterceptor provideTokenInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenInterceptor());
  }

  // The JVM loads this holder only on first use and runs its static initializer once.
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideTokenInterceptorFactory INSTANCE = new NetworkModule_ProvideTokenInterceptorFactory();
  }
}
