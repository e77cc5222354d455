/*
 * Checks FirstInstall, the first-run age screen: what each answer saves, which screen it opens,
 * and which ads each adsNetwork value brings. Robolectric starts each test with empty settings, so
 * each test sets what it needs before opening the screen.
 */
package acr.browser.lightning

import acr.browser.lightning.natipe.TemplateView
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstInstallTest {

    /**
     * Sets the network, opens FirstInstall with the name extra and taps one answer button,
     * returning the screen so its started intent can be checked.
     */
    private fun answer(network: String, button: Int, name: String = "ok"): Activity {
        settings.adsNetwork = network
        return open(FirstInstall::class.java, name).also { it.findViewById<View>(button).performClick() }
    }

    @Test
    fun yesSavesAnswerOpensStartMenuAndShowsInterstitial() {
        val screen = answer("goads", R.id.adult_yes)
        assertEquals("installed", settings.firstInstallApps)
        assertEquals("confirm", settings.adultAge)
        val next = screen.started()
        assertTrue(next.opens(StartMenu::class.java))
        assertEquals("ok", next!!.getStringExtra("name"))
        // The goads answer must show an AdMob interstitial whose log names this ad unit id.
        assertTrue(logged("InterstitialAd").contains("ca-app-pub-3940256099942544/1033173712"))
    }

    @Test
    fun fanInterstitialLoadsConfiguredPlacementAndFailsWhenEmpty() {
        // With fbCodeInterstitial still empty the load fails and FirstInstall logs the error; once
        // it is set, the same answer shows that placement.
        answer("fbads", R.id.adult_yes)
        assertTrue(logged("FirstInstall").contains("empty placement id"))
        settings.fbCodeInterstitial = "fan-interstitial"
        answer("fbads", R.id.adult_yes)
        assertTrue(logged("InterstitialAd").contains("fan-interstitial"))
    }

    @Test
    fun unityShowsItsReadyAdElseStartApp() {
        // Without Unity ids a StartApp ad is logged and nothing reaches UnityAds; with both ids
        // set, even the no answer shows the Unity interstitial.
        answer("unity", R.id.adult_yes)
        assertTrue(logged("StartAppAd").isNotEmpty())
        assertTrue(logged("UnityAds").isEmpty())
        settings.unityAdsId = "game"
        settings.unityAdsInter = "interstitial"
        answer("unity", R.id.adult_no)
        assertTrue(logged("UnityAds").contains("interstitial"))
    }

    @Test
    fun noSavesAnswerOpensUnderAge() {
        val screen = answer("noads", R.id.adult_no)
        assertEquals("installed", settings.firstInstallApps)
        assertEquals("not_confirm", settings.adultAge)
        assertTrue(screen.started().opens(UnderAge::class.java))
    }

    @Test
    fun answerWithoutOkNameIsSavedButOpensNothing() {
        // A name other than "ok" still saves the answer, but no screen is started.
        val screen = answer("noads", R.id.adult_yes, "other")
        assertEquals("confirm", settings.adultAge)
        assertNull(screen.started())
    }

    @Test
    fun eachNetworkShowsOnlyItsOwnAds() {
        settings.fbCodeNativeBanner = "fan-banner"
        // Expected visible ad views per network; all three ids are checked for every network, so
        // an extra visible view fails too.
        val shown = mapOf(
            "goads" to listOf(R.id.nativeAd, R.id.startAppBanner),
            "fbads" to listOf(R.id.native_banner_ad_container),
            "unity" to listOf(R.id.startAppBanner),
            "startapp" to listOf(R.id.startAppBanner),
            "noads" to listOf())
        for ((network, views) in shown) {
            settings.adsNetwork = network
            val screen = open(FirstInstall::class.java)
            for (id in listOf(R.id.nativeAd, R.id.startAppBanner, R.id.native_banner_ad_container)) {
                assertEquals(network, id in views, screen.findViewById<View>(id).visibility == View.VISIBLE)
            }
            if (network == "goads") {
                assertEquals("Ad ca-app-pub-3940256099942544/2247696110", screen.findViewById<TemplateView>(R.id.nativeAd).text)
            }
            if (network == "fbads") {
                // The FAN banner's title must carry the advertiser name of the fan-banner
                // placement set above.
                assertEquals("Advertiser of fan-banner", screen.findViewById<TextView>(R.id.native_ad_title).text)
            }
        }
    }

    @Test
    fun emptyFanPlacementInflatesNoNativeBanner() {
        settings.adsNetwork = "fbads"
        val screen = open(FirstInstall::class.java)
        // With fbCodeNativeBanner left empty, nothing is inflated into the container.
        assertEquals(0, screen.findViewById<ViewGroup>(R.id.native_banner_ad_container).childCount)
    }
}
