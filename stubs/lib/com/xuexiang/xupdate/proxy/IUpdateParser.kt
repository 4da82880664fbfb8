// A small stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls, not
// the library's code: turns the update URL's answer into an UpdateEntity (the app's
// CustomUpdateParser implements it).
package com.xuexiang.xupdate.proxy

import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback

interface IUpdateParser {
    fun parseJson(json: String?): UpdateEntity?

    fun parseJson(json: String?, callback: IUpdateParseCallback?)

    /** True: the check calls parseJson(json, callback); false: parseJson(json). */
    fun isAsyncParser(): Boolean
}
