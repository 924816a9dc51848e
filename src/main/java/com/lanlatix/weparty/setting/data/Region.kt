/*
 * Lists the selectable regions, each with a code string equal to its entry name, and maps a region
 * or a code to its localized display name from string resources.
 */
package com.lanlatix.weparty.setting.data

import resource.ResourceUtils
import com.lanlatix.weparty.setting.export.R

enum class Region(val value: String) {
    EG("EG"),
    EG2("EG2"),
    PK("PK"),
    TR("TR"),
    CN("CN"),
    TH("TH"),
    VN("VN"),
    ID("ID"),
    MY("MY"),
    DE("DE");

    companion object{
        @JvmStatic
        fun getNameBy(region: Region): String {
            // The when is exhaustive with no else, so adding an entry will not compile until it
            // gets a string here.
            return when (region) {
                EG -> ResourceUtils.getString(R.string.region_eg)
                EG2 -> ResourceUtils.getString(R.string.region_eg2)
                PK -> ResourceUtils.getString(R.string.region_pk)
                TR -> ResourceUtils.getString(R.string.region_tr)
                CN -> ResourceUtils.getString(R.string.region_cn)
                TH -> ResourceUtils.getString(R.string.region_th)
                VN -> ResourceUtils.getString(R.string.region_vn)
                ID -> ResourceUtils.getString(R.string.region_id)
                MY -> ResourceUtils.getString(R.string.region_my)
                DE -> ResourceUtils.getString(R.string.region_de)
            }
        }

        @JvmStatic
        fun getNameBy(region: String):String? {
            // This is an exact, case-sensitive match on value: "PK" returns the PK name, while
            // "pk" or an unknown code falls through to null.
            for (r in Region.entries) {
                if (r.value == region){
                    return getNameBy(r)
                }
            }
            return null
        }
    }
}
