/*
 * Runs an ML Kit document-scan flow and hands the captured pages to server OCR. onNewIntent reads
 * the merchant key, document type and country code from DATA, then opens a one-page or two-page
 * scanner; each result handler decodes the first page into a bitmap and checks its recognized text
 * against keywords. On success, passports upload one image, id_card tries a driver-licence barcode
 * on the back page, and other types upload both pages. Server OCR, post and upload results then
 * drive face detection, which stores DATA.RESULT, calls onSuccess and opens ResultActivity.
 * imageUris, bitmap and documentType are shared across these steps; errors end in dialogs that
 * open FailureActivity.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope

import co.eldanix.yvos_sdk.data.model.OcrDoubleRequest
import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.data.model.OcrSingleRequest
import co.eldanix.yvos_sdk.data.model.PostDataRequest
import co.eldanix.yvos_sdk.data.model.PostDataResponse
import co.eldanix.yvos_sdk.data.model.ScannedData
import co.eldanix.yvos_sdk.data.model.UploadImageResponse
import co.eldanix.yvos_sdk.data.model.map
import co.eldanix.yvos_sdk.databinding.ActivityDocumentCaptureBinding
import co.eldanix.yvos_sdk.modules.documentcapture.document_choice.TextRecognitionCallback
import co.eldanix.yvos_sdk.modules.documentcapture.result.FailureActivity
import co.eldanix.yvos_sdk.modules.documentcapture.result.ResultActivity
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.NetworkResult
import co.eldanix.yvos_sdk.util.bitmapToNV21ByteArray
import co.eldanix.yvos_sdk.util.createMultipart
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.showDialog
import co.eldanix.yvos_sdk.util.toast
import co.eldanix.yvos_sdk.util.visibleIf

import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.RESULT_FORMAT_JPEG
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.SCANNER_MODE_FULL
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements TextRecognitionCallback so recognizeText can be given this activity;
 * onRecognitionSuccess moves the flow on to upload or barcode reading.
 */
internal class DocumentCaptureActivity : AppCompatActivity(), TextRecognitionCallback {

    /**
     * Lazily inflated; the first touch is setContentView in onCreate, so every later access reuses
     * that same view tree.
     */
    internal val binding by lazy { ActivityDocumentCaptureBinding.inflate(layoutInflater) }

    /**
     * Compose state holder for dialog visibility, internal so other code in the module can read or
     * set it.
     */
    internal val dialogVisible = mutableStateOf(false)

    /**
     * Set on the first permission check so that onStart does not prompt again each time the
     * activity returns to the foreground, including after the permission dialog closes.
     */
    private var cameraPermissionChecked = false

    /**
     * Switched on when camera permission is granted and off when it is denied.
     */
    private val progressIndicatorVisible = mutableStateOf(true)

    /**
     * When non-null at the moment permission is granted, it is loaded straight into webView
     * instead of asking the observer to send the capture URL.
     */
    private var url: String? = null

    /**
     * Publicly readable but only changed here. onNewIntent requires it to be true before it
     * chooses the passport or id_card scanner; otherwise it falls back to the any-type scanner.
     */
    var cameraPermissionGranted = false
        private set
    /**
     * Assigned in onCreate and later used by the permission callback for URL loading and as the
     * snackbar anchor, so it must be set before any permission result arrives.
     */
    internal lateinit var webView: WebView

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    private val cameraPermissionRequestLauncher = createCameraPermissionRequestLauncher()

    /**
     * The three callbacks are lateinit and have to be assigned from outside before they run:
     * onCancel runs on a cancelled scan and onSuccess runs after face detection. An unassigned one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onClose: () -> Unit
    lateinit var onSuccess: (OcrResponse) -> Unit
    lateinit var onCancel: () -> Unit

    /**
     * Each launcher is paired with its own result handler in onCreate: single goes to
     * handleSingleActivityResult, double to handleDoubleActivityResult and any to
     * handleAnyActivityResult.
     */
    private lateinit var singleScannerLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var doubleScannerLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var anyScannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Built once in onCreate and reused for every scan launch; the any-type launch shares
     * doubleOptions.
     */
    private lateinit var singleOptions: GmsDocumentScannerOptions
    private lateinit var doubleOptions: GmsDocumentScannerOptions

    /**
     * The detector is created in onCreate and closed in onDestroy. Both handleFaceDetection and
     * detectFace share this one instance.
     */
    private lateinit var faceOptions: FaceDetectorOptions
    private lateinit var faceDetector: FaceDetector

    /**
     * Decoded first scanned page. It feeds text recognition, becomes part of ScannedData on the
     * barcode path, and is the image searched for faces after a server response.
     */
    private var bitmap: Bitmap? = null

    /**
     * Scanned page URIs stored as strings, front at index 0 and back at index 1. Reads of index 1
     * depend on the two-page handlers, which assign the list only when at least two pages came
     * back.
     */
    private var imageUris = listOf<String>()
    /**
     * Refreshed from DATA on each onNewIntent and sent in the single and double OCR requests.
     */
    private var countryCode = ""
    private var documentType: String? = null
    private var merchantKey: String? = null
    /**
     * Internal holder for a face image file that code outside this class may set or read.
     */
    internal var faceImageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        webView = binding.webViewDocumentCapture
        supportActionBar?.hide()
        // Background colour and watermark visibility come from DATA.CUSTOMIZATION. The watermark
        // views are changed only when showWaterMark is non-null; otherwise they keep their layout
        // state.
        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))
        DATA.CUSTOMIZATION?.showWaterMark?.let {
            visibleIf(binding.powerText, it)
        }
        DATA.CUSTOMIZATION?.showWaterMark?.let {
            visibleIf(binding.logo, it)
        }

        // Add the custom DocumentActivityObserver as a lifecycle observer
        lifecycle.addObserver(DocumentCaptureModule.documentActivityObserver)
        // Initialize the document scanner launcher
        singleScannerLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                // Registered in onCreate, before the activity starts, so these launchers are valid
                // whenever onNewIntent fires.
                handleSingleActivityResult(it)
            }
        // Initialize the document scanner options
        singleOptions = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(false)
            .setPageLimit(1) // single scan
            .setResultFormats(
                RESULT_FORMAT_JPEG,
            ).setScannerMode(SCANNER_MODE_FULL)
            .build()
        // Backs the id_card flow. Its options allow up to two pages, and the handler rejects fewer
        // than two.
        doubleScannerLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                handleDoubleActivityResult(it)
            }
        // Initialize the document scanner options
        doubleOptions = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(false)
            .setPageLimit(2) // double scan
            .setResultFormats(
                RESULT_FORMAT_JPEG,
            ).setScannerMode(SCANNER_MODE_FULL)
            .build()
        // This launcher has no options of its own: startAnyOptionSetup starts the scanner with
        // doubleOptions, so it also allows up to two pages.
        anyScannerLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                handleAnyActivityResult(it)
            }
        // Fast mode with landmarks, contours and classification all off. Only the face bounding
        // boxes are used later, for cropping and attaching to the result.
        faceOptions =
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .build()
        faceDetector = FaceDetection.getClient(faceOptions)

    }

    override fun onStart() {
        super.onStart()
        // Runs the permission check only on the first start, because checkForCameraPermission sets
        // the flag.
        if (!cameraPermissionChecked) checkForCameraPermission()
    }

    override fun onDestroy() {
        // Releases the detector before the activity is torn down. Detection started after this
        // point cannot use it.
        faceDetector.close()
        super.onDestroy()
    }

    /**
     * Each new intent refreshes merchantKey, documentType and countryCode from DATA and
     * immediately launches a scanner. "passport" gets the one-page scanner and "id_card" the
     * two-page one, but only after permission is granted. Any other type, or a missing permission,
     * uses the any-type launcher. For example, documentType "passport" with
     * cameraPermissionGranted false goes to startAnyOptionSetup.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        merchantKey = DATA.MERCHANT_KEY
        documentType = DATA.DOC_TYPE
        countryCode = DATA.COUNTRY_CODE.toString()
        when {
            cameraPermissionGranted && documentType == "passport" -> startSingleOptionSetup()
            cameraPermissionGranted && documentType == "id_card" -> startDoubleOptionSetup()
            else -> startAnyOptionSetup()
        }
        // This check runs after a scanner launch has already been requested; finish is called only
        // when the array's first element is true.
        intent?.getBooleanArrayExtra("FINISH_ACTIVITY")?.let {
            if (it.first()) finish()
        }
    }

    /**
     * Runs ML Kit Latin text recognition on the bitmap with rotation 0. A new recognizer client is
     * created for every call and closed in the complete listener, which fires after the success or
     * failure listener.
     */
    private fun recognizeText(bitmap: Bitmap, callback: TextRecognitionCallback) {
        val image = InputImage.fromBitmap(bitmap, 0)
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        recognizer.process(image)
            .addOnSuccessListener { text ->
                if (processTextBlock(text)) {
                    callback.onRecognitionSuccess()
                } else {
                    callback.onRecognitionFailure()
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed to recognize document", Toast.LENGTH_SHORT).show()
                callback.onRecognitionFailure()
            }
            .addOnCompleteListener { recognizer.close() }
    }

    /**
     * Checks the full recognized text as one string. A null documentType becomes "", which
     * isValidDocument maps to an empty field list, so the result is false and the "not recognized"
     * dialog finishes the activity.
     */
    private fun processTextBlock(result: Text): Boolean {
        val resultText = result.text
        val documentType = documentType ?: ""
        return if (isValidDocument(resultText, documentType)) {
            true
        } else {
            showDialog(
                title = "Message",
                message = "Document not recognized.",
                onOkListener = { finish() })
            false
        }
    }

    /**
     * Accepts the document if any keyword appears as a case-insensitive substring anywhere in the
     * recognized text. For example, text containing "NATIONAL IDENTITY" matches "National". Short
     * keywords such as "No" or "DL" can match inside longer words.
     */
    private fun isValidDocument(text: String, documentType: String): Boolean {

        // Because this is a hash set, repeated entries such as "Name", "Issued" and "Issuing
        // Authority" are stored once.
        val anyCardFields = hashSetOf(
            "Name",
            "Date of Birth",
            "Place of Birth",
            "Nationality",
            "Gender",
            "Passport Number",
            "Expiry Date",
            "Issue Date",
            "Issuing Authority",
            "MRZ",
            "Name",
            "Date of Birth",
            "Address",
            "Gender",
            "License on",
            "Licence No",
            "License No",
            "Licence No.",
            "License No.",
            "License #",
            "Licence #",
            "D/L #",
            "DL",
            "Issued",
            "Issuing Authority",
            "First name",
            "Last name",
            "Middle name",
            "Mid. name",
            "Surname",
            "Driver's License",
            "License Number",
            "License Number",
            "Issued",
            "Expiry Date",
            "Issue Date",
            "Driver's Licence",
            "Drivers Licence",
            "Driving Licence",
            "Issuing Authority",
            "Voter's card",
            "Voters card",
            "Voter s card",
            "National",
            "Sex",
            "Dob",
            "No",
            "Expiry",
            "VISA",
            "National ID",
            "Work Permit",
            "Residency Permit",
            "Residence Permit",
            "Military ID",
            "Alien ID",
            "Refugee ID",
            "Social Security Card",
            "Social Security",
            "Tax ID",
            "Voter ID",
            "Green Card",
            "Identity Card",
            "Identificacion Personal",
            "Border crossing card",
            "Global entry",
            "Green card",
            "Member ID",
            "Identification Card",
            "Identity Card",
            "MyKAS",
            "MyKad",
            "MyKid",
            "MyPR",
            "MyPolis",
            "MyTentera",
            "Refugee ID",
            "i-Kad",
        )

        // The three known types all use the same keyword set. Any other value, including "",
        // yields an empty list, and any over an empty list is false.
        val requiredFields = when (documentType) {
            "id_card" -> anyCardFields
            "passport" -> anyCardFields
            "any_card" -> anyCardFields
            else -> emptyList()
        }

        // Only logs a keyword when the entire recognized text equals it ignoring case; the return
        // value does not depend on this loop.
        for (word in anyCardFields) {
            if (text.equals(other = word, ignoreCase = true)) {
                println("Text contains item: $word")
            }
        }
        return requiredFields.any { field ->
            text.contains(other = field, ignoreCase = true)
        }
    }

    /**
     * The flag is set before branching, so onStart will not repeat the check even when the dialog
     * or the permission request brings the activity back. If permission is already held, the
     * observer is asked to send the capture URL. Otherwise a dialog's OK button starts the
     * permission request, whose result lands in the launcher's callback.
     */
    private fun checkForCameraPermission() {
        cameraPermissionChecked = true
        when {
            checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                cameraPermissionGranted = true
                DocumentCaptureModule.documentActivityObserver.sendDocumentCaptureUrl()
            }

            else -> {
                showDialog(
                    title = "Error",
                    message = "You need to grant Camera Permission to proceed " + "with the process",
                    shouldRedirect = true,
                    onOkListener = {
                        cameraPermissionRequestLauncher.launch(Manifest.permission.CAMERA)
                    })
            }
        }
    }

    /**
     * getStartScanIntent is asynchronous. The scanner UI is launched only once the IntentSender
     * arrives, and its result is handled by handleSingleActivityResult.
     */
    private fun startSingleOptionSetup() {
        val scanner = GmsDocumentScanning.getClient(singleOptions)
        scanner.getStartScanIntent(this)
            .addOnSuccessListener { intentSender ->
                singleScannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
            .addOnFailureListener { exception ->
                Toast.makeText(this, exception.message, Toast.LENGTH_SHORT).show()
            }
    }


    /**
     * Same as the single setup but with the two-page options; a failure message is toasted only
     * when it is non-null.
     */
    private fun startDoubleOptionSetup() {
        val scanner = GmsDocumentScanning.getClient(doubleOptions)
        scanner.getStartScanIntent(this)
            .addOnSuccessListener { intentSender ->
                doubleScannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
            .addOnFailureListener { exception ->
                exception.message?.let { toast(it) }
            }
    }

    private fun startAnyOptionSetup() {
        // Uses doubleOptions, so the any-type flow scans up to two pages, and its result goes to
        // handleAnyActivityResult.
        val scanner = GmsDocumentScanning.getClient(doubleOptions)
        scanner.getStartScanIntent(this)
            .addOnSuccessListener { intentSender ->
                anyScannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
            .addOnFailureListener { exception ->
                exception.message?.let { toast(it) }
            }
    }

    /**
     * Called after the text check passes. The entries of imageUris must be file: URIs, because
     * androidx toFile throws IllegalArgumentException for any other scheme.
     */
    override fun onRecognitionSuccess() {
        when (documentType) {
            "passport" -> {
                val imageUri = Uri.parse(imageUris[0])
                uploadImage(fileSingle = imageUri.toFile())
            }

            "id_card" -> {
                // For id_card the back page (index 1) is decoded and searched for a barcode; both
                // pages are uploaded only if no usable licence data is found.
                val imageUri = Uri.parse(imageUris[1])
                processUriForBarcode(imageUri)
            }

            else -> {
                // Every type other than passport and id_card uploads front and back together,
                // which makes uploadImage treat the capture as double.
                uploadImage(
                    filesDouble = listOf(
                        Uri.parse(imageUris[0]).toFile(), Uri.parse(imageUris[1]).toFile()
                    )
                )
            }
        }
    }

    /**
     * Nothing more to do here: recognizeText already showed a toast on an ML Kit failure, and
     * processTextBlock already showed a dialog on a keyword miss.
     */
    override fun onRecognitionFailure() = Unit

    /**
     * Only the first page is kept. Text recognition starts only when the page URI decodes to a
     * bitmap; with no pages or a failed decode the activity stays open and nothing else happens.
     */
    private fun handleSingleActivityResult(activityResult: ActivityResult?) {
        val resultCode = activityResult?.resultCode
        val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult?.data)
        if (resultCode == Activity.RESULT_OK && result != null) {
            result.pages?.let { pages ->
                if (pages.isNotEmpty()) {
                    imageUris = listOf(pages[0]?.imageUri.toString())
                    bitmap = pages[0]?.imageUri?.let { processUriToBitmap(it) }
                    bitmap?.let { recognizeText(it, this) }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "Document capture cancelled", Toast.LENGTH_SHORT).show()
            onCancel()
            this.finish()
        } else {
            Toast.makeText(this, "Document capture failed", Toast.LENGTH_SHORT).show()
            FailureActivity.start(this@DocumentCaptureActivity)
        }
    }

    /**
     * The page limit of 2 is only an upper bound, so the user can finish with one page. Fewer than
     * two pages shows a dialog whose OK opens FailureActivity, and imageUris is left unchanged.
     */
    private fun handleDoubleActivityResult(activityResult: ActivityResult?) {
        val resultCode = activityResult?.resultCode
        val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult?.data)
        if (resultCode == Activity.RESULT_OK && result != null) {
            result.pages?.let { pages ->
                if (pages.isNotEmpty()) {
                    if (pages.size < 2) {
                        showDialog(
                            title = "Message",
                            message = "Kindly scan the back of the document to continue.",
                            onOkListener = {
                                FailureActivity.start(this@DocumentCaptureActivity)
                            }
                        )
                    } else {
                        imageUris = listOf(
                            pages[0]?.imageUri.toString(), pages[1]?.imageUri.toString()
                        )
                        // Text recognition checks only the front page; the back page URI is kept
                        // for barcode reading or upload.
                        bitmap = pages[0]?.imageUri?.let { processUriToBitmap(it) }
                        bitmap?.let { recognizeText(it, this) }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "Document capture cancelled", Toast.LENGTH_SHORT).show()
            onCancel()
            this.finish()
        } else {
            Toast.makeText(this, "Document capture failed", Toast.LENGTH_SHORT).show()
            FailureActivity.start(this@DocumentCaptureActivity)
        }
    }

    /**
     * Same flow as handleDoubleActivityResult, except that the too-few-pages dialog is titled
     * "Error".
     */
    private fun handleAnyActivityResult(activityResult: ActivityResult?) {
        val resultCode = activityResult?.resultCode
        val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult?.data)
        if (resultCode == Activity.RESULT_OK && result != null) {
            result.pages?.let { pages ->
                if (pages.isNotEmpty()) {
                    if (pages.size < 2) {
                        showDialog(
                            title = "Error",
                            message = "Kindly scan the back of the document to continue.",
                            onOkListener = {
                                FailureActivity.start(this@DocumentCaptureActivity)
                            }
                        )
                    } else {
                        imageUris = listOf(
                            pages[0]?.imageUri.toString(), pages[1]?.imageUri.toString()
                        )
                        bitmap = pages[0]?.imageUri?.let { processUriToBitmap(it) }
                        bitmap?.let { recognizeText(it, this) }
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "Document capture cancelled", Toast.LENGTH_SHORT).show()
            onCancel()
            this.finish()
        } else {
            Toast.makeText(this, "Document capture failed", Toast.LENGTH_SHORT).show()
            FailureActivity.start(this@DocumentCaptureActivity)
        }
    }

    /**
     * Returns null when the resolver gives no stream. BitmapFactory.decodeStream also returns null
     * for data it cannot decode, so callers must handle a null bitmap.
     */
    private fun processUriToBitmap(uri: Uri): Bitmap? {
        val inputStream = contentResolver.openInputStream(uri)
        inputStream?.let {
            val bitmap = BitmapFactory.decodeStream(it)
            it.close()

            return bitmap
        }

        return null
    }

    /**
     * Decodes the back page and hands it to barcode scanning. If no stream can be opened, nothing
     * happens: the loader is not shown and no upload starts.
     */
    private fun processUriForBarcode(uri: Uri) {
        val inputStream = contentResolver.openInputStream(uri)
        inputStream?.let {
            val bitmap = BitmapFactory.decodeStream(it)
            it.close()
            val inputImage = InputImage.fromBitmap(bitmap, 0)
            processBarcode(inputImage)
        }
    }

    /**
     * Shows the loader, which is hidden either in the failure listener or later on the upload or
     * face-detection path. A new scanner client is created for each call and closed once the task
     * completes.
     */
    private fun processBarcode(inputImage: InputImage) {
        binding.progressLoader.show()
        val options =
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_PDF417, // PDF417 barcode format.
                // List other formats you want to detect if needed.
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_AZTEC).enableAllPotentialBarcodes() // Enable detection
            // of potential barcodes for better results when barcode is difficult to see.
                .build()
        val scanner = BarcodeScanning.getClient(options)
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isEmpty()) {
                    uploadImage(
                        filesDouble = listOf(
                            Uri.parse(imageUris[0]).toFile(), Uri.parse(imageUris[1]).toFile()
                        )
                    )
                } else {
                        // Only the first barcode's driver-licence data is checked. If it is
                        // missing, or if any of birth date, licence number, last, first or middle
                        // name is null or empty, both pages are uploaded instead. For example, a
                        // licence barcode with no middle name takes the upload path.
                        val barcodeValue = barcodes[0].driverLicense
                        val isEmptyOrNull = barcodeValue?.let { driver ->
                            driver.birthDate.isNullOrEmpty() || driver.licenseNumber.isNullOrEmpty() || driver.lastName.isNullOrEmpty() || driver.firstName.isNullOrEmpty() || driver.middleName.isNullOrEmpty()
                        } ?: true
                        if (isEmptyOrNull) uploadImage(
                            filesDouble = listOf(
                                Uri.parse(imageUris[0]).toFile(), Uri.parse(imageUris[1]).toFile()
                            )
                        ) else {
                        // Builds one OcrResponse per barcode, each overwriting the last, so only
                        // the final barcode's data is posted. The !! below holds because this
                        // branch runs only when the list is non-empty.
                        var ocrResponse: OcrResponse? = null
                        barcodes.forEach { barcode ->
                            val firstName = barcode.driverLicense?.firstName
                            val lastName = barcode.driverLicense?.lastName
                            val middleName = barcode.driverLicense?.middleName
                            val dob = barcode.driverLicense?.birthDate ?: ""
                            // Only the code "1" maps to MALE; every other value, including null,
                            // maps to FEMALE.
                            val gender =
                                if (barcode.driverLicense?.gender == "1") "MALE" else "FEMALE"
                            // These locals shadow the class fields countryCode and documentType,
                            // so the fields are not changed here. A null documentType becomes the
                            // text "null" through toString.
                            val countryCode = barcode.driverLicense?.issuingCountry ?: ""
                            val dateIssued = barcode.driverLicense?.issueDate ?: ""
                            val documentType = barcode.driverLicense?.documentType.toString()
                            val licenseNo = barcode.driverLicense?.licenseNumber ?: ""
                            val expDate = barcode.driverLicense?.expiryDate ?: ""
                            // Arguments are positional. The back URI (index 1) comes before the
                            // front URI (index 0), and the last argument is the bitmap decoded
                            // from the front page.
                            val data = ScannedData(
                                firstName,
                                lastName,
                                middleName,
                                gender,
                                dob,
                                expDate,
                                dateIssued,
                                licenseNo,
                                documentType,
                                countryCode,
                                imageUris[1],
                                imageUris[0],
                                listOf(),
                                bitmap
                            )
                            ocrResponse = OcrResponse(
                                null, data, null, null, 200, true
                            )
                        }
                        // The locally built response bypasses upload and OCR and goes straight to
                        // face cropping through postDocumentData.
                        postDocumentData(
                            ocrResponse?.idData, ocrResponse!!
                        )
                    }
                }
            }
            .addOnFailureListener {
                // The loader is hidden and a toast shown, but the activity stays open with no
                // further step.
                gone(binding.progressLoader)
                Toast.makeText(this, "Document scanning failed!", Toast.LENGTH_SHORT).show()
            }
            .addOnCompleteListener { scanner.close() }
    }

    /**
     * captureSingle is true exactly when filesDouble is null, so callers pass one argument or the
     * other. With both null, fileSingle!! throws. Only the first two files of filesDouble are
     * used. Multipart parts are built before the coroutine starts, and the coroutine is tied to
     * the activity's lifecycle.
     */
    private fun uploadImage(fileSingle: File? = null, filesDouble: List<File>? = null) {
        binding.progressLoader.show()
        val captureSingle = filesDouble == null
        val fileRequest = when {
            filesDouble != null -> mutableListOf(
                createMultipart(filesDouble[0]), createMultipart(filesDouble[1])
            )
            else -> mutableListOf(createMultipart(fileSingle!!))
        }

        lifecycleScope.launch {
            uploadImageCoroutine(activity = this@DocumentCaptureActivity,
                captureSingle = captureSingle,
                fileRequest = fileRequest)
        }
    }

    /**
     * fileSingle defaults to null but is asserted with !!, so callers must always pass a file.
     * data and ocrResponse are passed through unchanged to the upload coroutine.
     */
    internal fun uploadFaceImage(
        fileSingle: File? = null, data: ScannedData?, ocrResponse: OcrResponse?
    ) {
        val fileRequest = mutableListOf(createMultipart(fileSingle!!))
        lifecycleScope.launch {
            uploadFaceImageCoroutine(
                activity = this@DocumentCaptureActivity,
                data = data,
                ocrResponse = ocrResponse,
                fileRequest = fileRequest
            )
        }
    }

    /**
     * Turns an upload result into the next step. On success the returned locations go to
     * postScannedData with the same captureSingle flag, so a single upload posts one URL and a
     * double upload posts two.
     */
    internal fun handleUploadResponse(
        response: NetworkResult<UploadImageResponse>, captureSingle: Boolean
    ) {
        if (response is NetworkResult.Success) {
            // If the response carries no data list, locations is null and postScannedData sends
            // empty strings as image URLs.
            val locations = response.data.data?.map { it.location }
            postScannedData(locations, captureSingle)
        }

        if (response is NetworkResult.Error) {
            gone(binding.progressLoader)
            // A 400 shows the server message when one is present, falling back to a fixed text;
            // any other code shows a generic message. Both dialogs open FailureActivity on OK.
            when (response.code) {
                400 -> {
                    showDialog(
                        title = "Error",
                        message = response.message ?: "Either the  Public Merchant key is incorrect or the wrong 'dev' argument was supplied",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }

                else -> {
                    gone(binding.progressLoader)
                    showDialog(
                        title = "Error",
                        message = "An unexpected error occurred",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }
            }
        }
    }

    /**
     * After the face image uploads, builds the post request from the scanned data and the first
     * returned location. "any_card" is sent as "id_card", and a null type also becomes "id_card",
     * because the elvis applies only to the else branch.
     */
    internal fun handleFaceImageUploadResponse(
        uploadResponse: NetworkResult<UploadImageResponse>,
        data: ScannedData?,
        ocrResponse: OcrResponse?
    ) {
        if (uploadResponse is NetworkResult.Success) {
            val module = DocumentCaptureModule.documentActivityObserver.documentCaptureModule
            lifecycleScope.launch {
                handleFaceImageUploadCoroutine(
                    activity = this@DocumentCaptureActivity,
                    ocrResponse = ocrResponse,
                    module = module,
                    postDataRequest = PostDataRequest(
                        merchantKey ?: "",
                        if (documentType == "any_card") "id_card" else documentType
                            ?: "id_card",
                        data?.firstName ?: "",
                        data?.lastName ?: "",
                        data?.middleName,
                        "${data?.firstName} ${data?.lastName} ${data?.middleName}",
                        data?.dateOfBirth?.let { formatDate(it) },
                        uploadResponse.data.data?.get(0)?.location,
                        data?.documentNumber?.replace("-", ""),
                        data?.gender,
                        "",
                        "id_capture",
                        data?.fullDocumentFrontImage,
                        data?.fullDocumentBackImage
                    )
                )
            }
        }

        // Same error handling as handleUploadResponse: 400 uses the server message when present,
        // and every error dialog leads to FailureActivity.
        if (uploadResponse is NetworkResult.Error) {
            gone(binding.progressLoader)
            when (uploadResponse.code) {
                400 -> {
                    showDialog(
                        title = "Error",
                        message = uploadResponse.message ?: "Either the  Public Merchant key is incorrect or the wrong 'dev' argument was supplied",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }

                else -> {
                    gone(binding.progressLoader)
                    showDialog(
                        title = "Error",
                        message = "An unexpected error occurred",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }
            }
        }
    }

    /**
     * Single capture defaults a null documentType to "passport" and sends only the first URL with
     * the country code. Double capture maps "any_card" or null to "id_card" and sends front and
     * back URLs in that order. Missing URLs are sent as empty strings.
     */
    private fun postScannedData(url: List<String>?, captureSingle: Boolean) {
        if (captureSingle) {
            val module = DocumentCaptureModule.documentActivityObserver.documentCaptureModule
            val merchantKey = merchantKey ?: ""
            val documentType = documentType ?: "passport"
            val frontImageUrl = url?.get(0) ?: ""
            lifecycleScope.launch {
                postScannedDataSingleCoroutine(
                    activity = this@DocumentCaptureActivity,
                    module = module,
                    ocrSingleRequest = OcrSingleRequest(
                        merchantKey, documentType, frontImageUrl, countryCode
                    )
                )
            }
        } else {
            val module = DocumentCaptureModule.documentActivityObserver.documentCaptureModule
            lifecycleScope.launch {
                postScannedDataDoubleCoroutine(activity = this@DocumentCaptureActivity,
                    module = module,
                    ocrDoubleRequest = OcrDoubleRequest(
                        merchantKey ?: "",
                        if (documentType == "any_card") "id_card" else documentType
                            ?: "id_card",
                        countryCode,
                        url?.get(0) ?: "",
                        url?.get(1) ?: "",
                    ))
            }
        }
    }

    /**
     * On OCR success, face detection runs on the stored front-page bitmap and the OcrResponse is
     * passed along as the result. The success toast appears before detection finishes.
     */
    internal fun handleResponse(response: NetworkResult<OcrResponse>) {
        if (response is NetworkResult.Success) {
            Toast.makeText(this, "Process successfully completed", Toast.LENGTH_LONG).show()
            handleFaceDetection(bitmap, response.data)
        }

        if (response is NetworkResult.Error) {
            gone(binding.progressLoader)
            // 400 and 404 prefer the server message over their own fixed texts; 400 also logs the
            // code and message. Each dialog's OK opens FailureActivity.
            when (response.code) {
                400 -> {
                    println(
                        """
                    Response code: ${response.code}
                    Response message: ${response.message}
                """.trimIndent()
                    )
                    showDialog(
                        title = "Error",
                        message = if (!response.message.isNullOrEmpty()) {
                            response.message
                        } else "Document Number could not be retrieved Kindly Recapture!",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }

                404 -> {
                    showDialog(
                        title = "Error",
                        message = if (!response.message.isNullOrEmpty()) {
                            response.message
                        } else "Either the  Public Merchant key is incorrect or the wrong arguments was supplied",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }

                else -> {
                    gone(binding.progressLoader)
                    showDialog(
                        title = "Error",
                        message = "An unexpected error occurred.",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }
            }
        }
    }

    /**
     * Runs during construction through the property initializer. On grant it loads the stored url
     * or asks the observer to send it. On denial an indefinite snackbar is shown whose action
     * relaunches this same request, so the user can be asked repeatedly.
     */
    private fun createCameraPermissionRequestLauncher(): ActivityResultLauncher<String> {
        return registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                cameraPermissionGranted = true
                progressIndicatorVisible.value = true
                if (url != null) {
                    webView.loadUrl(url!!)
                } else {
                    DocumentCaptureModule.documentActivityObserver.sendDocumentCaptureUrl()
                }
            } else {
                progressIndicatorVisible.value = false
                val snackBar = Snackbar.make(
                    webView.rootView,
                    "You need to grant Camera Permission to proceed " + "with the process",
                    Snackbar.LENGTH_INDEFINITE
                )
                snackBar.setAction("Grant permission") {
                    cameraPermissionRequestLauncher.launch(Manifest.permission.CAMERA)
                }.show()
            }
        }
    }

    /**
     * The bitmap must be non-null (!!). It is converted to NV21 bytes and wrapped with its own
     * width and height at rotation 0. On success the faces and bitmap are attached to both data
     * and idData, and the result is stored in DATA.RESULT. onSuccess gets data when present,
     * otherwise the mapped postResponse, and ResultActivity then opens.
     */
    private fun handleFaceDetection(
        bitmap: Bitmap?, data: OcrResponse?, postResponse: PostDataResponse? = null
    ) {
        val nv21Bytes = bitmapToNV21ByteArray(bitmap!!)
        val image = InputImage.fromByteArray(
            nv21Bytes,
            bitmap.width,
            bitmap.height,
            0,
            InputImage.IMAGE_FORMAT_NV21
        )
        faceDetector.process(image).addOnSuccessListener { faces ->
            gone(binding.progressLoader)
            data?.data?.faces = faces
            data?.idData?.faces = faces
            data?.data?.bitmap = bitmap
            data?.idData?.bitmap = bitmap
            DATA.RESULT = data
            // data takes priority, so handlePostResponse's PostDataResponse is mapped only when
            // its ocrResponse is null. If both are null, onSuccess is skipped but ResultActivity
            // still opens.
            val response = data ?: postResponse?.let { map(it) }
            response?.let { onSuccess(it) }
            ResultActivity.start(this@DocumentCaptureActivity)
        }.addOnFailureListener { exception ->
            gone(binding.progressLoader)
            // Failure and cancel show dialogs whose OK does nothing, leaving the activity open;
            // detectFace sends the same cases to FailureActivity instead.
            showDialog(
                title = "Error",
                message = exception.message
                    ?: "An error occurred while extracting face from ID document",
                onOkListener = {}
            )
        }.addOnCanceledListener {
            gone(binding.progressLoader)
            showDialog(
                title = "Error",
                message = "Face detection process cancelled",
                onOkListener = {}
            )
        }
    }

    /**
     * Used on the barcode path to find the face to crop. data and ocrResponse are asserted
     * non-null with !! when the crop callback is built. Detection failure or cancellation shows a
     * dialog whose OK opens FailureActivity.
     */
    private fun detectFace(bitmap: Bitmap?, data: ScannedData?, ocrResponse: OcrResponse?) {
        val nv21Bytes = bitmapToNV21ByteArray(bitmap!!)
        val image = InputImage.fromByteArray(
            nv21Bytes,
            bitmap.width,
            bitmap.height,
            0,
            InputImage.IMAGE_FORMAT_NV21
        )
        faceDetector.process(image).addOnSuccessListener { faces ->
            detectFaceAndCrop(faces, bitmap, DetectFaceCropCallback(this, data!!, ocrResponse!!))
        }.addOnFailureListener { exception ->
            gone(binding.progressLoader)
            showDialog(
                title = "Error",
                message = exception.message
                    ?: "An error occurred while extracting face from ID document",
                onOkListener = {
                    FailureActivity.start(this@DocumentCaptureActivity)
                },
            )
        }.addOnCanceledListener {
            gone(binding.progressLoader)
            showDialog(
                title = "Error",
                message = "Face detection process cancelled",
                onOkListener = {
                    FailureActivity.start(this@DocumentCaptureActivity)
                },
            )
        }
    }

    /**
     * Crops only the first detected face. The callback runs only if the bitmap was non-null; with
     * faces present but no bitmap, nothing happens. An empty or null face list gives a toast and
     * opens FailureActivity.
     */
    private fun detectFaceAndCrop(faces: List<Face>?, bitmap: Bitmap?, callback: (Bitmap) -> Unit) {
        if (faces != null && faces.isNotEmpty()) {
            val face = faces[0]

            val boundingBox = face.boundingBox
            val croppedBitmap = bitmap?.let { cropBitmap(it, boundingBox) }

            if (croppedBitmap != null) {
                callback(croppedBitmap)
            }
        } else {
            toast("Couldn't crop face image!")
            FailureActivity.start(this@DocumentCaptureActivity)
        }
    }

    /**
     * Widens the face box by paddingRatio on each side and clamps the result to the bitmap.
     * Example: box 100,80 to 300,330 (200x250) gives padding 50 and 62 (62.5 truncated), so the
     * edges become 50, 18, 350 and 392. On a 320x480 bitmap the right edge clamps to 320, giving a
     * 270x374 crop.
     */
    private fun cropBitmap(
        bitmap: Bitmap,
        boundingBox: android.graphics.Rect,
        paddingRatio: Float = 0.25f, // Adjust this value as needed
    ): Bitmap {
        val paddingWidth = (boundingBox.width() * paddingRatio).toInt()
        val paddingHeight = (boundingBox.height() * paddingRatio).toInt()

        // Clamping keeps the crop inside the bitmap. Bitmap.createBitmap throws when the requested
        // rectangle extends past the source, which can happen because detected boxes may reach
        // beyond the image.
        val paddedLeft = (boundingBox.left - paddingWidth).coerceAtLeast(0)
        val paddedTop = (boundingBox.top - paddingHeight).coerceAtLeast(0)
        val paddedRight = (boundingBox.right + paddingWidth).coerceAtMost(bitmap.width)
        val paddedBottom = (boundingBox.bottom + paddingHeight).coerceAtMost(bitmap.height)

        val paddedWidth = paddedRight - paddedLeft
        val paddedHeight = paddedBottom - paddedTop

        return Bitmap.createBitmap(bitmap, paddedLeft, paddedTop, paddedWidth, paddedHeight)
    }

    /**
     * Writes the bitmap as a PNG into the app-specific external files directory under a
     * timestamped name and returns a file: URI. PNG ignores the quality value. An IOException
     * during writing returns null.
     */
    internal fun bitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        val fileName = "image_${System.currentTimeMillis()}.png"
        val storageDir = context.getExternalFilesDir(null)
        val file = File(storageDir, fileName)

        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return Uri.fromFile(file)
    }

    /**
     * The barcode path skips the server upload and goes straight to face detection on the stored
     * front-page bitmap; idData and ocrResponse become the crop callback's data.
     */
    private fun postDocumentData(idData: ScannedData?, ocrResponse: OcrResponse) {
        detectFace(bitmap, idData, ocrResponse)
    }

    /**
     * Handles the result of posting data. Success runs face detection with both the original
     * ocrResponse and the post response, and handleFaceDetection prefers ocrResponse when it is
     * non-null. Errors follow the same 400/404/other dialogs, each leading to FailureActivity.
     */
    internal fun handlePostResponse(
        response: NetworkResult<PostDataResponse>, ocrResponse: OcrResponse?
    ) {
        if (response is NetworkResult.Success) {
            Toast.makeText(this, "Process successfully completed", Toast.LENGTH_LONG).show()
            handleFaceDetection(bitmap, ocrResponse, response.data)
        }

        if (response is NetworkResult.Error) {
            gone(binding.progressLoader)
            when (response.code) {
                400 -> {
                    showDialog(
                        title = "Error",
                        message = if (!response.message.isNullOrEmpty()) {
                            response.message
                        } else "An unexpected error occurred, Kindly Recapture!",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }

                404 -> {
                    showDialog(
                        title = "Error",
                        message = if (!response.message.isNullOrEmpty()) {
                            response.message
                        } else "Either the  Public Merchant key is incorrect or the wrong arguments was supplied",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }

                else -> {
                    gone(binding.progressLoader)
                    showDialog(
                        title = "Error",
                        message = "An unexpected error occurred",
                        onOkListener = {
                            FailureActivity.start(this@DocumentCaptureActivity)
                        })
                }
            }
        }
    }

    /**
     * Converts ddMMyyyy to yyyy-MM-dd, for example "25121990" to "1990-12-25". Empty input returns
     * "", and text that cannot be parsed throws inside try and also returns "". SimpleDateFormat
     * is lenient by default, so "32011990" rolls over to "1990-02-01".
     */
    private fun formatDate(inputDate: String): String {
        return try {
            val inputFormat = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            if (inputDate.isEmpty()) return ""
            val date = inputFormat.parse(inputDate)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
