package com.talnero.easysdk.web.util;

import stats.RoomEvent;

import core.RoomVoiceState;
import core.WebUtils;

import bridge.EmotionViewModel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talnero.easysdk.entry.SPEasySDK;
import com.talnero.easysdk.web.view.SPBaseChromeClient;
import com.talnero.easysdk.web.view.SPBaseWebViewClient;
import com.talnero.easysdk.web.view.SPWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import applog.Logger;

public class SPWebHelper implements Application.ActivityLifecycleCallbacks, EmotionViewModel {
    public static final int RESULT_FILE_CHOOSER = 241;
    public static final int RESULT_SAVE_IMAGE = 242;
    public Activity activity;
    public SPBaseChromeClient chromeClient;
    public ViewGroup containerView;
    public Application application;
    public AlertDialog saveDialog;
    public AppLifecycleListener nativeHandler;
    public WebView webView;
    public List<WebView> webViews = new ArrayList<>();
    public SPBaseWebViewClient webViewClient;

    public class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public String invokeNative(String request) {
            try {
                if (nativeHandler != null) {
                    return nativeHandler.invoke(request);
                }
                return "";
            } catch (Throwable th) {
                return "";
            }
        }
    }

    public final void trackWebView(WebView webView) {
        if (webView != null && !this.webViews.contains(webView)) {
            this.webViews.add(webView);
        }
    }

    public final Bitmap.CompressFormat toCompressFormat(String header) {
        return (TextUtils.isEmpty(header) || !header.trim().toLowerCase().contains("png")) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
    }

    public final WebView getTopWebView() {
        if (this.webViews.size() > 0) {
            return this.webViews.get(this.webViews.size() - 1);
        }
        return this.webView;
    }

    public final boolean downloadImage() {
        try {
            WebView.HitTestResult hitTestResult = this.webView.getHitTestResult();
            if (hitTestResult.getType() == 5 || hitTestResult.getType() == 8) {
                String extra = hitTestResult.getExtra();
                if (URLUtil.isValidUrl(extra)) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(extra));
                    String extractFileName = extractFileName(extra);
                    if (TextUtils.isEmpty(extractFileName)) {
                        extractFileName = currentTimestamp() + ".png";
                    } else if (!WebUtils.hasImageExtension(extractFileName)) {
                        extractFileName = new StringBuilder().append(extractFileName).append(".png").toString();
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, new StringBuilder().append("SP_").append(extractFileName).toString());
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(1);
                    ((DownloadManager) this.activity.getSystemService("download")).enqueue(request);
                    return true;
                }
                // not a downloadable URL: treat it as inline base64 image data
                saveBase64Image(extra);
            }
        } catch (Exception e) {
            Logger.log("SPWebHelper", "downloadImage failed: " + e);
        }
        return false;
    }

    public final String extractFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.contains("&")) {
            url = url.substring(0, url.indexOf("&"));
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public final void reportBackPress() {
        if (this.activity != null) {
            String url;
            if (this.webView != null) {
                url = this.webView.getUrl();
            } else {
                url = "";
            }
            RoomEvent.getInstance().trackWithActivity(this.activity, "VE_Click", "/Counter/BackPress/0", new stats.EmotionViewModel().put("url", url).build());
        }
    }

    public final void saveBase64Image(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                FileOutputStream fileOutputStream = null;
                try {
                    String[] split = data.split(",");
                    String base64 = data;
                    String header = "";
                    if (split.length > 1) {
                        base64 = split[1];
                        header = split[0];
                    }
                    Bitmap.CompressFormat compressFormat = SPWebHelper.this.toCompressFormat(header);
                    byte[] decode = Base64.decode(base64, 0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length, options);
                    if (bitmap == null) {
                        Logger.log("SPWebHelper", "saveBase64Image: image data could not be decoded");
                        return;
                    }
                    File file = new File(externalStoragePublicDirectory, new StringBuilder().append("SP_").append(currentTimestamp()).append(compressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg").toString());
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(compressFormat, 100, fileOutputStream);
                    fileOutputStream.flush();
                    bitmap.recycle();

                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                } catch (Exception e2) {
                    Logger.log("SPWebHelper", "saveBase64Image failed: " + e2);
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e3) {
                        }
                    }
                } catch (Throwable th) {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e4) {
                        }
                    }
                    throw th;
                }
            }
        }).start();
    }

    public final void showSaveDialog() {
        if (this.activity == null) {
            return;
        }
        if (this.saveDialog != null && this.saveDialog.isShowing()) {
            this.saveDialog.dismiss();
        }
        this.saveDialog = new AlertDialog.Builder(this.activity).setMessage("Save Current Image").setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                SPWebHelper.this.saveImage();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                SPWebHelper.this.saveDialog.dismiss();
            }
        }).create();
        this.saveDialog.show();
    }

    public final String currentTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    public final void untrackWebView(WebView webView) {
        if (webView != null && this.webViews.contains(webView)) {
            this.webViews.remove(webView);
            if (this.webViews.size() > 0) {
                this.webView = this.webViews.get(this.webViews.size() - 1);
            }
        }
    }

    public final ViewGroup findParentGroup(WebView webView) {
        return (webView == null || webView.getParent() == null || !(webView.getParent() instanceof ViewGroup)) ? this.containerView : (ViewGroup) webView.getParent();
    }

    public SPWebHelper() {
    }

    public SPWebHelper(Application application, Activity activity, WebView webView) {
        initWebView(application, activity, webView);
    }

    public void initWebView(Application application, Activity activity, WebView webView) {
        initWebView(application, activity, webView, new SPBaseChromeClient(this), new SPBaseWebViewClient(activity, webView));
    }

    public WebView createWebView() {
        Activity activity = getActivity();
        WebView spWebView = new SPWebView(activity);
        initWebView(this.application, activity, spWebView);
        return spWebView;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public boolean goBack() {
        reportBackPress();
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else if (this.webViews.size() <= 1 || getTopWebView() == null) {
            return false;
        } else {
            getTopWebView().loadUrl("javascript:window.close()");
            return true;
        }
    }

    public void initWebView(Application application, Activity activity, WebView webView, SPBaseChromeClient sPBaseChromeClient, SPBaseWebViewClient sPBaseWebViewClient) {
        if (this.nativeHandler == null) {
            this.nativeHandler = new AppLifecycleListener(this);
        }
        if (webView != null && (webView.getParent() instanceof ViewGroup)) {
            this.containerView = (ViewGroup) webView.getParent();
        }
        if (webView instanceof SPWebView) {
            SPWebView sPWebView = (SPWebView) webView;
            if (sPWebView.getWebClickListener() == null) {
                sPWebView.setWebClickListener(new SPWebView.WebClickListener() {
                    public void onImageLongClick() {
                        SPWebHelper.this.showSaveDialog();
                    }
                });
            }
            webView.addJavascriptInterface(new JsBridge(), "SPBridge");
        }
        this.application = application;
        this.activity = activity;
        this.webView = webView;
        this.chromeClient = sPBaseChromeClient;
        this.webViewClient = sPBaseWebViewClient;
        webView.setWebChromeClient(sPBaseChromeClient);
        webView.setWebViewClient(sPBaseWebViewClient);
        if (!SPEasySDK.isProd()) {
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        String userAgentString = webView.getSettings().getUserAgentString();
        userAgentString = userAgentString + "; SPEasySdk";
        if (config.EmotionViewModel.getInstance().isPreloadEnabled()) {
            userAgentString = userAgentString + ";SPPreload";
        }
        String userAgent = userAgentString;
        webView.getSettings().setUserAgentString(userAgent);

        WebUtils.init(activity);

        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        addWebView(webView);
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            RoomVoiceState.destroy(this.webView);
            if (!(this.saveDialog == null || !this.saveDialog.isShowing())) {
                this.saveDialog.dismiss();
                this.saveDialog = null;
            }
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 241) {
            Logger.log("SPWebHelper", "onActivityResult openFileChooser resultCode=" + resultCode);
            if (resultCode == -1 && intent != null && this.chromeClient != null) {
                Uri[] uriArr = null;
                if (this.chromeClient.mFileUploadMessage != null) {
                    this.chromeClient.mFileUploadMessage.onReceiveValue(intent.getData());
                    this.chromeClient.mFileUploadMessage = null;
                    return;
                } else if (this.chromeClient.mFileUploadMessageForAndroid5 != null) {
                    try {
                        if (intent.getDataString() != null) {
                            uriArr = new Uri[]{Uri.parse(intent.getDataString())};
                        } else if (Build.VERSION.SDK_INT >= 16 && intent.getClipData() != null) {
                            uriArr = new Uri[intent.getClipData().getItemCount()];
                            for (int index = 0; index < uriArr.length; index++) {
                                uriArr[index] = intent.getClipData().getItemAt(index).getUri();
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (Build.VERSION.SDK_INT >= 21) {
                        this.chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(uriArr != null ? uriArr : WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    } else {
                        this.chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(uriArr);
                    }
                    this.chromeClient.mFileUploadMessageForAndroid5 = null;
                    return;
                } else {
                    return;
                }
            } else {
                Logger.log("SPWebHelper", "onActivityResult openFileChooser data invalid intent=" + intent + " chromeClient=" + this.chromeClient);
                if (this.chromeClient.mFileUploadMessage != null) {
                    this.chromeClient.mFileUploadMessage.onReceiveValue(null);
                    this.chromeClient.mFileUploadMessage = null;
                } else if (this.chromeClient.mFileUploadMessageForAndroid5 != null) {
                    this.chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(null);
                    this.chromeClient.mFileUploadMessageForAndroid5 = null;
                }
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        if (this.activity == activity && this.webView != null) {
            this.webView.resumeTimers();
            if (Build.VERSION.SDK_INT >= 11) {
                this.webView.onResume();
            }
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onH5Performance(String performance) {
        if (this.webViewClient != null) {
            this.webViewClient.onH5Performance(performance);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 242) {
            int length = permissions.length;
            if (grantResults.length < length) {
                length = grantResults.length;
            }
            for (int index = 0; index < length; index++) {
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[index]) && grantResults[index] == 0) {
                    downloadImage();
                    return;
                }
            }
        }
    }

    public void addWebView(WebView webView) {
        ViewGroup findParentGroup = findParentGroup(webView);
        if (findParentGroup != null) {
            boolean attached = false;
            for (int i = 0; i < findParentGroup.getChildCount(); i++) {
                if (findParentGroup.getChildAt(i) == webView) {
                    attached = true;
                    break;
                }
            }
            if (!attached) {
                findParentGroup.addView(webView, findParentGroup.getChildCount());
            }
            trackWebView(webView);
        }
    }

    public void removeWebView(WebView webView) {
        ViewGroup findParentGroup = findParentGroup(webView);
        if (findParentGroup != null) {
            untrackWebView(webView);
            findParentGroup.removeView(webView);
        }
    }

    public boolean saveImage() {
        if (this.webView == null || this.activity == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return downloadImage();
        }
        try {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 242);
        } catch (ActivityNotFoundException e) {
        }
        return false;
    }
}
