/*
 * Abstract application base inheriting SplitCompatApplication's split-install setup for
 * subclasses.
 */
package com.lanlatix.weparty

import com.google.android.play.core.splitcompat.SplitCompatApplication

abstract class BaseWepartyApplication: SplitCompatApplication()
