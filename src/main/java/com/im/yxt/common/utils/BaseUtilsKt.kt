/*
 * Holds one package-internal string key, exposed to Java under the BaseUtilsKt class name.
 */
@file:JvmName("BaseUtilsKt")

package com.im.yxt.common.utils

internal const val SIDE_EFFECTS_KEY = "side_effects_key"
