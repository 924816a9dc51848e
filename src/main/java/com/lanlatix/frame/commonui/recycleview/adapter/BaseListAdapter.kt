/*
 * Open list adapter built on MultiTypeAdapter with a null argument.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter

open class BaseListAdapter : MultiTypeAdapter(null)
