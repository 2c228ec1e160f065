package co.eldanix.yvos_sdk.example

import android.widget.TextView
import co.eldanix.yvos_sdk.R
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureModule
import co.eldanix.yvos_sdk.modules.documentcapture.onbarding.OnboardingActivity
import co.eldanix.yvos_sdk.stubs.ServiceStub
import co.eldanix.yvos_sdk.util.Customization
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's example: a host app's part, under Robolectric (the Android host here). It starts the
 * replacement service (stubs/host), starts the SDK with a merchant key the service knows, colours,
 * texts and callbacks that print what they get, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val service = ServiceStub("demo-merchant-key")
        val app = RuntimeEnvironment.getApplication()
        DocumentCaptureModule(
            app,
            "demo-merchant-key",
            Customization(
                backgroundColor = "#FFFFFF",
                buttonBackgroundColor = "#1E88E5",
                buttonTextColor = "#FFFFFF",
                greeting = "Welcome to Example Bank",
                infoText = "Scan your passport or ID card to open your account.",
                actionText = "Get started"
            ),
            service.baseUrl(),
            onSuccess = { println("onSuccess: $it") },
            onClose = { println("onClose") },
            onCancel = { println("onCancel") }
        ).start()

        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        println("First screen: ${screen.javaClass.simpleName}")
        for (id in listOf(R.id.tvTitle, R.id.tvDesc, R.id.btnContinue)) {
            println("  ${screen.resources.getResourceEntryName(id)}: ${screen.findViewById<TextView>(id).text}")
        }
        service.stop()
    }
}
