package com.dradanor.orunningplus.base

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.device.sync.HealthDataStore
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.view.CommonDialog
import org.greenrobot.eventbus.EventBus

/**
 * The base of the app's screens: shows getLayoutId(), then runs initView(), initInfo() and
 * initData(); handles clicks in onClick; gives the screens the theme's colours, the toolbar,
 * toasts, the common dialog, EventBus registration and the permission / Bluetooth checks.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initInfo()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initInfo()
        initData()
    }

    /** The toolbar's title, and its back arrow (which closes the screen) when [showBack]. */
    open fun initToolbar(title: String, showBack: Boolean = true) {
        findViewById<TextView>(R.id.toolbar_title)?.text = title
        findViewById<View>(R.id.iv_back)?.let {
            it.visibility = if (showBack) View.VISIBLE else View.GONE
            it.setOnClickListener { finish() }
        }
    }

    /** The colours of the theme the user chose ("THEME"). */
    fun getThemeColor(): DataColorBean? = themeColor()

    fun getBackGroundColorLists(): MutableList<String>? = getThemeColor()?.backGroundColorLists

    /** The same two as properties, the form the Kotlin screens read. */
    val themeColor: DataColorBean? @JvmName("themeColorValue") get() = getThemeColor()

    val backGroundColorLists: MutableList<String>? @JvmName("backGroundColorListsValue") get() = getBackGroundColorLists()

    fun registerEventBus(subscriber: Any) = registerOnBus(subscriber)

    fun unregisterEventBus(subscriber: Any) = unregisterFromBus(subscriber)

    fun showToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    fun showToast(resId: Int) = showToast(getString(resId))

    fun getDialog(context: Context, title: String, message: String): CommonDialog = commonDialog(context, title, message)

    /** The dialog's OK text in the theme's main colour. */
    fun setDiologColor(dialog: CommonDialog) = colorDialog(dialog, getThemeColor())

    fun startTo(cls: Class<*>) = startActivity(Intent(this, cls))

    /** Opens [cls] as the only screen of a new task (after a language, theme or reset change). */
    fun startToNewTask(cls: Class<*>) =
        startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

    fun isBTEnabled(): Boolean =
        (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    fun isIgnoringBatteryOptimizations(): Boolean =
        (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

    /** Asks for those of [permissions] not granted yet. */
    open fun checkPermission(permissions: Array<String>) = requestMissing(this, permissions)

    fun checkPermission(permission: String) = checkPermission(arrayOf(permission))

    /**
     * A short message in the app's dialog: [showProgress] shows its progress bar, [single] gives it
     * only the OK button (which closes it). [iconRes] is the screen's icon for the message; the
     * app's dialog has no icon slot, so it is not drawn.
     */
    open fun showAlert(message: String, showProgress: Boolean, iconRes: Int, single: Boolean) {
        val dialog = CommonDialog(this, showProgress, false).setTitle("").setMessage(message).setSingle(single)
        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onOkClick() = dialog.dismiss()
            override fun onCancelClick() = dialog.dismiss()
        })
        dialog.show()
        setDiologColor(dialog)
    }

    /** Location is off: asks to turn it on and opens the system location settings. */
    fun showLocationDialog() {
        val dialog = getDialog(this, getString(R.string.use_location), getString(R.string.location_tip))
        setDiologColor(dialog)
        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onOkClick() {
                startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                dialog.dismiss()
            }

            override fun onCancelClick() {
                dialog.dismiss()
            }
        }).show()
    }

    /**
     * The screens' Kotlin reads a looked-up view as non-null (findViewById<Button>(id).text = ..),
     * as the appcompat they were written for declared it; appcompat 1.6 marks it @Nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    companion object {
        internal fun themeColor(): DataColorBean? =
            HealthDataStore.loadDataColor(PreferenceStore.getInt("THEME", 0))

        internal fun registerOnBus(subscriber: Any) {
            if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
        }

        internal fun unregisterFromBus(subscriber: Any) {
            if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
        }

        internal fun commonDialog(context: Context, title: String, message: String): CommonDialog =
            CommonDialog(context, false, false).setTitle(title).setMessage(message)

        internal fun colorDialog(dialog: CommonDialog, theme: DataColorBean?) {
            val color = theme?.mainColor
            if (!color.isNullOrEmpty()) dialog.setPositiveTextColor(Color.parseColor(color))
        }

        internal fun requestMissing(activity: Activity, permissions: Array<String>) {
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isNotEmpty()) ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 1)
        }
    }
}
