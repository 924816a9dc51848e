/*
 * Reads the effect configuration out of an MP4-style file and hands it to the player. parseConfig
 * times parseConfigBody, which scans 8-byte box headers for a "vapc" or "vapt" box, decodes its
 * body through VpacParse into JSON and fills a fresh PlayConfig. When no such box is found, it
 * builds a default config from the caller's video mode and alpha position instead. parseConfig
 * then rejects a default config unless enableAlpha is set, and passes any other config to the
 * player's texture renderer. The parsing flag keeps reset from clearing the shared config field
 * mid-parse, and applySize fills frame geometry only into default configs.
 */
package com.tencent.tcmediax.tceffectplayer.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.parse.ParseResult;
import com.tencent.tcmediax.tceffectplayer.parse.VpacParse;
import com.tencent.tcmediax.tceffectplayer.player.EffectPlayer;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    private static final String TAG = "TCEffect.Config.Manager";

    /**
     * Player whose texture renderer receives the finished config through onConfigCreate.
     */
    public final EffectPlayer callback;
    /**
     * Replaced by a new PlayConfig at the start of every parseConfigBody call; it is null before
     * the first parse and after reset.
     */
    public PlayConfig config = null;
    /**
     * True only while parseConfig runs; every return path and the catch block set it back to
     * false.
     */
    public boolean parsing = false;

    public ConfigParser(EffectPlayer itemAnimation) {
        this.callback = itemAnimation;
    }

    /**
     * @param container file container
     */
    public int parseConfig(final FileContainer2 container, boolean enableAlpha, final TCEffectPlayerConstant.VideoMode mode, final int alphaPos, final String outKeyLib) {
        try {
            parsing = true;
            long parseStartTime = SystemClock.elapsedRealtime();
            // Any code other than OK from the body parse, including VpacParse's own retCode,
            // collapses to -10004 here.
            int parsingResult = parseConfigBody(container, mode, alphaPos, outKeyLib);
            long parseEndTime = SystemClock.elapsedRealtime();
            Log.i(TAG, "run in " + Thread.currentThread() +
                    " parseConfig cost=" + (parseEndTime - parseStartTime) + "ms" +
                    ", enableVersion1=" + enableAlpha + " ,result=" + parsingResult);

            if (parsingResult != TCEffectPlayerConstant.OK) {
                parsing = false;
                return -10004;
            }
            // config cannot be null at this point, because parseConfigBody assigns it before any
            // path that returns OK.
            if (config.isDefaultConfig && !enableAlpha) {
                parsing = false;
                return -10004;
            }

            int resultCode = callback.getTextureRenderer().onConfigCreate(config);

            Log.i(TAG, "run in " + Thread.currentThread() + " onConfigCreate resultCode=" + resultCode);

            parsing = false;
            return resultCode;
        } catch (Throwable e) {
            Log.e(TAG, TextBuilder.createBuilder("run in ").append(Thread.currentThread())
                    .append("parseConfig error:")
                    .append(Log.getStackTrace(e)).toString());

            parsing = false;
            return -10004;
        }
    }

    public void reset(){
        // While a parse is running, reset does nothing, so the config being built is not dropped
        // under it.
        if (parsing) {
            return;
        }
        config = null;
    }

    /**
     * Returns false and changes nothing unless a default config exists, so configs that came from
     * a box keep their JSON geometry.
     */
    public boolean applySize(int width, int height) {
        if (null == config || !config.isDefaultConfig) {
            return false;
        }
        config.videoWidth = width;
        config.videoHeight = height;

        switch (config.videoMode) {
            case VIDEO_MODE_SPLIT_HORIZONTAL:
                // Odd sizes lose a pixel to integer division: a 1001x500 video gives two 500x500
                // halves, with alpha at x=0 and rgb at x=500.
                config.width = width / 2;
                config.height = height;
                config.alphaRect = new PlayConfig.FrameRect(0, 0, config.width, config.height);
                config.rgbRect = new PlayConfig.FrameRect(config.width, 0, config.width, config.height);
                break;
            case VIDEO_MODE_SPLIT_VERTICAL:
                config.width = width;
                config.height = height / 2;
                config.alphaRect = new PlayConfig.FrameRect(0, 0, config.width, config.height);
                config.rgbRect = new PlayConfig.FrameRect(0, config.height, config.width, config.height);
                break;
            // Reverse layouts swap the halves: for a 1000x500 video, alpha sits at x=500 and rgb
            // at x=0.
            case VIDEO_MODE_SPLIT_HORIZONTAL_REVERSE:
                config.width = width / 2;
                config.height = height;
                config.alphaRect = new PlayConfig.FrameRect(config.width, 0, config.width, config.height);
                config.rgbRect = new PlayConfig.FrameRect(0, 0, config.width, config.height);
                break;
            // Example: a 400x800 video gives 400x400 halves, with alpha at y=400 and rgb at y=0.
            case VIDEO_MODE_SPLIT_VERTICAL_REVERSE:
                config.width = width;
                config.height = height / 2;
                config.alphaRect = new PlayConfig.FrameRect(0, config.height, config.width, config.height);
                config.rgbRect = new PlayConfig.FrameRect(0, 0, config.width, config.height);
                break;
            // Modes not listed here fall back to the plain horizontal split.
            default:
                config.width = width / 2;
                config.height = height;
                config.alphaRect = new PlayConfig.FrameRect(0, 0, config.width, config.height);
                config.rgbRect = new PlayConfig.FrameRect(config.width, 0, config.width, config.height);
                break;
        }

        return true;
    }

    // find config from mp4 file, create new if not existing
    public final int parseConfigBody(FileContainer2 container, TCEffectPlayerConstant.VideoMode mode, int position, String outKey) throws IOException, JSONException {
        // A new config is made on every call so nothing carries over from an earlier parse; both
        // the default path and the box path fill it.
        config = new PlayConfig();

        // Set only for "vapc"; it decides whether non-JSON content falls back to a default config
        // or fails.
        boolean tepFound = false;

        {
            // The handle is stored on the container and closed once the box body has been read or
            // its size rejected.
            container.randomAccessFile = new RandomAccessFile(container.file, "r");

            byte[] bytesBoxHead = new byte[8];

            // search 'vapc' box
            int parsed = 0;
            BoxHeader box = null;
            // Stops on a short read at end of file or once parsed passes 1 MiB; only header bytes
            // count, 8 per box, so at most about 131073 boxes are skipped.
            while ((container.randomAccessFile == null ? -1 : container.randomAccessFile.read(bytesBoxHead, 0, 8)) == 8
                    && parsed <= 1024 * 1024) {
                box = readBoxHeader(bytesBoxHead);
                if (null == box) {
                    break;
                }

                if ("vapc".equals(box.type) || "vapt".equals(box.type)) {
                    tepFound = "vapc".equals(box.type);
                    break;
                }

                if (container.randomAccessFile != null) {
                    // The size includes the 8-byte header, so size-8 body bytes are skipped to
                    // reach the next header.
                    container.randomAccessFile.skipBytes(box.size - 8);
                }
                parsed += 8;
                // a skipped box does not count as found
                box = null;
            }

            // Returns OK, so whether a file without a box plays is decided by the enableAlpha
            // check in parseConfig.
            if (null == box) {
                // not found, as vap normal media
                Log.e(TAG, "tep box head not found");

                config.isDefaultConfig = true;
                config.videoMode = mode;
                config.alphaPosition = position;
                return TCEffectPlayerConstant.OK;
            }

            // found vapc/vapt
            // box body must lie within the remaining file
            if (container.randomAccessFile != null) {
                // Example: a box of size 108 needs at least 100 bytes left after its header. Sizes
                // below 8, or bodies longer than the file, are rejected before the array below is
                // sized from them.
                long remaining = container.randomAccessFile.length() - container.randomAccessFile.getFilePointer();
                if (box.size < 8 || (long) box.size - 8 > remaining) {
                    Log.e(TAG, "tep box size invalid: " + box.size);
                    container.randomAccessFile.close();
                    return -10004;
                }
            }

            // do parse json to configuration
            int iJsonSize = box.size - 8;
            byte[] bytesBoxBody = new byte[iJsonSize];
            if (container.randomAccessFile != null) {
                container.randomAccessFile.read(bytesBoxBody, 0, iJsonSize);
            }

            if (container.randomAccessFile != null) {
                container.randomAccessFile.close();
            }

            // The body is decoded as UTF-8 before VpacParse sees it.
            String jsonStr = new String(bytesBoxBody, 0, iJsonSize, Charset.forName("UTF-8"));

            // VpacParse gets the box type, the raw text and outKey; its retCode is returned
            // unchanged from here.
            ParseResult result = VpacParse.parse(box.type, jsonStr, outKey);

            Log.i(TAG, TextBuilder.createBuilder("parse tep config retCode=").append(result.retCode).toString());
            if (result.retCode != TCEffectPlayerConstant.OK) {
                return result.retCode;
            }

            // This local JSONObject shadows the field, which is why the PlayConfig is reached
            // through this.config below.
            JSONObject config;
            try {
                config = new JSONObject(result.getJsonStr());
            } catch (JSONException e) {
                // Non-JSON content from a "vapc" box becomes a default config. From "vapt" the
                // exception is rethrown, and parseConfig turns it into -10004.
                if (tepFound) {
                    Log.e(TAG, TextBuilder.createBuilder("tep box head found[vapc], but content not json : ")
                            .append(result.getJsonStr()).toString());

                    this.config.isDefaultConfig = true;
                    this.config.videoMode = mode;
                    this.config.alphaPosition = position;
                    return TCEffectPlayerConstant.OK;
                }

                throw e;
            }

            this.config.json = config;
            this.config.outLicense = result.getOutLicense();
            boolean parseResult = this.config.parse(config);
            // A position above 0 overrides the alphaPosition parsed from JSON; 0 or below keeps
            // the parsed value.
            if (position > 0) {
                this.config.alphaPosition = position;
            }

            // A nonzero licenseMode requires VpacParse to have produced a non-empty outLicense,
            // otherwise the parse fails.
            if (this.config.licenseMode != 0) {
                if (TextUtils.isEmpty(this.config.outLicense)) {
                    Log.e(TAG, "parse tep config failed because empty out-lic");
                    return -10004;
                }
            }

            return parseResult ? TCEffectPlayerConstant.OK : -10004;
        }
    }

    /**
     * Reads the size as a big-endian 32-bit int and the type as the next 4 ASCII bytes; for
     * example 00 00 01 08 gives size 264. Sizes of 2^31 or more come out negative. It returns null
     * only for arrays that are not 8 bytes long.
     */
    public static BoxHeader readBoxHeader(byte[] bytes) {
        if (bytes.length != 8) {
            return null;
        }

        BoxHeader box = new BoxHeader();
        box.size = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | ((bytes[3] & 0xFF));
        box.type = new String(bytes, 4, 4, Charset.forName("US-ASCII"));

        return box;
    }

    public static class BoxHeader {
        public int size = 0;
        public String type = null;
    }
}
