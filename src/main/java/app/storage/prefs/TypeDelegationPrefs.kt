/*
 * Provides property delegates that read and write SharedPreferences values, choosing the typed
 * getter or putter from the runtime type of the default or of the new value. Subclasses declare
 * properties with by PrefKey or by UserPrefKey. Each access calls prefsProvider again, and each
 * write ends with apply. UserPrefKey appends the current user id to its key on every access, so
 * one preferences file keeps a separate value for each user.
 */
package app.storage.prefs

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * 用户类型委托的基类
 *
 * prefs: 传入对应的SP数据类
 * userIdProvider: 传入id后，相关的属性就会以这个id隔离开数据，SP文件是一个，但通过在key后拼接id来区分
 */
abstract class TypeDelegationPrefs(
    prefs: ()-> SharedPreferences,
    private val userIdProvider: (()->String)?
) {
    /** The backing SharedPreferences, for keys read or written outside the delegates. */
    val prefsProvider: ()-> SharedPreferences = prefs

    /**
     * It is an inner class so it can reach prefsProvider and userIdProvider of the enclosing
     * instance. T must be String, Int, Long, Boolean, Float or a string Set; any other type throws
     * IllegalStateException on access.
     */
    open inner class PrefKey<T: Any>(
        key: String,
        val default: T,
    ) {
        //在子类中可以覆盖这个属性，添加后缀，避免重复
        open var key: String = key

        /**
         * The runtime type of default, not the property's declared type, chooses the getter; for
         * example, a property with default 0 is read through getInt.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val preferences = prefsProvider()
            val res: Any = when(default){
                is String ->  preferences.getString(key, default)!!
                is Int -> preferences.getInt(key, default)
                is Long -> preferences.getLong(key, default)
                is Boolean -> preferences.getBoolean(key, default)
                is Float -> preferences.getFloat(key, default)
                is Set<*> -> preferences.getStringSet(key, default as Set<String>)!!
                else -> error("not support type ${default::class.java}")
            }
            @Suppress("UNCHECKED_CAST")
            return res as T
        }

        /**
         * Each assignment opens an editor, writes one value chosen by the value's runtime type,
         * and applies it straight away.
         */
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = prefsProvider().edit()
            when(value){
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value as Set<String>)
                else -> error("not support type ${default::class.java}")
            }
            editor.apply()
        }
    }

    /**
     * 用户类型的PrefKey
     *
     * @param key 用户key前缀，在key的基础上加用户id，避免SP文件中key重复
     */
    inner class UserPrefKey<T: Any>(
        key: String,
        default: T,
    ) : PrefKey<T>(key, default) {
        /**
         * Example: key "coins_" with user id "42" resolves to "coins_42". The id is read again on
         * every access, so switching users switches the stored value. A null userIdProvider makes
         * requireNotNull throw IllegalArgumentException.
         */
        override var key: String = key
            get() {
                val id = userIdProvider?.invoke()
                requireNotNull(id){ "[PrefUserKey] should use after [TypeDelegationPrefs.userId] imps" }
                return field + id
            }
    }
}
