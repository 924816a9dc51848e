/*
 * Carries the display settings for a customized car entry: nickname colour, backgrounds, size and
 * margin ratios, an entry timestamp and an optional duration. Gson maps these fields from JSON,
 * and they pass between components as a Parcelable. writeToParcel writes each nullable number or
 * flag as an int presence marker followed by the value. The Parcel constructor reads them back in
 * the same sequence, so any added or reordered field must change both sides together.
 * showVipBanner reads hideEnterTag and treats null as "show".
 */
package com.lanlatix.weparty.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CarCustomizedConfig(
    @SerializedName("nickColor")
    val nickColor: String,
    @SerializedName("nickBg")
    val nickBg: String,
    @SerializedName("avatarBg")
    val avatarBg: String,
    @GsonNullable
    @SerializedName("avatarBgRatio")
    val avatarBgRatio: Float?,
    @SerializedName("enterTs")
    val enterTs: Long,
    @GsonNullable
    @SerializedName("duration")
    val duration: Long? = null,
    @GsonNullable
    @SerializedName("startMarginRatio")
    val startMarginRatio: Float?,
    @GsonNullable
    @SerializedName("bottomMarginRatio")
    val bottomMarginRatio: Float?,
    @GsonNullable
    @SerializedName("hideEnterTag")
    val hideEnterTag: Boolean?,
    @GsonNullable
    @SerializedName("horizontalBias")
    val horizontalBias: Float? = null,
) : Parcelable {
    /**
     * Each readInt() == 0 consumes the presence marker written before a nullable field, and the
     * value is read only when the marker is non-zero. Any mismatch with writeToParcel shifts every
     * later field. hideEnterTag is rebuilt from an int, where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickColor)
        parcel.writeString(nickBg)
        parcel.writeString(avatarBg)
        // Writes the marker and then the value. For example, avatarBgRatio 1.5 writes 1 then 1.5,
        // while null writes only 0 and nothing after it.
        if (avatarBgRatio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(avatarBgRatio)
        }
        // enterTs is non-null, so it is written raw with no marker, and the constructor reads it
        // the same way.
        parcel.writeLong(enterTs)
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        if (startMarginRatio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(startMarginRatio)
        }
        if (bottomMarginRatio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(bottomMarginRatio)
        }
        // A Boolean is stored as a marker plus an int: true writes 1,1, false writes 1,0, and null
        // writes just 0.
        if (hideEnterTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideEnterTag) 1 else 0)
        }
        if (horizontalBias == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(horizontalBias)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Only an explicit hideEnterTag of true hides the banner. Both false and a missing (null)
     * value give true.
     */
    fun showVipBanner() = (hideEnterTag != true)

    /**
     * Android uses this CREATOR to rebuild instances, and newArray supplies typed arrays for
     * parcelled lists.
     */
    companion object CREATOR : Parcelable.Creator<CarCustomizedConfig> {
        override fun createFromParcel(parcel: Parcel): CarCustomizedConfig = CarCustomizedConfig(parcel)

        override fun newArray(size: Int): Array<CarCustomizedConfig?> = arrayOfNulls(size)
    }
}
