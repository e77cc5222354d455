/*
 * Shows only the under_age string in the shared message layout, with no button or way onward;
 * ScreensTest expects that text to contain "18+".
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import android.os.Bundle
import android.widget.TextView

/**
 * Tells an under-age user that the app is for adults only.
 */
class UnderAge : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message)
        findViewById<TextView>(R.id.message).setText(R.string.under_age)
    }
}
