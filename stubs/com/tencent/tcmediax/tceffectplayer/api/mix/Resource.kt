// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): a mixable slot of an effect.
package com.tencent.tcmediax.tceffectplayer.api.mix

import android.graphics.Bitmap

class Resource(val tag: String?) {
    var bitmap: Bitmap? = null
}
