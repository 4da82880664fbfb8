/*
 * Renders a single text label as a screen, plus a preview that draws it without any navigation
 * controller.
 */
package com.im.yxt.ui.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController

@Composable
fun VipDomainScreen(controller: NavHostController?) {

   Text(text = "VipDomainScreen")

}

@Preview(showBackground = true)
@Composable
fun PreViewUI() {
    VipDomainScreen(null)
}
