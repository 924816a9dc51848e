/*
 * Function object that builds a new FloatViewFactory on every call.
 */
package com.lanlatix.weparty.level.manager

import app.floatview.FloatViewFactory

private object FloatViewFactoryProvider : () -> FloatViewFactory {
    override fun invoke(): FloatViewFactory = FloatViewFactory()
}
