/*
 * Holds fixed VIP asset URLs and gradient colors, all computed once when the object is first
 * accessed, so getOssService() and ResourceUtils must be usable before any property is read. Medal
 * and card entries are JSON strings made by splicing URLs into templates without escaping, so a
 * quote or backslash in a URL would yield invalid JSON.
 */
package app.level

import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.R
import resource.ResourceUtils

/**
 * VIP资源配置类
 * 管理VIP图标、特效、徽章等资源的URL配置
 */
object VipResourceConfig {
    
    // VIP勋章相关资源 (vip等级 VIP1-VIP6)
    val vipMedal1Config = """{"icon":"${getOssService().getUrl("/vip/new_vip_medal_1.png")}","effect":"${getOssService().getUrl("/vip/new_vip_medal_1.mp4")}"}"""
    /**
     * Each medal tier pairs a .png under the key icon with a .mp4 under the key effect; the
     * entries differ only in the tier digit.
     */
    val vipMedal2Config = """{"icon":"${getOssService().getUrl("/vip/new_vip_medal_2.png")}","effect":"${getOssService().getUrl("/vip/new_vip_medal_2.mp4")}"}"""
    val vipMedal3Config = """{"icon":"${getOssService().getUrl("/vip/new_vip_medal_3.png")}","effect":"${getOssService().getUrl("/vip/new_vip_medal_3.mp4")}"}"""
    val vipMedal4Config = """{"icon":"${getOssService().getUrl("/vip/new_vip_medal_4.png")}","effect":"${getOssService().getUrl("/vip/new_vip_medal_4.mp4")}"}"""
    val vipMedal5Config = """{"icon":"${getOssService().getUrl("/vip/new_vip_medal_5.png")}","effect":"${getOssService().getUrl("/vip/new_vip_medal_5.mp4")}"}"""
    val vipMedal6Config = """{"icon":"${getOssService().getUrl("/vip/new_vip_medal_6.png")}","effect":"${getOssService().getUrl("/vip/new_vip_medal_6.mp4")}"}"""
    
    // VIP3+ 档案卡配置
    val vip3BorderConfig = """{"border":"${getOssService().getUrl("/vip/profile_card/weparty/vip3_border.png")}"}"""
    /**
     * Tiers 4 to 6 add a background key pointing to an .svga file outside the weparty folder,
     * while the vip3 entry has a border key only.
     */
    val vip4CardConfig = """{"border":"${getOssService().getUrl("/vip/profile_card/weparty/vip4_border.png")}","background":"${getOssService().getUrl("/vip/profile_card/vip4_phoenix.svga")}"}"""
    val vip5CardConfig = """{"border":"${getOssService().getUrl("/vip/profile_card/weparty/vip5_border.png")}","background":"${getOssService().getUrl("/vip/profile_card/vip5_eagle.svga")}"}"""
    val vip6CardConfig = """{"border":"${getOssService().getUrl("/vip/profile_card/weparty/vip6_border.png")}","background":"${getOssService().getUrl("/vip/profile_card/vip6_dragon.svga")}"}"""
    
    // 背景图片 (可直接使用的URL)
    val vip4OnlineBackground = getOssService().getUrl("/vip/online_backgroud/vip4_phoneix.png")
    /**
     * Plain URL strings rather than JSON; paths are passed to getUrl exactly as written.
     */
    val vip5OnlineBackground = getOssService().getUrl("/vip/online_backgroud/vip5_egale.png")
    val vip6OnlineBackground = getOssService().getUrl("/vip/online_backgroud/vip6_dragon.png")
    
    // 颜色配置
    val purpleGradientColors = listOf(
        ResourceUtils.getColor(R.color.color_FFC000FC),
        ResourceUtils.getColor(R.color.color_FFFF54E9)
    )
    
    /**
     * Each list holds two resolved color ints, start then end, read once at object initialization
     * and never re-read.
     */
    val goldGradientColors = listOf(
        ResourceUtils.getColor(R.color.color_FFE69D00),
        ResourceUtils.getColor(R.color.color_FFE9D05A)
    )
}
