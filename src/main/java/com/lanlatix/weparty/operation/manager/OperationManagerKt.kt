/*
 * Holds one OperationManager, created lazily on the first access to value.
 */
package com.lanlatix.weparty.operation.manager

val operationManager = lazy { OperationManager() }
