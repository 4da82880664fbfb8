/*
 * A singleton callback that accepts a name and a topic list and ignores both.
 */
package com.im.yxt.ui.screen.main.moments.publish

import com.im.yxt.common.network.entity.TopicBean

private object TopicSelectionNoOpAction : (String, List<TopicBean>) -> Unit {
    override fun invoke(
        name: String, topics: List<TopicBean>
    ) {
    }
}
