/*
 * Activity that builds its channel handler once, at construction, as an a_2 in mode 2 that is
 * bound to this activity.
 */
package com.yunwu.zxwlcx.mrjh

import androidx.core.view.inputmethod.a_2

import u1.MethodCallHandler

/**
 * The app's activity. The Flutter engine that hosts it isn't part of this project; it sends the
 * activity's method-channel calls to [channelHandler].
 */
public class MainActivity : android.app.Activity() {
  @JvmField public val channelHandler: MethodCallHandler = a_2(2, this)
}
