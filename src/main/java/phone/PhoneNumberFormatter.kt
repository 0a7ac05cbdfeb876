package phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat

/** Formats phone numbers through libphonenumber; a number it can't parse comes back as it was. */
object PhoneNumberFormatter {
    /**
     * A number without a leading plus is read as a US number.
     */
    private const val DEFAULT_REGION = "US"

    fun format(number: String, withCountryCode: Boolean): String {
        val util = PhoneNumberUtil.getInstance()
        return try {
            val parsed = util.parse(number, DEFAULT_REGION)
            // Example: "+12025550143" gives "+1 202-555-0143" with the country code and "(202)
            // 555-0143" without.
            util.format(parsed, if (withCountryCode) PhoneNumberFormat.INTERNATIONAL else PhoneNumberFormat.NATIONAL)
        } catch (e: NumberParseException) {
            number
        }
    }
}
