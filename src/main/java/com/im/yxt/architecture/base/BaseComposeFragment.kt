/*
 * An open, empty Fragment subclass used as a base type.
 */
package com.im.yxt.architecture.base

import androidx.fragment.app.Fragment

open class BaseComposeFragment : Fragment()
