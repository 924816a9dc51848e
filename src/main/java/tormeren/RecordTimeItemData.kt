/*
 * Time row; two rows are the same item exactly when their times are equal.
 */
package tormeren

data class RecordTimeItemData(val time:Long):DisplayItem(){
    override fun isSameItem(newItem: DisplayItem): Boolean {
        if(newItem !is RecordTimeItemData){
            return false
        }
        return time == newItem.time
    }
}
