/*
 * Supplies the session raw-query DAO on every call; the first call's lazy read opens the message
 * database.
 */
package com.lanlatix.weparty.message.viewmodel

import app.message.dao.SessionRawQuery
import com.lanlatix.weparty.message.datasource.MessageDatabase

internal object MessageDaoProvider : () -> SessionRawQuery {
    override fun invoke(): SessionRawQuery {
        return MessageDatabase.databaseLazy.value.sessionRawQuery()
    }
}
