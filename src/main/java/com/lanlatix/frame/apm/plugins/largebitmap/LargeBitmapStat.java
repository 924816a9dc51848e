/*
 * Event record describing an oversized bitmap drawn into a view: the view's size and location
 * path, the bitmap's source, its real and resized dimensions, and its file, reported under the
 * title LargeBitmap.
 */
package com.lanlatix.frame.apm.plugins.largebitmap;

import androidx.annotation.NonNull;

import com.lanlatix.frame.apm.core.base.MonitorEvent;

public class LargeBitmapStat extends MonitorEvent {

    public int viewWidth;
    public int viewHeight;
    public String viewXPath;
    public String attachActivityName;
    public String urlPath;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Kept as text, so toString quotes it like the other string fields.
     */
    public String bitmapSize;
    public int resizeWidth;
    public int resizeHeight;
    public String bitmapFilePath;

    @Override
    public String getTitle() {
        return "LargeBitmap";
    }

    @NonNull
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not; an unset string prints as
        // 'null'.
        return "LargeBitmapStat{" +
                "viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", viewXPath='" + viewXPath + '\'' +
                ", attachActivityName='" + attachActivityName + '\'' +
                ", urlPath='" + urlPath + '\'' +
                ", bitmapWidth=" + bitmapWidth +
                ", bitmapHeight=" + bitmapHeight +
                ", bitmapSize='" + bitmapSize + '\'' +
                ", resizeWidth=" + resizeWidth +
                ", resizeHeight=" + resizeHeight +
                ", bitmapFilePath='" + bitmapFilePath + '\'' +
                '}';
    }
}
