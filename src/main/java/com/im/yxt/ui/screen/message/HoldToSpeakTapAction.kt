/*
 * Logs a debug message under the HoldToSpeak tag when called and does nothing else.
 */
package com.im.yxt.ui.screen.message

import android.util.Log

internal val HoldToSpeakTapAction = { Log.d("HoldToSpeak", "短按") }
