/*
 * Lets the user pick a country, optionally a province, and one of three document tiles, then
 * stores the country code and a document-type string in DATA and opens the guidelines screen.
 * onCreate fills countryDocumentTypes first, wires the tile and Continue listeners, and then calls
 * setupCountryAutoComplete, whose adapters read that map's sorted keys. A country pick either
 * lists that country's documents right away or reveals a province field. A province pick maps, by
 * group index, to one document list shown through setAdapter. Text watchers hide the province and
 * document sections on every edit, so what is shown reflects only the latest pick, and Continue
 * reads the tile flags and countryCode.
 */
package co.eldanix.yvos_sdk.modules.documentcapture.document_choice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.eldanix.yvos_sdk.R
import co.eldanix.yvos_sdk.databinding.ActivityDocumentChoiceBinding
import co.eldanix.yvos_sdk.modules.documentcapture.guidelines.GuideLinesActivity
import co.eldanix.yvos_sdk.util.DATA
import co.eldanix.yvos_sdk.util.GenericListAdapter
import co.eldanix.yvos_sdk.util.gone
import co.eldanix.yvos_sdk.util.onClick
import co.eldanix.yvos_sdk.util.setDecorationColor
import co.eldanix.yvos_sdk.util.styleBackground
import co.eldanix.yvos_sdk.util.styleBackgroundVariant
import co.eldanix.yvos_sdk.util.toast
import co.eldanix.yvos_sdk.util.visible
import java.util.TreeMap

/**
 * Lifecycle order matters here. onCreate builds countryDocumentTypes before
 * setupCountryAutoComplete reads its keys. onResume, which also reads those keys, runs after
 * onCreate in the activity lifecycle, so the lateinit map is always set by then. All selection
 * state lives in this instance and starts from its initial values whenever the activity is created
 * again.
 */
class DocumentChoiceActivity : AppCompatActivity() {

    /**
     * The activity, captured as a Context when the instance is constructed. Inside the TextWatcher
     * object expressions, this refers to the watcher, so code that needs the activity as a Context
     * can use this field instead. It is read when building the first country adapter and when
     * starting the guidelines screen.
     */
    private val context: Context = this

    /**
     * Inflated on first read, which is the setContentView call in onCreate. Every later read
     * returns that same binding, so listeners set on its views act on the layout that is actually
     * on screen.
     */
    private val binding: ActivityDocumentChoiceBinding by lazy {
        ActivityDocumentChoiceBinding.inflate(layoutInflater)
    }

    /**
     * These are the three tile flags. Each tile's select branch sets its own flag and clears the
     * other two, and each deselect branch clears only its own, so after any click at most one is
     * true. Continue reads them to choose DATA.DOC_TYPE and treats all three false as no choice
     * made.
     */
    var passportClicked = false
    var idClicked = false
    var anyClicked = false

    /**
     * Each display name maps to its ISO 3166-1 alpha-2 code (XK for Kosovo). A lookup succeeds only
     * when the field text equals a key exactly, including case and parentheses. Every name offered
     * in the country dropdown, a countryDocumentTypes key, is one of these keys.
     */
    private val countryCodes: Map<String, String> = mapOf(
        "Afghanistan" to "AF",
        "Albania" to "AL",
        "Algeria" to "DZ",
        "Andorra" to "AD",
        "Angola" to "AO",
        "Antigua and Barbuda" to "AG",
        "Argentina" to "AR",
        "Armenia" to "AM",
        "Australia" to "AU",
        "Austria" to "AT",
        "Azerbaijan" to "AZ",
        "Bahamas" to "BS",
        "Bahrain" to "BH",
        "Bangladesh" to "BD",
        "Barbados" to "BB",
        "Belarus" to "BY",
        "Belgium" to "BE",
        "Belize" to "BZ",
        "Benin" to "BJ",
        "Bermuda" to "BM",
        "Bhutan" to "BT",
        "Bolivia" to "BO",
        "Bosnia and Herzegovina" to "BA",
        "Botswana" to "BW",
        "Brazil" to "BR",
        "Brunei" to "BN",
        "Bulgaria" to "BG",
        "Burkina Faso" to "BF",
        "Burundi" to "BI",
        "Cabo Verde" to "CV",
        "Cambodia" to "KH",
        "Cameroon" to "CM",
        "Canada" to "CA",
        "Central African Republic" to "CF",
        "Chad" to "TD",
        "Chile" to "CL",
        "China" to "CN",
        "Colombia" to "CO",
        "Comoros" to "KM",
        "Congo (Congo-Brazzaville)" to "CG",
        "Costa Rica" to "CR",
        "Croatia" to "HR",
        "Cuba" to "CU",
        "Cyprus" to "CY",
        "Czechia (Czech Republic)" to "CZ",
        "Democratic Republic of the Congo" to "CD",
        "Denmark" to "DK",
        "Djibouti" to "DJ",
        "Dominica" to "DM",
        "Dominican Republic" to "DO",
        "Ecuador" to "EC",
        "Egypt" to "EG",
        "El Salvador" to "SV",
        "Equatorial Guinea" to "GQ",
        "Eritrea" to "ER",
        "Estonia" to "EE",
        "Eswatini (fmr. Swaziland)" to "SZ",
        "Ethiopia" to "ET",
        "Fiji" to "FJ",
        "Finland" to "FI",
        "France" to "FR",
        "Gabon" to "GA",
        "Gambia" to "GM",
        "Georgia" to "GE",
        "Germany" to "DE",
        "Ghana" to "GH",
        "Greece" to "GR",
        "Grenada" to "GD",
        "Guatemala" to "GT",
        "Guinea" to "GN",
        "Guinea-Bissau" to "GW",
        "Guyana" to "GY",
        "Haiti" to "HT",
        "Holy See" to "VA",
        "Honduras" to "HN",
        "Hong Kong" to "HK",
        "Hungary" to "HU",
        "Iceland" to "IS",
        "India" to "IN",
        "Indonesia" to "ID",
        "Iran" to "IR",
        "Iraq" to "IQ",
        "Ireland" to "IE",
        "Israel" to "IL",
        "Italy" to "IT",
        "Ivory Coast" to "CI",
        "Jamaica" to "JM",
        "Japan" to "JP",
        "Jordan" to "JO",
        "Kazakhstan" to "KZ",
        "Kenya" to "KE",
        "Kiribati" to "KI",
        "Kosovo" to "XK",
        "Kuwait" to "KW",
        "Kyrgyzstan" to "KG",
        "Laos" to "LA",
        "Latvia" to "LV",
        "Lebanon" to "LB",
        "Lesotho" to "LS",
        "Liberia" to "LR",
        "Libya" to "LY",
        "Liechtenstein" to "LI",
        "Lithuania" to "LT",
        "Luxembourg" to "LU",
        "Madagascar" to "MG",
        "Malawi" to "MW",
        "Malaysia" to "MY",
        "Maldives" to "MV",
        "Mali" to "ML",
        "Malta" to "MT",
        "Marshall Islands" to "MH",
        "Mauritania" to "MR",
        "Mauritius" to "MU",
        "Mexico" to "MX",
        "Micronesia" to "FM",
        "Moldova" to "MD",
        "Monaco" to "MC",
        "Mongolia" to "MN",
        "Montenegro" to "ME",
        "Morocco" to "MA",
        "Mozambique" to "MZ",
        "Myanmar" to "MM",
        "Namibia" to "NA",
        "Nauru" to "NR",
        "Nepal" to "NP",
        "Netherlands" to "NL",
        "New Zealand" to "NZ",
        "Nicaragua" to "NI",
        "Niger" to "NE",
        "Nigeria" to "NG",
        "North Korea" to "KP",
        "North Macedonia" to "MK",
        "Norway" to "NO",
        "Oman" to "OM",
        "Pakistan" to "PK",
        "Palau" to "PW",
        "Palestine State" to "PS",
        "Panama" to "PA",
        "Papua New Guinea" to "PG",
        "Paraguay" to "PY",
        "Peru" to "PE",
        "Philippines" to "PH",
        "Poland" to "PL",
        "Portugal" to "PT",
        "Puerto Rico" to "PR",
        "Qatar" to "QA",
        "Romania" to "RO",
        "Russia" to "RU",
        "Rwanda" to "RW",
        "Saint Kitts and Nevis" to "KN",
        "Saint Lucia" to "LC",
        "Saint Vincent and the Grenadines" to "VC",
        "Samoa" to "WS",
        "San Marino" to "SM",
        "Sao Tome and Principe" to "ST",
        "Saudi Arabia" to "SA",
        "Senegal" to "SN",
        "Serbia" to "RS",
        "Seychelles" to "SC",
        "Sierra Leone" to "SL",
        "Singapore" to "SG",
        "Slovakia" to "SK",
        "Slovenia" to "SI",
        "Solomon Islands" to "SB",
        "Somalia" to "SO",
        "South Africa" to "ZA",
        "South Korea" to "KR",
        "South Sudan" to "SS",
        "Spain" to "ES",
        "Sri Lanka" to "LK",
        "Sudan" to "SD",
        "Suriname" to "SR",
        "Sweden" to "SE",
        "Switzerland" to "CH",
        "Syria" to "SY",
        "Taiwan" to "TW",
        "Tajikistan" to "TJ",
        "Tanzania" to "TZ",
        "Thailand" to "TH",
        "Timor-Leste" to "TL",
        "Togo" to "TG",
        "Tonga" to "TO",
        "Trinidad and Tobago" to "TT",
        "Tunisia" to "TN",
        "Turkey" to "TR",
        "Turkmenistan" to "TM",
        "Tuvalu" to "TV",
        "Uganda" to "UG",
        "Ukraine" to "UA",
        "United Arab Emirates" to "AE",
        "United Kingdom" to "GB",
        "United States of America" to "US",
        "Uruguay" to "UY",
        "Uzbekistan" to "UZ",
        "Vanuatu" to "VU",
        "Venezuela" to "VE",
        "Vietnam" to "VN",
        "Yemen" to "YE",
        "Zambia" to "ZM",
        "Zimbabwe" to "ZW"
    )
    /**
     * This is empty until a country name is typed in full or picked. The Continue button checks it
     * before writing DATA.COUNTRY_CODE.
     */
    private var countryCode = ""


    /**
     * Launches this screen with a plain Intent and no extras. Its colors come from
     * DATA.CUSTOMIZATION, which onCreate reads at once, so that must already hold parseable color
     * strings.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DocumentChoiceActivity::class.java))
        }
    }

    /**
     * Maps a country name to a Pair of province groups and document lists. The group at index i of
     * the first list pairs with the document list at index i of the second. An empty first list
     * means the country has no provinces, and its single document list applies directly. Because
     * this is a TreeMap, keys come back in String natural order, so the dropdown is sorted
     * whatever order generateTreeMap inserts them in.
     */
    private lateinit var countryDocumentTypes: TreeMap<String, Pair<ArrayList<ArrayList<String>>, ArrayList<ArrayList<String>>>>

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before setContentView and before any binding read, the usual order
        // for an AppCompatActivity.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setDecorationColor(this, R.color.colorBackground)
        this.supportActionBar?.hide()


        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
        // customization background color must therefore be in a form it accepts, such as #RRGGBB.
        binding.main.setBackgroundColor(Color.parseColor(DATA.CUSTOMIZATION?.backgroundColor))


        // The map must be built here, before setupCountryAutoComplete at the end of onCreate reads
        // its keys. Reading a lateinit property before it is assigned throws
        // UninitializedPropertyAccessException.
        countryDocumentTypes = TreeMap()
        generateTreeMap(countryDocumentTypes)


        // Tapping a tile toggles it. Starting with nothing selected, a tap on Passport sets
        // passportClicked and colors that tile. A tap on ID then sets idClicked, clears
        // passportClicked and resets Passport to check_bg. A second tap on ID clears idClicked,
        // leaving all three flags false and all three tiles plain.
        binding.passportLayout.setOnClickListener {
            if (passportClicked) {
                passportClicked = false
                binding.passportLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.check_bg)

                // The other two tiles are reset here too, even though at most one flag is ever
                // true and they are already unselected. This way every branch leaves all three
                // backgrounds in a known state.
                binding.idLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.anyLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)

            } else {
                passportClicked = true
                idClicked = false
                anyClicked = false
                // The selected tile takes the customization button color through
                // styleBackgroundVariant, while the other two go back to the check_bg drawable, so
                // only one tile looks selected at a time.
                binding.passportLayout.styleBackgroundVariant(
                    backgroundColor = DATA.CUSTOMIZATION?.buttonBackgroundColor
                )
                binding.idLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.anyLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)

            }

        }


        // This is the same toggle as the passport tile, with idClicked as the flag this tile owns.
        // Selecting it clears the passport and any flags.
        binding.idLayout.setOnClickListener {
            if (idClicked) {
                idClicked = false
                binding.idLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.passportLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.anyLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)


            } else {
                idClicked = true
                passportClicked = false
                anyClicked = false
                binding.idLayout.styleBackgroundVariant(backgroundColor = DATA.CUSTOMIZATION?.buttonBackgroundColor)
                binding.passportLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.anyLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)
            }
        }
        // This is the same toggle again for the third tile, which maps to the any_card type when
        // Continue is tapped.
        binding.anyLayout.setOnClickListener {
            if (anyClicked) {
                anyClicked = false
                binding.anyLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.idLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.passportLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.check_bg)
            } else {
                anyClicked = true
                passportClicked = false
                idClicked = false
                binding.anyLayout.styleBackgroundVariant(backgroundColor = DATA.CUSTOMIZATION?.buttonBackgroundColor)
                binding.idLayout.background = ContextCompat.getDrawable(this, R.drawable.check_bg)
                binding.passportLayout.background =
                    ContextCompat.getDrawable(this, R.drawable.check_bg)
            }
        }

        // The label comes from R.string.proceed and replaces any text set in the layout.
        binding.btnContinue.button.setText(R.string.proceed)
        // Like the background color, this string goes through Color.parseColor, which throws on a
        // value it cannot parse.
        binding.btnContinue.button.setTextColor(Color.parseColor(DATA.CUSTOMIZATION?.buttonTextColor))

        // The button is styled only when a customization button color is present. With none, the
        // button keeps the look from its layout.
        DATA.CUSTOMIZATION?.buttonBackgroundColor?.let {
            binding.btnContinue.button.styleBackground(
                it
            )
        }

        // The country check and the tile check are separate ifs, so with no country and no tile
        // chosen, one tap shows both toasts.
        binding.btnContinue.button.onClick {

            // DATA.COUNTRY_CODE is written only for a non-empty code. Otherwise it keeps whatever
            // value it held before, and the guidelines screen does not open.
            if (countryCode.isNotEmpty()) {

                DATA.COUNTRY_CODE = countryCode

            } else {
                // This is only a toast. The code continues to the document check below, which
                // keeps the guidelines screen closed on its own because it also requires a
                // non-empty countryCode.
                toast("Please select your country to continue")
            }


            // All three false means no tile is selected. The guidelines screen opens only when one
            // is selected and a country is chosen.
            if (!passportClicked && !anyClicked && !idClicked) {

                // With no tile selected, nothing is written to DATA.DOC_TYPE, so it keeps any
                // earlier value.
                toast("Please select document type to continue.")

            } else if (countryCode.isNotEmpty()) {

                // At most one flag can be true here, so exactly one of these three assignments
                // runs. The checks are independent ifs rather than an else chain, so if more than
                // one flag were ever true, the last matching assignment would win.
                if (passportClicked) {
                    DATA.DOC_TYPE = "passport"
                }

                if (idClicked) {
                    DATA.DOC_TYPE = "id_card"
                }


                if (anyClicked) {
                    DATA.DOC_TYPE = "any_card"
                }


                // No values are passed along here. countryCode was written to DATA.COUNTRY_CODE
                // earlier in this same tap, and the document type to DATA.DOC_TYPE just before.
                // Continue reads only the tile flags and countryCode, not the row chosen in the
                // document list.
                GuideLinesActivity.start(context)

            }

        }


        // Called last so that countryDocumentTypes is already filled when the adapters are built
        // from its keys.
        setupCountryAutoComplete()
    }

    /**
     * Fills the map passed in, entry by entry. Each value's first list holds province groups and
     * its second list holds document lists; when the first is empty, the second holds one list
     * used for the whole country. Assigning an existing key again replaces the earlier value. Only
     * names added here are offered in the dropdown. countryCodes holds more names, which can still
     * be typed in full to set countryCode while no document section appears.
     */
    private fun generateTreeMap(countryDocumentTypes: TreeMap<String, Pair<ArrayList<ArrayList<String>>, ArrayList<ArrayList<String>>>>) {
        // With no province groups, picking Albania shows these four names at once through
        // setAdapter, because flattening a single list gives that same list.
        countryDocumentTypes["Albania"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driver Card", "ID Card", "Professional DL", "Passport")
            )
        )

        countryDocumentTypes["Algeria"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Argentina"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Alien ID", "Passport")
            )
        )

        countryDocumentTypes["Armenia"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("ID Card")
            )
        )

        // Three province groups pair with three document lists. Picking New South Wales finds it
        // in group 1, so the second list, which includes Proof Of Age Card, is shown. Picking
        // Queensland finds group 0 and shows the three-item list. The province dropdown offers all
        // eight names, flattened in group order.
        countryDocumentTypes["Australia"] = Pair(
            arrayListOf(
                arrayListOf( "Australian Capital Territory", "Northern Territory", "Queensland", "Tasmania", "Victoria", "Western Australia"),
                arrayListOf( "New South Wales"), 
                arrayListOf( "South Australia")
            ),
            arrayListOf(
                arrayListOf("Passport", "Driving Licence", "ID Card"),
                arrayListOf("Passport", "ID Card", "Driving Licence", "Proof Of Age Card"),
                arrayListOf("Passport", "ID Card", "Driving Licence", "Proof Of Age Card")
            )
        )

        countryDocumentTypes["Austria"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Azerbaijan"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("ID Card", "Passport")
            )
        )

        countryDocumentTypes["Bahamas"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
           )
        )

        countryDocumentTypes["Bahrain"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("ID Card")
            )
        )

        countryDocumentTypes["Bangladesh"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Belarus"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "Passport")
            )
        )

        countryDocumentTypes["Belgium"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf(
                    "Driving Licence",
                    "ID Card",
                    "Passport",
                    "Minors ID",
                    "Passport",
                    "Residence Permit",
                    "Resident ID"
                )
            )
        )

        countryDocumentTypes["Bermuda"] = Pair(
           arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence")
           )
        )

        countryDocumentTypes["Bolivia"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Minors ID")
           )
        )

        countryDocumentTypes["Bosnia and Herzegovina"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Botswana"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("ID Card")
            )
        )

        countryDocumentTypes["Brazil"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "Passport")
            )
        )

        countryDocumentTypes["Brunei"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("ID Card", "Military ID", "Residence Permit", "Temporary Residence Permit")
            )
        )

        countryDocumentTypes["Bulgaria"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Burkina Faso"] = Pair(
           arrayListOf(),
           arrayListOf(
               arrayListOf("ID Card")
           )
        )

        countryDocumentTypes["Cambodia"] = Pair(
           arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        countryDocumentTypes["Cameroon"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("ID Card")
            )
        )
        
        // The province listener finds a group with an exact, case-sensitive contains, so these
        // names must match the dropdown text exactly as written. Picking Ontario gives group 0,
        // which selects the first document list.
        countryDocumentTypes["Canada"] = Pair(
            arrayListOf(
                //group 1
                arrayListOf(
                    "Alberta",
                    "Manitoba",
                    "Nova Scotia",
                    "Ontario",
                    "Saskatchewan"
                ),
                //group 2
                arrayListOf(
                    "British Columbia"
                ),
                //group 3
                arrayListOf(
                    "New Brunswick",
                    "Newfoundland And Labrador",
                    "Quebec",
                    "Yukon"
                )
            ),
            arrayListOf(
                arrayListOf(
                    "Passport",
                    "ID Card",
                    "Citizenship Certificate",
                    "Residence Permit",
                    "Tribal ID",
                    "Weapon Permit",
                    "Driving Licence",
                    "ID Card"
                ),
                arrayListOf(
                    "Passport",
                    "ID Card",
                    "Citizenship Certificate",
                    "Residence Permit",
                    "Tribal ID",
                    "Weapon Permit",
                    "Driving Licence",
                    "ID Card",
                    "Public Services Card",
                )
            )
        )
        
        countryDocumentTypes["Chile"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Alien ID", "Driving Licence", "ID Card", "Passport")
                )
        )

        countryDocumentTypes["Colombia"] = Pair(
             arrayListOf(),
            arrayListOf(
               arrayListOf("Alien ID", "Driving Licence", "ID Card", "Minors ID", "Passport")
            )
        )

        countryDocumentTypes["Costa Rica"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card")
            )
        )

        countryDocumentTypes["Croatia"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
           )
        )

        countryDocumentTypes["Cyprus"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit")
            )
        )

        countryDocumentTypes["Czechia (Czech Republic)"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Democratic Republic of the Congo"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence")
            )
        )

        countryDocumentTypes["Denmark"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Dominican Republic"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card")
            )
        )

        countryDocumentTypes["Ecuador"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
            )
        )

        countryDocumentTypes["Egypt"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["El Salvador"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
           )
        )

        countryDocumentTypes["Estonia"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Eswatini (fmr. Swaziland)"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Passport")
            )
        )

        countryDocumentTypes["Finland"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf(
                    "Alien ID",
                    "Driving Licence",
                    "ID Card",
                    "Residence Permit",
                    "Passport"
                )
            )
        )

        countryDocumentTypes["France"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Georgia"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        countryDocumentTypes["Germany"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Ghana"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Greece"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Guatemala"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Consular ID", "Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Haiti"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Honduras"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Hong Kong"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("ID Card", "Passport")
            )
        )

        countryDocumentTypes["Hungary"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf(
                    "Address Card",
                    "Driving Licence",
                    "ID Card",
                    "Residence Permit",
                    "Passport"
                )
            )
        )

        countryDocumentTypes["Iceland"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence")
            )
        )

        // One province group pairs with one document list, so any of the seven states gives index
        // 0 and the same four documents. The list stays hidden until a state is picked.
        countryDocumentTypes["India"] = Pair(
            arrayListOf(
                arrayListOf("Gujarat", "Karnataka", "Kerala", "Madhya Pradesh", "Maharashtra", "Punjab", "Tamil Nadu")
            ),
            arrayListOf(
                arrayListOf("PAN Card", "Passport", "Voter ID", "Driving Licence")
            )
        )

        countryDocumentTypes["Indonesia"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Iran"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Passport")
            )
        )

        countryDocumentTypes["Iraq"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("ID Card", "Passport")
            )
        )

        countryDocumentTypes["Ireland"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "Passport Card", "Public Services Card", "Passport")
           )
        )

        countryDocumentTypes["Israel"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        countryDocumentTypes["Italy"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Ivory Coast"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
           )
        )

        countryDocumentTypes["Jamaica"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence")
            )
        )

        countryDocumentTypes["Japan"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "Passport")
            )
        )

        countryDocumentTypes["Jordan"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Kazakhstan"] = Pair(
             arrayListOf(),
           arrayListOf(
               arrayListOf("ID Card")
           )
        )

        countryDocumentTypes["Kenya"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("ID Card", "Passport")
            )
        )

        countryDocumentTypes["Kosovo"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Kuwait"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Resident ID")
            )
        )

        countryDocumentTypes["Kyrgyzstan"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("ID Card")
           )
        )

        countryDocumentTypes["Latvia"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf(
                    "Alien ID",
                    "Driving Licence",
                    "ID Card",
                    "Residence Permit",
                    "Passport"
                )
            )
        )

        countryDocumentTypes["Lebanon"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("ID Card")
            )
        )

        countryDocumentTypes["Libya"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Passport")
           )
        )

        countryDocumentTypes["Lithuania"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Luxembourg"] = Pair(
             arrayListOf(),
                arrayListOf(
                    arrayListOf("Driving Licence", "ID Card", "Residence Permit")
                )
        )

        countryDocumentTypes["Malaysia"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf(
                "Driving Licence",
                "MyKAS",
                "MyKad",
                "MyKid",
                "MyPR",
                "MyPolis",
                "MyTentera",
                "Refugee ID",
                "Passport",
                "i-Kad"
            )
           )
        )

        countryDocumentTypes["Maldives"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("ID Card")
           )
        )

        countryDocumentTypes["Malta"] = Pair(
           arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit")
            )
        )

        // Mexico is both a country key and a province name inside its own group. The province
        // lookup searches only the groups of countrySelected, so the two never mix. Every state
        // here gives index 0 and the single document list.
        countryDocumentTypes["Mexico"] = Pair(
            arrayListOf(
                arrayListOf(
                    "Baja California",
                    "Baja California Sur",
                    "Campeche",
                    "Chiapas",
                    "Chihuahua",
                    "Coahuila",
                    "Colima",
                    "Durango",
                    "Guanajuato",
                    "Guerrero-Cocula",
                    "Guerrero-Juchitan",
                    "Hidalgo",
                    "Jalisco",
                    "Mexico",
                    "Michoacan",
                    "Morelos",
                    "Nayarit",
                    "Nuevo Leon",
                    "Oaxaca",
                    "Puebla",
                    "San Luis Potosi",
                    "Sinaloa",
                    "Sonora",
                    "Tabasco",
                    "Tamaulipas",
                    "Veracruz",
                    "Yucatan",
                    "Zacatecas"
                )
            ),
            arrayListOf(
                arrayListOf("Consular ID", "Passport", "Professional DL", "Residence Permit", "Voter ID", "Driving Licence")
            )
        )

        countryDocumentTypes["Moldova"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("ID Card",   "Passport")
           )
        )

        countryDocumentTypes["Montenegro"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        countryDocumentTypes["Morocco"] = Pair(
             arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        countryDocumentTypes["Mozambique"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence")
           )
        )

        countryDocumentTypes["Myanmar"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence")
           )
        )

        countryDocumentTypes["Nepal"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Passport")
            )
        )

        countryDocumentTypes["Netherlands"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
           )
        )

        countryDocumentTypes["New Zealand"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "Passport")
            )
        )

        countryDocumentTypes["Nicaragua"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("ID Card")
            )
        )

        countryDocumentTypes["Nigeria"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Voter ID", "Passport")
            )
        )

        countryDocumentTypes["North Macedonia"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        countryDocumentTypes["Norway"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "Residence Permit", "Passport")
           )
        )

        countryDocumentTypes["Oman"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Residence ID")
            )
        )

        // This country has a single province. Choosing Pakistan reveals the province field, and
        // the document list appears only after Punjab is picked from it.
        countryDocumentTypes["Pakistan"] = Pair(
            arrayListOf(
                arrayListOf("Punjab")
            ),
            arrayListOf(
                arrayListOf("Consular ID", "ID Card", "Passport", " Driving Licence")
            )
        )

        countryDocumentTypes["Panama"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Temporary Residence Permit")
           )
        )

        countryDocumentTypes["Paraguay"] = Pair(
             arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
           )
        )

        countryDocumentTypes["Peru"] = Pair(
             arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Minors ID")
           )
        )

        countryDocumentTypes["Philippines"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf(
                    "Driving Licence",
                    "Multipurpose ID",
                    "Passport",
                    "Professional ID",
                    "Social Security Card",
                    "Tax ID",
                    "Voter ID"
                )
            )
        )

        countryDocumentTypes["Poland"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Portugal"] = Pair(
           arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Puerto Rico"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "Voter ID")
            )
        )

        countryDocumentTypes["Qatar"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Residence Permit")
           )
        )

        countryDocumentTypes["Romania"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        // The trailing comma after the second argument is allowed in Kotlin argument lists and
        // changes nothing.
        countryDocumentTypes["Russia"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "Passport")
            ),
        )

        countryDocumentTypes["Rwanda"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("ID Card")
            )
        )

        countryDocumentTypes["Saudi Arabia"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Resident ID", "Passport")
           )
        )

        countryDocumentTypes["Senegal"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("ID Card")
           )
        )

        countryDocumentTypes["Serbia"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Singapore"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf(
                    "Driving Licence",
                    "Employment Pass",
                    "Fin Card",
                    "ID Card",
                    "Resident ID",
                    "Passport",
                    "S Pass",
                    "Work Permit"
                )
            )
        )

        countryDocumentTypes["Slovakia"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Slovenia"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["South Africa"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Spain"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Alien ID", "Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Sri Lanka"] = Pair(
             arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
           )
        )

        countryDocumentTypes["Sudan"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Passport")
            )
        )

        countryDocumentTypes["Sweden"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Switzerland"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Syria"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Passport")
            )
        )

        countryDocumentTypes["Taiwan"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("ID Card", "Temporary Residence Permit")
           ),
        )

        countryDocumentTypes["Tajikistan"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Passport")
            ),
        )

        countryDocumentTypes["Tanzania"] = Pair(
             arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Voter ID")
           ),
        )

        countryDocumentTypes["Thailand"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Alien ID", "Driving Licence", "ID Card", "Passport")
            ),
        )

        countryDocumentTypes["Trinidad and Tobago"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
           ),
        )

        countryDocumentTypes["Tunisia"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            ),
        )

        countryDocumentTypes["Turkey"] = Pair(
            arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["United Arab Emirates"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Resident ID")
            )
        )

        countryDocumentTypes["Uganda"] = Pair(
             arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
           )
        )

        countryDocumentTypes["United Kingdom"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "Residence Permit", "Passport")
            )
        )

        countryDocumentTypes["Ukraine"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        // Four groups pair by index with four document lists. indexOfFirst with contains matches
        // whole names, so New York lands in group 0 and New York City in group 2, whose list has
        // no Driving Licence. Texas, in group 3, gets the only list here with Weapon Permit.
        // Georgia in this entry is a state name and has no link to the Georgia country key.
        countryDocumentTypes["United States of America"] = Pair(
            arrayListOf(
                //group 1
                arrayListOf(
                    "Alabama",
                    "Alaska",
                    "Arizona",
                    "Arkansas",
                    "California",
                    "Colorado",
                    "Connecticut",
                    "Florida",
                    "Georgia",
                    "Hawaii",
                    "Idaho",
                    "Illinois",
                    "Indiana",
                    "Kansas",
                    "Kentucky",
                    "Maryland",
                    "Massachusetts",
                    "Michigan",
                    "Minnesota",
                    "Mississippi",
                    "Missouri",
                    "Montana",
                    "Nevada",
                    "New Jersey",
                    "New Mexico",
                    "New York",
                    "North Carolina",
                    "Ohio",
                    "Oklahoma",
                    "Oregon",
                    "Pennsylvania",
                    "Rhode Island",
                    "South Carolina",
                    "Washington",
                    "Wisconsin"
                ),
                //group 2
                arrayListOf(
                    "Delaware",
                    "District Of Columbia",
                    "Iowa",
                    "Louisiana",
                    "Maine",
                    "Nebraska",
                    "New Hampshire",
                    "North Dakota",
                    "South Dakota",
                    "Tennessee",
                    "West Virginia",
                    "Wyoming"
                ),
                //group 3
                arrayListOf(
                    "New York City"
                ),
                //group 4
                arrayListOf(
                    "Texas"
                )
            ),
            arrayListOf(
                arrayListOf(
                    "Border Crossing Card",
                    "Global Entry Card",
                    "Green Card",
                    "Military ID",
                    "Nexus Card",
                    "Passport",
                    "Social Security Card",
                    "Veteran ID",
                    "Work Permit",
                    "Driving Licence",
                    "ID Card"
                ),
                arrayListOf(
                    "Border Crossing Card",
                    "Global Entry Card",
                    "Green Card",
                    "Military ID",
                    "Nexus Card",
                    "Passport",
                    "Social Security Card",
                    "Veteran ID",
                    "Work Permit",
                    "Driving Licence",
                    "ID Card",
                ),
                arrayListOf(
                    "Border Crossing Card",
                    "Global Entry Card",
                    "Green Card",
                    "Military ID",
                    "Nexus Card",
                    "Passport",
                    "Social Security Card",
                    "Veteran ID",
                    "Work Permit",
                    "ID Card",
                ),
                arrayListOf(
                    "Border Crossing Card",
                    "Global Entry Card",
                    "Green Card",
                    "Military ID",
                    "Nexus Card",
                    "Passport",
                    "Social Security Card",
                    "Veteran ID",
                    "Work Permit",
                    "Driving Licence",
                    "ID Card",
                    "Weapon Permit"
                )
            )
        )

        countryDocumentTypes["Uzbekistan"] = Pair(
            arrayListOf(),
           arrayListOf(
               arrayListOf("Driving Licence", "Passport")
           )
        )

        countryDocumentTypes["Venezuela"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card", "Passport")
            )
        )

        countryDocumentTypes["Vietnam"] = Pair(
            arrayListOf(),
            arrayListOf(
               arrayListOf("Driving Licence", "ID Card")
            )
        )

        countryDocumentTypes["Zimbabwe"] = Pair(
             arrayListOf(),
            arrayListOf(
                arrayListOf("Passport")
            ),
        )
    }


    /**
     * Holds the last country picked from the dropdown, and the province listener uses it as the
     * map key. Typing in the country field never changes it, but typing hides the province field.
     * A province can therefore be picked only after a new country pick has set this value again.
     */
    private var countrySelected = ""
    /**
     * Wires the country field and the province field. The watchers only hide sections; the
     * item-click listeners are what show them again. As a result, whatever is visible always
     * belongs to the latest pick.
     */
    private fun setupCountryAutoComplete() {
        // Built from the sorted map keys, so the dropdown lists only countries that have document
        // data. onResume later replaces this adapter with one built the same way.
        val arrayAdapter =
            ArrayAdapter(
                context,
                R.layout.country_drop_down_item,
                countryDocumentTypes.keys.toList()
            )
        // On an AutoCompleteTextView, this adapter supplies the suggestions that are filtered as
        // the user types.
        binding.selectCountryEditText.setAdapter(arrayAdapter)

        binding.selectCountryEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing here
            }

            // Any edit to the country field hides the province label and field and the document
            // list. This includes the text replacement made when a dropdown item is picked.
            // Clearing the province text also fires the province watcher, which hides the document
            // list a second time.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.provinceTv.gone()
                binding.layoutSelectProvince.gone()
                binding.selectProvinceEditText.setText("")
                binding.selectIdTv.gone()
                binding.recyclerView.gone()
            }

            override fun afterTextChanged(value: Editable?) {
                // This runs on every edit, so a fully typed name updates countryCode without a
                // dropdown pick; a name that is no country leaves it empty. countrySelected is not
                // updated here, and the document sections stay hidden until a pick.
                countryCode = countryCodes[value.toString()] ?: ""
            }
        })


        // A dropdown pick sets countrySelected and countryCode together, then decides whether to
        // show the province field or the document list.
        binding.selectCountryEditText.setOnItemClickListener { parent, _, position, _ ->
            val selectedItem = parent.getItemAtPosition(position).toString()
            countrySelected = selectedItem

            // A name missing from countryCodes leaves countryCode empty, which keeps Continue from
            // opening the guidelines screen.
            countryCode = countryCodes[countrySelected] ?: ""

            // This is null only if the picked text is not a map key, which an adapter built from
            // those same keys does not produce.
            val countryDocumentType = countryDocumentTypes[selectedItem]


            // flatten joins the groups into one list. For example, Australia's groups of six, one
            // and one give eight province names in group order. documentTypes is shown only when
            // there are no provinces, in which case the second list has a single group.
            val provinces = countryDocumentType?.first?.flatten()
            val documentTypes = countryDocumentType?.second?.flatten()

            // A null provinces list means no entry was found. Nothing is shown then, and the
            // sections stay hidden by the watcher above.
            if (provinces != null) {
                if (provinces.isNotEmpty()) {
                    // The province label and field appear while the document list stays hidden;
                    // only a province pick shows it.
                    binding.provinceTv.visible()
                    binding.layoutSelectProvince.visible()
                    val provinceAdapter = ArrayAdapter(
                        this,
                        R.layout.country_drop_down_item,
                        provinces
                    )
                    // The province field gets a new adapter on each country pick, so it never
                    // offers another country's provinces.
                    binding.selectProvinceEditText.setAdapter(provinceAdapter)
                } else {
                    binding.provinceTv.gone()
                    binding.layoutSelectProvince.gone()
                    // With no provinces, the document list is shown right away; Germany, for
                    // example, shows its four document names. documentTypes is non-null here
                    // because a non-null provinces list means the entry was found.
                    binding.selectIdTv.visible()
                    binding.recyclerView.visible()
                    setAdapter(documentTypes)

                }
            }
        }

        // Editing the province text hides the document list until a province is picked. This
        // applies to typing and to the clearing done when the country changes.
        binding.selectProvinceEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing here
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.selectIdTv.gone()
                binding.recyclerView.gone()
            }

            override fun afterTextChanged(value: Editable?) {
                // Do nothing here
            }
        })


        // A province pick maps the province to its group index in countrySelected's entry, then
        // shows the document list at that same index.
        binding.selectProvinceEditText.setOnItemClickListener { parent, _, position, _ ->
            val selectedProvince = parent.getItemAtPosition(position).toString()

            // Index of the province group, which selects the matching document group
            val provinceGroupIndex =
                countryDocumentTypes[countrySelected]?.first?.indexOfFirst { it.contains(selectedProvince) }

            // getOrNull returns null for the -1 that indexOfFirst gives when no group matches, or
            // for an index past the end of the document lists. For example, the US with New York
            // City gives index 2, and second[2] is a ten-item list.
            val selectedDocumentTypes = provinceGroupIndex?.let {
                countryDocumentTypes[countrySelected]?.second?.getOrNull(
                    it
                )
            }

            // A null or empty result hides the list instead of showing an empty one.
            if (!selectedDocumentTypes.isNullOrEmpty()) {
                // Show the selected document types
                binding.selectIdTv.visible()
                binding.recyclerView.visible()
                // Writes the chosen list to standard output.
                println("Selected document Types: $selectedDocumentTypes")
                setAdapter(selectedDocumentTypes)

            } else {
                // The label and list stay hidden until a province with a matching document list is
                // picked.
                binding.selectIdTv.gone()
                binding.recyclerView.gone()
            }
        }

    }


    override fun onResume() {
        super.onResume()

        // This runs after onCreate and on every resume, and it replaces the adapter set in
        // setupCountryAutoComplete with the same sorted countryDocumentTypes keys, so only
        // countries with document data are offered. A name picked here is then looked up in
        // countryCodes by exact, case-sensitive match.
        val arrayAdapter =
            ArrayAdapter(
                this,
                R.layout.country_drop_down_item,
                countryDocumentTypes.keys.toList()
            )
        binding.selectCountryEditText.setAdapter(arrayAdapter)

    }


    /**
     * NO_POSITION means no document row is selected. Any other value is an adapter position in
     * the current list.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Every country pick without provinces and every province pick calls this, so the list and its
     * selection start over each time. A null list becomes empty and gives zero rows. The old
     * adapter is removed before the new one is built.
     */
    private fun setAdapter(data: List<String>?) {
        binding.recyclerView.adapter = null
        // NO_POSITION (-1) matches no adapter position, so every row binds unselected.
        selectedPosition = RecyclerView.NO_POSITION
        // Each row is inflated from R.layout.country_id_item. DocumentChoiceItemBinder receives
        // this activity and the shared binding.
        binding.recyclerView.adapter = GenericListAdapter(
            data = data ?: emptyList(),
            R.layout.country_id_item,
            itemBinder = DocumentChoiceItemBinder(this, binding)
        )
    }
}
