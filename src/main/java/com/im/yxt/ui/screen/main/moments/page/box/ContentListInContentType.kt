package com.im.yxt.ui.screen.main.moments.page.box

class ContentListInContentType(
    private val items: MutableList<Any?>
):(Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Items carry no content type; the lookup only checks the index.
        items[p1]
        // Every index yields null, so all rows share one content type.
        return null
    }
}
