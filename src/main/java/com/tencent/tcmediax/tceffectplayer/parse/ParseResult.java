/*
 * Carries what a native parse returns: a JSON string, a license string and a return code, each
 * exposed through a plain getter and setter.
 */
package com.tencent.tcmediax.tceffectplayer.parse;

/**
 * vpac解析结果信息
 */
public class ParseResult {
    /**
     * C++下发：Json字符串
     */
    public String jsonStr;
    /**
     * C++下发
     */
    public String outLicense;
    /**
     * C++下发：返回码
     */
    public int retCode;

    /**
     * 供JNI层使用
     */
    private long mNativePtr;

    /**
     * Only the pointer is set here; the result fields stay null or 0 until assigned.
     */
    public ParseResult(long nativePtr) {
        this.mNativePtr = nativePtr;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public String getOutLicense() {
        return outLicense;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setOutLicense(String outLicense) {
        this.outLicense = outLicense;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
