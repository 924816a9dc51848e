/*
 * Distinguishes creating a party from editing one, by codes 0 and 1.
 */
package com.lanlatix.weparty.module.operation.party.data

enum class PartyEditType(val type: Int) {
    Create(0), // 创建
    Edit(1),
}
