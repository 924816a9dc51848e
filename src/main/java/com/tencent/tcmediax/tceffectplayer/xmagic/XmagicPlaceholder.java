package com.tencent.tcmediax.tceffectplayer.xmagic;

/**
 * 占位类
 */
public class XmagicPlaceholder {
}
