/*
 * Wraps one directory name; without equals, instances compare by identity.
 */
package com.lanlatix.frame.oss.data

class SceneDirectory(@JvmField val dirName: String)
