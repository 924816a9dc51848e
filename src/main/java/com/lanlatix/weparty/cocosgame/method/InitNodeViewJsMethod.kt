/*
 * Handles the JS call onInitNodeView by casting its payload to InitNodeViewData and keeping
 * nothing. A payload of any other type throws ClassCastException, and the callback is never
 * answered.
 */
package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.InitNodeViewData
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel
import app.webview.callback.JsCallback
import app.telemetry.ActionHandler as JsNativeMethodHandler

class InitNodeViewJsMethod(private val viewModel: LuckyCocosWebGameViewModel?) :
    JsNativeMethodHandler<Any, Any> {

    override fun getMethodName(): String
        = "onInitNodeView"

    override fun handle(data: Any, callback: JsCallback<Any>) {
        // 仅校验数据类型，不做其他处理
        val cocos2dViewData = data as InitNodeViewData
    }
}
