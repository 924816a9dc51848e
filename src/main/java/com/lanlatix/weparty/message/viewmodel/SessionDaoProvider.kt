/*
 * Supplies the message DAO on every call; the first call's lazy read opens the message database.
 */
package com.lanlatix.weparty.message.viewmodel

import app.message.dao.MessageDao
import com.lanlatix.weparty.message.datasource.MessageDatabase

internal object SessionDaoProvider : () -> MessageDao {
    override fun invoke(): MessageDao {
        return MessageDatabase.databaseLazy.value.messageDao()
    }
}
