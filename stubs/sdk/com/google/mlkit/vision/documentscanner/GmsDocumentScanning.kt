// Stand-in for com.google.android.gms:play-services-mlkit-document-scanner (not served by the
// registry). The Play services scanner app is replaced by any activity answering ACTION_SCAN: it
// gets the options as extras and answers with GmsDocumentScanningResult.resultIntent(pages).
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GmsDocumentScanning {
    const val ACTION_SCAN = "com.google.mlkit.vision.documentscanner.SCAN"
    const val EXTRA_PAGE_LIMIT = "pageLimit"
    const val EXTRA_GALLERY_IMPORT_ALLOWED = "galleryImportAllowed"
    const val EXTRA_SCANNER_MODE = "scannerMode"
    const val EXTRA_RESULT_FORMATS = "resultFormats"

    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions) = GmsDocumentScanner(options)
}

class GmsDocumentScanner internal constructor(private val options: GmsDocumentScannerOptions) {
    /** An IntentSender that opens the scanner activity with this client's options. */
    fun getStartScanIntent(activity: Activity): Task<IntentSender> {
        val intent = Intent(GmsDocumentScanning.ACTION_SCAN)
            .putExtra(GmsDocumentScanning.EXTRA_PAGE_LIMIT, options.pageLimit)
            .putExtra(GmsDocumentScanning.EXTRA_GALLERY_IMPORT_ALLOWED, options.isGalleryImportAllowed)
            .putExtra(GmsDocumentScanning.EXTRA_SCANNER_MODE, options.scannerMode)
            .putExtra(GmsDocumentScanning.EXTRA_RESULT_FORMATS, options.resultFormats)
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE).intentSender)
    }
}
