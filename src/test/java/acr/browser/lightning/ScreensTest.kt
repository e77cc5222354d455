/*
 * Checks the screens outside the start flow: the loading hop into the browser, the replacement-app
 * screen and the under-age message.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.LoadingSplash
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun loadingSplashLeadsToBrowserShowingStartPage() {
        val splash = open(LoadingSplash::class.java)
        // One second of main Looper time reaches LoadingSplash's 1000 ms delay, so by now it has
        // started MainActivity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(splash.isFinishing)
        val browser = follow(splash.started()!!)
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        val page = shadowOf(browser.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(browser.getString(R.string.home_page), page)
    }

    @Test
    fun newAppNamesAppAndOpensItsStorePage() {
        // The package travels in the "name" extra and must appear in the message text.
        val screen = open(NewApp::class.java, "com.example.next")
        assertTrue(screen.findViewById<TextView>(R.id.message).text.contains("com.example.next"))
        screen.findViewById<View>(R.id.action).performClick()
        val store = screen.started()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from that same extra.
        assertEquals("market://details?id=com.example.next", store.dataString)
    }

    @Test
    fun underAgeSaysTheAppIsForAdults() {
        val screen = open(UnderAge::class.java)
        assertTrue(screen.findViewById<TextView>(R.id.message).text.contains("18+"))
    }
}
