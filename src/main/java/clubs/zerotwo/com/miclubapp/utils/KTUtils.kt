@file:JvmName("KTUtils")

package clubs.zerotwo.com.miclubapp.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import java.util.Locale

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R

/**
 * The service marks a shown field or a true flag with "S" (any case); anything else, or nothing,
 * is false.
 */
fun checkShowServiceField(value: String?): Boolean = "S".equals(value, true)

@JvmName("checkShowServiceFieldExtension")
fun String.checkShowServiceField(): Boolean = checkShowServiceField(this)

fun checkToServiceField(value: Boolean): String = if (value) "S" else "N"

/**
 * Paints the club's colour on the view's buttons, as Utils.setColor does.
 */
fun colorizeViews(context: Context, view: View) {
    Utils.setColor(view as? ViewGroup, (context.applicationContext as ClubApplication).context.clubColor)
}

/**
 * The service's text, or the app's string when it sent none.
 */
fun convertToDefaultString(value: String?, context: Context, defaultText: Int): String =
    if (value.isNullOrEmpty()) context.getString(defaultText) else value

/**
 * A picked date (month from 0, as pickers give it) as the service writes dates: yyyy-MM-dd.
 */
fun getStringDateFormat(context: Context, year: Int, month: Int, day: Int): String =
    String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)

fun showMessageToastLong(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

@JvmName("showMessageToastLongExtension")
fun Context.showMessageToastLong(message: String) = showMessageToastLong(this, message)

/**
 * A field must not be empty: else it shows the error and takes the focus.
 */
fun EditText.checkField(): Boolean {
    if (text.toString().trim().isEmpty()) {
        error = context.getString(R.string.invalid_field)
        requestFocus()
        return false
    }
    return true
}
