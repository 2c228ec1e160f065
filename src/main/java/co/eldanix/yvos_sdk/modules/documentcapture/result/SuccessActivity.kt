/*
 * Shows a result screen with one button, labelled from the close string. The button first runs the
 * onClose callback taken from DocumentCaptureModule's observer, then returns to
 * OnboardingActivity. The colours come from DATA.CUSTOMIZATION, and the button background is
 * styled only when a buttonBackgroundColor is set. Callers open the screen through start, with a
 * plain intent.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.result

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.eldanix.yvos_sdk.R
import co.eldanix.yvos_sdk.databinding.ActivitySuccessBinding
import co.eldanix.yvos_sdk.modules.documentcapture.document_scan.DocumentCaptureModule
import co.eldanix.yvos_sdk.modules.documentcapture.onbarding.OnboardingActivity
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.onClick
import co.eldanix.yvos_sdk.util.setDecorationColor
import co.eldanix.yvos_sdk.util.styleBackground

class SuccessActivity : AppCompatActivity() {
    private val binding by lazy {
        ActivitySuccessBinding.inflate(
            layoutInflater
        )
    }

    /**
     * This is lateinit and is assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClose: () -> Unit
    lateinit var onCancel: () -> Unit

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(
            Intent(
                context,
                SuccessActivity::class.java
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This keeps the function reference held at creation time, so a later reassignment of the
        // module's onClose is not seen by this screen.
        onClose = DocumentCaptureModule.documentActivityObserver.documentCaptureModule.onClose
        supportActionBar?.hide()

        setDecorationColor(this, R.color.colorBackground)


        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))
        binding.btnContinue.apply {
            button.apply {
                setText(R.string.close)
                setTextColor(
                    Color.parseColor(
                        DATA.CUSTOMIZATION?.buttonTextColor
                    )
                )
            }
            DATA.CUSTOMIZATION?.apply {
                this.buttonBackgroundColor?.let {
                    button.styleBackground(it)
                }
            }

            button onClick {
                // The callback runs before the navigation intent is built, so the host is notified
                // before OnboardingActivity comes forward.
                onClose()
                val intent =
                    Intent(applicationContext, OnboardingActivity::class.java)
                // If OnboardingActivity is already in the task, CLEAR_TOP finishes every activity
                // above it, including this one, rather than stacking a new copy over them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("FLAG", true)
                startActivity(intent)
            }
        }
    }
}
