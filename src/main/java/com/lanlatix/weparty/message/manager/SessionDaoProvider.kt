/*
 * Supplies the session DAO from the lazily created message database on each call.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.datasource.MessageDatabase
import dao.SessionDao

private object SessionDaoProvider : () -> SessionDao {
    override fun invoke(): SessionDao {
        return MessageDatabase.databaseLazy.value.sessionDao()
    }
}
