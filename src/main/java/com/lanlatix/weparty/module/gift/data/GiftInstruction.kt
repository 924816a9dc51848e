/*
 * Holds a gift's instruction icon and description in a default form and an English form, picks one
 * by language code, and passes all four strings through Parcel.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.locale.language.data.Language
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GiftInstruction(
    @SerializedName("icon") @Must val iconUrl: String,
    @Must @SerializedName("desc") val desc: String,
    @SerializedName("enIcon") val enIconUrl: String,
    @SerializedName("enDesc") val enDesc: String
) : Parcelable {

    /**
     * Returns enDesc only when the language equals the EN code and enDesc is non-empty; a null
     * code, any other code or an empty enDesc falls back to desc.
     */
    fun getDescBy(language: String?): String {
        if (language == Language.EN.code && enDesc.isNotEmpty()) {
            return enDesc
        }
        return desc
    }

    /**
     * Icons follow the same rule: enIconUrl is used only for the EN code, and only when it is
     * non-empty.
     */
    fun getIconBy(language: String?): String {
        if (language == Language.EN.code && enIconUrl.isNotEmpty()) {
            return enIconUrl
        }
        return iconUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(desc)
        dest.writeString(enIconUrl)
        dest.writeString(enDesc)
    }

    class GiftInstructionCreator : Parcelable.Creator<GiftInstruction> {
        override fun createFromParcel(source: Parcel): GiftInstruction {
            // Reads the four strings in the same order writeToParcel writes them, and a null
            // string read throws through !!.
            return GiftInstruction(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<out GiftInstruction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftInstruction> = GiftInstructionCreator()
    }
}
