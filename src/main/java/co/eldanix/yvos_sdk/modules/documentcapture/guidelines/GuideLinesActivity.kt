/*
 * Shows three guideline cards and a start button, coloured from DATA.CUSTOMIZATION, and asks for
 * the camera permission when the button is pressed. If the permission is granted,
 * DocumentCaptureActivity opens. If it is denied, only a toast appears and this screen stays open.
 * The permission launcher is a field so that it is registered before the activity starts, as the
 * Activity Result API requires.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.guidelines

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import co.eldanix.yvos_sdk.R
import co.eldanix.yvos_sdk.databinding.ActivityGuideLinesBinding
import co.eldanix.yvos_sdk.databinding.ComponentGuidelineItemBinding
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureActivity
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.onClick
import co.eldanix.yvos_sdk.util.setDecorationColor
import co.eldanix.yvos_sdk.util.styleBackground
import co.eldanix.yvos_sdk.util.toast

class GuideLinesActivity : AppCompatActivity() {

    /**
     * The callback gets only the grant result. Every tap reuses this one launcher, so each denial
     * shows the toast again.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startActivity(Intent(this, DocumentCaptureActivity::class.java))
            } else {
                toast("Camera Permission is required")
            }
        }

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use gets
     * the same views.
     */
    private val binding by lazy { ActivityGuideLinesBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDecorationColor(co.eldanix.yvos_sdk.R.color.colorBackground)

        supportActionBar?.hide()

        // Set the background color from the customization data
        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))
        // tvSee takes the button background colour, not a text colour, so it matches the continue
        // button.
        binding.tvSee.setTextColor(Color.parseColor(DATA.CUSTOMIZATION?.buttonBackgroundColor))

        // Going through the dispatcher lets any registered back callbacks run before the activity
        // finishes.
        binding.toolbar.ivBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each included card gets its own drawable, title and description resources; the ids
        // passed here alone decide what each card shows.
        binding.guideline1.setGuideline(
            R.drawable.guide_one,
            R.string.title_guideline_1,
            R.string.desc_guideline_1
        )
        binding.guideline2.setGuideline(
            R.drawable.guide_two,
            R.string.title_guideline_2,
            R.string.desc_guideline_2
        )
        binding.guideline3.setGuideline(
            R.drawable.guide_three,
            R.string.title_guideline_3,
            R.string.desc_guideline_3
        )

        binding.btnContinue.button.apply {
            setText(R.string.start)
            setTextColor(Color.parseColor(DATA.CUSTOMIZATION?.buttonTextColor))

            // The background is styled only when a colour is configured; otherwise the layout's
            // default background stays.
            DATA.CUSTOMIZATION?.buttonBackgroundColor?.let {
                binding.btnContinue.button.styleBackground(it)
            }
        }
        binding.btnContinue.button.onClick {
            // The permission is requested on every tap; when it is already granted the callback
            // gets true and the capture screen opens.
            permissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    /**
     * An extension on the item binding, so each of the three cards is filled with one call; it
     * takes resource ids rather than resolved values.
     */
    private fun ComponentGuidelineItemBinding.setGuideline(
        @DrawableRes icon: Int, @StringRes title: Int, @StringRes desc: Int
    ) {
        ivIcon.setImageResource(icon)
        tvTitle.setText(title)
        tvDesc.setText(desc)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // A plain intent with no extras or flags, so callers need only a Context.
            context.startActivity(Intent(context, GuideLinesActivity::class.java))
        }
    }
}
