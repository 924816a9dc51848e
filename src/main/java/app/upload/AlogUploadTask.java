/*
 * Runs one upload of the log files listed in a request, on whatever thread executes it. run copies
 * the app id, app key, token and file list out of the request. It tries the upload only when all
 * of them are present, logs the file list, and reports the success tag only after a successful
 * upload.
 */
package app.upload;

import visibility.LogHelper;

import android.text.TextUtils;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.worker.f;

import java.util.List;

import request.FragmentCoinBinding;

/**
 * 上传 ALog 文件的任务
 */
public final class AlogUploadTask implements Runnable
{
    public final FragmentCoinBinding alogRequest;
    public final String successTag;

    public AlogUploadTask(FragmentCoinBinding alogUploadRequest, CrashType crashType, String tag) {
        alogRequest = alogUploadRequest;
        successTag = tag;
    }

    @Override
    public final void run() {
        com.ralnevan.insight.worker.S55ss5ssS_2.sss55SSsS5();
        String _appId = this.alogRequest.appId;
        String _appKey = this.alogRequest.appKey;
        String _userId = this.alogRequest.token;
        List<String> _files = this.alogRequest.files;
        boolean uploaded = false;

        // only upload when every request field is present
        if (!TextUtils.isEmpty(_appId) && !TextUtils.isEmpty(_appKey) && !TextUtils.isEmpty(_userId)
                && _files != null && _files.size() != 0) {
            // A Throwable from the upload is caught and ignored, which leaves uploaded false, so
            // the success call below is skipped.
            try {
                uploaded = f.sSSSSSs(com.ralnevan.insight.S55ss5ssS_2.S55ss5ssS.getAlogUploadUrl(),
                        _appId, _appKey, _userId, _files);
            } catch (Throwable e) {
            }
        }
        // This line is logged whether the upload was skipped, failed or succeeded.
        LogHelper.log("upload ALog " + this.alogRequest.files);
        if (uploaded) {
            com.ralnevan.insight.o.S55ss5ssS_2.s5sS55SSS(this.successTag);
        }
    }
}
