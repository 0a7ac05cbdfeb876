/*
 * Formats the string in international form with its country code. Input that libphonenumber cannot
 * parse comes back unchanged.
 */
package utils

import phone.PhoneNumberFormatter

fun String.toCountryCodeFormat(): String = PhoneNumberFormatter.format(this, true)
