/*
 * Lets an implementer be told that text recognition succeeded or failed, with no result data
 * passed.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_choice

internal interface TextRecognitionCallback {
    fun onRecognitionSuccess()
    fun onRecognitionFailure()
}
