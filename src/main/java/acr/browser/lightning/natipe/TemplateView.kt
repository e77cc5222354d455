/*
 * A TextView that shows only the headline of the native ad passed to setNativeAd, replacing any
 * earlier text.
 */
package acr.browser.lightning.natipe

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Shows an AdMob native ad.
 */
class TemplateView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        text = nativeAd.headline
    }
}
