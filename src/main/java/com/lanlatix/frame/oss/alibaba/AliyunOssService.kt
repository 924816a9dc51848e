/*
 * Concrete OSS service that extends BaseOssService and declares no members of its own.
 */
package com.lanlatix.frame.oss.alibaba

import com.lanlatix.frame.oss.BaseOssService

class AliyunOssService : BaseOssService() {

}
