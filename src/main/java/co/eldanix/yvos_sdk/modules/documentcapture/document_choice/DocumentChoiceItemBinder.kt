/*
 * Binds one row of the document-type list. It shows the label and gives the selected row the
 * customized background and every other row a plain one. It also writes the selected row's label
 * into the activity's three type flags. Tapping a row moves the activity's selectedPosition and
 * asks the adapter to rebind the old and new rows, which runs this binder again.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_choice

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.eldanix.yvos_sdk.R
import co.eldanix.yvos_sdk.databinding.ActivityDocumentChoiceBinding
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.styleBackgroundVariant

/**
 * Implementing Function3 lets an instance be passed wherever a (View, String, Int) -> Unit lambda
 * is expected.
 */
internal class DocumentChoiceItemBinder (
    private val activity: DocumentChoiceActivity,
    private val binding: ActivityDocumentChoiceBinding): Function3<View, String, Int, Unit>{

    override fun invoke(view: View, item: String, pos: Int) {
        val passportLayout = view.findViewById<LinearLayout>(R.id.passport_layout)
        val documentTv = view.findViewById<AppCompatTextView>(R.id.doc_text)
        documentTv.text = item
        if(pos == activity.selectedPosition){
            // Exactly one flag ends up true, compared ignoring case: "Passport" sets
            // passportClicked, "ID Card" or "Driving Licence" set idClicked, and any other label,
            // e.g. "Residence Permit", sets only anyClicked.
            activity.passportClicked = item.equals("Passport", ignoreCase = true)
            activity.idClicked = item.equals("ID Card", ignoreCase = true) || item.equals("Driving Licence", ignoreCase = true)
            activity.anyClicked = !item.equals("ID Card", ignoreCase = true) && !item.equals("Passport", ignoreCase = true)  && !item.equals("Driving Licence", ignoreCase = true)

            passportLayout.styleBackgroundVariant(customization = DATA.CUSTOMIZATION?.buttonBackgroundColor)
        }else{
            passportLayout.background = ContextCompat.getDrawable(activity, R.drawable.check_bg)
            // Only a list with no row selected clears the type; otherwise the selected row's
            // binding alone sets the flags, in whatever order the rows are bound.
            if (activity.selectedPosition == RecyclerView.NO_POSITION) {
                activity.passportClicked = false
                activity.idClicked = false
                activity.anyClicked = false
            }
        }
        // Refresh both the previously selected row and the newly selected one
        passportLayout.setOnClickListener {
            // The old position is read before it is overwritten so that both rows get redrawn;
            // tapping the already selected row notifies that same row twice.
            val oldPos = activity.selectedPosition
            activity.selectedPosition = pos
            binding.recyclerView.adapter?.notifyItemChanged(oldPos)
            binding.recyclerView.adapter?.notifyItemChanged(activity.selectedPosition)
        }
    }


}
