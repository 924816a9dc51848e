/*
 * A SelectionHandler that does nothing: it exposes no keys, ignores apply and set calls, and
 * matches every input.
 */
package com.lanlatix.frame.cache.bean.annotation

import cache.field.SelectionHandler

class EmptyCacheHelper<T> : SelectionHandler<T> {
    override fun getKeys(): Set<String> = emptySet()
    override fun applyTo(handleNameSet: Set<String>, o: Any?) {}
    override fun matches(handleNames: Set<String>?, o: Any?): Boolean = true
    override fun setValue(o: T, otherBean: Any) {}
}
