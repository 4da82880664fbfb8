package com.im.yxt.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.startup.InitializationProvider
import com.im.yxt.StartActivity
import com.im.yxt.socket.TcpService
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Backend
import stubs.backend.BackendMain

/**
 * The start (README): the backend stand-in on the ports the site config names, then the manifest's
 * launcher StartActivity, with YYDSApplication, under Robolectric, its host. It runs for
 * `-Dstart.seconds` (default 15) and saves a picture of the screen, dialogs included, to
 * target/start.png. Robolectric installs no content providers and only records the services that the
 * app starts; as the host, this installs the manifest's androidx.startup provider and starts them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val backend = Backend()
        backend.start(BackendMain.HTTP_PORT, BackendMain.TCP_PORT)
        try {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.im.yxt.androidx-startup")
            val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val end = System.currentTimeMillis() + 1000L * (System.getProperty("start.seconds") ?: "15").toLong()
            while (System.currentTimeMillis() < end) {
                app.nextStartedService?.takeIf { it.component?.className == TcpService::class.java.name }
                    ?.let { Robolectric.buildService(TcpService::class.java, it).create().startCommand(0, 1) }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            val view = activity.window.decorView
            val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // The activity's window, then the dialogs' windows (the privacy consent) over it.
            WindowManagerGlobal.getInstance().windowViews.forEach { it.draw(Canvas(picture)) }
            File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start] ${activity.javaClass.simpleName} ran; picture in target/start.png")
        } finally {
            backend.stop()
        }
    }
}
