/*
 * Ten constants, each holding a string key of the form int_key_N with N running from 1 to 10.
 */
package com.lanlatix.frame.statistics

enum class IntKey(val value: String) {
    INT_KEY_1("int_key_1"),
    INT_KEY_2("int_key_2"),
    INT_KEY_3("int_key_3"),
    INT_KEY_4("int_key_4"),
    INT_KEY_5("int_key_5"),
    INT_KEY_6("int_key_6"),
    INT_KEY_7("int_key_7"),
    INT_KEY_8("int_key_8"),
    INT_KEY_9("int_key_9"),
    INT_KEY_10("int_key_10");
}
