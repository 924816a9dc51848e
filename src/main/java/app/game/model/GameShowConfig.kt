/*
 * Holds a game display config read from JSON by Gson. Public properties have private setters, so
 * only deserialization writes them. Private fields are not exposed here and appear only in equals,
 * hashCode and toString. equals and hashCode cover all nine fields, and a null field adds 0 to the
 * hash. That keeps instances that are equal by value consistent as map keys or when detecting
 * changes.
 */
package app.game.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

public class GameShowConfig {
    @SerializedName("show")
    public var show: Boolean = false
        /**
         * Stays false when the JSON has no "show" key, because Gson leaves the initializer value
         * in place.
         */
        private set

    @SerializedName("loadingUrl")
    @GsonNullable
    public var loadingUrl: String? = null
        private set

    @SerializedName("offlineUrl")
    private var offlineUrl: String? = null

    @SerializedName("url")
    @GsonNullable
    private var url: String? = null

    @SerializedName("regionTimeZone")
    @GsonNullable
    private var regionTimeZone: String? = null

    @SerializedName("iconUrl")
    @GsonNullable
    private var iconUrl: String? = null

    /**
     * The JSON key uses snake case, unlike the camelCase keys around it, so the SerializedName
     * value must match the server exactly.
     */
    @GsonNullable
    @SerializedName("cash_cow_unlock")
    private var cashCowUnlock: Boolean? = null

    @GsonNullable
    @SerializedName("cash_cow_svip_limit")
    private var cashCowSvipLimit: Int? = null

    @GsonNullable
    @SerializedName("subConfigType")
    public var subConfigType: String? = null
        private set

    /**
     * Any change to a single field, including the private ones, makes two configs unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameShowConfig) return false

        if (show != other.show) return false
        if (loadingUrl != other.loadingUrl) return false
        if (offlineUrl != other.offlineUrl) return false
        if (url != other.url) return false
        if (regionTimeZone != other.regionTimeZone) return false
        if (iconUrl != other.iconUrl) return false
        if (cashCowUnlock != other.cashCowUnlock) return false
        if (cashCowSvipLimit != other.cashCowSvipLimit) return false
        if (subConfigType != other.subConfigType) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold in the same field order as equals. For example, show=true
     * alone with every other field null gives true.hashCode() times 31 to the eighth power.
     */
    override fun hashCode(): Int {
        var result = show.hashCode()
        result = 31 * result + (loadingUrl?.hashCode() ?: 0)
        result = 31 * result + (offlineUrl?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (regionTimeZone?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (cashCowUnlock?.hashCode() ?: 0)
        result = 31 * result + (cashCowSvipLimit?.hashCode() ?: 0)
        result = 31 * result + (subConfigType?.hashCode() ?: 0)
        return result
    }

    /**
     * The two cash cow fields are printed under labels that differ from their property names.
     * Search logs for those labels, not the field names.
     */
    override fun toString(): String {
        return "GameShowConfig(show=$show, loadingUrl=$loadingUrl, offlineUrl=$offlineUrl, url=$url, regionTimeZone=$regionTimeZone, iconUrl=$iconUrl, moneyTreeUnLock=$cashCowUnlock, moneyTreeRoomOwnerSVipLimit=$cashCowSvipLimit, subConfigType=$subConfigType)"
    }
}
