/*
 * Returns the SessionRawQuery DAO from MessageDatabase.get(), looking it up again on each invoke.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.datasource.MessageDatabase
import app.message.dao.SessionRawQuery

internal object MessageDaoProvider : () -> SessionRawQuery {
    override fun invoke(): SessionRawQuery {
        return MessageDatabase.get().messageDao()
    }
}
