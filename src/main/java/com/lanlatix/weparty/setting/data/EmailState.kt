/*
 * Email binding state with Gson field names and a hand-written Parcelable.
 */
package com.lanlatix.weparty.setting.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class EmailState(
    /**
     * 当前绑定状态，false 未绑定
     */
    @SerializedName("status")
    val status:Boolean,
    /**
     * 邮箱地址
     */
    @GsonNullable
    @SerializedName("mailAccount")
    val mailAccount:String?="",
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, status as 1 or 0 and then mailAccount, must match the read order in
        // createFromParcel.
        parcel.writeInt(if(status) 1 else 0)
        parcel.writeString(mailAccount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmailState> {
        /**
         * Any nonzero int reads back as true; a null mailAccount stays null instead of taking the
         * default.
         */
        override fun createFromParcel(parcel: Parcel): EmailState = EmailState(parcel.readInt() != 0, parcel.readString())

        override fun newArray(size: Int): Array<EmailState?> = arrayOfNulls(size)
    }
}
