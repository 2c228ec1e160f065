package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.modules.documentcapture.onbarding.OnboardingActivity
import co.eldanix.yvos_sdk.util.Customization
import co.eldanix.yvos_sdk.util.DATA

/**
 * Entry point for a host app: holds the merchant key, look, service address and result callbacks,
 * and start() opens the onboarding screen.
 */
class DocumentCaptureModule(
    val context: Context,
    val merchantKey: String,
    val customization: Customization,
    val baseUrl: String,
    var onSuccess: (OcrResponse) -> Unit,
    var onClose: () -> Unit,
    var onCancel: () -> Unit
) {
    fun start() {
        DATA.MERCHANT_KEY = merchantKey
        DATA.CUSTOMIZATION = customization
        documentActivityObserver = DocumentActivityObserver(this)
        open(Intent(context, OnboardingActivity::class.java))
    }

    /**
     * Re-delivers the capture screen's intent (singleTop), so its onNewIntent starts the scan for
     * DATA.DOC_TYPE.
     */
    fun sendDocumentCaptureUrl() {
        open(Intent(context, DocumentCaptureActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }

    private fun open(intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        lateinit var documentActivityObserver: DocumentActivityObserver
    }
}
