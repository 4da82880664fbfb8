/*
 * Fills the relation screen's state from the site configuration and maps user events to actions:
 * copying to the clipboard, opening a web page or checking for updates. The state starts with
 * empty strings and is only filled once initData is called.
 */
package com.im.yxt.ui.screen.main.mine.relation

import com.im.yxt.architecture.base.BaseViewModel
import com.im.yxt.common.utils.application
import com.im.yxt.ui.dialog.update.UpdateUtils
import com.im.yxt.ui.screen.main.MainJumpUtils
import com.im.yxt.ui.screen.message.MessageUtils
import com.calnovo.site_config.SiteManager

class RelationViewModel : BaseViewModel<RelationContract.Event, RelationContract.State, RelationContract.Effect>() {

    fun initData() {
        // A null app name becomes an empty string, and the version is fixed text rather than read
        // from the installed package.
        setState { copy(appName = SiteManager.bwConfig.appName ?: "", version = "2.3.3") }
    }

    override fun setInitialState() = RelationContract.State()

    override fun handleEvents(event: RelationContract.Event) {
        when (event) {
            is RelationContract.Event.GotoCollectEvent -> {
                // No action for this event.
            }

            is RelationContract.Event.CopyLink -> {
                MessageUtils.copyToClipboard(application, event.link)
            }

            RelationContract.Event.GotoPrivacyPolicy -> {
                // A null link falls back to an empty string, so the web screen still opens.
                MainJumpUtils.gotoWebViewScreen("隐私政策", SiteManager.bwConfig.privateProtocol ?: "")
            }

            RelationContract.Event.GotoUserAgreement -> {
                MainJumpUtils.gotoWebViewScreen("用户协议", SiteManager.bwConfig.userProtocol ?: "")

            }

            RelationContract.Event.UpdateCheck -> {
                UpdateUtils.checkUpgrade(UpdateUtils.FetchType.Manual)
            }
        }
    }
}
