/*
 * Serves the store module to other features. openStore turns Intent extras into a StoreGoodsInfo
 * plus preview settings and shows the review dialog that StoreReviewDialogFactory builds.
 * getGoodList and getGoodDetail call storeManager, unwrap the inner payload of a successful
 * response, turn a null payload into a Failed result holding CommonDataNullError, and pass
 * failures through unchanged. createStoreView hands out the StoreViewModel scoped to the given
 * owner as a StoreApi.
 */
package com.lanlatix.weparty.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.store.IStoreService
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.manager.storeManager
import com.lanlatix.weparty.store.util.StoreReviewDialogFactory
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.backpack.data.GiftGoodsInfo
import app.backpack.data.UserGoodsListResponse
import app.common.base.Result2
import store.api.StoreApi

class StoreServiceImpl : IStoreService {
    override fun openStore(intent: Intent, fragmentManager: FragmentManager) {
        // A missing "goodsType" extra falls back to the OTHER_GOODS type; the string extras below
        // become empty strings when absent.
        val goodsType = intent.getIntExtra("goodsType", StoreGoodType.OTHER_GOODS.type)
        val resUrl = intent.getStringExtra("resUrl") ?: ""
        val dynamicResourceUrl = intent.getStringExtra("dynamicResourceUrl") ?: ""
        // Unlike the two URLs above, this one stays null when the extra is missing, and its key is
        // read exactly as "newdynamicResourceUrl".
        val newDynamicResourceUrl = intent.getStringExtra("newdynamicResourceUrl")
        val newAnimType = intent.getIntExtra("new_anim_type", 0)
        val validPeriod = intent.getLongExtra("validPeriod", 0)
        val scaleRatio = intent.getFloatExtra("scaleRatio", 0f)
        val extraConfig = intent.getParcelableExtra<GoodsExtraConfig>("extraConfig")
        // The goods id comes from the "extraConfigGoodsId" extra and is 0 when that extra is
        // absent.
        val extraConfigGoodsId = intent.getLongExtra("extraConfigGoodsId", 0)

        val goodsInfo = StoreGoodsInfo(
            goodsType = goodsType,
            id = extraConfigGoodsId,
            resUrl = resUrl,
            dynamicResourceUrl = dynamicResourceUrl,
            newDynamicResourceUrl = newDynamicResourceUrl,
            newAnimType = newAnimType,
            validPeriod = validPeriod,
            scaleRatio = scaleRatio,
            extraConfig = extraConfig
        )
        // The "level" extra is what the dialog receives as the store type.
        val storeType = intent.getIntExtra("level", 0)
        val scene = intent.getIntExtra("extraScene", 0)
        val uid = intent.getLongExtra("uid", 0)
        val refreshStatus = intent.getBooleanExtra("extraConfigUsedStatus", false)
        val subLevel = intent.getIntExtra("subLevel", 0)
        val dialog = StoreReviewDialogFactory.createReviewDialog(
            goodsInfo,
            scene,
            storeType,
            subLevel,
            uid,
            refreshStatus
        )
        // The factory may return null, in which case nothing is shown and the call simply ends.
        dialog?.startPreview(fragmentManager)
    }

    override suspend fun getGoodList(goodId: Long): Result2<List<GiftGoodsInfo>> {
        val result = storeManager.fetchGiftGoods(goodId)
        return when (result) {
            is Result2.Success -> {
                // result.data is the response wrapper and its own data is the payload; for
                // example, a Success whose wrapper holds null data becomes
                // Failed(CommonDataNullError()).
                val data = result.data.data
                if (data == null) {
                    Result2.Failed(CommonDataNullError())
                } else {
                    Result2.Success(data)
                }
            }
            is Result2.Failed -> result
        }
    }

    /**
     * A null goodId is forwarded unchanged to fetchGoodsSnapshot.
     */
    override suspend fun getGoodDetail(goodId: Long?): Result2<UserGoodsListResponse> {
        val result = storeManager.fetchGoodsSnapshot(goodId)
        return when (result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data == null) {
                    Result2.Failed(CommonDataNullError())
                } else {
                    Result2.Success(data)
                }
            }
            is Result2.Failed -> result
        }
    }

    override fun createStoreView(owner: ViewModelStoreOwner): StoreApi {
        val factory = StoreViewModelFactory()
        // ViewModelProvider returns the instance already stored in the owner when one exists, so
        // repeated calls with the same owner share one StoreViewModel.
        return ViewModelProvider(owner, factory)[StoreViewModel::class]
    }

    override fun getService(): IStoreService = this
}
