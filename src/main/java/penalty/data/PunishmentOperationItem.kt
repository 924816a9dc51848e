package penalty.data

import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType

/**
 * One row of the penalty page's operation list: the operation, its label and whether the admin
 * ticked it.
 */
data class PunishmentOperationItem(
    val operationType: PunishmentOperationType,
    val text: String,
) {
    var checked: Boolean = false
}
