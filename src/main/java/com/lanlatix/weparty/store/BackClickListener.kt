/*
 * Finishes the given StoreActivity whenever its attached view is clicked.
 */
package com.lanlatix.weparty.store

import android.view.View

class BackClickListener(val activity: StoreActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
