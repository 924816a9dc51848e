package com.lanlatix.weparty.message.match.constant

import result.EmotionViewModel

/**
 * Marker type for the case where tags must be set before chat matching.
 */
class ChatMatchMustSetTags : EmotionViewModel()// 必须要设置标签
