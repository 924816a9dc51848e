/*
 * Base upload config whose failure hook cannot be overridden and always asks the app's network
 * service to retry.
 */
package com.lanlatix.weparty.oss

import androidx.annotation.CallSuper

import com.lanlatix.weparty.App

import ossupload.OssUploadConfig

abstract class OssConfigBase: OssUploadConfig() {

    @CallSuper
    final override fun onUploadFailed(objName: String, errCode: String) {
        App.instance.networkService.retry()
    }
}
