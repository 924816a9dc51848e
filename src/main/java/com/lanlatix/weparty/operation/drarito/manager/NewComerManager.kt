/*
 * Asks the server for a newcomer gift package and shows it in a routed dialog if one comes back.
 * The API service is taken from the app component on first use and then kept. The work runs in the
 * activity's lifecycle scope, so it stops when that lifecycle is destroyed. Before the request,
 * the app version code is read once from the package manager and cached in AppVersionHolder.
 */
package com.lanlatix.weparty.operation.drarito.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.weparty.App
import com.lanlatix.weparty.operation.drarito.datasource.local.NewComerLocaleService
import kotlinx.coroutines.launch
import operation.newcomer.api.NewcomerGiftApi
import app.common.base.Result2

/**
 * 新人礼包的数据管理类
 */
class NewComerManager {

    private val newComerHttpService: Lazy<NewcomerGiftApi> = lazy {
        App.instance.appComponent.getService(NewcomerGiftApi::class.java)
    }

    fun fetchDrariTo(
        activity: FragmentActivity
    ) {
        activity.lifecycleScope.launch {
            val newComerApi = newComerHttpService.value
            // A cached value of 0 means it has not been read yet. If the lookup throws or gives
            // null, the value stays 0 and 0 is sent.
            if (AppVersionHolder.versionCode == 0) {
                try {
                    val appVersionCode = AppManager.getAppContext().packageManager?.getPackageInfo(
                        AppManager.getAppContext().packageName, 0
                    )?.versionCode ?: 0
                    AppVersionHolder.versionCode = appVersionCode
                } catch (e: Exception) {
                    // ignore
                }
            }
            val drariToResult = newComerApi.getDrariTo(versionCode = AppVersionHolder.versionCode)
            if (drariToResult is Result2.Success) {
                // This flag is set on any successful response, even one whose package data is null
                // and so shows nothing.
                NewComerLocaleService.hadRequestedDrariTo = true
                drariToResult.data.data?.let {
                    // If the route gives back null, no dialog is shown.
                    val fragment = Router.getService("/operation/new_comer_package") as BaseDialogFragment?
                    if (fragment != null) {
                        fragment.arguments = Bundle().apply {
                            putParcelable("extra_new_comer_package_res", it)
                        }
                        fragment.show(activity.supportFragmentManager)
                    }
                }
            }
        }
    }
}
