/*
 * Empty final class: declares no fields or methods and cannot be subclassed.
 */
package com.lanlatix.frame.sound.systemmedia;

public final class SystemMediaState {}
