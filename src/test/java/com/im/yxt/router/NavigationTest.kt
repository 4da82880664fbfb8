package com.im.yxt.router

import android.os.Bundle
import android.os.Looper
import com.im.yxt.StartActivity
import com.im.yxt.common.utils.NavigationFragmentUtils
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.testing.Screen
import com.im.yxt.testing.TestApp
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's own navigation from the launcher: the start screen hands on to login, and once logged
 * in every route of RouterConst opens its screen without a crash. It runs in a JVM of its own (pom):
 * what the app's screens leave running keeps later tests' Compose from getting idle.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val routes = RouterConst.MainSite.RoutCompose
    private val current get() = NavigationFragmentUtils.findNavController()?.currentDestination?.route

    @Test
    fun fromTheStartEveryRouteOpensItsScreen() {
        val crashes = CopyOnWriteArrayList<Throwable>()
        val record = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        Thread.currentThread().uncaughtExceptionHandler = record
        val open = { Robolectric.buildActivity(StartActivity::class.java).setup() }
        TestApp.start()
        runBlocking { TestApp.koin<AuthLocalDataSource>().savePrivacyPolicyAgreed(true) }
        open()
        TestApp.awaitUntil { current == routes.LoginScreen }
        TestApp.registerAndLogin("nav1", "13900000091")

        // Each route object as the app writes it (defaults for its arguments), then the plain routes
        // but the start (it hands on) and the four tabs (MainScreen's own NavHost holds them)
        val inner = with(routes) { listOf(StartScreen, ChatsScreen, FriendScreen, ContractScreen, MineScreen) }
        val all = RouterConst.MainSite.RoutCompose::class.java.methods
            .filter { IRoute::class.java.isAssignableFrom(it.returnType) && it.parameterCount == 0 }
            .map { (it.invoke(routes) as IRoute<*>).let { r -> r.routeWithArgs(Bundle()) to r.routeWithArgsRule() } } +
            RouterConst.MainSite.RoutCompose::class.java.fields.filter { it.type == String::class.java }
                .map { it.get(null) as String }.filter { it !in inner }.map { it to it }
        assertEquals(57, all.size)
        val failed = all.mapNotNull { (route, registered) ->
            // The crash reporter that the main screen starts would end the process: crashes of
            // any thread are recorded here instead
            Thread.setDefaultUncaughtExceptionHandler(record)
            runCatching {
                NavigationFragmentUtils.findNavController()!!.navigate(route)
                // A screen is composed when its window is laid out, as on a device's next frame
                repeat(2) {
                    Screen.frames(500)
                    Screen.layout()
                }
            }.onFailure { crashes += it }
            val opened = current == registered && crashes.isEmpty()
            crashes.firstOrNull()?.printStackTrace()
            crashes.clear()
            // A crash stops the composition: the next route starts from a new activity's login screen
            if (!opened) {
                val dead = NavigationFragmentUtils.findNavController()
                open()
                TestApp.awaitUntil { NavigationFragmentUtils.findNavController() !== dead && current == routes.LoginScreen }
            }
            registered.takeUnless { opened }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
