/*
 * Fills the result screen once, in onCreate, from the shared DATA object: RESULT supplies the
 * fields and images, CUSTOMIZATION the colours, and DOC_TYPE picks which continue button shows.
 * The screen starts with no extras, so DATA must already hold all three when it opens. Each field
 * row goes through row(), which hides the row when there is no value. The face is cut out of the
 * page bitmap using the first face's bounding box, clamped to the bitmap. Both continue buttons
 * lead to SuccessActivity.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.result

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.eldanix.yvos_sdk.R
import co.eldanix.yvos_sdk.databinding.ActivityResultBinding
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.onClick
import co.eldanix.yvos_sdk.util.setDecorationColor
import co.eldanix.yvos_sdk.util.styleBackground
import co.eldanix.yvos_sdk.util.visibleIf

/**
 * Shows DATA.RESULT: the server's data, else the data read on the device (idData).
 */
class ResultActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding lookup uses the same attached view tree.
     */
    private val binding by lazy { ActivityResultBinding.inflate(layoutInflater) }

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, ResultActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDecorationColor(this, R.color.colorBackground)
        supportActionBar?.hide()
        // parseColor needs a colour string here, so DATA.CUSTOMIZATION must be set before this
        // screen opens; DocumentCaptureModule.start sets it.
        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))

        // The server's data is tried first for each field, and idData is used only where the
        // server value is null.
        val serverData = DATA.RESULT?.data
        val scannedData = DATA.RESULT?.idData
        binding.apply {
            documentType.text = serverData?.documentType ?: scannedData?.documentType
            // Null name parts are dropped before joining: first "JOHN", middle "QUINCY" and last
            // "DOE" give "JOHN QUINCY DOE", and three nulls give an empty string.
            fullName.text = serverData?.fullName ?: listOfNotNull(scannedData?.firstName, scannedData?.middleName, scannedData?.lastName).joinToString(" ")
            row(firstNameLayout, firstName, serverData?.firstName ?: scannedData?.firstName)
            row(lastNameLayout, lastName, serverData?.lastName ?: scannedData?.lastName)
            row(dobLayout, dob, serverData?.dateOfBirth ?: scannedData?.dateOfBirth)
            // Age, personal id, issuing authority, address and MRZ have no on-device fallback, so
            // their rows hide whenever the server sent nothing.
            row(ageLayout, age, serverData?.age)
            row(sexLayout, sex, serverData?.gender ?: scannedData?.gender)
            // With no server nationality, the row shows the country read on the device.
            row(nationalityLayout, nationality, serverData?.nationality ?: scannedData?.country)
            row(docNumLayout, docNum, serverData?.documentNumber ?: scannedData?.documentNumber)
            row(personalIdLayout, personalId, serverData?.serialNumber)
            row(issueDateLayout, issueDate, serverData?.dateOfIssue ?: scannedData?.dateOfIssue)
            row(expiryDateLayout, expiryDate, serverData?.dateOfExpiry ?: scannedData?.dateOfExpiry)
            row(issuingAuthorityLayout, issuingAuthority, serverData?.issuingAuthority)
            row(optionalFieldLayout, optionalField, serverData?.address)
            row(mrzTextLayout, mrz, serverData?.rawMRZString)

            val bitmap = serverData?.bitmap ?: scannedData?.bitmap
            // Only the first detected face is used. With no faces, the face view keeps whatever
            // its layout gives it.
            val box = (serverData?.faces ?: scannedData?.faces)?.firstOrNull()?.boundingBox
            if (bitmap != null && box != null) {
                // The clamping keeps the crop inside the bitmap and at least 1x1 in size. A box of
                // (700,80)-(940,380) on a 1000x700 page gives 240x300. A right edge of 1200 would
                // be cut down to 1000.
                val left = box.left.coerceIn(0, bitmap.width - 1)
                val top = box.top.coerceIn(0, bitmap.height - 1)
                val right = box.right.coerceIn(left + 1, bitmap.width)
                val bottom = box.bottom.coerceIn(top + 1, bitmap.height)
                faceImage.setImageBitmap(Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top))
            }
            // The front page gets the bitmap, which wins over its URI. The back gets none, so it
            // shows only when its URI is a local file.
            page(resultImageOne, serverData?.fullDocumentFrontImage ?: scannedData?.fullDocumentFrontImage, bitmap)
            page(resultImageTwo, serverData?.fullDocumentBackImage ?: scannedData?.fullDocumentBackImage, null)

            // Any DOC_TYPE other than "passport", including null, shows the general button.
            val passport = DATA.DOC_TYPE == "passport"
            visibleIf(btnContinuePassport.root, passport)
            visibleIf(btnContinue.root, !passport)
            listOf(btnContinue.button, btnContinuePassport.button).forEach { button ->
                button.setTextColor(Color.parseColor(DATA.CUSTOMIZATION?.buttonTextColor))
                // Without a configured button colour, the button keeps its layout background.
                DATA.CUSTOMIZATION?.buttonBackgroundColor?.let { button.styleBackground(it) }
                button onClick { SuccessActivity.start(this@ResultActivity) }
            }
        }
    }

    /**
     * Puts a value in its row, or hides the row when there is none (the server may leave any
     * field out, whatever its declared type).
     */
    private fun row(container: View, valueView: TextView, value: Any?) {
        // toString lets numeric fields such as age share this path.
        val text = value?.toString()
        // A blank value, for example a nationality of "", hides the row the same way null does.
        if (text.isNullOrBlank()) gone(container) else valueView.text = text
    }

    /**
     * Shows the page bitmap, else a local file image; a server (http) image is not loaded and the
     * view is hidden.
     */
    private fun page(view: ImageView, uri: String?, bitmap: Bitmap?) = when {
        // A non-null bitmap decides the image even when a URI was also given.
        bitmap != null -> view.setImageBitmap(bitmap)
        uri?.startsWith("file:") == true -> view.setImageURI(Uri.parse(uri))
        else -> gone(view)
    }
}
