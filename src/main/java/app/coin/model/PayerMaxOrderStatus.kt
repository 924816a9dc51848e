/*
 * Holds an order's status as read from JSON by Gson; each field maps to the JSON key named in its
 * annotation.
 */
package app.coin.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Only status is non-null, while the error code, message, amount, currency, payment type and order
 * id may be null.
 */
data class PayerMaxOrderStatus(
    @SerializedName("status")
    val status: Int,
    @SerializedName("errorCode")
    @GsonNullable
    val errorCode: String?,
    @SerializedName("errorMsg")
    @GsonNullable
    val errorMsg: String?,
    @SerializedName("payAmount")
    @GsonNullable
    val payAmount: String?,
    @SerializedName("payCurrency")
    @GsonNullable
    val payCurrency: String?,
    @SerializedName("paymentType")
    @GsonNullable
    val paymentType: String?,
    @SerializedName("orderId")
    @GsonNullable
    val orderId: String?
)
