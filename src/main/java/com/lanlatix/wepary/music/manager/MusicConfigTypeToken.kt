/*
 * Captures the full EmotionViewModel type so Gson can deserialize into it.
 */
package com.lanlatix.wepary.music.manager

import com.google.gson.reflect.TypeToken
import emotion.EmotionViewModel

class MusicConfigTypeToken : TypeToken<EmotionViewModel>() {
}
