package app.family.model

import com.google.gson.annotations.SerializedName

/** The family rules page's content (family/getFamilyRule). */
class FamilyConfig {
    @SerializedName("rule")
    var rule: String? = null
}
