/*
 * Tests DocumentChoiceActivity. Before each test, DATA's country and type are cleared and a fresh
 * screen is built. pick copies what the dropdown does when a row is chosen. rows reads the
 * document rows the RecyclerView has laid out. proceed presses Continue. The tests check when the
 * province field and the document list appear, the toasts shown on a missing choice, and the
 * country code and document type written to DATA before GuideLinesActivity opens.
 */
package co.eldanix.yvos_sdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.eldanix.yvos_sdk.modules.documentcapture.document_choice.DocumentChoiceActivity
import co.eldanix.yvos_sdk.modules.documentcapture.guidelines.GuideLinesActivity
import co.eldanix.yvos_sdk.util.Customization
import co.eldanix.yvos_sdk.util.DATA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 3 and 4: country, province and document type, then Proceed. */
@RunWith(RobolectricTestRunner::class)
class DocumentChoiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: DocumentChoiceActivity

    @Before
    fun open() {
        // DATA is global and outlives each test, so these are reset to keep one test's picks from
        // leaking into the next.
        DATA.CUSTOMIZATION = Customization()
        DATA.COUNTRY_CODE = null
        DATA.DOC_TYPE = null
        activity = Robolectric.buildActivity(DocumentChoiceActivity::class.java).setup().get()
    }

    /** As the dropdown does: the text is replaced, then the item click listener gets the row. */
    private fun pick(id: Int, name: String) {
        val field = activity.findViewById<AutoCompleteTextView>(id)
        // onItemClick needs an AdapterView parent, so a throwaway ListView shares the field's
        // adapter.
        val list = ListView(activity).apply { adapter = field.adapter }
        // first() throws when the name is not in the adapter, so a misspelt name fails the test.
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it) == name }
        // The false argument keeps setText from filtering and opening the dropdown.
        field.setText(name, false)
        field.onItemClickListener.onItemClick(list, null, position, 0)
        // Idles so that any work the pick posted runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only the laid-out children are returned, so a row that has not been laid out is not found.
     */
    private fun rows(): List<View> = activity.findViewById<RecyclerView>(R.id.recycler_view).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun proceed() = activity.findViewById<TextView>(R.id.btnContinue).performClick()

    @Test
    fun provincePickShowsThatProvinceGroupsDocuments() {
        // Canada needs a province first, so the document list stays hidden until one is chosen.
        pick(R.id.select_country_edit_text, "Canada")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_select_province).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recycler_view).visibility)

        pick(R.id.select_province_edit_text, "British Columbia")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recycler_view).visibility)
        val names = rows().map { it.findViewById<TextView>(R.id.doc_text).text.toString() }
        assertEquals("Passport", names.first())
        assertTrue(names.contains("Public Services Card"))
    }

    @Test
    fun pickedRowAndProceedSetCountryAndTypeAndOpenGuidelines() {
        // With nothing chosen, one press must show both toasts and start nothing.
        proceed()
        assertTrue(ShadowToast.showedToast("Please select your country to continue"))
        assertTrue(ShadowToast.showedToast("Please select document type to continue."))
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // Nigeria lists "Driving Licence, ID Card, Voter ID, Passport": a row, then an earlier row.
        pick(R.id.select_country_edit_text, "Nigeria")
        // The later click, on an earlier row, must replace the first choice, so the type becomes
        // id_card.
        for (name in listOf("Voter ID", "ID Card")) {
            rows().first { it.findViewById<TextView>(R.id.doc_text).text.toString() == name }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        proceed()
        assertEquals("NG", DATA.COUNTRY_CODE)
        assertEquals("id_card", DATA.DOC_TYPE)
        assertEquals(GuideLinesActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // A typed name that is no country gives no code, and the screen stays.
        activity.findViewById<AutoCompleteTextView>(R.id.select_country_edit_text).setText("Nig")
        // Text that names no country leaves the earlier "NG" in DATA and opens nothing.
        proceed()
        assertEquals("NG", DATA.COUNTRY_CODE)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
