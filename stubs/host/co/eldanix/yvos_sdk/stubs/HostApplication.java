/*
 * Stands in for a host app under Robolectric: initialises ML Kit's context as ML Kit's own
 * content provider does on a device, so InputImage and the detectors' plumbing run for real.
 */
package co.eldanix.yvos_sdk.stubs;

import android.app.Application;
import com.google.mlkit.common.internal.CommonComponentRegistrar;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar;

import java.util.List;

public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MlKitContext.initializeIfNeeded(this, List.of(new CommonComponentRegistrar(), new VisionCommonRegistrar()));
    }
}
