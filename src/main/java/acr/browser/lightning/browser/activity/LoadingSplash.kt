/*
 * Shows the loading string, then after one second opens MainActivity and finishes, so back skips
 * this screen.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.MainActivity
import acr.browser.lightning.R
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView

/**
 * Shown after a Unity ad: a short loading screen, then the browser.
 */
class LoadingSplash : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message)
        findViewById<TextView>(R.id.message).setText(R.string.loading)
        // The delay runs on the main Looper clock, so Robolectric tests must advance it by a
        // second before the browser starts.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 1000)
    }
}
