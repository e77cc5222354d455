/*
 * Loads the home_page string resource into the browser layout's WebView, with JavaScript enabled.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The browser: shows web pages, opening links in itself.
 */
class MainActivity : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browser)
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        // Any WebViewClient, even this plain one, keeps tapped links inside the WebView instead of
        // handing them to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(getString(R.string.home_page))
    }
}
