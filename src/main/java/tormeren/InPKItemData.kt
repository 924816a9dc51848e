package tormeren

import com.lanlatix.weparty.norvovo.data.PKInfoData
import app.pk.model.isSamePkInfo

/**
 * Matching is delegated to the PKInfoData isSamePkInfo extension, and only another in-PK row can
 * match.
 */
data class InPKItemData(val data: PKInfoData):DisplayItem(){
    override fun isSameItem(newItem: DisplayItem): Boolean {
        if (newItem !is InPKItemData) return false
        return data.isSamePkInfo(newItem.data)
    }
}
