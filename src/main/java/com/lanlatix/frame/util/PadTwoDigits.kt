package com.lanlatix.frame.util

/** The number with at least two digits, a leading zero added below 10: 7 gives "07", 42 gives "42". */
fun Long.padTwoDigits(): String = toString().padStart(2, '0')
