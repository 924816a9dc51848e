/*
 * Shows or hides the store's "my ID" row based on the user's current good ID. onCreate first
 * registers an observer on myGoodIdInfo and then triggers getMyGoodIdInfo, so the result is
 * caught. When a good ID exists, a second lookup gets its details and fills in the number, expiry,
 * renew button and price. Otherwise, or if that lookup does not succeed, the row is hidden.
 */
package com.lanlatix.weparty.store.id.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.binding2.ContainerBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import resource.ResourceUtils
import app.common.base.Result2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 商城my id奖栏相关功能组建
 */
class MyGoodIdComp(
    lifecycleOwner: LifecycleOwner,
    val binding: ContainerBinding
) : ViewComponent(lifecycleOwner) {

    private val storeViewModel: StoreViewModel by viewModels {
        StoreViewModelFactory()
    }

    override fun onCreate() {
        super.onCreate()

        // Results that are not Success are ignored here, so the row keeps whatever visibility it
        // had.
        storeViewModel.myGoodIdInfo.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                val goodIdInfo = it.data.data?.goodIdInfo
                if (goodIdInfo == null) {
                    binding.root.visibility = View.GONE
                } else {
                    // Get Good ID详细信息
                    storeViewModel.getGoodIdInfo(goodIdInfo.goodId).observe(viewLifecycleOwner) { info ->
                        if (info is Result2.Success) {
                            binding.root.visibility = View.VISIBLE
                            with (binding.content) {
                                goodIdText.text = "${goodIdInfo.goodId}"
                                // expire is read as epoch milliseconds, since Date(long) takes
                                // milliseconds.
                                val expire = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(Date(goodIdInfo.expire))
                                expireText.visibility = View.VISIBLE
                                expireText.text = ResourceUtils.getString(com.lanlatix.weparty.store.R.string.store_id_expire, expire)
                                val text = ResourceUtils.getString(R.string.common_renew)
                                btnText.text = text
                                btnText.setOnClickListener(RenewIdClickListener(this@MyGoodIdComp, info.data))
                                // Only the first entry with discount 100 is used. If there is
                                // none, the price and duration texts keep their earlier values.
                                val price = info.data.prices.firstOrNull { item -> item.discount == 100 }
                                if (price != null) {
                                    goldCoinsText.text = price.price.toString()
                                    // 2592000000 ms = 30 days
                                    durationText.text = ResourceUtils.getString(R.string.common_month_num, (price.duration / 2592000000L).toInt())
                                }
                            }
                        } else {
                            binding.root.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // This must come after the observe call above so the emitted result reaches that observer.
        storeViewModel.getMyGoodIdInfo()

    }
}
