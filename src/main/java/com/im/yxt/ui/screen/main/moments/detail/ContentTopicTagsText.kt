/*
 * Builds tag text by putting a hash sign before the topic, so "news" becomes "#news".
 */
package com.im.yxt.ui.screen.main.moments.detail

private object ContentTopicTagsText : (String) -> CharSequence {
    override fun invoke(topic: String): CharSequence {
        return "#$topic"
    }

}
