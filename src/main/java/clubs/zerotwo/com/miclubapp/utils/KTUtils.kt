@file:JvmName("KTUtils")

package clubs.zerotwo.com.miclubapp.utils

/**
 * The service marks a shown field or a true flag with "S" (any case); anything else, or nothing,
 * is false.
 */
fun checkShowServiceField(value: String?): Boolean = "S".equals(value, true)

@JvmName("checkShowServiceFieldExtension")
fun String.checkShowServiceField(): Boolean = checkShowServiceField(this)

fun checkToServiceField(value: Boolean): String = if (value) "S" else "N"
