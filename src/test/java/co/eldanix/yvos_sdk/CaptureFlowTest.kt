/*
 * Drives DocumentCaptureActivity as a host app would, using Robolectric. Each test starts
 * DocumentCaptureModule, sets DATA directly, and builds the capture screen. It then answers the
 * scanner request with PNG pages drawn here. Because recognition and upload run off the main
 * thread, waitFor keeps idling the looper and records started activities until ResultActivity,
 * FailureActivity, a dialog or a snackbar appears. A fresh ServiceStub serves each test and is
 * stopped afterwards. Results are checked through DATA.RESULT, the stub's received document, and
 * the host callbacks' counters.
 */
package co.eldanix.yvos_sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.eldanix.yvos_sdk.data.model.Data
import co.eldanix.yvos_sdk.data.model.OcrResponse
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureActivity
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureModule
import co.eldanix.yvos_sdk.modules.documentcapture.result.FailureActivity
import co.eldanix.yvos_sdk.modules.documentcapture.result.ResultActivity
import co.eldanix.yvos_sdk.modules.documentcapture.result.SuccessActivity
import co.eldanix.yvos_sdk.stubs.ServiceStub
import co.eldanix.yvos_sdk.util.Customization
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.gson
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.mlkit.vision.face.Face
import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** Jobs 6 to 10: the capture screen as the host reaches it, on pages drawn here, against the service stand-in. */
@RunWith(RobolectricTestRunner::class)
class CaptureFlowTest {
    /**
     * The application context, given to the module so it opens screens through the app.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val key = "merchant-1"
    private lateinit var server: ServiceStub
    /**
     * Set by the module's onSuccess callback. The tests compare it by identity with DATA.RESULT.
     */
    private var succeeded: OcrResponse? = null
    /**
     * Incremented by the onCancel callback.
     */
    private var cancelled = 0
    /**
     * Class names of started activities, in start order. An intent with no component is recorded
     * by its action instead.
     */
    private val started = mutableListOf<String>()
    /**
     * Keeps the last intent for each recorded name, so a screen can later be rebuilt with the
     * exact intent it was started with.
     */
    private val intents = mutableMapOf<String, Intent>()

    @Before
    fun startServer() {
        // The stub is built with the key the tests treat as valid, so only scans with another key
        // are refused.
        server = ServiceStub(key)
    }

    @After
    fun stopServer() = server.stop()

    /** A white page with the lines, optionally the photo block (700,80)-(940,380) and a PDF417 barcode below. */
    private fun page(name: String, vararg lines: String, photo: Boolean = false, barcode: String? = null): Uri {
        // PDF417 is asked for at 1200x400. The page size below is taken from the matrix actually
        // returned.
        val code = barcode?.let { PDF417Writer().encode(it, BarcodeFormat.PDF_417, 1200, 400) }
        // The page is at least 1000 wide and 700 tall. A barcode adds its own height, and the
        // barcode starts at y=650, so it always fits.
        val bitmap = Bitmap.createBitmap(maxOf(1000, (code?.width ?: 0) + 100), 700 + (code?.height ?: 0), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        val paint = Paint().apply { color = Color.BLACK; textSize = 36f; isAntiAlias = true }
        // Each text line's baseline sits 58 px below the previous one, starting at y=80.
        lines.forEachIndexed { i, line -> canvas.drawText(line, 40f, 80f + i * 58f, paint) }
        // Filled in black, this rectangle is the "photo" the face crop later looks for.
        if (photo) canvas.drawRect(700f, 80f, 940f, 380f, paint)
        code?.let { m ->
            val px = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }
            bitmap.setPixels(px, 0, m.width, 50, 650, m.width, m.height)
        }
        val file = File(app.cacheDir, "$name.png")
        // Saved as a lossless PNG in the cache directory, so the returned file: URI can be read
        // back by the code under test.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * A getter, so each use redraws the page and rewrites passport.png.
     */
    private val passport get() = page("passport", "PASSPORT", "Surname: DOE", "Given names: JOHN",
        "Document number: A1234567", "Date of birth: 05 MAR 1990", photo = true)

    /** Host start and document choice, then the capture screen up to the scanner and back with the pages. */
    private fun scan(docType: String, vararg pages: Uri, merchantKey: String = key, result: Int = Activity.RESULT_OK): DocumentCaptureActivity {
        // start() queues the onboarding screen, and the next line throws that intent away, since
        // these tests go straight to capture.
        DocumentCaptureModule(app, merchantKey, Customization(), server.baseUrl(), { succeeded = it }, {}, { cancelled++ }).start()
        shadowOf(app).nextStartedActivity
        // Set directly, in place of picking country and document on the choice screen.
        DATA.DOC_TYPE = docType
        DATA.COUNTRY_CODE = "US"
        // With the camera granted, setup does not stop at a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(DocumentCaptureActivity::class.java).setup()
        // The next queued intent goes to onNewIntent, the path that starts a scan for
        // DATA.DOC_TYPE.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        // The scanner is launched for a result. Its request is answered with the given result code
        // and a result intent that lists the pages.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, result, GmsDocumentScanningResult.resultIntent(pages.toList()))
        return activity
    }

    /** Idles the main looper until cond holds, noting started activities on the way. */
    private fun waitFor(timeoutMs: Long = 60_000, cond: () -> Boolean) {
        // The deadline is checked only after cond fails, so a condition that already holds returns
        // at once.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes each intent it returns, so every round drains the queue
            // into started before cond looks at it.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach {
                started += it.component?.className ?: it.action.orEmpty()
                intents[started.last()] = it
            }
            if (cond()) return
            // On time-out the message lists every screen started so far.
            assertTrue("timed out; started $started", System.currentTimeMillis() < end)
            // The sleep gives background work, such as the calls to the stub, time to finish
            // between idles.
            Thread.sleep(20)
        }
    }

    private fun startedResult() = waitFor { ResultActivity::class.java.name in started }

    /**
     * The latest dialog Robolectric saw, or null when none has shown.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun message() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Checks the result and also that the document number never reaches standard output.
     */
    @Test
    fun passportIsReadByTheServerAndShownAndHandedToTheHost() {
        // stdout is captured only during the scan and restored in finally, so a failing scan still
        // gives the console back.
        val console = System.out
        val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it)) }
        try {
            scan("passport", passport)
            startedResult()
        } finally {
            System.setOut(console)
        }
        // The text is a failure message: the test passes only when "A1234567" is absent from the
        // output.
        assertFalse("the read text is logged", out.toString().contains("A1234567"))
        val data = DATA.RESULT!!.data!!
        assertEquals("DOE", data.lastName)
        assertEquals("A1234567", data.documentNumber)
        // The host must receive the very object stored in DATA.RESULT, not a copy.
        assertSame(DATA.RESULT, succeeded)
    }

    @Test
    fun idCardWithoutBarcodeIsReadFromBothPages() {
        // Neither page has a barcode, so the name and number come from the front text and the
        // issuing authority from the back.
        scan("id_card", page("front", "IDENTITY CARD", "Surname: SMITH", "Given names: JANE", "ID number: X7654321"),
            page("back", "Address: 12 MAIN STREET", "Issuing authority: CITY HALL"))
        startedResult()
        val data = DATA.RESULT!!.data!!
        assertEquals("SMITH", data.lastName)
        assertEquals("X7654321", data.documentNumber)
        assertEquals("CITY HALL", data.issuingAuthority)
        // The back image is expected as a URL under the stub's files/ path.
        assertTrue(data.fullDocumentBackImage.startsWith(server.baseUrl() + "files/"))
        assertSame(DATA.RESULT, succeeded)
    }

    @Test
    fun licenceBarcodeIsPostedWithTheCroppedFace() {
        // The back page carries this text as a PDF417 barcode. The assertions below expect its
        // name, birth date and document-number fields in the document the stub received.
        val aamva = "@\n\u001e\rANSI 636000090002DL00410278ZV03190008DLDAQD1234567\nDCSDOE\nDACJOHN\nDADQUINCY\n" +
            "DBB01021990\nDBC1\nDBA01022030\nDBD01022020\nDCGUSA\r"
        scan("id_card", page("front", "DRIVER LICENSE", "Surname: DOE", photo = true), page("back", barcode = aamva))
        startedResult()
        // The stub's record of the last document posted to it, read as a map of field names to
        // values.
        val posted = server.lastDocument()!!
        assertEquals(listOf("JOHN", "DOE", "QUINCY", "1990-02-01", "D1234567"),
            listOf("firstName", "lastName", "middleName", "dateOfBirth", "documentNumber").map { posted[it] })
        // Photo block 240x300 at (700,80) plus 25% each side, clamped at the page's right edge (1000).
        val face = server.file(posted["faceImage"].toString().substringAfterLast('/'))!!
        val crop = BitmapFactory.decodeByteArray(face, 0, face.size)
        assertEquals(360 to 450, crop.width to crop.height)
        val idData = DATA.RESULT!!.idData!!
        assertEquals("JOHN" to "DOE", idData.firstName to idData.lastName)
        assertSame(DATA.RESULT, succeeded)

        // ResultActivity is rebuilt with the exact intent recorded by waitFor.
        val result = Robolectric.buildActivity(ResultActivity::class.java, intents[ResultActivity::class.java.name]).setup().get()
        // All three barcode names must appear, in the order first, middle, last.
        assertEquals("JOHN QUINCY DOE", result.findViewById<TextView>(R.id.full_name).text.toString())
        val back = result.findViewById<ImageView>(R.id.result_image_two)
        // The back gets no bitmap in ResultActivity, so it shows only when its URI is a file: URI.
        assertTrue(back.visibility == View.VISIBLE && back.drawable != null)
    }

    @Test
    fun cancelledScanTellsTheHostAndFinishes() {
        // No pages are returned, only the cancelled result code.
        val activity = scan("passport", result = Activity.RESULT_CANCELED)
        assertEquals("Document capture cancelled", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // onCancel must run exactly once.
        assertEquals(1, cancelled)
    }

    @Test
    fun deniedCameraOffersTheRequestAgain() {
        // The camera is not granted here, so building the capture screen shows a dialog.
        DocumentCaptureModule(app, key, Customization(), server.baseUrl(), {}, {}, {}).start()
        val activity = Robolectric.buildActivity(DocumentCaptureActivity::class.java).setup().get()
        // Pressing OK is expected to request the camera permission, which is then answered with a
        // denial.
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>()
        // After the denial, a view with this text must be on screen.
        activity.window.decorView.findViewsWithText(found, "Grant permission", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty())
    }

    @Test
    fun rejectedScansShowADialogWhoseOkLeadsOn() {
        // An identity card with only a front page has to produce the back-of-document message.
        scan("id_card", page("front", "IDENTITY CARD", "Surname: DOE"))
        waitFor { message() == "Kindly scan the back of the document to continue." }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { FailureActivity::class.java.name in started }

        // Text the recognizer cannot place: OK must close the capture screen, not open
        // FailureActivity.
        val unknown = scan("passport", page("hello", "HELLO WORLD"))
        waitFor { message() == "Document not recognized." }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { unknown.isFinishing }

        // Cleared so the FailureActivity from the first case cannot satisfy the last wait.
        started.clear()
        // A key the stub does not know, so the stub's error message reaches the dialog.
        scan("passport", passport, merchantKey = "stranger")
        waitFor { message() == "Invalid or missing merchant key" }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { FailureActivity::class.java.name in started }
    }

    @Test
    fun serverDownShowsTheConnectionSnackbar() {
        // Stopped before the scan, so the upload cannot connect.
        server.stop()
        val activity = scan("passport", passport)
        val found = ArrayList<View>()
        waitFor {
            activity.window.decorView.findViewsWithText(found, "Could not connect to server, check your internet connection", View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        }
    }

    @Test
    fun resultScreenShowsFilledRowsTheFaceAndThePage() {
        val bitmap = File(passport.path!!).inputStream().use(BitmapFactory::decodeStream)
        // A round trip through gson builds a Data holding only these fields. The blank nationality
        // tests row hiding. The http front-image URL must lose to the bitmap.
        val data = gson.fromJson(gson.toJson(mapOf("documentType" to "passport", "fullName" to "JOHN DOE",
            "firstName" to "JOHN", "lastName" to "DOE", "documentNumber" to "A1234567", "nationality" to "",
            "fullDocumentFrontImage" to "http://127.0.0.1:9/files/x")), Data::class.java)
        // Set after parsing, because gson skips Bitmap fields.
        data.faces = listOf(Face(Rect(700, 80, 940, 380)))
        data.bitmap = bitmap
        // DATA is global, so all three values are set before the screen is built, the way the
        // capture flow leaves them.
        DATA.RESULT = OcrResponse(data, null, listOf(), "OCR completed", 200, true)
        DATA.CUSTOMIZATION = Customization()
        DATA.DOC_TYPE = "passport"
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        fun text(id: Int) = result.findViewById<TextView>(id).text.toString()
        fun shown(id: Int) = result.findViewById<View>(id).visibility == View.VISIBLE
        assertEquals(listOf("JOHN DOE", "JOHN", "DOE", "A1234567"),
            listOf(R.id.full_name, R.id.first_name, R.id.last_name, R.id.doc_num).map(::text))
        assertTrue(listOf(R.id.first_name_layout, R.id.last_name_layout, R.id.doc_num_layout).all(::shown))
        // Rows with no value must be hidden, and so must the back image, since it has neither a
        // bitmap nor a file URI.
        assertTrue(listOf(R.id.dob_layout, R.id.age_layout, R.id.nationality_layout, R.id.sex_layout,
            R.id.mrz_text_layout, R.id.result_image_two).none(::shown))
        val face = (result.findViewById<ImageView>(R.id.face_image).drawable as BitmapDrawable).bitmap
        // The face box lies wholly inside the 1000x700 page, so the crop is exactly the box.
        assertEquals(240 to 300, face.width to face.height)
        // The front view shows the very bitmap passed in, not the http URL.
        assertSame(bitmap, (result.findViewById<ImageView>(R.id.result_image_one).drawable as BitmapDrawable).bitmap)

        // DOC_TYPE is "passport", so only the passport button is visible; it must open
        // SuccessActivity.
        result.findViewById<View>(R.id.btnContinue_passport).performClick()
        assertEquals(SuccessActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun formatDateAndCropBitmapRules() {
        // The activity is built but not created, because only its private helpers are called,
        // through reflection.
        val activity = Robolectric.buildActivity(DocumentCaptureActivity::class.java).get()
        val formatDate = DocumentCaptureActivity::class.java.getDeclaredMethod("formatDate", String::class.java)
            .apply { isAccessible = true }
        // formatDate turns "05031990" into "1990-03-05" and gives an empty string for empty or
        // unreadable input.
        assertEquals(listOf("1990-03-05", "", ""), listOf("05031990", "", "garbage").map { formatDate.invoke(activity, it) })

        val crop = DocumentCaptureActivity::class.java.getDeclaredMethod("cropBitmap", Bitmap::class.java,
            Rect::class.java, Float::class.javaPrimitiveType).apply { isAccessible = true }
        // The red pixel marks (0,50), the top-left corner expected after clamping.
        val source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { setPixel(0, 50, Color.RED) }
        // Box 80x40 at (10,60): padding 20/10 gives (-10,50)-(110,110), clamped to (0,50)-(110,100).
        val out = crop.invoke(activity, source, Rect(10, 60, 90, 100), 0.25f) as Bitmap
        assertEquals(110 to 50, out.width to out.height)
        // The red pixel at the crop's origin shows that the crop starts at (0,50).
        assertEquals(Color.RED, out.getPixel(0, 0))
    }
}
