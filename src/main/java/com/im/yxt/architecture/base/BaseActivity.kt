package com.im.yxt.architecture.base

import androidx.fragment.app.FragmentActivity

/**
 * Open so activities can extend it. It adds no behavior of its own.
 */
open class BaseActivity : FragmentActivity()
