/*
 * Shows a result screen with one button, labelled from the scan_again string, that opens
 * DocumentChoiceActivity. The background and button text colours come from DATA.CUSTOMIZATION. The
 * button background is styled only when a buttonBackgroundColor is present. Callers open the
 * screen through start, which sends a plain intent with no extras or flags.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.result

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.eldanix.yvos_sdk.R
import co.eldanix.yvos_sdk.databinding.ActivityFailureBinding
import co.eldanix.yvos_sdk.modules.documentcapture.document_choice.DocumentChoiceActivity
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.onClick
import co.eldanix.yvos_sdk.util.setDecorationColor
import co.eldanix.yvos_sdk.util.styleBackground

class FailureActivity : AppCompatActivity() {
    /**
     * Holds the activity itself, so the click lambda can pass it to DocumentChoiceActivity.start
     * without qualifying this.
     */
    private val context: Context = this
    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate, after
     * layoutInflater is usable.
     */
    private val binding by lazy {
        ActivityFailureBinding.inflate(
            layoutInflater
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write FailureActivity.start(context) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context) = context.startActivity(
            Intent(
                context,
                FailureActivity::class.java
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setDecorationColor(this, R.color.colorBackground)
        supportActionBar?.hide()

        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))
        binding.btnContinue.apply {
            button.apply {
                setText(R.string.scan_again)
                setTextColor(
                    Color.parseColor(
                        DATA.CUSTOMIZATION?.buttonTextColor
                    )
                )
            }
            // When either the customization or its button colour is null, no styling call is made
            // and the layout's own background stays.
            DATA.CUSTOMIZATION?.apply {
                this.buttonBackgroundColor?.let {
                    button.styleBackground(it)
                }
            }

            // finish is never called, so this screen stays below DocumentChoiceActivity on the
            // back stack.
            button onClick {
                DocumentChoiceActivity.start(this@FailureActivity.context)
            }
        }


    }
}
