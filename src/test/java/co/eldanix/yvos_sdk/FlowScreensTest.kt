/*
 * Tests the screens that come before and after the capture. Each test starts DocumentCaptureModule
 * with custom texts and colours and counts onClose calls, then builds the screen it needs directly
 * with Robolectric. Each checks what the screen shows and which screen its main button starts. The
 * loading-dialog test drives a Compose dialog by hand: it looks for the Compose root inside the
 * dialog window and reads its semantics text, because the looping spinner never lets the looper go
 * idle.
 */
package co.eldanix.yvos_sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import co.eldanix.yvos_sdk.components.LoadingDialog
import co.eldanix.yvos_sdk.modules.documentcapture.document_choice.DocumentChoiceActivity
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureActivity
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureModule
import co.eldanix.yvos_sdk.modules.documentcapture.guidelines.GuideLinesActivity
import co.eldanix.yvos_sdk.modules.documentcapture.onbarding.OnboardingActivity
import co.eldanix.yvos_sdk.modules.documentcapture.result.FailureActivity
import co.eldanix.yvos_sdk.modules.documentcapture.result.SuccessActivity
import co.eldanix.yvos_sdk.util.Customization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 1, 2, 5, 11, 12 and 13: the screens around the capture, as a host app starts them. */
@RunWith(RobolectricTestRunner::class)
class FlowScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Counts calls to the module's onClose callback.
     */
    private var closed = 0

    @Before
    fun startModule() {
        // start() queues the onboarding intent. Each test either uses it or discards it with
        // nextStarted().
        DocumentCaptureModule(
            app, "merchant-1",
            Customization(backgroundColor = "#FFF8E1", buttonTextColor = "#112233", greeting = "Hello there",
                infoText = "Have your ID ready", actionText = "Let's go"),
            "http://127.0.0.1:9/", {}, { closed++ }, {}
        ).start()
    }

    /**
     * Each call removes one intent from the queue, so the calls must follow the order in which
     * screens were started.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Every screen tested here uses btnContinue as its main button.
     */
    private fun button(activity: Activity): TextView = activity.findViewById(R.id.btnContinue)

    @Test
    fun hostStartOpensOnboardingWhoseContinueOpensDocumentChoice() {
        val intent = nextStarted()
        assertEquals(OnboardingActivity::class.java.name, intent.component?.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        assertEquals("Hello there", onboarding.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Have your ID ready", onboarding.findViewById<TextView>(R.id.tvDesc).text.toString())
        assertEquals("Let's go", button(onboarding).text.toString())
        assertEquals(Color.parseColor("#112233"), button(onboarding).currentTextColor)
        // The customised background must be a plain colour on the root view of the content frame.
        assertEquals(Color.parseColor("#FFF8E1"), (onboarding.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background as ColorDrawable).color)

        button(onboarding).performClick()
        assertEquals(DocumentChoiceActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun guidelinesShowTitlesAndStartAsksForTheCamera() {
        // The onboarding intent is discarded so the queue holds only what the guidelines screen
        // starts.
        nextStarted()
        val guidelines = Robolectric.buildActivity(GuideLinesActivity::class.java).setup().get()
        val titles = listOf(R.id.guideline1, R.id.guideline2, R.id.guideline3).map {
            guidelines.findViewById<View>(it).findViewById<TextView>(R.id.tvTitle).text.toString()
        }
        assertEquals(listOf(R.string.title_guideline_1, R.string.title_guideline_2, R.string.title_guideline_3).map(app::getString), titles)

        button(guidelines).performClick()
        val request = shadowOf(guidelines).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        // A denied camera must show the toast and must not start the capture screen. The whole
        // queue is drained to check this.
        guidelines.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Camera Permission is required", ShadowToast.getTextOfLatestToast())
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == DocumentCaptureActivity::class.java.name })

        // Once the camera is granted, the same button must open the capture screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        button(guidelines).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DocumentCaptureActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun successCloseReturnsToOnboardingWhichFinishesAndTellsTheHost() {
        // Onboarding is built first so the close intent can be delivered to a running instance.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, nextStarted()).setup()
        val success = Robolectric.buildActivity(SuccessActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.close), button(success).text.toString())

        button(success).performClick()
        assertEquals(1, closed)
        // The intent goes back to onboarding with the "FLAG" extra and CLEAR_TOP, which brings the
        // existing instance forward.
        val back = shadowOf(success).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, back.component?.className)
        assertTrue(back.getBooleanExtra("FLAG", false))
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // Receiving that intent must make onboarding finish.
        onboarding.newIntent(back)
        assertTrue(onboarding.get().isFinishing)
    }

    @Test
    fun failureScanAgainOpensDocumentChoice() {
        // The onboarding intent is discarded, so the next intent read is the one the failure
        // screen starts.
        nextStarted()
        val failure = Robolectric.buildActivity(FailureActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.scan_again), button(failure).text.toString())
        button(failure).performClick()
        assertEquals(DocumentChoiceActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun loadingDialogShowsItsMessageOnlyWhileVisible() {
        // State read inside setContent, so a change to it recomposes the dialog.
        val visible = mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LoadingDialog(visible = visible.value, message = "Uploading your document") }
        runFrames()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog has its own window, so its Compose root is searched for from that window's
        // decor view.
        val root = (dialog.window!!.decorView as ViewGroup).let { findCompose(it) }!!
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).contains("Uploading your document"))

        visible.value = false
        runFrames()
        // Setting visible to false must dismiss the same dialog and not just hide its content.
        assertTrue(!dialog.isShowing)
    }

    /** The spinner animates for ever, so the looper never idles: run a bounded number of tasks. */
    private fun runFrames() = repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }

    /**
     * A depth-first search that returns the first RootForTest found, or null when the tree has
     * none.
     */
    private fun findCompose(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Gathers the Text semantics of a node and all its children, from the unmerged tree so nested
     * texts are not combined.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
