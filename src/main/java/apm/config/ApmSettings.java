/*
 * Immutable snapshot of upload and monitoring settings, filled field by field from a mutable
 * Builder whose feature flags all default to false; the constructor copies references, so the
 * lists, set and JSON header stay shared with the builder.
 */
package apm.config;

import com.bytedance.apm.impl.net.UserHttpServiceImpl;

import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import apm.insight.startup.StartupTracker;

public final class ApmSettings {
    public final long sessionTimeout;
    public final HashSet blockedKeys;
    public final JSONObject header;
    public final ByteEncryptor encryptor;
    public final long uploadInterval;
    public final boolean enableEvent;
    public final boolean enableLaunch;
    public final boolean enableSampling;
    public final boolean enableTrace;
    public final boolean enableCrash;
    public final boolean enableBlock;
    public final boolean enableMetrics;
    public final StartupTracker.Info startupInfo;
    public final UserHttpServiceImpl httpService;
    /**
     * Unlike the other fields, the three URL lists are not final, so code holding the settings can
     * swap them after construction.
     */
    public List<String> skipUrls;
    public List<String> uploadUrls;
    public List<String> reportUrls;

    /**
     * Copies each Builder field one to one with no validation, so unset object fields stay null
     * and unset longs stay zero.
     */
    public ApmSettings(Builder builder) {
        this.header = builder.header;
        this.startupInfo = builder.startupInfo;
        this.uploadUrls = builder.uploadUrls;
        this.httpService = builder.httpService;
        this.enableLaunch = builder.enableLaunch;
        this.enableCrash = builder.enableCrash;
        this.enableBlock = builder.enableBlock;
        this.sessionTimeout = builder.sessionTimeout;
        this.enableSampling = builder.enableSampling;
        this.blockedKeys = builder.blockedKeys;
        this.skipUrls = builder.skipUrls;
        this.reportUrls = builder.reportUrls;
        this.uploadInterval = builder.uploadInterval;
        this.encryptor = builder.encryptor;
        this.enableTrace = builder.enableTrace;
        this.enableMetrics = builder.enableMetrics;
        this.enableEvent = builder.enableEvent;
    }

    /**
     * All fields are public and set directly; there are no setters, and every boolean feature
     * stays off unless a caller turns it on.
     */
    public static final class Builder {
        /**
         * Left at zero when unset, as is uploadInterval.
         */
        public long sessionTimeout;
        public HashSet blockedKeys;
        public JSONObject header;
        public ByteEncryptor encryptor;
        public long uploadInterval;
        public StartupTracker.Info startupInfo;
        public UserHttpServiceImpl httpService;
        public List<String> skipUrls;
        public List<String> uploadUrls;
        public List<String> reportUrls;
        public boolean enableLaunch = false;
        public boolean enableCrash = false;
        public boolean enableBlock = false;
        public boolean enableSampling = false;
        public boolean enableTrace = false;
        public boolean enableMetrics = false;
        public boolean enableEvent = false;
    }
}
