package acr.browser.lightning

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launch(intent: Intent = Intent()) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().started()!!

    @Test
    fun launcherRoutesFirstRunAdultAndUnderAge() {
        val first = launch()
        assertTrue(first.opens(FirstInstall::class.java))
        assertEquals("ok", first.getStringExtra("name"))
        settings.firstInstallApps = "installed"
        settings.adultAge = "confirm"
        val adult = launch(Intent().putExtra("name", "com.example.next"))
        assertTrue(adult.opens(StartMenu::class.java))
        assertEquals("com.example.next", adult.getStringExtra("name"))
        settings.adultAge = "not_confirm"
        assertTrue(launch().opens(UnderAge::class.java))
    }
}
