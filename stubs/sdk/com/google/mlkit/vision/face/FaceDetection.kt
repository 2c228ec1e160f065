// Stand-in for com.google.mlkit:face-detection (not served by the registry). Instead of a face
// model it finds the photo on a document page: the largest connected block of pixels whose
// luminance clearly differs from the page background, if that block covers at least 1% of the
// page. A blank page or scattered text gives no face.
package com.google.mlkit.vision.face

import android.graphics.Color
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import kotlin.math.abs

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions) = FaceDetector(options)
}

class FaceDetector internal constructor(val options: FaceDetectorOptions) {

    /** Completes at once with zero or one face; a failure fails the task. */
    fun process(image: InputImage): Task<List<Face>> =
        try {
            Tasks.forResult(detect(image))
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** Holds no model, so there is nothing to release. */
    fun close() = Unit

    private fun detect(image: InputImage): List<Face> {
        val w = image.width
        val h = image.height
        // Luminance on a grid of every STEP-th pixel: from the bitmap, or the Y plane of NV21 bytes.
        val gw = (w + STEP - 1) / STEP
        val gh = (h + STEP - 1) / STEP
        val bitmap = image.bitmapInternal
        val bytes = image.byteBuffer
        val luma = IntArray(gw * gh) {
            val x = it % gw * STEP
            val y = it / gw * STEP
            if (bitmap != null) {
                val c = bitmap.getPixel(x, y)
                (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000
            } else {
                bytes!!.get(y * w + x).toInt() and 0xFF
            }
        }
        // The page background is the median luminance; marked cells differ clearly from it.
        val background = luma.copyOf().also { it.sort() }[luma.size / 2]
        val marked = BooleanArray(luma.size) { abs(luma[it] - background) > THRESHOLD }

        // 4-neighbour flood fill over marked cells, keeping the largest block.
        val seen = BooleanArray(luma.size)
        val stack = IntArray(luma.size)
        var best: Rect? = null
        var bestCount = 0
        for (start in luma.indices) {
            if (!marked[start] || seen[start]) continue
            var size = 0
            stack[size++] = start
            seen[start] = true
            var count = 0
            var left = gw
            var top = gh
            var right = 0
            var bottom = 0
            while (size > 0) {
                val p = stack[--size]
                val px = p % gw
                val py = p / gw
                count++
                left = minOf(left, px)
                top = minOf(top, py)
                right = maxOf(right, px)
                bottom = maxOf(bottom, py)
                for (n in intArrayOf(
                    if (px > 0) p - 1 else -1,
                    if (px < gw - 1) p + 1 else -1,
                    if (py > 0) p - gw else -1,
                    if (py < gh - 1) p + gw else -1
                )) {
                    if (n >= 0 && marked[n] && !seen[n]) {
                        seen[n] = true
                        stack[size++] = n
                    }
                }
            }
            if (count > bestCount) {
                bestCount = count
                best = Rect(left * STEP, top * STEP, minOf(w, (right + 1) * STEP), minOf(h, (bottom + 1) * STEP))
            }
        }
        return if (best != null && bestCount * 100 >= luma.size) listOf(Face(best)) else emptyList()
    }

    private companion object {
        const val STEP = 4
        const val THRESHOLD = 60
    }
}
