/*
 * Copies a MedalPreviewDialog's fragment arguments into its public fields. Every key is optional:
 * a missing value keeps whatever the field already held. Nothing is copied when there are no
 * arguments. The two level keys accept either an Int or a numeric String.
 */
package com.lanlatix.weparty.medal

import com.lanlatix.frame.router.RouterInjector

class MedalPreviewDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // Throws ClassCastException when handed anything other than a MedalPreviewDialog.
        val dialog = target as MedalPreviewDialog
        // Values missing from the arguments keep the dialog's current ones
        if (dialog.arguments != null) {
            dialog.medalUrl = dialog.arguments?.getString(
                "extra_medal_url"
            ) ?: dialog.medalUrl
            dialog.medalDynamicUrl = dialog.arguments?.getString(
                "extra_medal_dynamic_Url"
            ) ?: dialog.medalDynamicUrl
            // An Int stored under the key wins. Otherwise a numeric String is used, then the
            // current level, then 0. For example, "3" stored as a String gives 3 through
            // getString, and getInt falls back to that default. An Int 5 makes getString return
            // null but getInt return 5.
            val defaultLevel = dialog.arguments?.getString(
                "extra_medal_level"
            )?.toIntOrNull() ?: dialog.medalLevel ?: 0
            dialog.medalLevel = dialog.arguments?.getInt(
                "extra_medal_level", defaultLevel
            ) ?: dialog.medalLevel
            // Same precedence as the level: stored Int, then numeric String, then the current
            // sub-level, then 0.
            val defaultSubLevel = dialog.arguments?.getString(
                "extra_medal_sub_level"
            )?.toIntOrNull() ?: dialog.medalSubLevel ?: 0
            dialog.medalSubLevel = dialog.arguments?.getInt(
                "extra_medal_sub_level", defaultSubLevel
            ) ?: dialog.medalSubLevel
            dialog.medalName = dialog.arguments?.getString(
                "extra_medal_name"
            ) ?: dialog.medalName
            dialog.medalDesc = dialog.arguments?.getString(
                "extra_medal_desc"
            ) ?: dialog.medalDesc
        }
    }
}
