/*
 * Lists supported region codes and turns them into localized display names from string resources.
 * Both getNameBy overloads end in getLocalizedName, which maps each constant to its own string
 * resource through ResourceUtils.
 */
package com.lanlatix.weparty.module.setting.data

import com.lanlatix.weparty.R
import resource.ResourceUtils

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
    DE("DE")
    ;

    companion object {
        /**
         * 根据地区枚举获取本地化名称
         * @param region 地区枚举值
         * @return 该地区的本地化名称
         */
        @JvmStatic
        fun getNameBy(region: Region): String {
            return getLocalizedName(region)
        }

        /**
         * 根据地区编码字符串获取本地化名称
         * @param region 地区编码字符串
         * @return 该地区的本地化名称或null(如果地区编码无效)
         */
        @JvmStatic
        fun getNameBy(region: String): String? {
            // The match is exact and case-sensitive on value, so "PK" gives PK's name while "pk"
            // or an unknown code gives null.
            val foundRegion = values().find { it.value == region }
            return foundRegion?.let { getLocalizedName(it) }
        }

        /**
         * 通过ResourceUtils获取本地化名称
         */
        private fun getLocalizedName(region: Region): String {
            // This when is an expression over the enum, so it must stay exhaustive: adding a
            // constant without a branch here fails to compile.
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

    }
}
