package app.storage.prefs

import kotlin.reflect.KClass

/**
 * Separates a key from the name of the type its value is stored as: "name@Int".
 */
const val Divider = "@"

/**
 * The typed marker for a stored type: "@" followed by the type's simple name, e.g. "@Boolean".
 */
fun KeyType(cls: KClass<*>): String = Divider + cls.simpleName

/**
 * The key with the typed marker of cls appended, e.g. "name" to "name@Long".
 */
fun String.appendTypedKey(cls: KClass<*>): String = this + KeyType(cls)
