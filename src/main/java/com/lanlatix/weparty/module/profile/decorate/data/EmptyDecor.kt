/*
 * A placeholder decor with no fields; EMPTY is one shared instance, compared by identity.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class EmptyDecor : DecorItem() {
    companion object {
        val EMPTY = EmptyDecor()
    }
}
