/*
 * Loads the title, description, selectable package list and max item type from the select dialog's
 * argument bundle into its fields.
 */
package com.lanlatix.weparty.backpack.dialog

import com.lanlatix.frame.router.RouterInjector

// Fills the dialog's fields from its arguments.
class SelectPackageGoodDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val target = target as SelectPackageGoodDialog
        target.title = target.arguments?.getString("extra_title") ?: target.title
        target.desc = target.arguments?.getString("extra_desc") ?: target.desc
        // Unlike the two strings, this list becomes null when the bundle exists but lacks the key
        // or holds another type.
        target.selectArray = if (target.arguments == null) target.selectArray else target.arguments?.getSerializable("extra_select_list") as? ArrayList<com.lanlatix.weparty.module.backpack.SelectUserPackageInfo>
        // getInt returns its default when the key is absent or not an int, so a stored string "3"
        // still yields 3; otherwise the old value or 0 is used.
        target.maxItemType = if (target.arguments == null) target.maxItemType else target.arguments?.getInt("extra_max_item_type", target.arguments?.getString("extra_max_item_type")?.toIntOrNull() ?: target.maxItemType ?: 0)
    }
}
