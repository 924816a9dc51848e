/*
 * Reacts to edits in the member search field. When the trimmed text turns blank, it restores the
 * full member list through finishSearch, hides the clear button and switches the search icon to
 * its hint drawable. Otherwise it shows the clear button and the active icon. The before and
 * during callbacks forward to a reflective proxy whose handler does nothing.
 */
package com.lanlatix.weparty.room.ludo.setting

import android.text.Editable
import android.text.TextWatcher
import com.lanlatix.weparty.room.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import com.lanlatix.frame.util.ViewUtils

class SearchTextWatcher(private val fragment: GameRoomOnlineUserFragment) : TextWatcher {

    /**
     * Every TextWatcher method on this proxy goes to NoOpInvocationHandler, so calls forwarded to
     * it have no effect.
     */
    private val proxy = Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler()
    ) as TextWatcher

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        proxy.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        proxy.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable) {
        // Whitespace-only text counts as empty: "  " restores the list just as clearing the field
        // with the clear button does.
        if (s.toString().trim().isEmpty()) {
            fragment.finishSearch()
            ViewUtils.hide(fragment.binding.clearBtn)
            fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic_hint)
        } else {
            ViewUtils.show(fragment.binding.clearBtn)
            fragment.binding.searchIcon.setImageResource(R.drawable.room_game_search_32_ic)
        }
    }

    // Backs the proxy so the unused TextWatcher callbacks do nothing.
    class NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
        }
    }
}
