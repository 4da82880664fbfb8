/*
 * Two-value keyboard state that keyboardAsState publishes to Compose callers.
 */
package com.im.yxt.common.utils

enum class Keyboard { Opened, Closed }
