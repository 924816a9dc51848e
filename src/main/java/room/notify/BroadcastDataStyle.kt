/*
 * Holds one styled value for a broadcast title, filled by Gson from the serialized names: a type
 * code, the value text with two optional variants, a color string and a bold flag kept as an Int.
 * The equals, hashCode and toString overrides all read every field, so both lateinit strings must
 * be set before any of them runs.
 */
package room.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class BroadcastDataStyle {
    // 数据类型标识，用来替换标题里面的数据格式
    @SerializedName("dataType")
    var dataType: Int = 0

    // 标题实际的数据
    @SerializedName("dataValue")
    lateinit var dataValue: String

    //中文对应数据
    @SerializedName("dataValueZh")
    @GsonNullable
    var dataValueZh: String? = null

    //阿文对应数据
    @SerializedName("dataValueAr")
    @GsonNullable
    var dataValueAr: String? = null

    // 数据展示颜色
    @SerializedName("color")
    lateinit var color: String

    //是否加粗展示
    @SerializedName("bold")
    var bold = 0

    /**
     * Reading an unset dataValue or color on either object throws
     * UninitializedPropertyAccessException, so both sides need to be fully deserialized before
     * they are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastDataStyle) return false
        if (dataType != other.dataType) return false
        if (dataValue != other.dataValue) return false
        if (dataValueZh != other.dataValueZh) return false
        if (dataValueAr != other.dataValueAr) return false
        if (color != other.color) return false
        if (bold != other.bold) return false
        return true
    }

    /**
     * Starts from dataType and folds in each later field as 31 * result + hash, with a null
     * variant adding 0; for a dataType of 2 the seed is 2 before dataValue is added.
     */
    override fun hashCode(): Int {
        var result = dataType
        result = 31 * result + dataValue.hashCode()
        result = 31 * result + (dataValueZh?.hashCode() ?: 0)
        result = 31 * result + (dataValueAr?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        result = 31 * result + bold
        return result
    }

    override fun toString(): String {
        return "BroadcastDataStyle(dataType=$dataType, dataValue=$dataValue, dataValueZh=$dataValueZh, dataValueAr=$dataValueAr, color=$color, bold=$bold)"
    }
}
