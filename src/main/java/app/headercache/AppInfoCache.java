/*
 * Supplies app and device metadata records keyed by a string, and keeps each one in an in-memory
 * map after its first successful load. On a miss, getInfo asks the shared HeaderStore for its
 * directory, reads the key's ".bin" file there and parses its JSON into an AppInfo. Every record,
 * whether from the map or from the file, is then updated with per-call values such as user info,
 * boot time and the fallback's update version code. When nothing can be loaded, the fallback is
 * returned unchanged.
 */
package app.headercache;

import app.executor.UserInfoCollector;

import app.media.codec.PathUtil;

import app.monitor.MonitorState;

import apmutil.HeapUtils;

import apmconfig.AppConfig;

import apmruntime.RuntimeHolder;

import android.app.Application;
import android.text.TextUtils;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.AppHolder;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import apmlog.ApmLogger;

/**
 * 应用信息缓存类，负责缓存和提供应用程序的元数据信息
 */
public final class AppInfoCache {
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed cache.
     */
    public static volatile AppInfoCache instance;
    /**
     * Holds only records that parsed successfully, so a later call for a key whose load failed
     * reads the file again.
     */
    public final ConcurrentHashMap memory;
    public final long launchTime;
    public final long updateTime;
    /**
     * Returned as it is when a key has no loadable file, and its updateVersionCode is copied into
     * each loaded record.
     */
    public AppInfo fallback;

    /** 构造函数 */
    public AppInfoCache() {
        this.memory = new ConcurrentHashMap();
        this.launchTime = -1L;
        this.updateTime = -1L;
    }

    /** 获取单例实例 */
    public static AppInfoCache getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AppInfoCache.class) {
                if (instance == null) {
                    instance = new AppInfoCache();
                }
            }
        }
        return instance;
    }

    /** 获取应用信息，优先从内存缓存中取，如果没有则从文件中读取 */
    public final AppInfo getInfo(String str) {
        AppInfo appInfo;
        ConcurrentHashMap concurrentHashMap = this.memory;
        // ConcurrentHashMap rejects null values, so a key found here always maps to a record.
        if (concurrentHashMap.containsKey(str)) {
            appInfo = (AppInfo) concurrentHashMap.get(str);
        } else {
            appInfo = null;
            HeaderStore headerStore = HeaderStore.HeaderStoreHolder.instance;
            // Must run before dir is read, because dir is only set during initialization and stays
            // null if that failed.
            headerStore.ensureInitialized();
            if (headerStore.dir != null) {
                // A null result, meaning no file or an unreadable one, skips parsing and leads to
                // the fallback below.
                byte[] bytes = HeapUtils.readBytes(new File(headerStore.dir, PathUtil.withSuffix(str, ".bin")));
                if (bytes != null) {
                    try {
                        AppInfo appInfo2 = new AppInfo();
                        JSONObject json = new JSONObject(new String(bytes));
                        appInfo2.versionCode = HeapUtils.getString("version_code", json);
                        appInfo2.versionName = HeapUtils.getString("version_name", json);
                        appInfo2.manifestVersionCode = HeapUtils.getString("manifest_version_code", json);
                        appInfo2.updateVersionCode = HeapUtils.getString("update_version_code", json);
                        appInfo2.appVersion = HeapUtils.getString("app_version", json);
                        appInfo2.os = HeapUtils.getString("os", json);
                        appInfo2.devicePlatform = HeapUtils.getString("device_platform", json);
                        appInfo2.osVersion = HeapUtils.getString("os_version", json);
                        appInfo2.osApi = HeapUtils.getInt("os_api", json);
                        appInfo2.deviceModel = HeapUtils.getString("device_model", json);
                        appInfo2.deviceBrand = HeapUtils.getString("device_brand", json);
                        appInfo2.deviceManufacturer = HeapUtils.getString("device_manufacturer", json);
                        appInfo2.processName = HeapUtils.getString("process_name", json);
                        appInfo2.sid = HeapUtils.getLong("sid", json);
                        appInfo2.romVersion = HeapUtils.getString("rom_version", json);
                        appInfo2.packageName = HeapUtils.getString("package", json);
                        appInfo2.monitorVersion = HeapUtils.getString("monitor_version", json);
                        appInfo2.channel = HeapUtils.getString("channel", json);
                        appInfo2.aid = HeapUtils.getInt("aid", json);
                        appInfo2.deviceId = HeapUtils.getString("device_id", json);
                        appInfo2.phoneStartupTime = HeapUtils.getLong("phone_startup_time", json);
                        appInfo2.releaseBuild = HeapUtils.getString("release_build", json);
                        appInfo2.uid = HeapUtils.getLong("uid", json);
                        appInfo2.verifyInfo = HeapUtils.getString("verify_info", json);
                        appInfo2.currentUpdateVersionCode = HeapUtils.getString("current_update_version_code", json);
                        // Read only when the key is present, and later replaced with
                        // RuntimeHolder.bootTime in any case.
                        if (json.has("config_time")) {
                            appInfo2.configTime = HeapUtils.getInt("config_time", json);
                        }
                        try {
                            // The filters entry is removed from the JSON and parsed as a nested
                            // JSON string; any failure here leaves filters unset but keeps the
                            // rest of the record.
                            appInfo2.filters = new JSONObject((String) json.remove("filters"));
                        } catch (Exception e) {
                        }
                        // Keeps every remaining key, without filters, because the remove above
                        // already took that entry out.
                        appInfo2.rawJson = json;
                        appInfo = appInfo2;
                    } catch (Exception e2) {
                    }
                }
            }
            // A parse failure above leaves appInfo null, so the fallback is returned without being
            // cached and without the per-call updates below.
            if (appInfo == null) {
                return this.fallback;
            }
            concurrentHashMap.put(str, appInfo);
        }
        // These updates change the cached object itself, so each call alters the instance that
        // every caller of this key shares.
        if (appInfo != null) {
            if (TextUtils.isEmpty(appInfo.deviceId)) {
                // A missing device id is filled from the runtime and, because the record is
                // cached, kept for later calls.
                appInfo.deviceId = RuntimeHolder.deviceId();
            }
            UserInfoCollector userInfoCollector = RuntimeHolder.userInfoCollector;
            if (userInfoCollector != null) {
                // User info is rebuilt on each call rather than cached, so it reflects the
                // collector's current state.
                appInfo.userInfo = userInfoCollector.buildUserInfo();
            }
            long j = this.launchTime;
            long j2 = this.updateTime;
            if (j2 != -1) {
                appInfo.updateTime = j2;
                appInfo.launchTime = j;
            }
            if (AppHolder.debugEnabled) {
                String tag = AppConfig.appId;
                ApmLogger.Delegate delegate = ApmLogger.delegate;
            }
            if (userInfoCollector != null) {
                userInfoCollector.getClass();
            }
            Application application2 = MonitorState.application;
            // uid is always reset to 0 and configTime to the boot time, overriding the values
            // parsed from the file.
            appInfo.uid = 0;
            appInfo.configTime = RuntimeHolder.bootTime;
            AppInfo appInfo3 = this.fallback;
            if (appInfo3 != null) {
                // Whenever a fallback exists, its updateVersionCode replaces the
                // currentUpdateVersionCode read from the file.
                appInfo.currentUpdateVersionCode = appInfo3.updateVersionCode;
            }
        }
        return appInfo;
    }
}
