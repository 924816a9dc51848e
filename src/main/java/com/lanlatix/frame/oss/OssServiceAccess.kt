package com.lanlatix.frame.oss

/**
 * The app's storage service (the process-wide [ossService]), for callers that reach it as a call;
 * e.g. getOssService().getUrl("/big_img/...") gives a stored object's full address.
 */
fun getOssService(): IOssService = ossService
