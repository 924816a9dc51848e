/*
 * Static helpers that read an effect's JSON description into a MixInfo of text and image items and
 * read a video file's duration from its container metadata. Loading the class loads the
 * TCEffectPlayer native library. Neither method throws for the failures it handles: parseMixInfo
 * logs JSON errors and returns null, and getVideoDuration logs any failure and returns 0.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.media.MediaMetadataRetriever;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.mix.MixSource;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimInfoParser {
    static {
        System.loadLibrary("TCEffectPlayer");
    }
    private static final String TAG = "TCEffect.AnimInfoPre";
    public static final int DEFAULT_VALUE = 0;

	/**
	 * Entries are keyed by id, so a later entry with a duplicate id replaces an earlier one, and
	 * HashMap iteration means item order need not match the JSON order. Returns null when "src" is
	 * missing, when no entry has type "img" or "txt", or on a JSON error.
	 */
	public static TCEffectAnimInfo.MixInfo parseMixInfo(JSONObject jsonObject) {
		try {
			Map<String, MixSource> map = new HashMap<>();
			JSONArray srcArray = jsonObject.getJSONArray("src");
			int count = srcArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject mixJson = srcArray.getJSONObject(i);
				if (mixJson != null) {
					MixSource mixSource = new MixSource(mixJson);
					if (!mixSource.type.equals("unknown")) {
						map.put(mixSource.id, mixSource);
					}
				}
			}

			if (!map.isEmpty()) {
				Iterator<MixSource> iterator = map.values().iterator();
				List<TCEffectAnimInfo.MixInfo.MixItem> txtItems = null;
				List<TCEffectAnimInfo.MixInfo.MixItem> imgItems = null;
				while (iterator.hasNext()) {
					MixSource mixSource = iterator.next();
					if (mixSource.type.equals("img")) {
						if (imgItems == null) {
							imgItems = new ArrayList<>();
						}
						// Image items carry an empty string where text items carry their text.
						imgItems.add(new TCEffectAnimInfo.MixInfo.MixItem(mixSource.id, mixSource.tag, ""));
					} else if (mixSource.type.equals("txt")) {
						if (txtItems == null) {
							txtItems = new ArrayList<>();
						}
						txtItems.add(new TCEffectAnimInfo.MixInfo.MixItem(mixSource.id, mixSource.tag, mixSource.text));
					}
				}

				if (txtItems != null || imgItems != null) {
					// Either list may be null when the source has no items of that type.
					return new TCEffectAnimInfo.MixInfo(txtItems, imgItems);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, TextBuilder.createBuilder("parseMP4AnimInfo getMP4MixInfo with err , no mixInfo : ").append(e.getMessage()).toString());
		}
		return null;
	}

	/**
	 * Returns the duration in milliseconds as reported by METADATA_KEY_DURATION, or 0 on any
	 * failure, including missing metadata, where parseLong(null) throws.
	 */
	public static long getVideoDuration(String path) {
		long duration = 0;
		try {
			MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
			String durationText;
			try {
				metadataRetriever.setDataSource(path);
				durationText = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			} finally {
				// The retriever is released before the text is parsed, so a parse failure cannot
				// leak it.
				metadataRetriever.release();
			}
			duration = Long.parseLong(durationText);
		} catch (Throwable th) {
			Log.e(TAG, TextBuilder.createBuilder("parseMP4AnimInfo getMP4VideoDuration with err:").append(th.getMessage()).toString());
		}
		return duration;
	}
}
