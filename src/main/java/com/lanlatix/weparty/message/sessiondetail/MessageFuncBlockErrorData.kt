package com.lanlatix.weparty.message.sessiondetail

/**
 * Why the user may not send messages for now, and until when: the send reply's reason and expire,
 * carried by the CommonFunctionBlockError SessionDetailViewModel reports; the page hands both to
 * AccountModule.setCredentials.
 */
typealias MessageFuncBlockErrorData = MessageSendRes
