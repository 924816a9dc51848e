/*
 * Holds one recharge package read from JSON, with keys mapped by @SerializedName and every field
 * starting at 0 or an empty string. Public values can be read from outside the class but assigned
 * only inside it. The nine localized icons stay private and are reached only through
 * getIconForLanguage, which falls back to the shared icon. equals and hashCode cover all seventeen
 * fields, so two configs that differ in a single localized icon are unequal; isSameConfig is the
 * comparison that skips those icons.
 */
package app.recharge

import com.lanlatix.frame.locale.language.data.Language
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class RechargePackageConfig {

    @Must
    @SerializedName("type")
    var type: Int = 0
        private set

    @SerializedName("entrance")
    var entrance: Int = 0
        private set

    @SerializedName("icon")
    var icon: String = ""
        private set

    /**
     * Each localized icon is optional: an empty string means no override, and getIconForLanguage
     * then returns icon for that language.
     */
    @SerializedName("arIcon")
    private var arIcon: String = ""

    @SerializedName("hiIcon")
    private var hiIcon: String = ""

    @SerializedName("trIcon")
    private var trIcon: String = ""

    @SerializedName("zhIcon")
    private var zhIcon: String = ""

    @SerializedName("thIcon")
    private var thIcon: String = ""

    @SerializedName("bnIcon")
    private var bnIcon: String = ""

    @SerializedName("viIcon")
    private var viIcon: String = ""

    /**
     * urIcon takes part in equals, hashCode and toString, and getIconForLanguage returns it for
     * Urdu when non-empty.
     */
    @SerializedName("urIcon")
    private var urIcon: String = ""

    @SerializedName("esIcon")
    private var esIcon: String = ""

    @SerializedName("desc")
    var desc: String = ""
        private set

    @SerializedName("title")
    var title: String = ""
        private set

    @SerializedName("rewardType")
    var rewardType: Int = 0
        private set

    @SerializedName("rewardValue")
    var rewardValue: Int = 0
        private set

    @SerializedName("coins")
    var coins: Int = 0
        private set

    /**
     * Matches languageCode against each Language code in turn and returns that language's icon
     * unless it is empty. For example, the Arabic code with arIcon empty yields icon, and with
     * arIcon set it yields arIcon. The English code and any unmatched code yield icon directly.
     */
    fun getIconForLanguage(languageCode: String): String {
        return when (languageCode) {
            Language.ZH.code -> zhIcon.ifEmpty { icon }
            Language.AR.code -> arIcon.ifEmpty { icon }
            Language.HI.code -> hiIcon.ifEmpty { icon }
            Language.TR.code -> trIcon.ifEmpty { icon }
            Language.TH.code -> thIcon.ifEmpty { icon }
            Language.BN.code -> bnIcon.ifEmpty { icon }
            Language.VI.code -> viIcon.ifEmpty { icon }
            Language.UR.code -> urIcon.ifEmpty { icon }
            Language.ES.code -> esIcon.ifEmpty { icon }
            Language.EN.code -> icon
            else -> icon
        }
    }

    /**
     * Checks identity, then type, then each field in declaration order, and returns false at the
     * first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RechargePackageConfig) return false

        if (type != other.type) return false
        if (entrance != other.entrance) return false
        if (icon != other.icon) return false
        if (arIcon != other.arIcon) return false
        if (hiIcon != other.hiIcon) return false
        if (trIcon != other.trIcon) return false
        if (zhIcon != other.zhIcon) return false
        if (thIcon != other.thIcon) return false
        if (bnIcon != other.bnIcon) return false
        if (viIcon != other.viIcon) return false
        if (urIcon != other.urIcon) return false
        if (esIcon != other.esIcon) return false
        if (desc != other.desc) return false
        if (title != other.title) return false
        if (rewardType != other.rewardType) return false
        if (rewardValue != other.rewardValue) return false
        return coins == other.coins
    }

    /**
     * Folds the same seventeen fields that equals compares with the multiply-by-31 pattern, so
     * equal configs hash alike. Int fields enter as their value and strings through
     * String.hashCode, and overflow wraps as normal Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + entrance
        result = 31 * result + icon.hashCode()
        result = 31 * result + arIcon.hashCode()
        result = 31 * result + hiIcon.hashCode()
        result = 31 * result + trIcon.hashCode()
        result = 31 * result + zhIcon.hashCode()
        result = 31 * result + thIcon.hashCode()
        result = 31 * result + bnIcon.hashCode()
        result = 31 * result + viIcon.hashCode()
        result = 31 * result + urIcon.hashCode()
        result = 31 * result + esIcon.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + rewardType
        result = 31 * result + rewardValue
        result = 31 * result + coins
        return result
    }

    override fun toString(): String {
        return "RechargePackageConfig(type=$type, entrance=$entrance, icon=$icon, " +
                "arIcon=$arIcon, hiIcon=$hiIcon, trIcon=$trIcon, zhIcon=$zhIcon, thIcon=$thIcon, " +
                "bdIcon=$bnIcon, viIcon=$viIcon, urIcon=$urIcon, esIcon=$esIcon, desc=$desc, " +
                "title=$title, rewardType=$rewardType, rewardValue=$rewardValue, coins=$coins)"
    }
}
