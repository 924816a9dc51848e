package app.family.model

import java.util.ArrayList

/**
 * 家族主页VP菜单选项
 *
 * @param tabs 菜单选项列表
 */
data class FamilyViewPagerTabs(val tabs: ArrayList<*>) : FamilyTabSource
