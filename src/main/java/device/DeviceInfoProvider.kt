package device

import android.content.Context
import android.telephony.TelephonyManager
import com.lanlatix.frame.util.AppManager
import java.util.Locale

/**
 * 设备所在国家：优先 SIM 卡国家，没有时取系统语言区域的国家。
 */
object DeviceInfoProvider {

    /**
     * Country of the SIM card as an upper-case ISO code (e.g. "SA"), or null without a readable
     * SIM.
     */
    @JvmStatic
    fun getCountryIso(): String? {
        return try {
            val tm = AppManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            tm?.simCountryIso?.uppercase(Locale.US)?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The SIM country, else the country of the default locale (may be empty).
     */
    @JvmStatic
    fun getCountryCode(): String = getCountryIso() ?: Locale.getDefault().country.uppercase(Locale.US)

    @JvmStatic
    fun getCountry(): String = getCountryCode()
}
