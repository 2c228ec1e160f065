package co.eldanix.yvos_sdk.util

import android.graphics.Bitmap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * One form-data part named "files" carrying the file, as the upload endpoint expects.
 */
fun createMultipart(file: File): MultipartBody.Part =
    MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/*".toMediaType()))

/**
 * ARGB to NV21: the full Y plane, then V and U interleaved for each 2x2 block (BT.601 integer
 * formulas). Odd sizes get a last half block, so the size is w*h + 2*ceil(w/2)*ceil(h/2).
 */
fun bitmapToNV21ByteArray(bitmap: Bitmap): ByteArray {
    val w = bitmap.width
    val h = bitmap.height
    val argb = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
    val cw = (w + 1) / 2
    val out = ByteArray(w * h + 2 * cw * ((h + 1) / 2))
    for (y in 0 until h) for (x in 0 until w) {
        val c = argb[y * w + x]
        val r = (c shr 16) and 0xFF
        val g = (c shr 8) and 0xFF
        val b = c and 0xFF
        out[y * w + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
        if (y % 2 == 0 && x % 2 == 0) {
            val i = w * h + (y / 2) * 2 * cw + x
            out[i] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
            out[i + 1] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
        }
    }
    return out
}
