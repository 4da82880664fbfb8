/*
 * Shows a single fixed text label for the splash route; the preview function below calls it with a
 * null controller.
 */
package com.im.yxt.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
fun SplashScreen(controller: NavHostController?) {
    Text(text = "SplashScreen")
}


@Composable
fun PreViewUI() {
    SplashScreen(null)
}
