/*
 * Enumerates the four main-screen tabs that getMainTabs pairs with titles, icons and routes.
 */
package com.im.yxt.ui.screen.main

enum class MainTabType(name: String) {
    CHATS("chats"),
    FRIENDS("friends"),
    CONTRACT("contract"),
    MINE("mine")
}
