/*
 * Checks StartMenu's buttons, how adsNetwork and the "name" extra change where the browser button
 * leads, the goads consent form, and the FAN native ad.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.LoadingSplash
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartMenuTest {

    /**
     * Sets the network, opens StartMenu with the name extra and taps one button, returning the
     * intent that the tap started, or null.
     */
    private fun tap(button: Int, network: String = "noads", name: String = "ok"): Intent? {
        settings.adsNetwork = network
        val screen = open(StartMenu::class.java, name)
        screen.findViewById<View>(button).performClick()
        return screen.started()
    }

    @Test
    fun openBrowserGoesToBrowserOnEachNetwork() {
        for (network in listOf("goads", "fbads", "unity", "startapp", "noads")) {
            assertTrue(network, tap(R.id.openbrowser, network).opens(MainActivity::class.java))
        }
        // Logs pile up over the loop, so these two checks cover the five runs together.
        assertTrue(logged("InterstitialAd").contains("1033173712"))
        assertTrue(logged("StartAppAd").isNotEmpty())
    }

    @Test
    fun readyUnityAdLeadsToLoadingSplash() {
        settings.unityAdsId = "game"
        settings.unityAdsInter = "interstitial"
        // With both Unity ids set the interstitial is ready, and the browser is reached through
        // LoadingSplash instead of directly.
        assertTrue(tap(R.id.openbrowser, "unity").opens(LoadingSplash::class.java))
        assertTrue(logged("UnityAds").contains("interstitial"))
    }

    @Test
    fun nameOtherThanOkOpensNewApp() {
        // Under the default noads, a name other than "ok" sends the browser button to NewApp and
        // passes the name on.
        val next = tap(R.id.openbrowser, name = "com.example.next")
        assertTrue(next.opens(NewApp::class.java))
        assertEquals("com.example.next", next!!.getStringExtra("name"))
    }

    @Test
    fun rateAppOpensStorePage() {
        // RateApp is followed because the store intent comes from it; the id is the test app's own
        // package.
        val rate = follow(tap(R.id.rateApp)!!)
        val store = rate.started()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=acr.browser.lightning", store.dataString)
    }

    @Test
    fun privacyPolicyShowsPolicyPage() {
        val policy = follow(tap(R.id.privacyPolicy)!!)
        val page = shadowOf(policy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(policy.getString(R.string.privacy_policy_url), page)
    }

    @Test
    fun consentFormIsShownOnceAndPickIsKept() {
        settings.adsNetwork = "goads"
        open(StartMenu::class.java)
        val form = ShadowAlertDialog.getLatestAlertDialog()
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        val consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.consentStatus)
        open(StartMenu::class.java)
        // Opening StartMenu again must not build a new dialog, so the latest dialog is still the
        // first one, and the saved pick is kept.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.consentStatus)
    }

    @Test
    fun fanNativeAdIsInflatedIntoItsContainer() {
        settings.adsNetwork = "fbads"
        settings.fbCodeNative = "fan-native"
        val screen = open(StartMenu::class.java)
        val container = screen.findViewById<View>(R.id.native_ad_container)
        // The expected body names fan-native, tying the shown ad to the fbCodeNative setting and
        // native_ad_container.
        assertEquals("Body of fan-native", container.findViewById<TextView>(R.id.native_ad_body).text)
    }
}
