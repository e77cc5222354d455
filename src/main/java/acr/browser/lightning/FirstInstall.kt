/*
 * Shows the first-run age confirmation screen and, depending on userPreferences.adsNetwork, loads
 * and shows ads around it. onCreate plays entrance animations. It then takes one branch per
 * network value ("goads", "fbads", "noads", "unity", "startapp"), which hides the other networks'
 * ad containers, initialises the chosen SDK and starts loading its native and interstitial ads.
 * The two button listeners record firstInstallApps and adultAge. When the launching intent's
 * "name" extra is "ok", they start the next activity and then show the interstitial loaded earlier
 * for the same network. An adsNetwork value that matches no branch loads nothing and hides no
 * container.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.TemplateView

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

import java.util.ArrayList

class FirstInstall : ThemableBrowserActivity() {

    /**
     * Set by loadNativeBannerAd. onAdLoaded compares the callback's ad against this field by
     * identity, so only the ad held here gets inflated.
     */
    private var nativeBannerAd: NativeBannerAd? = null

    private var fanNativeAdLayout: NativeAdLayout? = null
    private var nativeBannerAdView: LinearLayout? = null
    /**
     * Assigned only in loadInterstitialAd, which runs only in the "goads" branch of onCreate. The
     * click handlers read it only under the same "goads" check, so it is initialised whenever they
     * reach it.
     */
    private lateinit var interstitialAd: com.google.android.gms.ads.InterstitialAd
    val TAG: String = FirstInstall::class.java.simpleName
    /**
     * Replaced by a new instance on every fanLoadInterstitial call, including the call made right
     * after a show in the click handlers.
     */
    lateinit var fanInterstitialAd: com.facebook.ads.InterstitialAd
    /**
     * Passed as the test-mode flag to UnityAds.initialize; false as written.
     */
    private var TESTMODE_UNITY_ADS = false
    var atg: Animation? = null
    var atgtwo: Animation? = null
    var atgthree: Animation? = null
    private var mInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_install)
        // Null when the intent carries no "name" extra. The buttons then compare it with "ok", get
        // false, and only save preferences without navigating.
        val name = intent.getStringExtra("name")
        atg = AnimationUtils.loadAnimation(this, R.anim.atg)
        atgtwo = AnimationUtils.loadAnimation(this, R.anim.atgtwo)
        atgthree = AnimationUtils.loadAnimation(this, R.anim.atgthree)

        val viewBanner = findViewById<View>(R.id.viewBanner)
        viewBanner.startAnimation(atg)
        val wrap = findViewById<LinearLayout>(R.id.iklane)
        wrap.startAnimation(atgtwo)

        // Exactly one branch runs. Each branch hides the views of the networks not in use so empty
        // ad slots do not take space.
        if (userPreferences.adsNetwork.equals("goads")) {
            val nativeBannerAdContainer = findViewById<NativeAdLayout>(R.id.native_banner_ad_container)
            nativeBannerAdContainer.visibility = View.GONE
            // The SDK is initialised before the first ad request in this branch is built and sent.
            MobileAds.initialize(this, resources.getString(R.string.app_id))
            val adRequest = AdRequest.Builder().build()
            loadInterstitialAd()
            loadAdMobNativeAd(adRequest)
        } else if (userPreferences.adsNetwork.equals("fbads")) {
            // For "fbads" only the Audience Network container stays visible; the StartApp banner
            // and the AdMob template are hidden.
            findViewById<Banner>(R.id.startAppBanner).hideBanner()
            findViewById<TemplateView>(com.bowkepbrowser.antiblokir.R.id.nativeAd).visibility = View.GONE
            AudienceNetworkAds.initialize(this)
            loadNativeBannerAd()
            fanLoadInterstitial()
        } else if (userPreferences.adsNetwork.equals("noads")) {
            findViewById<TemplateView>(com.bowkepbrowser.antiblokir.R.id.nativeAd).visibility = View.GONE
            findViewById<NativeAdLayout>(R.id.native_banner_ad_container).visibility = View.GONE
            findViewById<Banner>(R.id.startAppBanner).hideBanner()
        } else if (userPreferences.adsNetwork.equals("unity")) {
            findViewById<TemplateView>(com.bowkepbrowser.antiblokir.R.id.nativeAd).visibility = View.GONE
            val nativeBannerAdContainer = findViewById<NativeAdLayout>(R.id.native_banner_ad_container)
            nativeBannerAdContainer.visibility = View.GONE
            //unity
            val unityAdListener: IUnityAdsListener = UnityAdsListener()
            // The listener's callbacks are empty, so readiness is checked later by polling
            // UnityAds.isReady in the click handlers. StartApp is also initialised here because
            // those handlers fall back to a StartApp interstitial when the Unity placement is not
            // ready.
            UnityAds.initialize(this, userPreferences.unityAdsId, unityAdListener, TESTMODE_UNITY_ADS)
            //startapp
            StartAppSDK.init(this, getString(R.string.startapp_id), false)
        } else if (userPreferences.adsNetwork.equals("startapp")) {
            findViewById<TemplateView>(com.bowkepbrowser.antiblokir.R.id.nativeAd).visibility = View.GONE
            val nativeBannerAdContainer = findViewById<NativeAdLayout>(R.id.native_banner_ad_container)
            nativeBannerAdContainer.visibility = View.GONE
            StartAppSDK.init(this, getString(R.string.startapp_id), false)
        }

        val adultYes = findViewById<Button>(R.id.adult_yes)
        adultYes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Both preferences are written before the "name" check, so the choice is stored
                // even when no navigation follows.
                userPreferences.firstInstallApps = "installed"
                userPreferences.adultAge = "confirm"
                if (name == "ok") {
                    val startMenuIntent = Intent(this@FirstInstall, StartMenu::class.java)
                        startMenuIntent.putExtra("name", name)
                        // The next activity is started first; the interstitial is shown after it,
                        // from this activity.
                        startActivity(startMenuIntent)
                    if (userPreferences.adsNetwork.equals("goads")) {
                        // If the ad has not finished loading by the time of the click, the user
                        // simply moves on with no ad.
                        if (interstitialAd.isLoaded) {
                            interstitialAd.show()
                        }
                    } else if (userPreferences.adsNetwork.equals("fbads")) {
                        if (fanInterstitialAd.isAdLoaded) {
                            fanInterstitialAd.show()
                            // After showing, a new interstitial instance is created and loading
                            // starts, replacing the one just shown.
                            fanLoadInterstitial()
                        }
                    } else if (userPreferences.adsNetwork.equals("unity")) {
                        // Checks the placement named by userPreferences.unityAdsInter. If it is
                        // not ready, a StartApp interstitial is shown instead.
                        if (UnityAds.isReady(userPreferences.unityAdsInter)) {
                            UnityAds.show(this@FirstInstall, userPreferences.unityAdsInter)
                        } else {
                            showInterstitialSApp()
                        }
                    } else if (userPreferences.adsNetwork.equals("noads")) {

                    } else if (userPreferences.adsNetwork.equals("startapp")) {
                        showInterstitialSApp()
                    }
                }
            }
        })
        val adultNo = findViewById<TextView>(R.id.adult_no)
        adultNo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                userPreferences.firstInstallApps = "installed"
                userPreferences.adultAge = "not_confirm"
                // Same flow as the confirm button, but it stores "not_confirm" and opens UnderAge.
                // It makes the same interstitial choice for "goads", "fbads" and "unity".
                if (name == "ok") {
                    val underAgeIntent = Intent(this@FirstInstall, UnderAge::class.java)
                    underAgeIntent.putExtra("name", name)
                    startActivity(underAgeIntent)
                    if (userPreferences.adsNetwork.equals("goads")) {
                        if (interstitialAd.isLoaded) {
                            interstitialAd.show()
                        }
                    } else if (userPreferences.adsNetwork.equals("fbads")) {
                        if (fanInterstitialAd.isAdLoaded) {
                            fanInterstitialAd.show()
                            fanLoadInterstitial()
                        }
                    } else if (userPreferences.adsNetwork.equals("unity")) {
                        if (UnityAds.isReady(userPreferences.unityAdsInter)) {
                            UnityAds.show(this@FirstInstall, userPreferences.unityAdsInter)
                        } else {
                            showInterstitialSApp()
                        }
                    } else if (userPreferences.adsNetwork.equals("noads")) {

                    }
                }
            }
        })

    }

    private fun loadInterstitialAd() {
        Log.d("TAG", "showAd")
        // Each call builds a fresh ad object with the unit id from resources and starts an
        // asynchronous load. The click handler later checks isLoaded.
        interstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        interstitialAd.adUnitId = resources.getString(R.string.intertitial_id)
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    fun loadAdMobNativeAd(adRequest: AdRequest) {
        val templateView: TemplateView = findViewById(com.bowkepbrowser.antiblokir.R.id.nativeAd)
        // Shows the loaded native ad in the template view
        val adLoader = AdLoader.Builder(this, resources.getString(R.string.native_id)).forUnifiedNativeAd { unifiedNativeAd -> templateView.setNativeAd(unifiedNativeAd) }.build()
        // Loading is asynchronous. The template view stays empty until the callback above supplies
        // an ad, and stays empty on failure because no failure handler is attached.
        adLoader.loadAd(adRequest)
    }


    private fun loadNativeBannerAd() {
        // The placement id comes from userPreferences.fbCodeNativeBanner; the field is overwritten
        // on each call.
        nativeBannerAd = NativeBannerAd(this, userPreferences.fbCodeNativeBanner)
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {}
            override fun onError(ad: Ad, adError: AdError) {}
            override fun onAdLoaded(ad: Ad) {
                // Ignores callbacks for any ad other than the one currently held in the field, for
                // example one from an earlier call.
                if (nativeBannerAd == null || nativeBannerAd !== ad) {
                    return
                }
                inflateAd(nativeBannerAd!!)
            }

            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }

        // The listener is attached through the load config, so onAdLoaded above is what leads to
        // inflateAd. onError does nothing, so a failed load leaves the container empty.
        nativeBannerAd!!.loadAd(
                nativeBannerAd!!.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build())
    }

    private fun inflateAd(nativeBannerAd: NativeBannerAd) {
        // Clears any earlier view registration before the ad is bound to a newly inflated view.
        nativeBannerAd.unregisterView()
        fanNativeAdLayout = findViewById(com.bowkepbrowser.antiblokir.R.id.native_banner_ad_container)
        val inflater = LayoutInflater.from(this)
        // Inflated with attachToRoot false so the layout params come from the container. It is
        // then added explicitly, which means each call appends another banner view.
        nativeBannerAdView = inflater.inflate(R.layout.native_banner_fan, fanNativeAdLayout, false) as LinearLayout
        fanNativeAdLayout!!.addView(nativeBannerAdView)

        val adChoicesContainer: RelativeLayout = nativeBannerAdView!!.findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this, nativeBannerAd, fanNativeAdLayout)
        adChoicesContainer.removeAllViews()
        // The AdChoices view replaces whatever the container held and is placed at index 0.
        adChoicesContainer.addView(adOptionsView, 0)

        val nativeAdTitle: TextView = nativeBannerAdView!!.findViewById(R.id.native_ad_title)
        val nativeAdSocialContext: TextView = nativeBannerAdView!!.findViewById(R.id.native_ad_social_context)
        val sponsoredLabel: TextView = nativeBannerAdView!!.findViewById(R.id.native_ad_sponsored_label)
        val nativeAdIconView: MediaView = nativeBannerAdView!!.findViewById(R.id.native_icon_view)
        val nativeAdCallToAction: Button = nativeBannerAdView!!.findViewById(R.id.native_ad_call_to_action)

        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and the call-to-action button are registered as clickable. The icon is
        // passed as the MediaView the SDK fills.
        nativeBannerAd.registerViewForInteraction(nativeBannerAdView, nativeAdIconView, clickableViews)
    }

    //fan Interstitial Ad loadInterstitial
    private fun fanLoadInterstitial() {
        // A new interstitial is built with the id from userPreferences.fbCodeInterstitial. Only
        // onError does anything: it logs the message and does not retry.
        fanInterstitialAd = com.facebook.ads.InterstitialAd(this, userPreferences.fbCodeInterstitial)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
            }

            // Interstitial dismissed callback
            override fun onInterstitialDismissed(ad: Ad) {

            }

            // Ad error callback
            override fun onError(ad: Ad, adError: AdError?) {
                Log.e(TAG, "Native ad failed to load: " + adError?.errorMessage)
            }

            // Ad loaded callback
            override fun onAdLoaded(ad: Ad) {}
            // Ad clicked callback
            override fun onAdClicked(ad: Ad) {}

            // Ad impression logged callback
            override fun onLoggingImpression(ad: Ad) {

            }
        }

        //Non-blocking call to initiate loading an ad.
        val loadAdConfig = fanInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        // Loading is non-blocking. The click handlers check isAdLoaded before calling show.
        fanInterstitialAd.loadAd(

                loadAdConfig
        )
    }

    // UnityAds for interstitial
    private class UnityAdsListener : IUnityAdsListener {
        /**
         * All four callbacks are empty. Ad readiness is queried through UnityAds.isReady instead
         * of being tracked here.
         */
        override fun onUnityAdsReady(s: String) {}
        override fun onUnityAdsStart(s: String) {}
        override fun onUnityAdsFinish(s: String, finishState: UnityAds.FinishState) {}
        override fun onUnityAdsError(error: UnityAds.UnityAdsError, s: String) {}
    }

    //startapp for interstitial
    fun showInterstitialSApp() {
        // The splash ad is disabled before the interstitial is requested, so showAd displays only
        // the interstitial from this activity.
        StartAppAd.disableSplash()
        StartAppAd.showAd(this)
    }

}
