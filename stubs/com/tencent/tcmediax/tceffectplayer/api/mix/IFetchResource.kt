// Stand-in for the Tencent TCEffectPlayer SDK (TCMediaX effect player; not served by any registry): supplier of mixed images and texts.
package com.tencent.tcmediax.tceffectplayer.api.mix

interface IFetchResource {
    fun fetchImage(resource: Resource, result: IFetchResourceImgResult)

    fun fetchText(resource: Resource, result: IFetchResourceTxtResult)

    fun releaseResource(resources: MutableList<Resource>)
}
