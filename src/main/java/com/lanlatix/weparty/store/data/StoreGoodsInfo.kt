/*
 * Holds one store goods item that Gson builds from JSON through a custom reflective adapter
 * factory, and lets it be passed through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and StoreGoodsInfoCreator reads them back in that same order, so the two must
 * change together. Child items nest recursively inside the parent's parcel data, and extraConfig
 * is written last as its own Parcelable.
 */
package com.lanlatix.weparty.store.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.profile.decorate.data.GoodsExtraConfig
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StoreGoodsInfo(
    /* 商品所需金币数 */
    @SerializedName("goldCoins")
    val goldCoins: Int,
    /* 商品种类 */
    @SerializedName("goodsType")
    val goodsType: Int,
    /* 商品id */
    @SerializedName("id")
    val id: Long,
    /* 支付的货币种类 */
    @SerializedName("payType")
    val payType: Int,
    /* 预览url */
    @SerializedName("previewUrl")
    val previewUrl: String,
    /* 商品资源url */
    @SerializedName("url")
    val resUrl: String,
    /* 动态资源url */
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    /* 有效期限 */
    @SerializedName("validPeriod")
    val validPeriod: Long,
    /* 缩放比例 */
    @SerializedName("scaleRatio")
    val scaleRatio: Float,
    /* 商品原价 */
    @SerializedName("originalGoldCoins")
    @GsonNullable
    val originalGoldCoins: Int = 0,
    @SerializedName("intimacyType")
    @GsonNullable
    val intimacyType: Int = 0,
    /* 父商品ID */
    @SerializedName("parentId")
    val parentId: Long,
    /* 子商品列表 */
    @SerializedName("childGoodsList")
    @GsonNullable
    val childGoodsList: List<StoreGoodsInfo>? = null,
    /* 额外配置项 */
    @SerializedName("extraConfig")
    @GsonNullable
    val extraConfig: GoodsExtraConfig?,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. Reading is positional, so adding, removing or
     * reordering a write without the matching read in createFromParcel shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goldCoins)
        out.writeInt(goodsType)
        out.writeLong(id)
        out.writeInt(payType)
        out.writeString(previewUrl)
        out.writeString(resUrl)
        out.writeString(dynamicResourceUrl)
        out.writeLong(validPeriod)
        out.writeFloat(scaleRatio)
        out.writeInt(originalGoldCoins)
        out.writeInt(intimacyType)
        out.writeLong(parentId)
        // A flag marks the list as null (0) or present (1), followed by the count. For two
        // children the parcel holds 1, 2, then the fields of the first child and then the second.
        // An empty list writes 1, 0 and comes back as an empty list, not null.
        if (childGoodsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(childGoodsList.size)
            for (child in childGoodsList) {
                // Children are written inline with no class header, so the reader must rebuild
                // each one by calling CREATOR directly.
                child.writeToParcel(out, flags)
            }
        }
        // Unlike the children, writeParcelable also records the class name and accepts null.
        out.writeParcelable(extraConfig, flags)
    }

    class StoreGoodsInfoCreator : Parcelable.Creator<StoreGoodsInfo> {
        override fun newArray(size: Int): Array<StoreGoodsInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): StoreGoodsInfo {

            val goldCoins = source.readInt()
            val goodsType = source.readInt()
            val id = source.readLong()
            val payType = source.readInt()
            // The strings are read back as non-null. A null string in the parcel makes this throw
            // a NullPointerException.
            val previewUrl = source.readString()!!
            val resUrl = source.readString()!!
            val dynamicResourceUrl = source.readString()!!
            val validPeriod = source.readLong()
            val scaleRatio = source.readFloat()
            val originalGoldCoins = source.readInt()
            val intimacyType = source.readInt()
            val parentId = source.readLong()
            val childGoodsList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                // Each child reads exactly the bytes its own writeToParcel wrote, so children are
                // rebuilt in their original order before extraConfig is read.
                List(size) {
                    CREATOR.createFromParcel(source)
                }
            }

            // The class loader from StoreGoodsInfo resolves the class name that writeParcelable
            // stored.
            val extraConfig = source.readParcelable<GoodsExtraConfig?>(StoreGoodsInfo::class.java.classLoader)

            return StoreGoodsInfo(
                goldCoins,
                goodsType,
                id,
                payType,
                previewUrl,
                resUrl,
                dynamicResourceUrl,
                validPeriod,
                scaleRatio,
                originalGoldCoins,
                intimacyType,
                parentId,
                childGoodsList,
                extraConfig
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreGoodsInfo> = StoreGoodsInfoCreator()
    }

}
