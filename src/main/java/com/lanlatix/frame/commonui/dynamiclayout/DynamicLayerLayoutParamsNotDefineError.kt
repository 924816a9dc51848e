/*
 * Error ViewFactory.createLayoutParams declares when an id has no LayoutParams.
 */
package com.lanlatix.frame.commonui.dynamiclayout

class DynamicLayerLayoutParamsNotDefineError(idName: String) :
    DynamicLayerError("$idName 未定义LayoutParams")
