/*
 * The gesture callback type that ExpandedTouchDelegate passes to its gesture detector.
 */
package app.apm.touch

import android.view.GestureDetector

interface GestureListener : GestureDetector.OnGestureListener
