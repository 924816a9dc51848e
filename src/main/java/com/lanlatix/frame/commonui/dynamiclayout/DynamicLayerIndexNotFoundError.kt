/*
 * Error whose message says the given id has no layer defined.
 */
package com.lanlatix.frame.commonui.dynamiclayout

class DynamicLayerIndexNotFoundError(idName: String) :
    DynamicLayerError("$idName 层级未定义")
