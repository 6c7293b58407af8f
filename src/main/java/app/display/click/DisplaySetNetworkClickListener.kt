/*
 * Click handler that opens DisplaySetThemeActivity only when the active network reports Wi-Fi,
 * cellular or Ethernet transport, and otherwise shows the network-state toast. The capabilities
 * are read from ConnectivityManager on every click, so the check reflects the connection at tap
 * time.
 */
package app.display.click

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.display.DisplaySetActivity
import com.dradanor.orunningplus.function.themeColor.DisplaySetThemeActivity

class DisplaySetNetworkClickListener(
        private val activity: DisplaySetActivity,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, the capabilities come back null, which leads to the toast
            // branch.
            val caps =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // A network with only other transports, such as Bluetooth, also shows the toast.
            if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                activity.startTo(
                        DisplaySetThemeActivity::class.java
                )
            } else {
                activity.showToast(R.string.permission_networkstate)
            }
        }
    }
