/*
 * Pairs a module name with error text; as a data class it gets value equality and copy.
 */
package com.lanlatix.frame.statistics

data class StatClientError(
    val module: String,
    val errorInfo: String
)
