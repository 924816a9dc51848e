package app.family.model

import com.google.gson.annotations.SerializedName

/** The family rules page's content (family/getFamilyRule). */
class FamilyConfig {
    @SerializedName("rule")
    var rule: String? = null

    /** Coins a family costs to create (0: free). */
    @SerializedName("createFamilyCoins")
    var createFamilyCoins: Int = 0

    /** The VIP level from which creating a family is free. */
    @SerializedName("freeVipLevel")
    var freeVipLevel: Int = 0
}
