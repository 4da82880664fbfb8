// A small stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls, not
// the library's code: where an asynchronous IUpdateParser hands its result.
package com.xuexiang.xupdate.listener

import com.xuexiang.xupdate.entity.UpdateEntity

fun interface IUpdateParseCallback {
    fun onParseResult(entity: UpdateEntity?)
}
