/*
 * Holds lookup lists for family screens: drawable ids for owner icons and car entry effects, and
 * medal level animation URLs built through the OSS service. As a Kotlin object, the lists are
 * created once, on first access, and the init block runs right after them. The init block calls
 * buildUrl for more paths and drops each result, so anything these calls do comes from buildUrl
 * itself. Position in each list is the only link between an index and its numbered asset.
 */
package app.family.assets

import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.R

object FamilyResources {

    /**
     * Five drawables in suffix order 0 to 4, so list index n gives family_detail_owner_ic_n and
     * valid indices are 0 through 4.
     */
    val detailOwnerIconIds = listOf(
        R.drawable.family_detail_owner_ic_0,
        R.drawable.family_detail_owner_ic_1,
        R.drawable.family_detail_owner_ic_2,
        R.drawable.family_detail_owner_ic_3,
        R.drawable.family_detail_owner_ic_4,
    )

    /**
     * Same layout as detailOwnerIconIds: index n maps to family_car_enter_effect_ic_n, five
     * entries.
     */
    val carWelnoNiaIconIds = listOf(
        R.drawable.family_car_enter_effect_ic_0,
        R.drawable.family_car_enter_effect_ic_1,
        R.drawable.family_car_enter_effect_ic_2,
        R.drawable.family_car_enter_effect_ic_3,
        R.drawable.family_car_enter_effect_ic_4,
    )

    /**
     * Index n gives the medal URL for level n; level 0 is an .svga file while levels 1 to 4 are
     * .tcmp4, so whatever plays these must handle both formats.
     */
    val medalLevelUrls = listOf(
        getOssService().buildUrl("/family/family_member_medal_level_0.svga"),
        getOssService().buildUrl("/family/family_member_medal_level_1.tcmp4"),
        getOssService().buildUrl("/family/family_member_medal_level_2.tcmp4"),
        getOssService().buildUrl("/family/family_member_medal_level_3.tcmp4"),
        getOssService().buildUrl("/family/family_member_medal_level_4.tcmp4"),
    )

    /**
     * Runs once after the three list properties are set; each buildUrl result below is discarded.
     */
    init {
        getOssService().buildUrl("/family/family_square_header_750_394.mp4")

        //家族月榜
        getOssService().buildUrl("/big_img/family/family_month_rank_top1.mp4")
        getOssService().buildUrl("/big_img/family/family_month_rank_top2.tcmp4")
        getOssService().buildUrl("/big_img/family/family_month_rank_top3.tcmp4")

        //家族详情每日排行
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top1_day_v2.tcmp4")
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top2_day_v2.tcmp4")
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top3_day_v2.tcmp4")

        //家族详情每周排行
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top1_week_v2.tcmp4")
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top2_week_v2.tcmp4")
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top3_week_v2.tcmp4")

        //家族详情每月排行
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top1_month.tcmp4")
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top2_month.tcmp4")
        getOssService().buildUrl("/big_img/family/family_detail_task_banner_top3_month.tcmp4")
    }

}
