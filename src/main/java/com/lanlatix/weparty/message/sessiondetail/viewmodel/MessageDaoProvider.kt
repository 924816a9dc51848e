/*
 * Function object returning the message DAO from the shared lazy database on each invocation.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.message.datasource.MessageDatabase
import dao.MessageDao

internal object MessageDaoProvider : () -> MessageDao {

    override fun invoke(): MessageDao {
        return MessageDatabase.databaseLazy.value.messageDao()
    }
}
