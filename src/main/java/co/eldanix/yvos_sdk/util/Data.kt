package co.eldanix.yvos_sdk.util

import co.eldanix.yvos_sdk.data.model.OcrResponse

/**
 * State shared by the SDK screens for one capture session.
 */
object DATA {
    var CUSTOMIZATION: Customization? = null
    var MERCHANT_KEY: String? = null
    var COUNTRY_CODE: String? = null
    var DOC_TYPE: String? = null
    var RESULT: OcrResponse? = null
}

/**
 * Look and texts of the SDK screens, given by the host. Colours are "#RRGGBB" strings, parsed
 * with Color.parseColor by the screens.
 */
data class Customization(
    val backgroundColor: String = "#FFFFFF",
    val buttonBackgroundColor: String = "#1E88E5",
    val buttonTextColor: String = "#FFFFFF",
    val greeting: String = "Verify your identity",
    val infoText: String = "Scan an identity document to continue.",
    val actionText: String = "Continue",
    val showWaterMark: Boolean = true
)
