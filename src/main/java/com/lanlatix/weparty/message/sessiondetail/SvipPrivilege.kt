package com.lanlatix.weparty.message.sessiondetail

import app.torbetia.SvipPrivilegeMinLevelConfig
import com.lanlatix.weparty.module.level.LevelModule

/**
 * What an svip level allows in a chat, read from the minimum levels of the svip privileges
 * (LevelModule.getLevelInfo(), as ReportManager reads privateChatTheme).
 */
class SvipPrivilege(private val svipLevel: Int, private val config: SvipPrivilegeMinLevelConfig) {
    /** Whether the level may set a chat theme (background) in private chats. */
    fun hasChatTheme(): Boolean = svipLevel > 0 && svipLevel >= config.privateChatTheme
}

/** The privileges of [svipLevel]; null while the level configuration is not loaded. */
fun LevelModule.getSvipPrivilege(svipLevel: Int): SvipPrivilege? = getLevelInfo()?.let { SvipPrivilege(svipLevel, it) }
