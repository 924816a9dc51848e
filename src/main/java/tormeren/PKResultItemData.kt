/*
 * PK result row; only another result row whose data passes isSamePkInfo counts as the same item.
 */
package tormeren

import com.lanlatix.weparty.norvovo.data.PKInfoData
import app.pk.model.isSamePkInfo

data class PKResultItemData(val data: PKInfoData) : DisplayItem() {
    override fun isSameItem(newItem: DisplayItem): Boolean {
        if (newItem !is PKResultItemData) return false
        return data.isSamePkInfo(newItem.data)
    }
}
