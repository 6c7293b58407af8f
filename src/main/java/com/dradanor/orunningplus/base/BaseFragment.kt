package com.dradanor.orunningplus.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.device.sync.DeviceManager2
import androidx.fragment.app.FragmentActivity
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.view.CommonDialog

/**
 * The base of the app's tabs and detail pages: shows getLayoutId(), runs initInjector() and
 * initView() once the view exists, lazyLoadData() the first time the page is shown and
 * viewResume() each time; gives the pages the theme's colours, toasts, the common dialog and
 * EventBus registration.
 */
abstract class BaseFragment : Fragment() {

    lateinit var mActivity: FragmentActivity
    var mContext: Context? = null
    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun initInjector()

    abstract fun initView()

    abstract fun lazyLoadData()

    abstract fun viewResume()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = false
        initInjector()
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
        viewResume()
    }

    open fun initToolbar(title: String) {
        view?.findViewById<TextView>(R.id.toolbar_title)?.text = title
    }

    fun getThemeColor(): DataColorBean? = BaseActivity.themeColor()

    fun getBackGroundColorLists(): MutableList<String>? = getThemeColor()?.backGroundColorLists

    /** The same two as properties, the form the Kotlin screens read. */
    val themeColor: DataColorBean? @JvmName("themeColorValue") get() = getThemeColor()

    val backGroundColorLists: MutableList<String>? @JvmName("backGroundColorListsValue") get() = getBackGroundColorLists()

    fun getglobalTextColor1(): String? = getThemeColor()?.globalTextColor
    fun getgrayTextColor1(): String? = getThemeColor()?.grayTextColor
    fun getnavTextColor1(): String? = getThemeColor()?.navTextColor
    fun getnavImageColor1(): String? = getThemeColor()?.navImageColor
    fun getNavBackColor1(): String? = getThemeColor()?.navBackColor
    fun getHomeCellBackColor1(): String? = getThemeColor()?.homeCellBackColor
    fun getLightWhiteBackColor1(): String? = getThemeColor()?.lightWhiteBackColor

    fun registerEventBus(subscriber: Any) = BaseActivity.registerOnBus(subscriber)

    fun unRegisterEventBus(subscriber: Any) = BaseActivity.unregisterFromBus(subscriber)

    fun showToast(text: String?) = Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show()

    fun startTo(cls: Class<*>) = startActivity(Intent(mActivity, cls))

    fun startTo(intent: Intent) = startActivity(intent)

    /** Opens [cls] from [context]; [finish] also closes the hosting screen. */
    fun startTo(context: Context, cls: Class<*>, finish: Boolean) {
        startActivity(Intent(context, cls))
        if (finish) mActivity.finish()
    }

    /** Opens [cls] only while a watch is connected; else says it is not. */
    fun startToNeedConnection(cls: Class<*>) {
        if (DeviceManager2.getInstance().isConnected()) startTo(cls)
        else showToast(getString(R.string.device_state_not_conn))
    }

    /** A one-button notice with [iconRes] above [text]; [cancelable] lets Back close it. */
    open fun showAlert(text: String, cancelable: Boolean, iconRes: Int, autoDismiss: Boolean) {
        val dialog = AlertDialog.Builder(mActivity).setIcon(iconRes).setMessage(text)
            .setCancelable(cancelable).setPositiveButton(android.R.string.ok, null).create()
        dialog.show()
        if (autoDismiss) view?.postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 3000)
    }

    fun getDialog(context: Context, title: String, message: String): CommonDialog =
        BaseActivity.commonDialog(context, title, message)

    fun setDiologColor(dialog: CommonDialog) = BaseActivity.colorDialog(dialog, getThemeColor())

    fun startToNewTask(cls: Class<*>) =
        startActivity(Intent(mActivity, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

    /** Remembers that [permission] was granted (the pages stop asking for it). */
    fun saveGrantPermission(permission: String) = PreferenceStore.putValue("permission_$permission", true)

    /** Remembers that [permission] was refused. */
    fun saveUngrantedPermission(permission: String) = PreferenceStore.putValue("permission_$permission", false)

    /** The welcome pages' labels of steps not reached: the theme's grey text (grey without a theme). */
    fun getBGGrayColor(): Int = themeColorOr(getgrayTextColor1(), Color.GRAY)

    /** The welcome pages' label of the current step: the theme's text colour (black without a theme). */
    fun getTextColor(): Int = themeColorOr(getglobalTextColor1(), Color.BLACK)

    /** The theme's main colour (the wheels' selected text). */
    val iconColor: Int
        get() = themeColorOr(getThemeColor()?.mainColor, Color.BLACK)

    private fun themeColorOr(color: String?, default: Int): Int =
        if (color.isNullOrEmpty()) default else Color.parseColor(color)
}
