/*
 * Initializes the APM SDK for one app id when run. It builds registration parameters from the init
 * config, adds the device id from the dynamic params when present, and redirects device
 * registration and session reporting to derived URLs when an app name is set. After init, it looks
 * up the SDK instance for the same aid and registers an ApmInitListener under that instance's key.
 */
package apm.insight.startup;

import apmsdk.ApmSdkHelper;
import apmsdk.NetworkConfig2;
import apmsdk.RegisterParams;

import app.monitor.MonitorState;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;

import app.apm.sysinfo.ListenerRegistry;
import app.telemetry2.ApmPaths;
import util.BuilderUtil;

public final class ApmInitTask implements Runnable {
   public final Context context;
   public final IDynamicParams params;
   public final ApmInsightInitConfig config;
   public final ApmInsight insight;

   public ApmInitTask(Context context, ApmInsight apmInsight, ApmInsightInitConfig apmInsightInitConfig, IDynamicParams iDynamicParams) {
      this.insight = apmInsight;
      this.config = apmInsightInitConfig;
      this.params = iDynamicParams;
      this.context = context;
   }

   @Override
   public final void run() {
      RegisterParams registerParams = new RegisterParams(this.config.getAid(), this.config.getToken(), this.config.getChannel());

      IDynamicParams dynamicParams = this.params;
      // The config's device id is overridden only when dynamic params exist and return a non-empty
      // id; otherwise it is left untouched.
      if (dynamicParams != null && !TextUtils.isEmpty(dynamicParams.getDid())) {
         registerParams.deviceId = this.params.getDid();
      }

      // Point device registration and session reporting at the configured host
      if (!TextUtils.isEmpty(MonitorState.appName)) {
         NetworkConfig2.Builder config = new NetworkConfig2.Builder();
         // For an app name "demo", the URL is ApmPaths.urlPrefix followed by
         // "demo/apm/device_register".
         config.deviceRegisterUrl = BuilderUtil.concat(new StringBuilder().append(ApmPaths.urlPrefix), MonitorState.appName, "/apm/device_register");
         String sessionUrl = BuilderUtil.concat(new StringBuilder().append(ApmPaths.urlPrefix), MonitorState.appName, "/monitor/collect/c/session");

         // Only the session endpoint is configured as a report URL.
         config.reportUrls = new String[]{sessionUrl};
         registerParams.networkConfig = new NetworkConfig2(config);
      }


      registerParams.callback = new InitCallback();
      ApmSdkHelper.init(this.context, registerParams, null);

      ApmInsight instance = this.insight;
      String aid = this.config.getAid();

      ApmSdkHelper sdk = ApmSdkHelper.getInstance(aid);

      ApmInitListener listener = new ApmInitListener(instance, aid);

      // Without a key provider the key falls back to "", so the listener joins the registry for
      // the empty key.
      String instanceKey = (sdk.keyProvider != null) ? sdk.keyProvider.getKey() : "";

      ListenerRegistry registry = ListenerRegistry.forKey(instanceKey);
      registry.listeners.add(listener);
   }
}
