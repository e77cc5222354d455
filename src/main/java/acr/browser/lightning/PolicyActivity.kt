/*
 * Loads the privacy_policy_url string resource into the shared browser layout's WebView; with no
 * WebViewClient set here, tapped links open outside the app.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import android.os.Bundle
import android.webkit.WebView

/**
 * Shows the privacy policy page.
 */
class PolicyActivity : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browser)
        findViewById<WebView>(R.id.web_view).loadUrl(getString(R.string.privacy_policy_url))
    }
}
