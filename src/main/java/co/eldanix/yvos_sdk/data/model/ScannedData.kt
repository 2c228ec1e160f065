/*
 * Holds fields read from a scanned identity document, plus ML Kit face results and an optional
 * bitmap.
 */
package co.eldanix.yvos_sdk.data.model

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face

/**
 * Only faces and bitmap are var, so they can be reassigned after construction.
 */
data class ScannedData(
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val gender: String,
    val dateOfBirth: String,
    val dateOfExpiry: String?,
    val dateOfIssue: String?,
    val documentNumber: String,
    val documentType: String,
    val country: String,
    val fullDocumentBackImage: String,
    val fullDocumentFrontImage: String,
    var faces: List<Face>,
    var bitmap: Bitmap?
)
