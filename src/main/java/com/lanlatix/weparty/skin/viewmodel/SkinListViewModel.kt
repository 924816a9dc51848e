/*
 * Loads the user's owned skins for display and switches the active skin. getAppSkinList fills
 * skinGoodList and inUseGoodsId from the server, always putting the manager's default skin first.
 * useSkin reads inUseGoodsId, so a list load should come before a switch. Each useSkin call
 * reports its result through its own single-event LiveData.
 */
package com.lanlatix.weparty.skin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.skin.data.SkinUseStatus
import com.lanlatix.weparty.module.skin.data.UserSkinOpType
import com.lanlatix.weparty.skin.SkinListItemData
import com.lanlatix.weparty.skin.manager.skinManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.base.Result2
import app.goods.api.GoodsApi
import skin.SkinInfo

class SkinListViewModel : BaseViewModel() {
    val skinGoodList = mutableListOf<SkinGoodInfo>()
    /**
     * Stays -1 until a loaded list contains an in-use item, and is not reset when a later list has
     * none.
     */
    var inUseGoodsId: Long = -1
    val skinListLiveData = MutableLiveData<List<SkinListItemData>>()

    private val skinHttpService by lazy {
        App.instance.networkService.getService(GoodsApi::class.java)
    }

    fun useSkin(
        skinGoodInfo: SkinGoodInfo,
        opType: UserSkinOpType
    ): SingleEventLiveData<Result2<Any>> {

        val useStatusLiveData = SingleEventLiveData<Result2<Any>>()

        viewModelScope.launch {
            // This check picks the request. True sends NO_USE for the currently in-use goods and
            // then applies the default skin. False sends opType for the chosen goods and then
            // applies that skin.
            val isSkinDownloaded = skinManager.isSkinDownloaded(skinGoodInfo.goodsId)

            val result = if (isSkinDownloaded) {
                skinHttpService.useGoods(inUseGoodsId, UserSkinOpType.NO_USE.op)
            } else {
                skinHttpService.useGoods(skinGoodInfo.goodsId, opType.op)
            }

            when (result) {

                is Result2.Failed -> {
                    // On failure no skin is applied, and the caller only receives the failed
                    // result.
                    useStatusLiveData.bindLiveValue(this@SkinListViewModel, result)
                }

                is Result2.Success -> {

                    if (isSkinDownloaded) {
                        //请求成功后，应用皮肤数据
                        skinManager.applySkin(skinManager.defaultSkin)
                    } else {
                        // expireTime is treated as seconds: 3600 gives an end time 3,600,000 ms
                        // after now, while 0 or less sets both times to 0.
                        val skinInfo = SkinInfo(
                            skinId = skinGoodInfo.goodsId,
                            startTime = if (skinGoodInfo.expireTime <= 0) 0 else System.currentTimeMillis(),
                            endTime = if (skinGoodInfo.expireTime <= 0) 0 else System.currentTimeMillis() + skinGoodInfo.expireTime * 1000L,
                            version = skinGoodInfo.version,
                            previewUrl = skinGoodInfo.previewUrl,
                            resourceUrl = skinGoodInfo.dynamicResourceUrl,
                            extraConfigInfo = skinGoodInfo.extraConfigInfo
                        )

                        //请求成功后，应用皮肤数据
                        skinManager.applySkin(skinInfo)
                    }

                    // The result is published only after applySkin has been called.
                    useStatusLiveData.bindLiveValue(this@SkinListViewModel, result)

                }
            }
        }
        return useStatusLiveData
    }

    fun getAppSkinList() {
        viewModelScope.launch {

            val defaultSkin = skinManager.getSkinGoodInfo(SkinUseStatus.IN_USE)
            when (val result = skinHttpService.getMyAppSkinList()) {
                is Result2.Success -> {

                    // A missing data list counts as empty, so only the default skin is shown.
                    val list = result.data.data.orEmpty()

                    val useGood = list.firstOrNull {
                        it.isInUse()
                    }
                    if (useGood != null) {
                        inUseGoodsId = useGood.goodsId
                        // When the server reports an owned skin in use, the default entry is
                        // marked not in use so it does not also appear selected.
                        defaultSkin.status = SkinUseStatus.UN_UNS.status
                    }

                    val newList = mutableListOf<SkinGoodInfo>().apply {
                        add(defaultSkin)
                        addAll(list)
                    }

                    skinGoodList.clear()
                    skinGoodList.addAll(newList)
                    skinListLiveData.setLiveValue(
                        skinGoodList.map {
                            SkinListItemData(it)
                        },
                        true
                    )
                }

                is Result2.Failed -> {
                    // On failure the list shows just the default skin, and skinGoodList keeps its
                    // previous contents.
                    val list = listOf(SkinListItemData(defaultSkin))
                    skinListLiveData.setLiveValue(list, true)
                }
            }
        }
    }
}
