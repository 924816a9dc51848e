/*
 * Copies the `StoreGoodsInfo` under "extra_store_good_info" into the dialog's `goodInfo`; without
 * arguments the existing value is kept, and arguments lacking that key leave it null.
 */
package com.lanlatix.weparty.store.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo

class SendStoreGoodDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val targetDialog = target as SendStoreGoodDialog
        targetDialog.goodInfo = if (targetDialog.arguments == null) {
            targetDialog.goodInfo
        } else {
            targetDialog.arguments?.getParcelable<StoreGoodsInfo>("extra_store_good_info")
                ?.takeIf { it is StoreGoodsInfo }
        }
    }
}
