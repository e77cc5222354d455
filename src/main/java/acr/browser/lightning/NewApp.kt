/*
 * Reads a package name from the "name" extra and puts it into the new_app message. It also shows
 * the action button, whose tap opens that package's store page with an ACTION_VIEW intent.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.ThemableBrowserActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * Names the app that takes this one's place (the extra "name", its package) and opens its store
 * page.
 */
class NewApp : ThemableBrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message)
        val name = intent.getStringExtra("name")
        findViewById<TextView>(R.id.message).text = getString(R.string.new_app, name)
        val action = findViewById<Button>(R.id.action)
        action.setText(R.string.get_new_app)
        action.visibility = View.VISIBLE
        action.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$name")))
        }
    }
}
