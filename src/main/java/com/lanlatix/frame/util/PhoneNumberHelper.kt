/*
 * Normalizes, formats and checks phone numbers for a region code with libphonenumber, and reads
 * the SIM operator's mobile country code. isValidPhoneNumber ties the steps together: it
 * normalizes the input, parses it, and compares the E.164 length with the lengths listed for the
 * region in the phone_lengths.json asset. Only then does it ask libphonenumber whether the number
 * is valid. getPhoneLengths reopens and parses the asset on every call, and any read or JSON
 * failure becomes an empty list. toFullNumber joins the region's calling code and the number as
 * plain digits.
 */
package com.lanlatix.frame.util

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Phone number helper
 */
object PhoneNumberHelper {

    // Jamaican 7-digit local numbers get the 876 area code prepended
    fun normalizePhone(phone: String, countryCode: String): String {
        if ("JM" != countryCode) {
            return phone
        }
        val local = PhoneNumberUtils.stripSeparators(phone)
        // Length is counted after separators are stripped, so "555-1234" becomes "8765551234"; any
        // other length returns the original string with its separators intact.
        return if (local.length == 7) {
            "876$local"
        } else phone
    }

    // International format, or null if the number can't be parsed
    fun formatInternational(phone: String, countryCode: String): String? {
        return try {
            // Unparseable input makes parse throw NumberParseException, which the catch below
            // turns into null.
            val phoneNumber: PhoneNumber = PhoneNumberUtil.getInstance().parse(phone, countryCode)
            PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: NumberParseException) {
            null
        }
    }

    fun getMcc(): String {
        var mcc = ""
        val code = getSimOperator()
        // The operator string is the MCC followed by the MNC, so its first three characters are
        // the MCC; a shorter or empty operator string yields "".
        if (code.length >= 3) {
            mcc = code.substring(0, 3)
        }
        return mcc
    }

    fun getSimOperator(): String {
        var operator = ""
        // A null TelephonyManager and any exception during the lookup both leave the result as "".
        try {
            val tm =
                AppManager.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            operator = tm?.simOperator ?: ""
        } catch (e: Exception) {
        }
        return operator
    }

    fun getPhoneLengths(countryCode: String): List<Int> {
        if (countryCode.isEmpty()) {
            return emptyList()
        }
        var tContents: String? = null
        try {
            // The whole asset is read into one buffer sized by available(); an IOException leaves
            // tContents null, which gives an empty list.
            val `is` = AppManager.getAppContext().assets.open("phone_lengths.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            tContents = String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
        }
        if (tContents == null) {
            return emptyList()
        }

        return try {
            val jsonObject = JSONObject(tContents)
            // A region missing from the asset yields an empty list, and isValidPhoneNumber then
            // rejects every number for that region.
            if (!jsonObject.has(countryCode)) {
                return emptyList()
            }
            val jsonArray = jsonObject.getJSONArray(countryCode)
            val lengths = mutableListOf<Int>()
            for (i in 0 until jsonArray.length()) {
                try {
                    val length = jsonArray.get(i) as Int
                    lengths.add(length)
                } catch (e: JSONException) { }
            }
            lengths
        } catch (e: JSONException) {
            emptyList()
        }
    }

    fun isValidPhoneNumber(phone: String, countryCode: String): Boolean {
        if (phone.isEmpty()) {
            return false
        }
        return try {
            // Normalize phone number and check the length
            val normalized = normalizePhone(phone, countryCode)
            // The E.164 form is "+", the country code and the national number, so its length
            // counts the "+". For example, "5551234" with "JM" is normalized to "8765551234" and
            // formats as "+18765551234", which has length 12. The "JM" entry must therefore list
            // 12.
            val swiftParsed: PhoneNumber = PhoneNumberUtil.getInstance().parse(normalized, countryCode)
            val e164Number = PhoneNumberUtil.getInstance()
                .format(swiftParsed, PhoneNumberUtil.PhoneNumberFormat.E164)
            // The length table is consulted before libphonenumber's own validity check, so a
            // number libphonenumber accepts still fails if its length is not listed.
            if (!getPhoneLengths(countryCode).contains(e164Number.length)) {
                return false
            }
            var isValid = false
            if (phone.isNotEmpty()) {
                isValid = try {
                    // Validity is checked on the normalized form, same as the length check.
                    val swiftParsed: PhoneNumber = PhoneNumberUtil.getInstance()
                        .parse(normalized, countryCode)
                    PhoneNumberUtil.getInstance().isValidNumber(swiftParsed)
                } catch (e: NumberParseException) {
                    false
                }
            }
            isValid
        } catch (e: NumberParseException) {
            // A number that cannot be parsed after normalization is reported as invalid rather
            // than throwing.
            false
        }
    }

    /**
     * Return phone number (+Code-Number) using regionCode
     */
    fun toFullNumber(phone: String, regionCode: String): String {
        // Remove a single leading 0 digit if present.
        val invalidNumber = if (phone.isNotEmpty() && (phone[0] == '0')) {
            // Only one leading zero is removed, so "0044…" keeps one zero and becomes "044…".
            phone.substring(1)
        } else {
            phone
        }
        // Add country code
        val countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode)
        // getCountryCodeForRegion returns 0 for an unknown region, and then nothing is prepended.
        // The result is digits only: "0712345678" with "GB" gives "44712345678".
        val countryCodeFormatted = if (countryCode == 0) "" else countryCode.toString()
        return "$countryCodeFormatted$invalidNumber"
    }
}
