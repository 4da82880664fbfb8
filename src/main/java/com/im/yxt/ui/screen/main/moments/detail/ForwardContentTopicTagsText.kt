/*
 * Puts a hash sign before the topic, so "travel" becomes "#travel".
 */
package com.im.yxt.ui.screen.main.moments.detail

private object ForwardContentTopicTagsText : (String) -> CharSequence {
    override fun invoke(topic: String): CharSequence {
        return "#$topic"
    }

}
