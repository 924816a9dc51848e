package com.talnero.easysdk.entry;

import stats.RoomEvent;

import core.ModuleLoader;
import core.PerfReporter;

import config.EmotionViewModel;
import config.AppLifecycleListener;

import env.EnvSetup;

import appinit.Lazy;

import android.app.Application;

import com.talnero.easysdk.base.common.task.TaskHelper;

import java.util.HashMap;
import java.util.Map;

import applog.Logger;

public class SPEasySDK {
    private static final String TAG = "SPEasySDK";
    private static SPEasySDK instance;
    private TaskHelper.UITask initUITask;
    private boolean initLog = false;
    private long initStartTime = 0;

    public static String getBuildType() {
        return EmotionViewModel.getBuildType();
    }

    public static SPEasySDK getInstance() {
        if (instance == null) {
            synchronized (SPEasySDK.class) {
                instance = new SPEasySDK();
            }
        }
        return instance;
    }

    public static void init(Application application, String merchantId) {
        getInstance().initInternal(application, merchantId, 0);
    }

    public static boolean isProd() {
        return EmotionViewModel.isProd();
    }

    public static void setBuildType(String buildType) {
        EmotionViewModel.setBuildType(buildType);
    }

    private void doInit(Application application, String merchantId) {
        EnvSetup.init();
        merchant.MerchantInfo.setMerchantId(merchantId);
        RoomEvent.getInstance().track("VE_Click", "/App/Start/0", null);

        if (application != null) {
            Lazy.init(application);
            AppLifecycleListener.getInstance().init(merchantId, 0);
            appinit.RoomEvent.init(application);
        }

        ModuleLoader.start();
    }
    private static void addHost(String host, String host2, String host3) {
        EmotionViewModel.getInstance().addHost(host, host2, host3);
    }

    public synchronized void initInternal(final Application app, final String merchantId, int i) {

        if (!SPEasySDK.this.initLog) {
            SPEasySDK.this.initLog = true;
            SPEasySDK.this.initStartTime = System.currentTimeMillis();

            if (holder.ContextHolder.get() == null) {
                holder.ContextHolder.init(app);
            }

            if (isProd()) {
                Logger.setLevel(5);
            } else {
                Logger.setLevel(2);
            }

            // Retries with growing delays until the module loader is ready
            SPEasySDK.this.initUITask = new TaskHelper.UITask() {
                public int waitTime = 5000;
                public int retryCnt = 0;
                public int[] retryTimes = new int[] { 5000, 8000, 11000, 17000, 26000, 41000, 60000, 90000, 135000, 210000 };

                @Override
                public void callback(Exception exception) {
                    if (ModuleLoader.getRegisteredModules().size() == 0) {
                        ModuleLoader.registerModule(mainmodule.ModuleEntry.class.getName());
                        ModuleLoader.registerModule(extmodule.ModuleEntry.class.getName());
                    }
                    if (ModuleLoader.isReady(app)) {
                        SPEasySDK.this.doInit(app, merchantId);
                    } else {
                        if (retryCnt >= retryTimes.length) {
                            // report how long the failed initialization took
                            long duration = System.currentTimeMillis() - initStartTime;
                            Map<String, String> attrs = new HashMap<String, String>();
                            attrs.put("duration", duration + "");
                            PerfReporter.report(null, attrs);
                            return;
                        }
                        retryCnt++;
                        waitTime = retryTimes[(retryCnt - 1)];
                        TaskHelper.schedule(SPEasySDK.this.initUITask, 0, waitTime);
                    }
                }
            };

            TaskHelper.schedule(SPEasySDK.this.initUITask, 0, i > 0 ? i : EmotionViewModel.getInstance().getInitDelay());
        }
    }

    public static void init(Application app, String merchantId, int i) {
        getInstance().initInternal(app, merchantId, i);
    }

}
