/*
 * Launches SplashActivity and follows the intent it starts, so the captured screen is whatever the
 * current settings route to; with Robolectric's empty settings that is FirstInstall.
 */
package acr.browser.lightning

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

/**
 * Not a test: the start command, `mvn -q test -Dtest=AppStart`. It launches the app under
 * Robolectric as Android would, creates the screen that the launcher opens, prints that screen's
 * name and visible texts and writes its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // setup() runs the lifecycle through resume and visible, so onCreate has already started
        // the next screen and finished.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = follow(splash.started()!!)
        // Three seconds of main Looper time let work that the screen posted with a delay run
        // before capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val root = screen.window.decorView
        println(screen.javaClass.simpleName)
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        // isShown also checks every ancestor, so text inside a hidden group is skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
