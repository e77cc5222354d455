package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens this app's store page, where the user can rate it.
 */
class RateApp : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        finish()
    }
}
