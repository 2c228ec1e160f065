// Stand-in for com.google.android.gms:play-services-mlkit-document-scanner (not served by the
// registry): the scanned pages (image file URIs) carried back in the scanner's result intent.
package com.google.mlkit.vision.documentscanner

import android.content.Intent
import android.net.Uri

class GmsDocumentScanningResult(val pages: List<Page>?) {

    class Page(val imageUri: Uri)

    companion object {
        const val EXTRA_PAGES = "pages"

        /** The pages of a scanner result intent; null when the intent carries none. */
        @JvmStatic
        fun fromActivityResultIntent(intent: Intent?): GmsDocumentScanningResult? =
            intent?.getStringArrayExtra(EXTRA_PAGES)?.let { uris -> GmsDocumentScanningResult(uris.map { Page(Uri.parse(it)) }) }

        /** The result intent the scanner side sets with RESULT_OK. */
        @JvmStatic
        fun resultIntent(pages: List<Uri>): Intent =
            Intent().putExtra(EXTRA_PAGES, pages.map { it.toString() }.toTypedArray())
    }
}
