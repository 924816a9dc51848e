/*
 * Enumerates four modes, each paired with a distinct integer value from 1 to 4.
 */
package com.lanlatix.frame.apm.core

enum class Mode(val value: Int) {

    DEV(1),

    RELEASE(2),

    TEST(3),

    ALPHA(4)
}
