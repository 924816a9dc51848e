// Stand-in for the Agora RTC SDK 3.x engine config (io.agora.rtc.RtcEngineConfig): the fields the
// app's Agora wrapper fills before RtcEngine.create.
package io.agora.rtc;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;

    public static class LogConfig {
        public String filePath;
        public int fileSize;
        public int level;
    }
}
