/*
 * Each invocation returns the FloatViewFactory object itself.
 */
package com.lanlatix.weparty.couple.manager

import app.floatview.FloatViewFactory

internal object FloatViewFactoryProvider : () -> FloatViewFactory {
    override fun invoke(): FloatViewFactory {
        return FloatViewFactory
    }
}
