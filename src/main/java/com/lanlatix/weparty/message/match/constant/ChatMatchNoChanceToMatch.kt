package com.lanlatix.weparty.message.match.constant

import result.EmotionViewModel

/**
 * Marker type for the case where no chat match chance is left.
 */
class ChatMatchNoChanceToMatch : EmotionViewModel()// 暂无机会陪聊
