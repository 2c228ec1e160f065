// Stand-in for com.google.android.gms:play-services-mlkit-document-scanner (not served by the
// registry): the scanner options. Written in Java so Kotlin callers can import the constants as
// GmsDocumentScannerOptions.RESULT_FORMAT_JPEG.
package com.google.mlkit.vision.documentscanner;

/**
 * Only the JPEG result format and the full scanner mode are defined here, whereas ML Kit's class
 * also offers a PDF result format and simpler scanner modes.
 */
public final class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int SCANNER_MODE_FULL = 1;

    private final boolean galleryImportAllowed;
    private final int pageLimit;
    private final int[] resultFormats;
    private final int scannerMode;

    private GmsDocumentScannerOptions(Builder b) {
        galleryImportAllowed = b.galleryImportAllowed;
        pageLimit = b.pageLimit;
        resultFormats = b.resultFormats;
        scannerMode = b.scannerMode;
    }

    public boolean isGalleryImportAllowed() { return galleryImportAllowed; }
    public int getPageLimit() { return pageLimit; }
    public int[] getResultFormats() { return resultFormats; }
    public int getScannerMode() { return scannerMode; }

    public static final class Builder {
        private boolean galleryImportAllowed = false;
        private int pageLimit = 1;
        private int[] resultFormats = {RESULT_FORMAT_JPEG};
        private int scannerMode = SCANNER_MODE_FULL;

        public Builder setGalleryImportAllowed(boolean allowed) { galleryImportAllowed = allowed; return this; }
        public Builder setPageLimit(int limit) { pageLimit = limit; return this; }
        public Builder setResultFormats(int... formats) { resultFormats = formats; return this; }
        public Builder setScannerMode(int mode) { scannerMode = mode; return this; }
        public GmsDocumentScannerOptions build() { return new GmsDocumentScannerOptions(this); }
    }
}
