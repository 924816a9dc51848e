package tormeren

import com.lanlatix.weparty.norvovo.data.PKInfoData
import app.pk.model.isSamePkInfo

/**
 * Waiting rows match only waiting rows carrying the same PK, as decided by PKInfoData.isSamePkInfo.
 */
data class WaitForPKItemData(val data: PKInfoData):DisplayItem(){
    override fun isSameItem(newItem: DisplayItem): Boolean {
        if(newItem !is WaitForPKItemData){
            return false
        }
        return data.isSamePkInfo(newItem.data)
    }
}
