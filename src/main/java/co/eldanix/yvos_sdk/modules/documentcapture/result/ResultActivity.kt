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
        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))

        val d = DATA.RESULT?.data
        val s = DATA.RESULT?.idData
        binding.apply {
            documentType.text = d?.documentType ?: s?.documentType
            fullName.text = d?.fullName ?: listOfNotNull(s?.firstName, s?.middleName, s?.lastName).joinToString(" ")
            row(firstNameLayout, firstName, d?.firstName ?: s?.firstName)
            row(lastNameLayout, lastName, d?.lastName ?: s?.lastName)
            row(dobLayout, dob, d?.dateOfBirth ?: s?.dateOfBirth)
            row(ageLayout, age, d?.age)
            row(sexLayout, sex, d?.gender ?: s?.gender)
            row(nationalityLayout, nationality, d?.nationality ?: s?.country)
            row(docNumLayout, docNum, d?.documentNumber ?: s?.documentNumber)
            row(personalIdLayout, personalId, d?.serialNumber)
            row(issueDateLayout, issueDate, d?.dateOfIssue ?: s?.dateOfIssue)
            row(expiryDateLayout, expiryDate, d?.dateOfExpiry ?: s?.dateOfExpiry)
            row(issuingAuthorityLayout, issuingAuthority, d?.issuingAuthority)
            row(optionalFieldLayout, optionalField, d?.address)
            row(mrzTextLayout, mrz, d?.rawMRZString)

            val bitmap = d?.bitmap ?: s?.bitmap
            val box = (d?.faces ?: s?.faces)?.firstOrNull()?.boundingBox
            if (bitmap != null && box != null) {
                val left = box.left.coerceIn(0, bitmap.width - 1)
                val top = box.top.coerceIn(0, bitmap.height - 1)
                val right = box.right.coerceIn(left + 1, bitmap.width)
                val bottom = box.bottom.coerceIn(top + 1, bitmap.height)
                faceImage.setImageBitmap(Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top))
            }
            page(resultImageOne, d?.fullDocumentFrontImage ?: s?.fullDocumentFrontImage, bitmap)
            page(resultImageTwo, d?.fullDocumentBackImage ?: s?.fullDocumentBackImage, null)

            val passport = DATA.DOC_TYPE == "passport"
            visibleIf(btnContinuePassport.root, passport)
            visibleIf(btnContinue.root, !passport)
            listOf(btnContinue.button, btnContinuePassport.button).forEach { button ->
                button.setTextColor(Color.parseColor(DATA.CUSTOMIZATION?.buttonTextColor))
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
        val text = value?.toString()
        if (text.isNullOrBlank()) gone(container) else valueView.text = text
    }

    /**
     * Shows the page bitmap, else a local file image; a server (http) image is not loaded and the
     * view is hidden.
     */
    private fun page(view: ImageView, uri: String?, bitmap: Bitmap?) = when {
        bitmap != null -> view.setImageBitmap(bitmap)
        uri?.startsWith("file:") == true -> view.setImageURI(Uri.parse(uri))
        else -> gone(view)
    }
}
