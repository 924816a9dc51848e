/*
 * Stateless static helpers for playback. They wrap a message string or an animation info into a
 * Bundle under the single key EVT_PARAM1, and build log strings for animation info, text, config
 * and bitmaps. buildMixInfo splits mix items into text and image lists. animTypeOf picks an
 * animation type from a file suffix, getLicenseKey reads a license key from the config's extra
 * params, and md5Hex hashes a string to hex. No helper depends on another or on shared state, so
 * they can be called in any order.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;
import com.tencent.tcmediax.tceffectplayer.mix.MixItem;
import com.tencent.tcmediax.tceffectplayer.mix.MixItemMap;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EffectUtils {

    /**
     * Both Bundle helpers use the key EVT_PARAM1, so a receiver reads either payload under that
     * one key: a String here, a Parcelable in AnimInfoBundles.
     */
    public static class StringBundles {
        public static Bundle stringToBundle(String msg) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_PARAM1", msg);
            return bundle;
        }
    }

    public static class AnimInfoBundles {
        public static Bundle toBundle(TCEffectAnimInfo animInfo) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("EVT_PARAM1", animInfo);
            return bundle;
        }

        /**
         * animInfo is dereferenced without a check, so it must not be null. A null mixInfo prints
         * "null", and each of its lists prints its size or "null".
         */
        public static String describe(TCEffectAnimInfo animInfo) {
            return TextBuilder.createBuilder("TCAnimInfo{")
                    .append("type=").append(animInfo.type)
                    .append(", duration=").append(animInfo.duration)
                    .append(", width=").append(animInfo.width)
                    .append(", height=").append(animInfo.height)
                    .append(", encLev=").append(animInfo.encryptLevel)
                    .append(", mixInfo=")
                    .append(animInfo.mixInfo != null ?
                            TextBuilder.createBuilder("MixInfo{").append("textList size=")
                                    .append(animInfo.mixInfo.textMixItemList == null ? "null" : animInfo.mixInfo.textMixItemList.size())
                                    .append(", imageList size=").append(animInfo.mixInfo.imageMixItemList == null ? "null" : animInfo.mixInfo.imageMixItemList.size())
                                    .append('}').toString() :
                            "null")
                    .append('}')
                    .toString();
        }
    }

    /**
     * 创建混排数据
     * 这里区分了文字类型和图片类型
     *
     * @param mixItemMap mixItemMap
     * @return MixInfo
     */
    public static TCEffectAnimInfo.MixInfo buildMixInfo(MixItemMap mixItemMap) {
        // Returns null when the map is null or empty, or when no item has type "img" or "txt".
        // Each list is created only on the first item of its type, so the MixInfo may hold one
        // null list. Example: items typed img, txt and gif give one image item and one text item,
        // and the gif item is skipped.
        TCEffectAnimInfo.MixInfo mixInfo = null;
        if (mixItemMap != null && mixItemMap.items != null && !mixItemMap.items.isEmpty()) {
            List<TCEffectAnimInfo.MixInfo.MixItem> textMixItemList = null;
            List<TCEffectAnimInfo.MixInfo.MixItem> imageMixItemList = null;
            for (MixItem i : mixItemMap.items.values()) {
                // i.type must be non-null or equals throws. Image items get an empty text because
                // only text items carry i.text. List order follows the map's values() iteration.
                if (i.type.equals("img")) {
                    if (imageMixItemList == null) {
                        imageMixItemList = new ArrayList<>();
                    }
                    imageMixItemList.add(new TCEffectAnimInfo.MixInfo.MixItem(i.key, i.value, ""));
                } else if (i.type.equals("txt")) {
                    if (textMixItemList == null) {
                        textMixItemList = new ArrayList<>();
                    }
                    textMixItemList.add(new TCEffectAnimInfo.MixInfo.MixItem(i.key, i.value, i.text));
                }
            }
            if (textMixItemList != null || imageMixItemList != null) {
                mixInfo = new TCEffectAnimInfo.MixInfo(textMixItemList, imageMixItemList);
            }
        }
        return mixInfo;
    }

    public static String textToString(TCEffectText fontInfo) {
        return fontInfo == null ? "null" : TextBuilder.createBuilder("TCEffectText{text='").append(fontInfo.text).append('\'')
                .append(", fontColor=0x").append(Integer.toHexString(fontInfo.color))
                .append(", fontStyle='").append(fontInfo.fontStyle).append('\'')
                .append(", textAlignment=").append(fontInfo.alignment)
                .append('}').toString();
    }

    public static boolean hasNoFreezeFrame(TCEffectConfig config) {
        // True only for a non-null config whose freeze frame is -1; a null config gives false.
        return config != null && config.getFreezeFrame() == -1;
    }

    public static String configToString(TCEffectConfig config) {
        return config == null ? "null" : TextBuilder.createBuilder("TCEffectConfig{")
                .append("cT=").append(config.getCodecType()).append(",")
                .append("freeze=").append(config.getFreezeFrame()).append(",")
                .append("animType=").append(config.getAnimType()).append(",")
                .append("progress=").append(config.isEnableProgressCallback()).append(",")
                .append("progressMS=").append(config.getProgressCallbackIntervalMs()).append(",")
                .append("audio=").append(config.isEnableAudioFrameCallback()).append(",")
                .append("").append('}').toString();
    }

    public static TCEffectConfig.AnimType animTypeOf(String fileName) {
        // Null or empty names give AUTO.
        if (TextUtils.isEmpty(fileName)) {
            return TCEffectConfig.AnimType.AUTO;
        }
        // Matching is case-insensitive. Example: "Gift.PAG" becomes "gift.pag" and yields TCMP4,
        // while "a.mp4" or a name with no suffix at all falls through to MP4.
        String suffix = fileName.toLowerCase();
        if (suffix.endsWith(".tcmp4")
                || suffix.endsWith(".tepg")
                || suffix.endsWith(".pag")) {
            return TCEffectConfig.AnimType.TCMP4;
        }
        return TCEffectConfig.AnimType.MP4;
    }

    public static String getLicenseKey(TCEffectConfig config) {
        // A null config, a missing key or a value that is not a String all give null.
        Map<String, Object> extendParams = config != null ? config.getExtendMapParams() : null;
        if (extendParams != null && extendParams.containsKey("PARAM_OPTIONAL_STRING_EXTRA_LICENSE_KEY")) {
            Object obj = extendParams.get("PARAM_OPTIONAL_STRING_EXTRA_LICENSE_KEY");
            if (obj instanceof String) {
                return (String) obj;
            }
        }
        return null;
    }

    public static String md5Hex(String msg) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null msg or a missing MD5 provider throws inside the try, and the method then
            // returns "".
            byte[] bytes = digest.digest(msg.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns the signed byte into 0..255, e.g. -1 becomes 255 and prints "ff".
                // Single digits get a leading zero, e.g. 10 prints "0a", so the result is always
                // 32 lowercase hex characters.
                int v = b & 0xff;
                String s = Integer.toHexString(v);
                if (s.length() == 1) {
                    builder.append('0');
                }
                builder.append(s);
            }
            return builder.toString();
        } catch (Throwable ignore) {
        }
        return "";
    }

    public static String bitmapToString(Bitmap bitmap) {
        // After '#' come recycled, mutable, hasAlpha and config, separated by '|'.
        return bitmap == null ? "null" : TextBuilder.createBuilder("Bitmap@").append(Integer.toHexString(bitmap.hashCode()))
                .append('#').append(bitmap.isRecycled()).append('|')
                .append(bitmap.isMutable()).append('|')
                .append(bitmap.hasAlpha()).append('|')
                .append(bitmap.getConfig()).toString();
    }
}
