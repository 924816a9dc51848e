/*
 * Empty type that hands callers an assistor without exposing its fields.
 */
package com.tencent.tcmediax.tceffectplayer.netadapter;

public interface AssistantMarker {
}
