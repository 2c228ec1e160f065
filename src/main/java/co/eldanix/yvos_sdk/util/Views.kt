package co.eldanix.yvos_sdk.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import co.eldanix.yvos_sdk.R

// Values of extension-function type, so both gone(view) and view.gone() compile.
val gone: View.() -> Unit = { visibility = View.GONE }
val visible: View.() -> Unit = { visibility = View.VISIBLE }
val visibleIf: View.(Boolean) -> Unit = { visibility = if (it) View.VISIBLE else View.GONE }

infix fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * An OK dialog. shouldRedirect makes it uncancellable, so OK is the only way on.
 */
fun Activity.showDialog(
    title: String,
    message: String,
    shouldRedirect: Boolean = false,
    onOkListener: () -> Unit
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(!shouldRedirect)
        .setPositiveButton("OK") { _, _ -> onOkListener() }
        .show()
}

/**
 * Colours the status and navigation bars from a colour resource. Callable as
 * setDecorationColor(id) inside an activity and as setDecorationColor(activity, id).
 */
val setDecorationColor: Activity.(Int) -> Unit = { id ->
    window.statusBarColor = ContextCompat.getColor(this, id)
    window.navigationBarColor = ContextCompat.getColor(this, id)
}

/**
 * Tints the view's background drawable (a MaterialButton ignores setBackgroundColor); a view
 * without one gets a plain colour background.
 */
fun View.styleBackground(color: String) {
    val parsed = Color.parseColor(color)
    if (background == null) setBackgroundColor(parsed) else backgroundTintList = ColorStateList.valueOf(parsed)
}

/**
 * The check_bg tile filled with the given colour (a chosen tile); null keeps plain check_bg.
 */
fun View.styleBackgroundVariant(backgroundColor: String? = null, customization: String? = backgroundColor) {
    val drawable = ContextCompat.getDrawable(context, R.drawable.check_bg)?.mutate()
    customization?.let {
        if (drawable is GradientDrawable) drawable.setColor(Color.parseColor(it)) else drawable?.setTint(Color.parseColor(it))
    }
    background = drawable
}
