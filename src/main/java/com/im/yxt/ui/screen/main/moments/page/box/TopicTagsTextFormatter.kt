/*
 * Prefixes a topic tag with a hash sign, so "news" becomes "#news".
 */
package com.im.yxt.ui.screen.main.moments.page.box

object TopicTagsTextFormatter : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return "#$it"
    }
}
