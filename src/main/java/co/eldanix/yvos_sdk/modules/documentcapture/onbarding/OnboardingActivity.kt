/*
 * Welcome screen whose title, description, button label and colours all come from
 * DATA.CUSTOMIZATION; its button opens DocumentChoiceActivity. When it receives a new intent whose
 * boolean FLAG extra is true, it finishes.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.onbarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.eldanix.yvos_sdk.databinding.ActivityOnbardingBinding
import co.eldanix.yvos_sdk.modules.documentcapture.document_choice.DocumentChoiceActivity
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.onClick
import co.eldanix.yvos_sdk.util.setDecorationColor
import co.eldanix.yvos_sdk.util.styleBackground

class OnboardingActivity : AppCompatActivity() {

    /**
     * Kept as a field because inside the button's apply block `this` is the button, not the
     * activity.
     */
    private val context: Context = this

    private val binding by lazy { ActivityOnbardingBinding.inflate(layoutInflater) }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing FLAG reads as false, so a new intent without it leaves the screen open.
        if (intent?.getBooleanExtra("FLAG", false) == true) {
            finish()
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Status and navigation bars take the colorBackground resource, as on the other screens.
        setDecorationColor(co.eldanix.yvos_sdk.R.color.colorBackground)
        supportActionBar?.hide()
        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))
        binding.tvTitle.text = DATA.CUSTOMIZATION?.greeting
        binding.tvDesc.text = DATA.CUSTOMIZATION?.infoText

        binding.btnContinue.button.apply {
            text = DATA.CUSTOMIZATION?.actionText
            // Styled only when a background colour is configured; otherwise the layout's own
            // background stays.
            DATA.CUSTOMIZATION?.buttonBackgroundColor?.let { styleBackground(it) }
            setTextColor(Color.parseColor(DATA.CUSTOMIZATION?.buttonTextColor))
            // Opening the choice screen does not finish this one, so back returns here.
            onClick {
                DocumentChoiceActivity.start(context)
            }
        }
    }
}
