package tormeren

import com.lanlatix.weparty.norvovo.data.PKInfoData
import app.pk.model.isSamePkInfo as isSameItem

/**
 * Waiting rows match only waiting rows carrying the same PK, as decided by PKInfoData.isSameItem.
 */
data class WaitForPKItemData(val data: PKInfoData):DisplayItem(){
    override fun isSameItem(newItem: DisplayItem): Boolean {
        if(newItem !is WaitForPKItemData){
            return false
        }
        return data.isSameItem(newItem.data)
    }
}
