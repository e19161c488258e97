/*
 * Base fragment with helpers shared by the app's screens. It toggles the host activity's bottom
 * navigation items and picks light or dark border drawables from the current night mode. It wraps
 * angles into roughly -180..180 degrees and opens help bottom sheets whose buttons lead to
 * external links through openLink.
 */
package com.pelroria.gyraline

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.abs
import kotlin.math.withSign

open class GyralineFragment: Fragment() {

    enum class BACKGROUNDS {
        DEFAULT,
        RED,
        YELLOW
    }

    /**
     * Requires the host activity's layout to contain R.id.nav_view; the same flag is applied to
     * every menu item.
     */
    fun enableBottomNavigationButtons(enable: Boolean) {
        val navMenu = requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).menu
        for (x in 0 until navMenu.size()) {
            navMenu.getItem(x).isEnabled = enable
        }
    }

    fun nightModeEnabled(): Boolean {
        // Below API 30 isNightModeActive isn't available, so the masked uiMode is compared
        // to UI_MODE_NIGHT_YES instead.
        var nightEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.resources?.configuration?.let {
                nightEnabled = it.isNightModeActive
            }
        } else {
            // If the context is null, `this` is null inside apply, the comparison fails, and the
            // result stays false.
            context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK).apply {
                nightEnabled = this == Configuration.UI_MODE_NIGHT_YES
            }
        }
        return nightEnabled
    }

    /**
     * Each background value maps to a light/dark drawable pair, and the night check runs on each
     * call, so the drawable follows the mode active at that moment.
     */
    fun setViewBackground(view : View, backgroundColor: BACKGROUNDS) {
        val nightEnabled = nightModeEnabled()
        when (backgroundColor) {
            BACKGROUNDS.RED -> {
                view.setBackgroundResource(
                    if (!nightEnabled) R.drawable.stage_red_border
                    else R.drawable.stage_red_border_dark
                )
            }
            BACKGROUNDS.YELLOW -> {
                view.setBackgroundResource(
                    if (!nightEnabled) R.drawable.stage_yellow_border
                    else R.drawable.stage_yellow_border_dark
                )
            }
            BACKGROUNDS.DEFAULT -> {
                view.setBackgroundResource (
                    if (!nightEnabled) R.drawable.stage_default_border
                    else R.drawable.stage_default_border_dark
                )
            } else -> {
                // default to do nothing
            }
        }
    }

    /**
     * Wraps only once: 190 becomes 190 - 360 = -170, and -200 becomes -200 + 360 = 160. Exactly
     * ±180 is returned unchanged, and input must lie within -540..540 for the result to land in
     * -180..180.
     */
    fun boundAngle(angle: Float) : Float {
        // flip the sign of the 360.0 if the input were negative, so that the modulo is an increase
        // rather than a decrease
        return if (abs(angle) > 180.0f)
            angle + 360.0f.withSign(-1 * angle)
        else
            angle
    }

    /**
     * `title` is a layout resource id. Only the three help layouts get their buttons wired; any
     * other layout is shown without listeners. Each wired layout must contain the button ids used
     * in its branch.
     */
    fun openHelpDialog(title : Int) {
        val dialog = BottomSheetDialog(requireContext())
        val helpView = layoutInflater.inflate(title, null)
        when (title) {
            R.layout.help_parallel -> {
                helpView.findViewById<Button>(R.id.videoButton).setOnClickListener {
                    openLink(URL_PARALLEL_VIDEO)
                }
                helpView.findViewById<Button>(R.id.gyralinerToolKitButton).setOnClickListener {
                    openLink(URL_PELRORIA_CASE)
                }
                helpView.findViewById<Button>(R.id.amazonHolderButton).setOnClickListener {
                    openLink(URL_AMAZON_HOLDER)
                }
            }
            R.layout.help_alignment -> {
                helpView.findViewById<Button>(R.id.videoButton).setOnClickListener {
                    openLink(URL_ALIGNMENT_VIDEO)
                }
                helpView.findViewById<Button>(R.id.gyralinerToolKitButton).setOnClickListener {
                    openLink(URL_PELRORIA_CASE)
                }
                helpView.findViewById<Button>(R.id.amazonHolderButton).setOnClickListener {
                    openLink(URL_AMAZON_HOLDER)
                }
            }
            // The camber layout wires amazonLevelButton where the other two wire
            // amazonHolderButton.
            R.layout.help_camber -> {
                helpView.findViewById<Button>(R.id.videoButton).setOnClickListener {
                    openLink(URL_CAMBER_VIDEO)
                }
                helpView.findViewById<Button>(R.id.gyralinerToolKitButton).setOnClickListener {
                    openLink(URL_PELRORIA_CASE)
                }
                helpView.findViewById<Button>(R.id.amazonLevelButton).setOnClickListener {
                    openLink(URL_AMAZON_LEVEL)
                }
            }
        }
        dialog.setContentView(helpView)
        dialog.show()
    }

    fun openLink(url: String) {
        // ACTION_VIEW lets the system choose the app; if none can handle the URI, startActivity
        // throws ActivityNotFoundException.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        startActivity(intent)
    }

    companion object {
        // URL CONSTANTS
        const val URL_PELRORIA_HOME = "https://gearshop.example"
        const val URL_ALIGNMENT_VIDEO = "https://youtu.be/HFUbC83dVdA"
        const val URL_CAMBER_VIDEO = "https://youtu.be/_E3Dv18CQsY"
        const val URL_PARALLEL_VIDEO = "https://youtu.be/ztE59Z2y0sc"
        const val URL_CASTER_VIDEO = "https://youtu.be/WqdM5ON7OOc"

        /**
         * Product and store links that the help dialogs' second and third buttons open.
         */
        const val URL_PELRORIA_CASE = "https://gearshop.example/products/the-case"
        const val URL_AMAZON_HOLDER = "https://amzn.to/46JtuZB"
        const val URL_AMAZON_LEVEL = "https://amzn.to/40hnpR9"
    }
}
