/*
 * Error ViewFactory.createView declares when an id has no view implementation.
 */
package com.lanlatix.frame.commonui.dynamiclayout

class DynamicLayerViewNotDefineError(idName: String) : DynamicLayerError("$idName 未定义实现控件")
