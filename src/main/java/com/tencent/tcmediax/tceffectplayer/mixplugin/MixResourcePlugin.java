/*
 * Supplies fetched images and texts to a PAG composition and routes taps on it to a click
 * listener. When a MixConfig arrives, it asks the fetch handler for each "img" and "txt" item and
 * blocks the calling thread until every item has been counted in. The count is completedCount,
 * guarded by lock, and releaseAll can cut that wait short by setting finished.
 * requestReloadResource later writes the stored bitmaps and texts into the PAG file, using each
 * item's numeric id as the slot index. onDispatchTouchEvent maps a down event into design
 * coordinates to find the item whose layers lie under the finger.
 */
package com.tencent.tcmediax.tceffectplayer.mixplugin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.libtcpag.PAGFile;
import com.tencent.libtcpag.PAGImage;
import com.tencent.libtcpag.PAGLayer;
import com.tencent.libtcpag.PAGText;
import com.tencent.tcmediax.tceffectplayer.anim.MixItem;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceImgResult;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceTxtResult;
import com.tencent.tcmediax.tceffectplayer.api.mix.Resource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.config.MixConfig;
import com.tencent.tcmediax.tceffectplayer.config.PluginConfig;
import com.tencent.tcmediax.tceffectplayer.logging.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.player.MixSource;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MixResourcePlugin implements IAlphaAnimPlugin {

    /**
     * Set by onConfigCreate only when the incoming config is a MixConfig. While it is null,
     * getMixInfo falls back to the source's config, and update and touch handling return false.
     */
    public MixConfig config;
    /**
     * Installed by setMixFetchResourceHandler. If it is still null when a MixConfig arrives, a
     * default handler is put in its place that yields a null bitmap and an empty string.
     */
    public IFetchResource fetchHandler;
    public final MixSource animSource;
    public OnResourceClickListener clickListener;
    /**
     * Results counted since the current fetch round began; it is read and written only while
     * holding lock.
     */
    public int completedCount = 0;
    /**
     * Monitor for completedCount and finished, and the object the fetching thread waits on while
     * callbacks notify it.
     */
    public final Object lock = new Object();
    /**
     * Set by releaseAll to end the wait in fetchResourcesSync even with callbacks outstanding;
     * each new fetch round clears it.
     */
    public boolean finished = false;

    public MixResourcePlugin(MixSource animSource) {
        this.animSource = animSource;
    }

    /**
     * The bitmap may be null; it is stored as is and the item still counts as done.
     */
    private void onImageFetched(MixItem item, Bitmap bitmap) {
        item.bitmap = bitmap;
        Log.i("TCEffect.Plugin.TEPG", TextBuilder.createBuilder("fetch image ").append(item.id)
                .append(" finish bitmap is ").append(bitmap).toString());
        markFetchDone();
    }

    // Requests every image and text resource and blocks until all callbacks arrived or the plugin is released.
    public void fetchResourcesSync() {
        // Resets the counters before any request is sent, so a callback that fires synchronously
        // inside fetchImage or fetchText is counted toward this round. The default handler does
        // exactly that.
        synchronized (lock) {
            finished = false;
            completedCount = 0;
        }
        long startTime = SystemClock.elapsedRealtime();
        List<MixItem> itemList = config.items;
        // Each item is expected to add one to completedCount: fetched items through their
        // callback, other types directly. For example, items of types img, txt and gif give size
        // 3, the gif counts at once, and the wait lasts until both callbacks arrive.
        final int size = itemList.size();
        for (final MixItem item : itemList) {
            // The item type must be non-null here; types other than "img" and "txt" are never
            // fetched and count as done at once.
            if (item.type.equals("img")) {
                DebugLogger.log(TextBuilder.createBuilder("fetch image "), item.id, "TCEffect.Plugin.TEPG");
                // Whichever thread runs this callback, it only stores the result and counts it
                // through markFetchDone, which takes the lock.
                fetchHandler.fetchImage(new Resource(item), bitmap -> MixResourcePlugin.this
                        .onImageFetched(item, bitmap));
            } else if (item.type.equals("txt")) {
                DebugLogger.log(TextBuilder.createBuilder("fetch txt "), item.id, "TCEffect.Plugin.TEPG");
                fetchHandler.fetchText(new Resource(item), new IFetchResourceTxtResult() {

                    @Override
                    public void loadTextForPlayer(TCEffectText text) {
                        // Styled text wins: the plain text is emptied and effectText is kept, so
                        // requestReloadResource takes the styled branch for this item.
                        item.text = "";
                        item.effectText = text;
                        Log.i("TCEffect.Plugin.TEPG", TextBuilder.createBuilder("fetch text(TCEffectText) ").append(item.id)
                                .append(" finish txt is ").append(EffectUtils.textToString(text)).toString());
                        markFetchDone();
                    }

                    @Override
                    public void fetch(String txt) {
                        // Plain text clears any earlier styled result, so reload writes only
                        // pt.text from item.text.
                        item.effectText = null;
                        item.text = txt;
                        Log.i("TCEffect.Plugin.TEPG", TextBuilder.createBuilder("fetch text ").append(item.id)
                                .append(" finish txt is ").append(txt).toString());
                        markFetchDone();
                    }
                });
            } else {
                markFetchDone();
            }
        }
        // Waits until every callback has arrived or releaseAll sets finished. If a handler never
        // calls back, this blocks until release. Interrupts are swallowed and the wait resumes.
        synchronized (lock) {
            // The condition is rechecked after every wake-up, because notifyAll fires on each
            // single completion and not only on the last one.
            while (completedCount < size && !finished) {
                try {
                    lock.wait();
                } catch (InterruptedException ignore) {
                }
            }
        }
        Log.i("TCEffect.Plugin.TEPG", TextBuilder.createBuilder("fetchResourceSync cost=")
                .append(SystemClock.elapsedRealtime() - startTime).append("ms").toString());
    }

    /**
     * Locks this as well as lock; it adds one result and wakes the thread waiting in
     * fetchResourcesSync.
     */
    public final synchronized void markFetchDone() {
        synchronized (lock) {
            completedCount++;
            lock.notifyAll();
        }
    }

    @Override
    public IFetchResource getMixFetchResourceHandler() {
        return fetchHandler;
    }

    @Override
    public TCEffectAnimInfo.MixInfo getMixInfo() {
        // Prefers the plugin's own MixConfig, then the source's config, and returns null when
        // neither is present.
        return config == null ? (animSource == null ? null : animSource.config == null ? null :
                animSource.config.getMixInfo()) : config.getMixInfo();
    }

    @Override
    public int onConfigCreate(PluginConfig cfg) {
        // Other config types are ignored but reported as OK, so PluginManager goes on to configure
        // the next plugin.
        if (!(cfg instanceof MixConfig)) {
            return TCEffectPlayerConstant.OK;
        }
        config = (MixConfig) cfg;
        if (fetchHandler == null) {
            // This fallback answers immediately on the calling thread, so with it
            // fetchResourcesSync does not block. Its release step recycles any bitmap attached to
            // the given resources.
            fetchHandler = new IFetchResource() {

                @Override
                public void fetchImage(Resource item, IFetchResourceImgResult result) {
                    result.fetch(null);
                }

                @Override
                public void fetchText(Resource item, IFetchResourceTxtResult result) {
                    result.fetch("");
                }

                @Override
                public void releaseResource(List<Resource> resourceList) {
                    for (Resource resource : resourceList) {
                        if (resource.bitmap != null) {
                            resource.bitmap.recycle();
                        }
                    }
                }
            };
        }
        // Blocks the configuring thread until all items are counted or the plugin is released.
        fetchResourcesSync();
        return TCEffectPlayerConstant.OK;
    }

    @Override
    public void onRenderCreate() {

    }

    @Override
    public void onRendering(int timeInMs) {

    }

    @Override
    public void requestReloadResource() {
        PAGFile pag = config == null ? null : config.pagFile;
        if (pag == null) return;
        // Slot counts of the composition, used to bounds-check item indexes before real content is
        // written.
        int imageCount = pag.numImages();
        int textCount = pag.numTexts();
        for (MixItem item : config.items) {
            int index;
            try {
                // Item ids serve as PAG replacement indexes. A non-numeric id becomes -1, which
                // the bounds checks before writing real content reject.
                index = Integer.parseInt(item.id);
            } catch (Exception ignore) {
                index = -1;
            }
            if ("img".equals(item.type)) {
                // A missing or recycled bitmap clears the slot with null instead of handing PAG an
                // unusable bitmap.
                if (item.bitmap == null || item.bitmap.isRecycled()) {
                    Log.i("TCEffect.Plugin.TEPG", TextBuilder.createBuilder("[requestReloadResource] TEPG replaceImage bad bitmap :")
                            .append(EffectUtils.bitmapToString(item.bitmap)).toString());
                    pag.replaceImage(index, null);
                } else {
                    // Example: with numImages 3, id "3" gives index 3, which is not below 3, so it
                    // is logged and skipped.
                    if (index < 0 || index >= imageCount) {
                        Log.i("TCEffect.Plugin.TEPG", "[requestReloadResource] TEPG replaceImage bad index :"
                                + index);
                    } else {
                        pag.replaceImage(index, PAGImage.FromBitmap(item.bitmap));
                        Log.i("TCEffect.Plugin.TEPG", "[requestReloadResource] TEPG replaceImage success for " + index);
                    }
                }
            } else if ("txt".equals(item.type)) {
                if (item.text == null && item.effectText == null) {
                    Log.i("TCEffect.Plugin.TEPG", "[requestReloadResource] TEPG replaceText bad text : null");
                    pag.replaceText(index, null);
                } else {
                    if (index < 0 || index >= textCount) {
                        Log.i("TCEffect.Plugin.TEPG", "[requestReloadResource] TEPG replaceText bad index :"
                                + index);
                    } else {
                        // Starts from the layer's current text data, so style fields that
                        // effectText leaves unset keep the composition's own values.
                        PAGText pt = pag.getTextData(index);
                        if (item.effectText != null) {
                            if (item.effectText.text != null) {
                                pt.text = item.effectText.text;
                            }
                            // Unset is marked by an empty fontStyle, color 0, alignment -1 and a
                            // fontSize of 0 or less. Alignment 0 and 2 pass through unchanged, and
                            // any other value becomes justification 1; for example alignment 5
                            // gives 1.
                            if (!TextUtils.isEmpty(item.effectText.fontStyle)) {
                                pt.fontStyle = item.effectText.fontStyle;
                            }
                            if (item.effectText.color != 0) {
                                pt.fillColor = item.effectText.color;
                            }
                            if (item.effectText.alignment != -1) {
                                if (item.effectText.alignment == 0) {
                                    pt.justification = 0;
                                } else if (2 == item.effectText.alignment) {
                                    pt.justification = 2;
                                } else {
                                    pt.justification = 1;
                                }
                            }
                            if (item.effectText.fontSize > 0) {
                                pt.fontSize = item.effectText.fontSize;
                            }
                        } else {
                            // Plain text changes only the string; the layer's style is left as it
                            // is.
                            pt.text = item.text;
                        }
                        pag.replaceText(index, pt);
                        Log.i("TCEffect.Plugin.TEPG", "[requestReloadResource] TEPG replaceText success for " + index);
                    }
                }
            }
        }
    }

    @Override
    public boolean requestUpdateResource() {
        // Without a PAG file or with no items there is nothing to refresh. It returns false, so
        // requestUpdatePlugins does not count this plugin.
        if ((config == null ? null : config.pagFile) == null || (config == null ? null : config.items) == null || (config == null ? null : config.items).isEmpty())
            return false;
        // Only re-fetches; the new results reach the PAG file when requestReloadResource runs.
        fetchResourcesSync();
        return true;
    }

    @Override
    public void onDestroy() {
        Log.i("TCEffect.Plugin.TEPG", "onDestroy plugins");
        releaseAll();
    }

    @Override
    public void setMixFetchResourceHandler(IFetchResource handler) {
        this.fetchHandler = handler;
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener listener) {
        this.clickListener = listener;
    }

    public final void releaseAll() {
        synchronized (lock) {
            // Releases a blocked fetchResourcesSync first, before any cleanup, so it returns even
            // if callbacks are still pending.
            finished = true;
            lock.notifyAll();
        }
        if (config == null || config.items == null) return;
        List<Resource> resourceList = new ArrayList<>();
        // Image items go to the fetch handler for release. For text items, any bitmap on the item
        // is recycled here directly.
        for (MixItem item : config.items) {
            if (item.type.equals("img")) {
                resourceList.add(new Resource(item));
            } else if (item.type.equals("txt")) {
                if (item.bitmap != null) {
                    item.bitmap.recycle();
                }
            }
        }
        if (fetchHandler != null) fetchHandler.releaseResource(resourceList);
        // With the list emptied, later reloads and touch lookups find no items, and
        // requestUpdateResource returns false.
        config.items.clear();
    }

    @Override
    public void onRelease() {
        Log.i("TCEffect.Plugin.TEPG", "onRelease");
        releaseAll();
    }

    @Override
    public boolean onDispatchTouchEvent(MotionEvent ev) {
        // Without a listener or config, touches are left unhandled for other receivers.
        if (clickListener == null) return false;
        if (config == null) return false;
        int action = ev.getAction();
        float x = ev.getX(), y = ev.getY();
        // Only ACTION_DOWN can hit a resource; every other action returns false.
        if (action == MotionEvent.ACTION_DOWN) {
            // Map the touch point into composition space and find the resource under it
            Resource target = null;
            float[] pos = null;
            Matrix matrix = null;
            // do/while(false) lets each break jump straight to the hit check, for example when
            // there is no render view.
            do {
                if (config.renderView == null) break;
                int viewWidth = config.renderView.getWidth(),
                        viewHeight = config.renderView.getHeight(),
                        scaleMode = config.renderView.scaleMode(),
                        designWidth = (int) config.bounds.width(),
                        designHeight = (int) config.bounds.height();
                matrix = new Matrix();
                // The matrix maps view pixels to design coordinates. Scale mode 0, or any zero
                // size, leaves it as identity. Mode 1 stretches each axis on its own.
                if (scaleMode != 0 && viewWidth > 0 && viewHeight > 0 && designWidth > 0 && designHeight > 0) {
                    float contentScaleX = designWidth * 1.0F / viewWidth, contentScaleY =
                            1.0F * designHeight / viewHeight;
                    float viewportScale;
                    switch (scaleMode) {
                        case 1:
                            matrix.setScale(contentScaleX, contentScaleY);
                            break;
                        default:
                        // Mode 2, and any unlisted nonzero mode, uses the smaller ratio and
                        // centres along the other axis. Example: design 720x1280 and view
                        // 1080x1080 give ratios 0.667 and 1.185, so the scale is 0.667,
                        // scaledHeight is 720, and y shifts by 280. The touch (540,540) then maps
                        // to (360,640), the design centre.
                        case 2:
                            viewportScale = Math.min(contentScaleX, contentScaleY);
                            matrix.setScale(viewportScale, viewportScale);
                            if (contentScaleX < contentScaleY) {
                                float scaledHeight = viewHeight * viewportScale;
                                matrix.postTranslate(0, 0.5f * (designHeight - scaledHeight));
                            } else {
                                float scaledWidth = viewWidth * viewportScale;
                                matrix.postTranslate(0.5f * (designWidth - scaledWidth), 0);
                            }
                            break;
                        case 3:
                            // Mode 3 mirrors mode 2 with the larger ratio, so the offset along the
                            // shorter side comes out negative.
                            viewportScale = Math.max(contentScaleX, contentScaleY);
                            matrix.setScale(viewportScale, viewportScale);
                            if (contentScaleX > contentScaleY) {
                                float scaledHeight = viewHeight * viewportScale;
                                matrix.postTranslate(0, 0.5f * (designHeight - scaledHeight));
                            } else {
                                float scaledWidth = viewWidth * viewportScale;
                                matrix.postTranslate(0.5f * (designWidth - scaledWidth), 0);
                            }
                            break;
                    }
                }
                pos = new float[]{x, y};
                matrix.mapPoints(pos);
                PAGLayer[] layer = config.pagFile.getLayersUnderPoint(pos[0], pos[1]);
                if (layer != null) {
                    Log.i("TCEffect.Config.PAG",
                            TextBuilder.createBuilder("layersUnderPoint :").append(Arrays.toString(layer))
                                    .toString());
                    // Layers are checked in the order PAG returns them, and for each layer the
                    // items in list order. The first item whose layers include that layer becomes
                    // the target.
                    for (PAGLayer pagLayer : layer) {
                        for (MixItem item : config.items) {
                            boolean match = false;
                            for (PAGLayer l : item.layers) {
                                if (l.equals(pagLayer)) {
                                    match = true;
                                    break;
                                }
                            }
                            if (match) {
                                target = new Resource(item);
                                break;
                            }
                        }
                        if (target != null) break;
                    }
                }
            } while (false);
            if (target != null) {
                Resource clicked = target;
                // The listener runs later on the main thread, while the down event is consumed
                // right away by returning true.
                new Handler(Looper.getMainLooper()).post(() -> onResourceClick(clicked));
                return true;
            }
        }
        return false;
    }

    private void onResourceClick(Resource res) {
        // Checked again because the listener may have been cleared between posting the task and
        // running it.
        if (clickListener != null)
            clickListener.onClick(res);
    }
}
