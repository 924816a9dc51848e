/*
 * Adapts an MMKV store to Android's SharedPreferences and Editor interfaces, so code written
 * against SharedPreferences can store its data in MMKV. Each typed getter and putter tags the
 * caller's key with its type's marker, unless the key already holds that marker, and then calls
 * the matching MMKV method. Because of this tagging, one name can hold a separate value for each
 * type. resolveKey probes the tagged variants in a fixed order and backs contains and remove,
 * while getAll undoes the tagging by splitting stored keys on Divider. The instance is its own
 * Editor, so every put writes to MMKV at once, and apply and commit only pass through to MMKV.
 */
package app.storage.prefs

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import com.tencent.mmkv.MMKV

/**
 * SharedPreferences backed by MMKV; every key is stored with an "@TypeName" suffix.
 */
class MMKVPreferences(val mmkv: MMKV) : SharedPreferences, Editor {
    /**
     * No pending batch is kept here, because each put has already written to MMKV; this call just
     * delegates.
     */
    override fun apply() {
        mmkv.apply()
    }

    /**
     * Wipes every key in the MMKV instance, whatever its type tag, and returns this for chaining.
     */
    override fun clear(): Editor {
        mmkv.clear()
        return this
    }

    override fun commit(): Boolean {
        return mmkv.commit()
    }

    /**
     * True only when resolveKey finds the name under one of the six type tags; a null or empty key
     * never counts as present.
     */
    override fun contains(key: String?): Boolean {
        if (key.isNullOrEmpty()) return false
        return resolveKey(key).isNotEmpty()
    }

    /**
     * No separate editor object exists: the Editor returned is this adapter, so a put is visible
     * to readers before apply or commit is called.
     */
    override fun edit(): Editor {
        return this
    }

    /**
     * Rebuilds a map keyed by plain names: each stored key is split at the first Divider into the
     * caller's name and a type name, and the type name picks the MMKV getter. Keys without
     * Divider, or whose type name matches none of String, Int, Long, Float, Boolean or Set, are
     * left out. When one name is stored under several types, the entry met later in MMKV's key
     * order replaces the earlier one.
     */
    override fun getAll(): MutableMap<String, *> {
        val map = mutableMapOf<String, Any?>()
        mmkv.allKeys()?.forEach { mmkvKey ->
            if (mmkvKey?.contains(Divider) == true){
                val realKey = mmkvKey.substringBefore(Divider)
                // The fallback argument applies only when Divider is absent, which the check above
                // already rules out.
                val clsName = mmkvKey.substringAfter(Divider, mmkvKey)
                if (clsName == String::class.simpleName) {
                    map[realKey] = mmkv.getString(mmkvKey, null)
                } else if (clsName == Int::class.simpleName) {
                    map[realKey] = mmkv.getInt(mmkvKey, 0)
                } else if (clsName == Long::class.simpleName) {
                    map[realKey] = mmkv.getLong(mmkvKey, 0L)
                } else if (clsName == Float::class.simpleName) {
                    map[realKey] = mmkv.getFloat(mmkvKey, 0F)
                } else if (clsName == Boolean::class.simpleName) {
                    map[realKey] = mmkv.getBoolean(mmkvKey, false)
                } else if (clsName == Set::class.simpleName) {
                    // Set::class.simpleName is "Set", so keys tagged with the Set type come back
                    // as string sets.
                    map[realKey] = mmkv.getStringSet(mmkvKey, null)
                }
            }
        }
        return map
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // A null or empty key never reaches MMKV, and the result is false.
        if (key.isNullOrEmpty()) return false
        // A key already holding the typed marker is kept whole.
        val booleanKey = if (!key.contains(KeyType(Boolean::class))) {
            key.appendTypedKey(Boolean::class)
        }else{
            key
        }
        return mmkv.getBoolean(booleanKey, defValue)
    }

    /**
     * This uses the same tagging rule as getBoolean, with the Float marker. Example: after
     * putInt("level", 3), getFloat("level", 1f) looks up a different tagged key and returns 1f.
     */
    override fun getFloat(key: String?, defValue: Float): Float {
        if (key.isNullOrEmpty()) return 0f
        val floatKey = if (!key.contains(KeyType(Float::class))){
            key.appendTypedKey(Float::class)
        }else{
            key
        }
        return mmkv.getFloat(floatKey, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        // An empty or null key yields 0 without touching MMKV.
        if (key.isNullOrEmpty()) return 0
        val intKey = if (!key.contains(KeyType(Int::class))){
            key.appendTypedKey(Int::class)
        }else{
            key
        }
        return mmkv.getInt(intKey, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        if (key.isNullOrEmpty()) return 0L
        val longKey = if (!key.contains(KeyType(Long::class))){
            key.appendTypedKey(Long::class)
        }else{
            key
        }
        return mmkv.getLong(longKey, defValue)
    }

    /**
     * A null or empty key gives null; otherwise MMKV's getString decides, using the String-tagged
     * key and defValue.
     */
    override fun getString(key: String?, defValue: String?): String? {
        if (key.isNullOrEmpty()) return null
        val stringKey = if (!key.contains(KeyType(String::class))){
            key.appendTypedKey(String::class)
        }else{
            key
        }
        return mmkv.getString(stringKey, defValue)
    }

    /**
     * A null or empty key gives null; otherwise the Set-tagged key is read with defValues as the
     * fallback.
     */
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        if (key.isNullOrEmpty()) return null
        val setKey = if (!key.contains(KeyType(Set::class))){
            key.appendTypedKey(Set::class)
        }else{
            key
        }
        return mmkv.getStringSet(setKey, defValues)
    }

    /**
     * Writes under the Boolean-tagged key and returns this; a null or empty key is dropped without
     * writing.
     */
    override fun putBoolean(key: String?, value: Boolean): Editor {
        if (key.isNullOrEmpty()) return this
        val booleanKey = if (!key.contains(KeyType(Boolean::class))){
            key.appendTypedKey(Boolean::class)
        }else{
            key
        }
        mmkv.putBoolean(booleanKey, value)
        return this
    }

    override fun putFloat(key: String?, value: Float): Editor {
        if (key.isNullOrEmpty()) return this
        val floatKey = if (!key.contains(KeyType(Float::class))){
            key.appendTypedKey(Float::class)
        }else{
            key
        }
        mmkv.putFloat(floatKey, value)
        return this
    }

    /**
     * Example: putInt("level", 3) stores under level tagged with Int, so a later getLong("level",
     * 0L) misses it and returns 0L.
     */
    override fun putInt(key: String?, value: Int): Editor {
        if (key.isNullOrEmpty()) return this
        val intKey = if (!key.contains(KeyType(Int::class))){
            key.appendTypedKey(Int::class)
        }else{
            key
        }
        mmkv.putInt(intKey, value)
        return this
    }

    override fun putLong(key: String?, value: Long): Editor {
        if (key.isNullOrEmpty()) return this
        val longKey = if (!key.contains(KeyType(Long::class))){
            key.appendTypedKey(Long::class)
        }else{
            key
        }
        mmkv.putLong(longKey, value)
        return this
    }

    /**
     * A null value is passed to MMKV as it is; the key still receives the String tag.
     */
    override fun putString(key: String?, value: String?): Editor {
        if (key.isNullOrEmpty()) return this
        val stringKey = if (!key.contains(KeyType(String::class))){
            key.appendTypedKey(String::class)
        }else{
            key
        }
        mmkv.putString(stringKey, value)
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): Editor {
        if (key.isNullOrEmpty()) return this
        val setKey = if (!key.contains(KeyType(Set::class))){
            key.appendTypedKey(Set::class)
        }else{
            key
        }
        mmkv.putStringSet(setKey, values)
        return this
    }

    /**
     * Listener handling is left entirely to MMKV; this adapter raises no change events of its own.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        mmkv.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Removes only the first tagged variant that resolveKey finds, checked in the order String,
     * Long, Float, Int, Boolean, Set; values stored under the same name with other types remain.
     */
    override fun remove(key: String?): Editor {
        if (key.isNullOrEmpty()) return this
        val realKey = resolveKey(key)
        mmkv.remove(realKey)
        return this
    }

    // Returns the first typed key that exists in MMKV, or "" when none does
    fun resolveKey(key: String): String {
        // Builds one candidate per type, each tagged unless the key already holds that type's
        // marker; the order of the list below decides which type wins when several exist.
        val stringKey = if (!key.contains(KeyType(String::class))){
            key.appendTypedKey(String::class)
        }else{
            key
        }
        val longKey = if (!key.contains(KeyType(Long::class))){
            key.appendTypedKey(Long::class)
        }else{
            key
        }
        val floatKey = if (!key.contains(KeyType(Float::class))){
            key.appendTypedKey(Float::class)
        }else{
            key
        }
        val intKey = if (!key.contains(KeyType(Int::class))){
            key.appendTypedKey(Int::class)
        }else{
            key
        }
        val booleanKey = if (!key.contains(KeyType(Boolean::class))){
            key.appendTypedKey(Boolean::class)
        }else{
            key
        }
        val setKey = if (!key.contains(KeyType(Set::class))){
            key.appendTypedKey(Set::class)
        }else{
            key
        }
        // Example: if count is stored as both Long and Int, the Long-tagged key comes earlier in
        // this list and is returned.
        return listOf(stringKey, longKey, floatKey, intKey, booleanKey, setKey).firstOrNull {
            mmkv.containsKey(it)
        } ?: ""
    }


    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        mmkv.unregisterOnSharedPreferenceChangeListener(listener)
    }


}
