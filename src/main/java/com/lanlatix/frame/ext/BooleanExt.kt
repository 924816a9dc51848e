package com.lanlatix.frame.ext

/** 1 for true, 0 for false (a flag counted as a number, e.g. one extra row when it is shown). */
fun Boolean.toInt(): Int = if (this) 1 else 0
