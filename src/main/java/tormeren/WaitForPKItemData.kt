package tormeren

import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import bettingdata.isSameItem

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
