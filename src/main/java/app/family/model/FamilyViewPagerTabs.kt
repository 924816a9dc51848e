package app.family.model

import tab.pager.TabItem

/**
 * 家族主页VP菜单选项
 *
 * @param tabs 菜单选项列表
 */
data class FamilyViewPagerTabs(val tabs: List<TabItem>)
