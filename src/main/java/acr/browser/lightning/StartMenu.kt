/*
 * Shows a start screen with animated panels and three image buttons, and sets up the advertising
 * SDK named by the string in userPreferences.adsNetwork. onCreate always starts Unity Ads and
 * StartApp. For "goads" it also requests consent information and preloads an interstitial and a
 * native template ad. For "fbads" it preloads an Audience Network native ad and interstitial, and
 * for the other listed values it only hides the ad containers that value does not use. The
 * open-browser button reads the "name" intent extra, shows whichever interstitial of the chosen
 * network is ready, and then starts MainActivity, LoadingSplash or NewApp. Each interstitial is
 * replaced by a new load right after it is shown, so every click checks a freshly requested ad.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.LoadingSplash
import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import acr.browser.lightning.natipe.TemplateView

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.ads.banner.Mrec
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

class StartMenu : ThemableBrowserActivity() {

    /**
     * Passed as the test-mode flag to UnityAds.initialize; it is false and nothing in the class
     * reassigns it.
     */
    private var TESTMODE_UNITY_ADS: Boolean = false
    /**
     * Loaded from animation resources in onCreate; each of the three is started once on its own
     * view: atg on viewBanner, atgtwo on linearLayout2 and atgthree on iklane.
     */
    var atg: Animation? = null
    var atgtwo: Animation? = null
    var atgthree: Animation? = null
    /**
     * An unqualified TAG inside the class, including the anonymous listeners, resolves to this
     * instance property before the companion constant, so those logs use the plain simple class
     * name.
     */
    val TAG = StartMenu::class.java.simpleName
    /**
     * Assigned only by loadInterstitialAd, which runs only in the "goads" branch of onCreate. The
     * click handler reads it only under the same "goads" check, so it is set before use as long as
     * the preference still holds the value seen in onCreate.
     */
    internal lateinit var interstitialAd: com.google.android.gms.ads.InterstitialAd
    /**
     * Assigned only by fanLoadInterstitial in the "fbads" branch, and read only under the matching
     * "fbads" checks in the click handler.
     */
    lateinit var fanInterstitialAd: com.facebook.ads.InterstitialAd
    /**
     * Set by inflateAd: fanNativeAdLayout is the container and fanAdView is the inflated ad layout
     * added to it.
     */
    private var fanNativeAdLayout: NativeAdLayout? = null
    private var fanAdView: LinearLayout? = null
    /**
     * Holds the native ad most recently requested by loadNativeAd; onAdLoaded compares against it
     * to ignore callbacks for any other ad.
     */
    private var fanNativeAd: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_menu)
        // Runs before the network branch, so Unity Ads is initialized whatever adsNetwork holds.
        // Readiness of a placement is checked later with UnityAds.isReady, not through the
        // listener, which ignores every event.
        UnityAds.initialize (this, userPreferences.unityAdsId, UnityAdsListener (), TESTMODE_UNITY_ADS)
        // May be null when the launching intent has no "name" extra; the open-browser handler
        // asserts it non-null and routes on whether it equals "ok".
        val name: String? = intent.getStringExtra("name")
        // Initialized for every network value, because showInterstitialSApp is called both by the
        // "startapp" path and as the fallback of the "unity" path.
        StartAppSDK.init(this, getString (R.string.startapp_id), false)
        atg = AnimationUtils.loadAnimation(this, R.anim.atg)
        atgtwo= AnimationUtils.loadAnimation(this, R.anim.atgtwo)
        atgthree= AnimationUtils.loadAnimation(this, R.anim.atgthree)
        // init AlphaAnimation
        val buttonClick = AlphaAnimation(1.0f, 0.5f)
        val viewBanner: View = findViewById(R.id.viewBanner)
        viewBanner.startAnimation(atg)
        val linearLayout2 : LinearLayout = findViewById(R.id.linearLayout2)
        linearLayout2.startAnimation(atgtwo)
        val lane : LinearLayout = findViewById(R.id.iklane)
        lane.startAnimation(atgthree)
        // Exact string comparison against five known values. A value matching none of them hides
        // no container and loads no ad here.
        if(userPreferences.adsNetwork == "goads"){
            // The StartApp Mrec is hidden because this branch shows AdMob content instead.
            val mrec = findViewById<Mrec>(R.id.startAppMrec)
            mrec.setVisibility(View.GONE)
            // This one request is reused for the native template ad; the interstitial builds its
            // own request inside loadInterstitialAd.
            val adRequest = AdRequest.Builder().build()
            MobileAds.initialize(this, resources.getString(R.string.app_id))
            // The consent result arrives asynchronously through the listener below. The
            // interstitial and native loads at the end of this branch do not wait for it.
            ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                arrayOf(resources.getString(R.string.admob_id)),
                object : ConsentInfoUpdateListener {
                    override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                        Log.d(TAG, "onConsentInfoUpdated")
                        // PERSONALIZED and NON_PERSONALIZED are written back unchanged. UNKNOWN
                        // shows a consent form only when the request location is in the EEA or
                        // unknown; outside it the status is set to PERSONALIZED.
                        when (consentStatus) {
                            ConsentStatus.PERSONALIZED -> {
                                Log.d(TAG, "PERSONALIZED")
                                ConsentInformation.getInstance(this@StartMenu)
                                    .consentStatus = ConsentStatus.PERSONALIZED
                            }
                            ConsentStatus.NON_PERSONALIZED -> {
                                Log.d(TAG, "NON_PERSONALIZED")
                                ConsentInformation.getInstance(this@StartMenu)
                                    .consentStatus = ConsentStatus.NON_PERSONALIZED
                            }
                            ConsentStatus.UNKNOWN -> {
                                Log.d(TAG, "UNKNOWN")
                                if (ConsentInformation.getInstance(this@StartMenu)
                                        .isRequestLocationInEeaOrUnknown
                                ) {
                                    // Stays null if the privacy policy string is not a valid URL;
                                    // the null is still passed to ConsentForm.Builder.
                                    var url: URL? = null
                                    try {
                                        url = URL(resources.getString(R.string.privacy_policy_url))
                                    } catch (e: MalformedURLException) {
                                        e.printStackTrace()
                                    }
                                    // The form is kept in a field so that showForm can reach it
                                    // from onConsentFormLoaded.
                                    form =
                                        ConsentForm.Builder(this@StartMenu, url).withListener(object :
                                            ConsentFormListener() {
                                            // The form is shown only from here, once load() has
                                            // reported that it finished loading.
                                            override fun onConsentFormLoaded() {
                                                Log.d(TAG, "onConsentFormLoaded")
                                                showForm()
                                            }

                                            override fun onConsentFormOpened() {
                                                Log.d(TAG, "onConsentFormOpened")
                                            }

                                            // Only logs; the status the user picks in the form is
                                            // not read or stored by this listener.
                                            override fun onConsentFormClosed(
                                                consentStatus: ConsentStatus?,
                                                userPrefersAdFree: Boolean?
                                            ) {
                                                Log.d(TAG, "onConsentFormClosed")
                                            }

                                            override fun onConsentFormError(errorDescription: String?) {
                                                Log.d(TAG, "onConsentFormError")
                                            }
                                        })
                                            .withPersonalizedAdsOption()
                                            .withNonPersonalizedAdsOption()
                                            .build()
                                    // form was assigned just above, so the assertion holds here.
                                    // The outcome of load() is reported through
                                    // onConsentFormLoaded or onConsentFormError.
                                    form!!.load()
                                } else {
                                    Log.d(TAG, "PERSONALIZED else")
                                    ConsentInformation.getInstance(this@StartMenu)
                                        .consentStatus = ConsentStatus.PERSONALIZED
                                }
                            }
                        }
                    }

                    // Only logs, so the consent status keeps whatever value the consent library
                    // already had.
                    override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                        Log.d(TAG, "onFailedToUpdateConsentInfo")
                        Log.d(TAG, errorDescription)
                    }
                })
                // Both loads start right after the consent request is sent, independent of its
                // outcome.
                loadInterstitialAd ()
                loadAdMobNativeAd(adRequest)
        } else if (userPreferences.adsNetwork == "fbads") {
            // Audience Network path: the StartApp Mrec and the AdMob TemplateView are hidden, and
            // native_ad_container is left visible for inflateAd to fill.
            val mrec = findViewById<Mrec>(R.id.startAppMrec)
            mrec.setVisibility(View.GONE)
            AudienceNetworkAds.initialize(this)
            findViewById<TemplateView>(R.id.nativeAd).setVisibility(View.GONE)
            loadNativeAd()
            fanLoadInterstitial()
        } else if (userPreferences.adsNetwork == "noads") {
            val mrec = findViewById<Mrec>(R.id.startAppMrec)
            mrec.setVisibility(View.GONE)
            findViewById<TemplateView>(R.id.nativeAd).setVisibility(View.GONE)
            findViewById<NativeAdLayout>(R.id.native_ad_container).setVisibility(View.GONE)
        } else if (userPreferences.adsNetwork == "unity") {
            findViewById<TemplateView>(R.id.nativeAd).setVisibility(View.GONE)
            findViewById<NativeAdLayout>(R.id.native_ad_container).setVisibility(View.GONE)
        } else if (userPreferences.adsNetwork == "startapp") {
            findViewById<TemplateView>(R.id.nativeAd).setVisibility(View.GONE)
            findViewById<NativeAdLayout>(R.id.native_ad_container).setVisibility(View.GONE)
        }
        val openbrowser: ImageButton = findViewById(R.id.openbrowser)
        openbrowser.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openbrowser.startAnimation(buttonClick)
                // The extra is asserted non-null. "ok" leads to the browser itself, and any other
                // value is forwarded to NewApp.
                if(name!! == "ok") {
                    if (userPreferences.adsNetwork == "goads") {
                        val mainIntent = Intent(this@StartMenu, MainActivity::class.java)
                        // startActivity runs whether or not an ad was shown. After a show,
                        // loadInterstitialAd swaps in a new instance, so the next click checks a
                        // fresh ad.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show()
                            loadInterstitialAd()
                        }
                        startActivity(mainIntent)
                        return
                    } else if (userPreferences.adsNetwork == "fbads") {
                        val mainIntent = Intent(this@StartMenu, MainActivity::class.java)
                        if (fanInterstitialAd.isAdLoaded()) {
                            fanInterstitialAd.show()
                            fanLoadInterstitial()
                        }
                        startActivity(mainIntent)
                        return
                    } else if (userPreferences.adsNetwork == "unity") {
                        // A ready Unity placement is shown and followed by LoadingSplash rather
                        // than MainActivity. Otherwise the StartApp interstitial is shown and
                        // MainActivity is started.
                        if (UnityAds.isReady(userPreferences.unityAdsInter)) {
                            UnityAds.show(this@StartMenu, userPreferences.unityAdsInter)
                            val mainIntent =
                                Intent(this@StartMenu, LoadingSplash::class.java)
                            startActivity(mainIntent)
                        }else{
                            showInterstitialSApp()
                            val mainIntent = Intent(this@StartMenu, MainActivity::class.java)
                            startActivity(mainIntent)
                            return
                        }
                    } else if (userPreferences.adsNetwork == "noads") {
                        val mainIntent = Intent(this@StartMenu, MainActivity::class.java)
                        startActivity(mainIntent)
                    } else if (userPreferences.adsNetwork == "startapp") {
                        showInterstitialSApp()
                        val mainIntent = Intent(this@StartMenu, MainActivity::class.java)
                        startActivity(mainIntent)
                        return
                    }
                } else {
                    // The same "name" extra is passed on to NewApp. The network-specific
                    // interstitial is shown first, but here the "unity" path has no StartApp
                    // fallback, and startActivity runs after whichever branch was taken.
                    val mainIntent = Intent(this@StartMenu, NewApp::class.java)
                    mainIntent.putExtra("name", name)
                    if (userPreferences.adsNetwork == "goads") {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show()
                            loadInterstitialAd()
                        }
                    } else if (userPreferences.adsNetwork == "fbads") {
                        if (fanInterstitialAd.isAdLoaded()) {
                            fanInterstitialAd.show()
                            fanLoadInterstitial()
                        }
                    } else if (userPreferences.adsNetwork == "unity") {
                        if (UnityAds.isReady(userPreferences.unityAdsInter)) {
                            UnityAds.show(this@StartMenu, userPreferences.unityAdsInter)
                        }
                    } else if (userPreferences.adsNetwork == "noads") {
                    } else if (userPreferences.adsNetwork == "startapp") {
                        showInterstitialSApp()
                    }
                    startActivity(mainIntent)
                }
            }
        })
        // Opens the RateApp activity after the shared press animation.
        val rateapp: ImageButton = findViewById(R.id.rateApp)
        rateapp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                rateapp.startAnimation(buttonClick)
                    val mainIntent = Intent(this@StartMenu, RateApp::class.java)
                    startActivity(mainIntent)
            }
        })
        // Opens PolicyActivity after the shared press animation.
        val privacypolicy: ImageButton = findViewById(R.id.privacyPolicy)
        privacypolicy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                privacypolicy.startAnimation(buttonClick)
                val mainIntent = Intent(this@StartMenu, PolicyActivity::class.java)
                startActivity(mainIntent)
            }
        })
    }
    /**
     * Assigned only on the UNKNOWN-status path inside the EEA-or-unknown check; otherwise it stays
     * null and showForm does nothing.
     */
    internal var form: ConsentForm? = null
    /**
     * Called from onConsentFormLoaded; the null check makes calls before the form is built do
     * nothing.
     */
    fun showForm() {
        if (form != null) {
            Log.d(TAG, "show ok")
            form!!.show()
        }
    }
    /**
     * The TemplateView is made visible only when a unified native ad arrives. If no ad is
     * delivered, it keeps whatever visibility the layout gives it.
     */
    fun loadAdMobNativeAd(adRequest: AdRequest) {
        val templateView = findViewById<TemplateView>(R.id.nativeAd)
        val builder = AdLoader.Builder(this, resources.getString(R.string.native_id))
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            templateView.setVisibility(View.VISIBLE)
            templateView.setNativeAd(unifiedNativeAd)
        }
        val adLoader = builder.build()
        adLoader.loadAd(adRequest)
    }
    /**
     * After the default back handling finishes the activity, System.exit(1) ends the whole process
     * with status 1, so every other activity of the app goes with it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        System.exit(1)
    }
    /**
     * Each call creates a new AdMob InterstitialAd and drops the old one. Loading is asynchronous,
     * so isLoaded() stays false until the request completes.
     */
    private fun loadInterstitialAd() {
        Log.d("TAG", "showAd")
        interstitialAd = com.google.android.gms.ads.InterstitialAd(this)
        interstitialAd.adUnitId = resources.getString(R.string.intertitial_id)
        interstitialAd.loadAd(AdRequest.Builder().build())
    }
    private fun loadNativeAd() {
        // Instantiate a NativeAd object.
        fanNativeAd = NativeAd(this, userPreferences.fbCodeNative)
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {}
            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                if (fanNativeAd == null || fanNativeAd != ad) {
                    return
                }
                // Inflate Native Ad into Container
                inflateAd(fanNativeAd!!)
            }

            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }

        // Request an ad
        fanNativeAd!!.loadAd(
            fanNativeAd!!.buildLoadAdConfig().withAdListener(nativeAdListener).build()
        )
    }

    /**
     * Each call appends one more inflated ad view to native_ad_container; loadNativeAd, which
     * triggers it, runs once per onCreate.
     */
    private fun inflateAd(nativeAd: NativeAd) {
        // Unregister last ad
        nativeAd.unregisterView()
        // Add the Ad view into the ad container.
        fanNativeAdLayout = findViewById(R.id.native_ad_container)
        val inflater = LayoutInflater.from(this)
        // Inflate the Ad view.
        fanAdView = inflater.inflate(R.layout.fan_native_ad_layout, fanNativeAdLayout, false) as LinearLayout
        fanNativeAdLayout!!.addView(fanAdView)

        // Add the AdOptionsView
        val adChoicesContainer: LinearLayout = findViewById(R.id.ad_choices_container)
        val adOptionsView =
            AdOptionsView(this@StartMenu, nativeAd, fanNativeAdLayout)
        // Clearing first keeps exactly one AdOptionsView in the container, placed at index 0.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad assets.
        val nativeAdIcon = fanAdView!!.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = fanAdView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = fanAdView!!.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = fanAdView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = fanAdView!!.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = fanAdView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = fanAdView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            fanAdView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }

    private fun fanLoadInterstitial(){
        // Creates a new Audience Network interstitial for the placement in
        // userPreferences.fbCodeInterstitial on each call, replacing the one that was just shown.
        fanInterstitialAd = com.facebook.ads.InterstitialAd(this, userPreferences.fbCodeInterstitial)
        // Create listeners for the Interstitial Ad
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                // Interstitial displayed callback
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                // Interstitial dismissed callback
            }

            // The only callback with behavior: it logs the error message, which is null when
            // adError is null.
            override fun onError(ad: Ad?, adError: AdError?) {
                // Ad error callback
                Log.e(TAG, "Native ad failed to load: " + adError?.getErrorMessage())
            }

            override fun onAdLoaded(ad: Ad?) {
                // Interstitial ad is loaded and ready to be displayed
            }

            override fun onAdClicked(ad: Ad?) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad?) {
                // Ad impression logged callback
            }
        }

        // Loading is asynchronous; isAdLoaded() in the click handler stays false until the load
        // completes.
        fanInterstitialAd.loadAd(
            fanInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    /**
     * Shown with no readiness check; used by the "startapp" path and as the fallback when the
     * Unity placement is not ready.
     */
    fun showInterstitialSApp() {
        StartAppAd.showAd(this)
    }

    /**
     * All four callbacks are empty, so Unity Ads events have no effect here; the click handler
     * polls UnityAds.isReady instead.
     */
    private class UnityAdsListener : IUnityAdsListener {
        override fun onUnityAdsReady(placementId: String) {}

        override fun onUnityAdsStart(placementId: String) {}

        override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {}

        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {}
    }

    companion object {
        /**
         * Unqualified TAG in the class's methods resolves to the instance property, not to this
         * constant.
         */
        private const val TAG = "StartMenu ----- : "
    }
}
