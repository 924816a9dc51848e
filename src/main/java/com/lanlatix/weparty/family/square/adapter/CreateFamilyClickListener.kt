/*
 * Opens the create-family route from the activity hosting the clicked view, and does nothing if no
 * activity is found.
 */
package com.lanlatix.weparty.family.square.adapter

import android.view.View
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.router.Router

class CreateFamilyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewVisibilityUtils.findActivity(v!!)?.apply {
            Router.createRequest(this, "/family/create").route()
        }
    }
}
