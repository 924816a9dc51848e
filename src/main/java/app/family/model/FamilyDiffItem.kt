/*
 * Base for diffable items; the defaults report every pair as different items with different
 * contents, and return an empty Bundle payload.
 */
package app.family.model

import android.os.Bundle

abstract class FamilyDiffItem {
    // 是否是相同的 item
    open fun areItemsTheSame(newItem: FamilyDiffItem): Boolean = false

    // 是否内容相同
    open fun areContentsTheSame(newItem: FamilyDiffItem): Boolean = false

    // 获取变化的 payload
    open fun getChangePayload(newItem: FamilyDiffItem): Bundle = Bundle()
}
