/*
 * Holds one piece of text in 27 languages, each in its own field that defaults to empty, and picks
 * the version for a language code with English as the fallback. Gson fills the fields from a JSON
 * object keyed by the codes in the SerializedName annotations. The class also implements
 * Parcelable by hand, writing the fields in a fixed order that the CREATOR reads back in the same
 * order. areContentsTheSame gives a field-by-field comparison that accepts a null argument.
 */
package com.lanlatix.frame.locale.language.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Any language missing from the JSON keeps its empty default, which getString treats as "not
 * translated".
 */
data class MultiLanguageString(
    @SerializedName("en") val en: String = "",
    @SerializedName("zh") val zh: String = "",
    @SerializedName("ar") val ar: String = "",
    @SerializedName("tr") val tr: String = "",
    @SerializedName("hi") val hi: String = "",
    @SerializedName("th") val th: String = "",
    @SerializedName("bn") val bn: String = "",
    @SerializedName("vi") val vi: String = "",
    @SerializedName("ur") val ur: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("ms") val ms: String = "",
    @SerializedName("tl") val tl: String = "",
    @SerializedName("pt") val pt: String = "",
    @SerializedName("es") val es: String = "",
    @SerializedName("kk") val kk: String = "",
    @SerializedName("ky") val ky: String = "",
    @SerializedName("ru") val ru: String = "",
    @SerializedName("tg") val tg: String = "",
    @SerializedName("tk") val tk: String = "",
    @SerializedName("uz") val uz: String = "",
    @SerializedName("ta") val ta: String = "",
    @SerializedName("te") val te: String = "",
    @SerializedName("pa") val pa: String = "",
    @SerializedName("fa") val fa: String = "",
    @SerializedName("km") val km: String = "",
    @SerializedName("lo") val lo: String = "",
    @SerializedName("my") val my: String = "",
) : Parcelable {

    /**
     * A null argument returns false. Otherwise all 27 fields must match exactly, case included,
     * for the result to be true.
     */
    fun areContentsTheSame(string: MultiLanguageString?) : Boolean {
        return if (string == null) {
            false
        } else en == string.en
                && zh == string.zh
                && ar == string.ar
                && tr == string.tr
                && hi == string.hi
                && th == string.th
                && bn == string.bn
                && vi == string.vi
                && ur == string.ur
                && id == string.id
                && ms == string.ms
                && tl == string.tl
                && pt == string.pt
                && es == string.es
                && kk == string.kk
                && ky == string.ky
                && ru == string.ru
                && tg == string.tg
                && tk == string.tk
                && uz == string.uz
                && ta == string.ta
                && te == string.te
                && pa == string.pa
                && fa == string.fa
                && km == string.km
                && lo == string.lo
                && my == string.my
    }

    // Returns the text for the given language code, falling back to English when it is empty.
    fun getString(code: String): String {
        // An unknown code resolves to Language.EN, so it returns the English text. The when is
        // used as an expression, so it must cover every value findByCode can return.
        return when (Language.findByCode(code, Language.EN)) {
            // English itself has no fallback, so an empty en gives an empty result here and in
            // every other branch.
            Language.EN -> en
            Language.ZH -> zh.ifEmpty { en }
            // No field holds this variant's text, so this case returns en even when zh is filled.
            Language.ZH_TW -> {
                en
            }

            // Example: with ar = "" and en = "Hello", code "ar" returns "Hello".
            Language.AR -> ar.ifEmpty { en }
            Language.TR -> tr.ifEmpty { en }
            Language.HI -> hi.ifEmpty { en }
            Language.TH -> th.ifEmpty { en }
            Language.BN -> bn.ifEmpty { en }
            Language.VI -> vi.ifEmpty { en }
            Language.UR -> ur.ifEmpty { en }
            Language.ID -> id.ifEmpty { en }
            Language.MS -> ms.ifEmpty { en }
            Language.TL -> tl.ifEmpty { en }
            Language.PT -> pt.ifEmpty { en }
            Language.ES -> es.ifEmpty { en }
            Language.KK -> kk.ifEmpty { en }
            Language.KY -> ky.ifEmpty { en }
            Language.RU -> ru.ifEmpty { en }
            Language.TG -> tg.ifEmpty { en }
            Language.TK -> tk.ifEmpty { en }
            Language.UZ -> uz.ifEmpty { en }
            Language.TA -> ta.ifEmpty { en }
            Language.TE -> te.ifEmpty { en }
            Language.PA -> pa.ifEmpty { en }
            Language.FA -> fa.ifEmpty { en }
            Language.KM -> km.ifEmpty { en }
            Language.LO -> lo.ifEmpty { en }
            Language.MY -> my.ifEmpty { en }
        }
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the values by position with no keys. For example, en goes first and my goes 27th, so
     * this order must match the constructor's parameter order used in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(en)
        out.writeString(zh)
        out.writeString(ar)
        out.writeString(tr)
        out.writeString(hi)
        out.writeString(th)
        out.writeString(bn)
        out.writeString(vi)
        out.writeString(ur)
        out.writeString(id)
        out.writeString(ms)
        out.writeString(tl)
        out.writeString(pt)
        out.writeString(es)
        out.writeString(kk)
        out.writeString(ky)
        out.writeString(ru)
        out.writeString(tg)
        out.writeString(tk)
        out.writeString(uz)
        out.writeString(ta)
        out.writeString(te)
        out.writeString(pa)
        out.writeString(fa)
        out.writeString(km)
        out.writeString(lo)
        out.writeString(my)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery
         * looks for it by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultiLanguageString> {
            // Each readString fills the next constructor parameter in turn. Because the fields are
            // non-null Strings, each value was written as non-null. The !! throws if the parcel
            // holds fewer strings or a null where one is expected.
            override fun createFromParcel(parcel: Parcel): MultiLanguageString = MultiLanguageString(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            // Used when an array of this type is unparcelled, and its slots are filled afterwards.
            override fun newArray(size: Int): Array<MultiLanguageString?> = arrayOfNulls(size)
        }

    }
}
