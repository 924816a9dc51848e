// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): answer to an image request.
package com.tencent.tcmediax.tceffectplayer.api.mix

import android.graphics.Bitmap

interface IFetchResourceImgResult {
    fun fetch(bitmap: Bitmap?)
}
