/*
 * Shows and manages the list of phone contacts to sync to the band, merging rows stored in Realm
 * with rows returned by a contacts-provider query, and themes the screen from stored colour
 * settings. initData sets the contact cap from the active device manager before initView builds
 * the adapter over the shared contacts list, loads saved rows and wires the add and save
 * listeners. onActivityResult feeds each returned row through addContact, which enforces the cap
 * and drops duplicate numbers. On DEVICE_EVMERO devices each added contact is sent and saved at
 * once, the band list is requested on open, and EventBus messages reload the list from Realm; the
 * subscription is registered in onStart and removed in onDestroy.
 */
package com.dradanor.orunningplus.function.contact

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.ContactBean
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.manager.EvmeroManager
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.save
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.PreferenceStore
import app.event.MessageEvent
import app.device.sync.FundoManager
import app.device.sync.UserDataStore
import app.device.sync.DeviceManager2
import app.device.sync.HealthDataStore
import app.contacts.sync.ContactAddClickListener
import app.contacts.sync.ContactCheckClickListener
import app.contacts.sync.ContactCheckedChangeListener
import app.contacts.sync.ContactDeleteClickListener
import app.contacts.sync.ContactFailedToastRunnable
import app.contacts.sync.ContactSyncListener
import app.media.image.BitmapUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.activity_contact.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactActivity : BaseActivity() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Created in initView; until then the safe calls on it are skipped, so list changes made
     * earlier are not announced to any adapter.
     */
    var adapter: ContactAdapter? = null
    /**
     * The default of 10 is replaced in initData; a missing preference yields 0, and then every
     * addContact call shows the limit toast because size < 0 is never true.
     */
    var maxContacts = 10

    /**
     * The same list instance is handed to ContactAdapter, so any mutation here is what the
     * RecyclerView shows and must be followed by a notify call.
     */
    val contacts = mutableListOf<ContactBean>()

    /**
     * Rejects the contact once the list holds maxContacts entries, and ignores it if another entry
     * has exactly the same phone string; comparison is plain equality, so "138 0013" and "1380013"
     * differ, which is why onActivityResult strips spaces and hyphens first.
     */
    fun addContact(bean: ContactBean) {
        if (contacts.size < maxContacts) {
            val number = bean.contactPhone
            for (oldNumber in contacts) {
                //过滤重复号码
                if (number == oldNumber.contactPhone) {
                    return
                }
            }
            contacts.add(bean)
            if (contacts.isNotEmpty()) {
                // The new row is always the last one, so only that position is announced.
                adapter?.notifyItemInserted(contacts.size - 1)
            }
            val changeDeviceType = UserDataStore.getInstance().deviceInfo.deviceType
            // On Evmero devices each accepted contact is pushed to the band at once and persisted
            // to Realm, so the list there mirrors the band without a separate save step.
            if (changeDeviceType == "DEVICE_EVMERO") {
                AppLogger.log("输出numberdelete$")
                EvmeroManager.instance.sendContacts(bean)
                // Saves a fresh ContactBean built from the six fields of bean rather than bean
                // itself.
                ContactBean(
                    bean.contactName, bean.contactPhone,
                    bean.contactPhoto, bean.lastName, bean.firstName,
                    bean.reserve
                ).save()
            }
        } else {
            // Fills the %s placeholder with the cap, for example a cap of 10 puts 10 into the
            // message.
            showToast(getString(R.string.cantact_max_tip)
                .replace("%s", maxContacts.toString()))
        }
    }

    /**
     * Appends every Realm row without clearing, checking duplicates or the cap, and without
     * notifying the adapter; onGetEvent clears the list first and then notifies.
     */
    fun loadLocalContacts() {
        val savedContacts = ContactBean().queryAll()
        AppLogger.log("查询本地数据  $savedContacts")
        savedContacts.forEach { contact ->
            contacts.add(contact)
        }
    }

    override fun initInfo() {

    }

    override fun initData() {
        // Fundo devices get a fixed cap of 10; any other manager reads
        // device_support_contact_number, defaulting to 0.
        maxContacts = when (DeviceManager2.getInstance().currentManager) {
            is FundoManager -> 10
            else -> PreferenceStore.instance.getInt("device_support_contact_number", 0)
        }
    }

    override fun initView() {
        initToolbar(getString(R.string.sync_contact), true)
        // The adapter wraps contacts before the saved rows are appended, and sees them when it is
        // attached to the RecyclerView below.
        adapter = ContactAdapter(R.layout.item_sync_contacts, contacts)
        loadLocalContacts()
        rv_contacts.layoutManager = LinearLayoutManager(this)
        rv_contacts.adapter = adapter
        // Removal goes by equality in the shared list and redraws every row, so position-based
        // checkbox tags are rebound.
        adapter?.removeListener = object :
            ContactAdapter.ContactRemoveListener {
                override fun onRemove(contact: ContactBean) {
                    contacts.remove(contact)
                    adapter?.notifyDataSetChanged()
                }
            }
        // Both listeners receive the activity itself, so they can reach its members such as
        // contacts and addContact.
        iv_add.setOnClickListener(ContactAddClickListener(this))
        ttv_save.setOnClickListener(ContactSyncListener(this))
        // Theming runs only when a global text colour exists; for a custom white theme the toolbar
        // keeps its default colours, while the save button text always follows navTextColor,
        // falling back to white when that is empty.
        if (null != themeColor?.globalTextColor) {

            //白色主题且自定义主题色时，颜色固定
            if (AppCustomConfig.getInstance().isThemeColorCustom()
                && themeColor?.themeName == "white") {

            } else {
                //toolbar标题
                toolbar_title.setTextColor(
                    if (TextUtils.isEmpty(themeColor?.navTextColor)) ContextCompat.getColor(this, R.color.white)
                    else
                        Color.parseColor(themeColor?.navTextColor)
                )
                //标题背景
                toolbar.setBackgroundColor(if (TextUtils.isEmpty(themeColor?.navBackColor)) ContextCompat.getColor(this, R.color.white)
                else Color.parseColor(themeColor?.navBackColor))
            }
            //保存
            ttv_save.setTextColor(
                if (TextUtils.isEmpty(themeColor?.navTextColor)) ContextCompat.getColor(this, R.color.white)
                else
                    Color.parseColor(themeColor?.navTextColor)
            )
            // Exactly two background colours give a horizontal gradient; any other count uses the
            // first entry as a solid colour.
            if (backGroundColorLists != null && backGroundColorLists?.size == 2) {
                val colors = intArrayOf(
                    if (backGroundColorLists?.get(0) == "" && TextUtils.isEmpty(
                            backGroundColorLists?.get(0)
                        )
                    ) R.color.white
                    else
                        Color.parseColor(backGroundColorLists?.get(0)),
                    if (backGroundColorLists?.get(1) == "" && TextUtils.isEmpty(
                            backGroundColorLists?.get(1)
                        )
                    ) R.color.white
                    else
                        Color.parseColor(backGroundColorLists?.get(1))
                )
                // LEFT_RIGHT places colors[0] at the left edge and colors[1] at the right.
                val linearGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                ll_connect_bgk.background = linearGradient
            } else {
                // getOrNull covers a null or empty list, both of which end in the white resource
                // colour.
                ll_connect_bgk.setBackgroundColor(
                    if (TextUtils.isEmpty(
                           backGroundColorLists?.getOrNull(0)
                        )
                    ) ContextCompat.getColor(this, R.color.white)
                    else Color.parseColor(backGroundColorLists?.getOrNull(0))
                )
            }
        }

        //图标颜色
        if (null != themeColor?.navImageColor && themeColor?.themeName != "white") {
            // The back icon is tinted only for non-white themes that define navImageColor.
            iv_back.setColorFilter(
                if (TextUtils.isEmpty(themeColor?.navImageColor)) ContextCompat.getColor(this, R.color.white)
                else Color.parseColor(themeColor?.navImageColor)
            )
        }
        //Veepoo设备：请求手环通讯录并隐藏保存按钮
        val changeDeviceType = UserDataStore.getInstance().deviceInfo.deviceType
        // On Evmero devices the band's contact list is requested on open, and the save button is
        // hidden because addContact already sends each contact.
        if (changeDeviceType == "DEVICE_EVMERO") {
            // The band's reply is expected through onGetEvent, which reloads the list from Realm.
            EvmeroManager.instance.requestContacts()
            ttv_save.visibility = View.INVISIBLE
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_contact

    override fun onClick(v: View) {

    }

    /**
     * Only successful results are handled; request code 0 carries a URI whose rows are read with
     * number, display name and thumbnail at column indices 0, 1 and 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            0 -> {
                if (data == null) return
                try {
                    data.data?.apply {
                        val resolver = contentResolver
                        val cursor = resolver.query(
                            this,
                            arrayOf(
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
                            ),
                            null,
                            null,
                            null
                        )
                        try {
                        // A null cursor throws here; the outer catch prints it and no contact is
                        // added.
                        while (cursor!!.moveToNext()) {
                            // All spaces are removed from the name, for example "Ann Lee" becomes
                            // "AnnLee".
                            val name = " ".toRegex()
                                .replace(cursor.getString(1), "")
                            // Spaces and then hyphens are removed, for example "138 0013-8000"
                            // becomes "13800138000".
                            val number = "-".toRegex()
                                .replace(
                                    cursor.getString(0)
                                        .replace(" ".toRegex(), ""),
                                    ""
                                )
                            // May be null, in which case the adapter falls back to a text avatar.
                            val photo = cursor.getString(2)
                            AppLogger.log("输出number$number")
                            // Each row passes through addContact, so the cap and duplicate check
                            // apply row by row and later rows are refused once the cap is hit.
                            addContact(
                                ContactBean(
                                    name,
                                    number, photo
                                )
                            )
                        }
                        } finally {
                            // Closes the cursor even when a row throws, before the outer catch
                            // runs.
                            cursor?.close()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart.
        unregisterEventBus(this)
    }

    /**
     * 处理通讯录同步事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(msg: MessageEvent) {
        // Messages with other types are ignored, as is evmero_contact_call_delete.
        when (msg.messageType) {

            "evmero_contact_call" -> {
                //刷新本地数据
                contacts.clear()
                // The list is cleared and refilled so it mirrors Realm exactly, then redrawn in
                // full.
                loadLocalContacts()
                adapter?.notifyDataSetChanged()
                AppLogger.log("输出numberdeleteEVMERO_CONTACT_CALL")
            }
            "evmero_contact_call_delete" -> {
            }
            "evmero_contact_call_delete_error" -> {
                // After a failed delete a toast is shown and the band list is requested again to
                // resynchronise.
                runOnUiThread(ContactFailedToastRunnable(this))
                EvmeroManager.instance.requestContacts()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        AppLogger.log("输出numberdeleteEVMERO_CONTACT_CALL")
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start so onGetEvent receives band replies while the screen is shown.
        registerEventBus(this)

    }


    /**
     * Binds ContactBean rows to name, phone, avatar, a checkbox and a delete icon, handing the
     * click and check listeners a reference to itself.
     */
    class ContactAdapter(layoutId: Int, data: MutableList<ContactBean>)
        : BaseQuickAdapter<ContactBean, BaseViewHolder>(layoutId, data) {

        /**
         * Maps adapter position to checked state; positions never stored read as false.
         */
        val checkedStates = SparseBooleanArray()
        /**
         * Set by the activity to take a contact out of the shared list and redraw.
         */
        var removeListener: ContactRemoveListener? = null
        /**
         * Overwritten on every bind from the stored theme preference.
         */
        var themeColor: DataColorBean? = null

        override fun convert(holder: BaseViewHolder, item: ContactBean) {
            item.apply {
                if (holder.getView<CheckBox>(R.id.ckb) != null) {
                    val checkBox = holder.getView<CheckBox>(R.id.ckb)
                    checkBox.setOnClickListener(ContactCheckClickListener(this@ContactAdapter, item, checkBox))
                    // The position is stored as the tag so the change listener can tell which row
                    // fired.
                    checkBox.tag = holder.adapterPosition
                    // The listener is attached before isChecked is restored, so restoring a state
                    // that differs from the recycled view's fires it.
                    checkBox.setOnCheckedChangeListener(ContactCheckedChangeListener(this@ContactAdapter))
                    //判断是否选中
                    checkBox.isChecked = checkedStates[holder.adapterPosition,false]
                }
                holder.setText(R.id.tv_contact_name, this.contactName)
                holder.setText(R.id.tv_contact_phone, this.contactPhone)
                //设置主题颜色
                val themeType = PreferenceStore.instance.getInt("THEME", 2)
                themeColor = HealthDataStore.loadDataColor(themeType)
                if (null != themeColor?.globalTextColor) {
                    //联系人字体
                    holder.setTextColor(
                        R.id.tv_contact_name,
                        if (themeColor?.globalTextColor == "" && TextUtils.isEmpty(themeColor?.globalTextColor)) R.color.white
                        else
                            Color.parseColor(themeColor?.globalTextColor)
                    )
                    //电话号码字体
                    holder.setTextColor(
                        R.id.tv_contact_phone,
                        if (themeColor?.globalTextColor == ""
                            && TextUtils.isEmpty(themeColor?.globalTextColor)
                        ) R.color.white
                        else
                            Color.parseColor(themeColor?.globalTextColor)
                    )
                }
                (holder.getView<View>(R.id.iv_avatar) as ImageView).apply {
                    // A non-empty photo URI is loaded directly; otherwise a non-empty name gets a
                    // generated letter avatar; with neither, nothing is loaded into the view.
                    when {
                        (contactPhoto != null && contactPhoto!!.isNotEmpty()) -> {
                            Glide.with(OSportApplication.getContext())
                                .asBitmap()
                                .load(contactPhoto!!)
                                .error(R.mipmap.my_profile_icon)
                                .into(this)
                        }

                        (contactName != null && contactName!!.isNotEmpty()) -> {
                            // Uses the first character, for example "Ann" gives "A", drawn at size
                            // 300.
                            val avatarText = contactName!!.substring(0, 1)
                            val icon = BitmapUtils.createTextAvatar(300, avatarText)
                            // The generated bitmap skips the disk cache, as it is rebuilt each
                            // bind.
                            Glide.with(OSportApplication.getContext())
                                .asBitmap()
                                .load(icon)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                .error(R.mipmap.my_profile_icon)
                                .into(this)
                        }
                    }
                }
                // The click listener receives the adapter and the bound item so it can act on that
                // contact.
                holder.getView<ImageView>(R.id.iv_rubbish)?.setOnClickListener(ContactDeleteClickListener(this@ContactAdapter, item))
            }
        }

        /**
         * Implemented in initView to remove the contact from the activity's list.
         */
        interface ContactRemoveListener {
            fun onRemove(contact: ContactBean)
        }
    }
}
