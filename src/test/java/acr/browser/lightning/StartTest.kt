/*
 * Checks SplashActivity's routing in one run: empty settings go to FirstInstall with name "ok", a
 * confirmed adult goes to StartMenu keeping the name, and "not_confirm" goes to UnderAge.
 */
package acr.browser.lightning

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A null name mimics a launch without the extra, which the splash turns into "ok".
     */
    private fun launch(name: String? = null) = open(SplashActivity::class.java, name).started()!!

    @Test
    fun launcherRoutesFirstRunAdultAndUnderAge() {
        val first = launch()
        assertTrue(first.opens(FirstInstall::class.java))
        assertEquals("ok", first.getStringExtra("name"))
        settings.firstInstallApps = "installed"
        settings.adultAge = "confirm"
        val adult = launch("com.example.next")
        assertTrue(adult.opens(StartMenu::class.java))
        assertEquals("com.example.next", adult.getStringExtra("name"))
        settings.adultAge = "not_confirm"
        assertTrue(launch().opens(UnderAge::class.java))
    }
}
