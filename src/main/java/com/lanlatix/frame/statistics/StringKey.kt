/*
 * Ten fixed parameter keys, string_key_1 to string_key_10, with each enum constant carrying its
 * lowercase name as value.
 */
package com.lanlatix.frame.statistics

enum class StringKey(val value: String) {
    STRING_KEY_1("string_key_1"),
    STRING_KEY_2("string_key_2"),
    STRING_KEY_3("string_key_3"),
    STRING_KEY_4("string_key_4"),
    STRING_KEY_5("string_key_5"),
    STRING_KEY_6("string_key_6"),
    STRING_KEY_7("string_key_7"),
    STRING_KEY_8("string_key_8"),
    STRING_KEY_9("string_key_9"),
    STRING_KEY_10("string_key_10");
}
