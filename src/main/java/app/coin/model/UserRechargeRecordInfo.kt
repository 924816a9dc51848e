/*
 * Describes one user recharge record as parsed by Gson: amount and currency paid, coins granted,
 * order ids, status, timestamp, and nullable error, channel, reason and extra details.
 */
package app.coin.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * reason is read from the JSON key reasonFromOfficialRecharge, and extraInfo nests the reward
 * breakdown as UserRechargeRecordExtraInfo.
 */
data class UserRechargeRecordInfo(

    @SerializedName("amount")
    val amount: Long,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("goldCoins")
    val goldCoins: Long,

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("paymentType")
    val paymentType: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("ts")
    val ts: Long,

    @GsonNullable
    @SerializedName("errorCode")
    val errorCode: String?,

    @SerializedName("orderNumber")
    val orderNumber: String,

    @GsonNullable
    @SerializedName("coinsFrom")
    val coinsFrom: Long,

    @GsonNullable
    @SerializedName("coinsTo")
    val coinsTo: Long,

    @GsonNullable
    @SerializedName("channel")
    val channel: String?,

    @GsonNullable
    @SerializedName("reasonFromOfficialRecharge")
    val reason: String?,

    @GsonNullable
    @SerializedName("extraInfo")
    val extraInfo: UserRechargeRecordExtraInfo?
)
