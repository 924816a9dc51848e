/*
 * Empty marker interface; it declares no members to implement.
 */
package com.lanlatix.frame.storage.file

interface StorageMarker
