/*
 * Handles the sync button on the contact screen. When the selected contacts fit within the
 * activity's limit, it replaces the stored ContactBean rows in Realm with them and sends them to
 * the watch manager that DeviceManager2 reports as current; otherwise it shows a limit toast. Each
 * manager type has its own path: FundoManager pushes a FavoriteContact array, CRPManager clears
 * the device and sends one CRPContactInfo per contact up to the device's count, FitCloudManager
 * sets at most ten WristbandContacts, and BleManager builds ContactPacket commands into its
 * pendingQueue before calling sendContacts. The BleManager path groups contacts by a first-letter
 * key and emits the groups in a fixed order (A to Z, digits, other keys, then "#"), sharing one
 * sequence counter and one byte buffer across all phases so packets can be batched. A manager of
 * any other type only gets the Realm update before the activity closes.
 */
package app.contacts.sync

import android.graphics.BitmapFactory
import android.view.View
import com.benda.fitpro.R
import com.crrepa.ble.conn.bean.CRPContactInfo
import com.htsmart.wristband2.bean.WristbandContacts
import com.valbelia.bluetooth.KCTBluetoothManager
import com.valbelia.bluetooth.bean.FavoriteContact
import com.dradanor.orunningplus.bean.ContactBean
import com.dradanor.orunningplus.function.contact.ContactActivity
import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.transaction
import app.util.AppLogger
import app.util.PreferenceStore
import app.device.sync.FitCloudManager
import app.device.sync.BleManager
import app.device.sync.ContactNameComparator
import app.device.sync.ContactNameSorter
import app.device.sync.ContactSendErrorListener
import app.device.sync.ContactSendTask
import app.device.sync.ContactSyncErrorConsumer
import app.device.sync.ContactSyncSuccessConsumer
import app.device.sync.FundoManager
import app.device.sync.CRPManager
import app.device.sync.DeviceManager2
import app.bluetooth.manager.CommandManager
import app.util.date.PinyinUtils
import app.bluetooth.bean.ContactPacket
import io.realm.Realm

/**
 * 联系人同步点击监听器
 */
class ContactSyncListener(val contactActivity: ContactActivity) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // The limit is inclusive: with maxContacts 20, a list of exactly 20 is saved and sent,
        // while 21 skips all of this and only shows the toast with the limit put in place of "%s".
        if (contactActivity.contacts.size <= contactActivity.maxContacts) {
            val contacts = contactActivity.contacts
            // Every stored ContactBean is deleted before the new ones are written, even when the
            // list is empty. An empty selection therefore clears the saved contacts and still goes
            // on to the device step below.
            ContactBean().deleteAll()
            if (contacts.size > 0) {
                // Uses the Realm configuration registered for ContactBean when one exists,
                // otherwise the default Realm.
                val config = RealmConfigStore.fetchConfiguration(ContactBean::class.java)
                val realm = if (config != null) Realm.getInstance(config) else Realm.getDefaultInstance()
                // Copies all the selected contacts inside one transaction, so they are written
                // together and none is written if the block fails.
                realm.transaction { transactionRealm ->
                    contacts.forEach { transactionRealm.copyToRealm(it) }
                }
            }
            // The branch is chosen by the runtime type of the current manager, and each branch
            // talks to a different device API. A type that matches none of them sends nothing, and
            // the code goes straight to finish.
            val homWearDevice = DeviceManager2.getInstance().currentManager
            if (homWearDevice is FundoManager) {
                // The push happens only when the connection state equals 3. Any other state is
                // logged as not connected and nothing is sent.
                if (KCTBluetoothManager.getInstance()
                        .getConnectState() == 3
                ) {
                    //check device type
                    val deviceType = KCTBluetoothManager.getInstance().deviceType
                    // Only device type 1 is pushed to. Every other type is logged with the same
                    // "not connect" message as a missing connection.
                    when (deviceType) {
                        1 -> {
                            // Builds one FavoriteContact per contact from its name and phone, in
                            // list order. Nothing caps the count here beyond the maxContacts check
                            // above.
                            val contactsArray = Array(contacts.size) { index ->
                                FavoriteContact(
                                    contacts.get(index).contactName,
                                    contacts.get(index).contactPhone
                                )
                            }

                            // The success and error consumers passed in receive the push's
                            // outcome. The catch covers only exceptions thrown by the call itself;
                            // they are printed and logged, and the activity still finishes.
                            try {

                                KCTBluetoothManager.getInstance().favoriteContactsPush(
                                    ContactSyncSuccessConsumer.INSTANCE as androidx.core.util.Consumer<Void>,
                                    ContactSyncErrorConsumer.INSTANCE as androidx.core.util.Consumer<Throwable>,
                                    *contactsArray
                                )

                            } catch (e: Throwable) {

                                e.printStackTrace()
                                AppLogger.instance.log("error 同步联系人")
                            }


                        }
                        else -> AppLogger.instance.log("device is not connect!")

                    }
                } else {
                    AppLogger.instance.log("device is not connect!")
                }
            } else if (homWearDevice is CRPManager) {
                // Nothing is sent unless the device reports a contact config that is marked as
                // supported. A null config skips the whole branch.
                if (homWearDevice.contactConfig?.isSupported == true) {
                    // clearContact is called before any sendContact call, so in call order the
                    // device is cleared first and then given the numbered entries.
                    homWearDevice.bleConnection?.clearContact()

                    // Every CRPContactInfo sent below reuses the same height and width taken from
                    // the device's config.
                    val height = homWearDevice.contactConfig!!.height
                    val width = homWearDevice.contactConfig!!.width
                    val num = if (
                        homWearDevice.contactConfig?.isSupported == true
                    ) homWearDevice.contactConfig!!.count else 0
                    // Caps the sends at the device's count. With a count of 8 and 12 contacts,
                    // contacts 0 to 7 are sent with ids 0 to 7, and the last four are not sent by
                    // this loop.
                    var sendNum = minOf(num, contacts.size)
                    for (index in 0 until sendNum) {
                        val contact = contacts[index]
                        val crpContactInfo = CRPContactInfo()
                        crpContactInfo.address = 0
                        crpContactInfo.height = height
                        crpContactInfo.width = width
                        // The id is the contact's position in the list, starting at 0, and the
                        // address is always 0.
                        crpContactInfo.id = index
                        crpContactInfo.number = contact.contactPhone
                        crpContactInfo.name = contact.contactName
                        homWearDevice.bleConnection?.sendContact(crpContactInfo)
                        val options = BitmapFactory.Options()
                        options.inScaled = false
                    }
                    // Unlike the loop above, this call gets the whole list, not only the first
                    // sendNum contacts, together with the argument 0.
                    homWearDevice.sendContacts(contacts, 0)
                }

            } else if (homWearDevice is BleManager) {
                // Drops any commands still queued, so the queue holds only this sync's commands
                // when sendContacts runs at the end of the branch.
                homWearDevice.pendingQueue.clear()
                // The device's contact capacity comes from preferences. If the key was never
                // stored it reads 0, which makes sendNum 0, so only the encode(null) command below
                // is queued.
                val maxNum = PreferenceStore.instance.getInt("device_support_contact_number", 0)
                // Contacts with a null name are neither counted nor sent. With a capacity of 50
                // and 30 named contacts, sendNum is 30; with a capacity of 10, the first ten named
                // contacts in list order are taken.
                val sendNum = minOf(maxNum, contacts.count { it.contactName != null })
                if (sendNum != 0) {
                    // Maps a group key (a letter, a digit, "#" or whatever PinyinUtils returns) to
                    // its contacts, kept in the order they were taken.
                    val map = HashMap<String, MutableList<ContactBean>>()
                    for (sendBean in contacts.filter { it.contactName != null }.take(sendNum)) {
                        // 获取联系人名字的拼音的首字母（如果联系人名字为汉字或拼音，则依据首字母进行分组）
                        var firstData = "#"
                        val contactName = sendBean.contactName
                        if (contactName != null) {
                            // The group key starts from PinyinUtils' first letter of the whole
                            // name, upper-cased, so lower-case and upper-case results share one
                            // group. If it returns "b" for a name, the key is "B".
                            val firstLetter = PinyinUtils.getFirstLetter(contactName).toUpperCase()
                            // 名字中每个字的首字母
                            var allFirstLetter: String
                            // allFirstLetter joins the first letter of each character of the name.
                            // It is used only in the log line below, and a blank name gives an
                            // empty string.
                            if (contactName.trim().isEmpty()) {
                                allFirstLetter = ""
                            } else {
                                allFirstLetter = ""
                                for (i in contactName.indices) {
                                    allFirstLetter += PinyinUtils.getFirstLetter(contactName.substring(i, i + 1))
                                }
                            }
                            val source = allFirstLetter.toUpperCase()

                            AppLogger.instance.log("联系人拼音：$source")
                            // A contact whose name equals its phone stays in "#". Otherwise a name
                            // made only of digits is grouped by its first digit, so "110" goes to
                            // "1", and any other name goes by firstLetter. An empty name passes
                            // the digit test because it has no characters, but it falls back to
                            // firstLetter.
                            if (sendBean.contactName != sendBean.contactPhone) {
                                var isNumber = true
                                for (s in sendBean.contactName ?: "") {
                                    println(s)
                                    if (!Character.isDigit(s)) {
                                        isNumber = false
                                        break
                                    }
                                }
                                firstData = if (isNumber) (if (sendBean.contactName!!.isNotEmpty()) sendBean.contactName!![0].toString() else firstLetter) else firstLetter
                            }
                            // Appends the contact to its group's list and creates the list for the
                            // first member, so each list keeps the order in which contacts were
                            // taken.
                            if (!map.containsKey(firstData)) {
                                val list = mutableListOf<ContactBean>()
                                list.add(sendBean)
                                map[firstData] = list
                            } else {
                                var list: MutableList<ContactBean> = map[firstData]!!.toMutableList()
                                list.add(sendBean)
                                map[firstData] = list
                            }
                        }
                    }
                    AppLogger.instance.log("联系人分组：$map")
                    // These are shared by all four emit phases. index is the 1-based sequence
                    // across every packet, bytes holds batched encodings not yet queued, and
                    // batchCount is the number of packets in the buffer, counting the one being
                    // added.
                    val packetsPerBatch = CommandManager.getInstance().packetsPerBatch
                    var bytes = byteArrayOf()
                    var letter = 'A'
                    var index = 0
                    var batchCount = 1
                    //先处理A-Z的联系人，按联系人名称进行排序
                    while (letter <= 'Z') {
                        val key = letter.toString()
                        // Letters run from 'A' to 'Z', so letter groups are queued alphabetically.
                        // Each handled group is then removed, so later phases do not send it
                        // again.
                        if (map.containsKey(key)) {
                            AppLogger.instance.log("遍历联系人：${map[key]}")

                            val list = map[key]?.toMutableList()
                            if (list != null && list.isNotEmpty()) {
                                // Exchange sort: for each position i, it swaps in any later
                                // contact whose upper-cased name sorts lower, which gives
                                // ascending case-insensitive order. Pairs in which either name is
                                // null or empty are left unswapped.
                                for (i in 0 until list.size - 1) {
                                    for (j in i + 1 until list.size) {
                                        val name = list[j].contactName
                                        val name2 = list[i].contactName
                                        if(!name.isNullOrEmpty() && !name2.isNullOrEmpty()){

                                            if (name2.toUpperCase().compareTo(name.toUpperCase()) > 0) {
                                                val temp = list[i]
                                                list[i] = list[j]
                                                list[j] = temp
                                            }
                                        }

                                    }
                                }
                            }

                            if (list != null) {
                                var groupIndex = 0
                                // Every packet carries sendNum as its total, a global sequence
                                // incremented before it is assigned (so the first packet is 1),
                                // the group key, and a 0-based position within the group.
                                for (contactBean in list) {
                                    val packet = ContactPacket()
                                    packet.totalCount = sendNum
                                    index++
                                    packet.sequence = index
                                    packet.name = contactBean.contactName
                                    packet.phone = contactBean.contactPhone
                                    packet.group = key
                                    packet.groupIndex = groupIndex
                                    // With packetsPerBatch N, each batched encoding is appended to
                                    // the buffer. When the buffer holds N encodings, or when the
                                    // final contact (index equal to sendNum) is added, it is
                                    // wrapped by buildCommand with bytes 4 and 98 and queued. With
                                    // N 3 and sendNum 7, the commands hold packets 1 to 3, 4 to 6,
                                    // and 7 alone. When packetsPerBatch is 0, each packet is
                                    // encoded and queued on its own.
                                    if (packetsPerBatch != 0) {
                                        val batchedCmd =
                                            BleManager.getCommManager.encodeBatched(packet)
                                        val temp = ByteArray(bytes.size + batchedCmd.size)
                                        System.arraycopy(bytes, 0, temp, 0, bytes.size)
                                        System.arraycopy(
                                            batchedCmd,
                                            0,
                                            temp,
                                            bytes.size,
                                            batchedCmd.size
                                        )
                                        // The buffer is not full yet. It is flushed early only for
                                        // the final packet, because no step after the phases
                                        // queues whatever is left in the buffer.
                                        if (batchCount < packetsPerBatch) {
                                            batchCount++
                                            if (index != sendNum) {
                                                bytes = temp
                                            } else {
                                                val cmd = BleManager.getCommManager.buildCommand(
                                                    4.toByte(),
                                                    98.toByte(),
                                                    temp
                                                )
                                                homWearDevice.pendingQueue.offer(cmd)
                                                bytes = byteArrayOf()
                                                batchCount = 1
                                            }
                                        } else {
                                            // The buffer is full, so it is queued even if more
                                            // contacts follow, and counting restarts at 1 for the
                                            // next batch.
                                            val cmd = BleManager.getCommManager.buildCommand(
                                                4.toByte(),
                                                98.toByte(),
                                                temp
                                            )
                                            homWearDevice.pendingQueue.offer(cmd)
                                            bytes = byteArrayOf()
                                            batchCount = 1
                                        }
                                    } else {
                                        val cmd = BleManager.getCommManager.encode(packet)
                                        homWearDevice.pendingQueue.offer(cmd)
                                    }
                                    groupIndex++
                                }
                            }
                            // Removing the key marks the group as sent, so the digit, other-key
                            // and "#" phases see only the groups that are left.
                            map.remove(key)
                        }
                        letter++
                    }
                    AppLogger.instance.log("联系人剩余：$map")
                    //处理剩余分组：数字 0-9 开头的分组
                    for (key in map.keys.toList()) {
                        // The outer loop iterates a toList copy of the keys, so groups can be
                        // removed inside it. Digit groups "0" to "9" are queued in ascending order
                        // on the first pass and then removed, so later passes find none. If no
                        // keys remain, nothing runs.
                        for (digit in '0'..'9') {
                            val group = digit.toString()
                            if (map.containsKey(group)) {
                                val list = map[group]?.toMutableList()
                                if (list != null && list.isNotEmpty()) {
                                    var groupIndex = 0
                                    // Order within a digit group comes from ContactNameComparator,
                                    // not from the exchange sort used for the letter groups.
                                    for (contactBean in list.sortedWith(ContactNameComparator<ContactBean>())) {
                                        val packet = ContactPacket()
                                        packet.totalCount = sendNum
                                        index++
                                        packet.sequence = index
                                        packet.name = contactBean.contactName
                                        packet.phone = contactBean.contactPhone
                                        packet.group = group
                                        packet.groupIndex = groupIndex
                                        // Uses the same batching rules as the letter phase and
                                        // continues the same buffer, batchCount and sequence, so
                                        // one batch can span several groups and phases.
                                        if (packetsPerBatch != 0) {
                                            val batchedCmd =
                                                BleManager.getCommManager.encodeBatched(packet)
                                            val temp = ByteArray(bytes.size + batchedCmd.size)
                                            System.arraycopy(bytes, 0, temp, 0, bytes.size)
                                            System.arraycopy(
                                                batchedCmd,
                                                0,
                                                temp,
                                                bytes.size,
                                                batchedCmd.size
                                            )
                                            if (batchCount < packetsPerBatch) {
                                                batchCount++
                                                if (index != sendNum) {
                                                    bytes = temp
                                                } else {
                                                    val cmd = BleManager.getCommManager.buildCommand(
                                                        4.toByte(),
                                                        98.toByte(),
                                                        temp
                                                    )
                                                    homWearDevice.pendingQueue.offer(cmd)
                                                    bytes = byteArrayOf()
                                                    batchCount = 1
                                                }
                                            } else {
                                                val cmd = BleManager.getCommManager.buildCommand(
                                                    4.toByte(),
                                                    98.toByte(),
                                                    temp
                                                )
                                                homWearDevice.pendingQueue.offer(cmd)
                                                bytes = byteArrayOf()
                                                batchCount = 1
                                            }
                                        } else {
                                            val cmd = BleManager.getCommManager.encode(packet)
                                            homWearDevice.pendingQueue.offer(cmd)
                                        }
                                        groupIndex++
                                    }
                                }
                                map.remove(group)
                            }
                        }
                    }

                    //处理其余不以 # 开头的分组
                    for (key in map.keys) {
                        // The keys left here are neither 'A' to 'Z' nor a digit, for example
                        // lower-case or other characters from PinyinUtils. Keys starting with "#"
                        // are skipped here, so the "#" group is queued last.
                        if (!key.startsWith("#")) {
                            // These groups are ordered by ContactNameSorter. Their map entries are
                            // not removed, and the "#" phase reads only the "#" key.
                            val list = map[key]?.sortedWith(ContactNameSorter<ContactBean>())
                            if (list != null) {
                                var groupIndex = 0
                                for (contactBean in list) {
                                    val packet = ContactPacket()
                                    packet.totalCount = sendNum
                                    index++
                                    packet.sequence = index
                                    packet.name = contactBean.contactName
                                    packet.phone = contactBean.contactPhone
                                    // Unlike the other phases, the packet's group here is the
                                    // contact's own first character, not the map key. An empty
                                    // name gives an empty group.
                                    packet.group = if (!contactBean.contactName.isNullOrEmpty()) contactBean.contactName!![0].toString() else ""
                                    packet.groupIndex = groupIndex
                                    // Uses the same batching rules, buffer and counters as the
                                    // phases above.
                                    if (packetsPerBatch != 0) {
                                        val batchedCmd =
                                            BleManager.getCommManager.encodeBatched(packet)
                                        val temp = ByteArray(bytes.size + batchedCmd.size)
                                        System.arraycopy(bytes, 0, temp, 0, bytes.size)
                                        System.arraycopy(
                                            batchedCmd,
                                            0,
                                            temp,
                                            bytes.size,
                                            batchedCmd.size
                                        )
                                        if (batchCount < packetsPerBatch) {
                                            batchCount++
                                            if (index != sendNum) {
                                                bytes = temp
                                            } else {
                                                val cmd = BleManager.getCommManager.buildCommand(
                                                    4.toByte(),
                                                    98.toByte(),
                                                    temp
                                                )
                                                homWearDevice.pendingQueue.offer(cmd)
                                                bytes = byteArrayOf()
                                                batchCount = 1
                                            }
                                        } else {
                                            val cmd = BleManager.getCommManager.buildCommand(
                                                4.toByte(),
                                                98.toByte(),
                                                temp
                                            )
                                            homWearDevice.pendingQueue.offer(cmd)
                                            bytes = byteArrayOf()
                                            batchCount = 1
                                        }
                                    } else {
                                        val cmd = BleManager.getCommManager.encode(packet)
                                        homWearDevice.pendingQueue.offer(cmd)
                                    }
                                    groupIndex++
                                }
                            }
                        }
                    }

                    //最后处理 # 分组
                    if (map.containsKey("#")) {
                        // The "#" contacts, including those whose name equals their phone, are
                        // queued last in the order they were taken, without sorting.
                        val list = map["#"]
                        if (list != null) {
                            var groupIndex = 0
                            for (contactBean in list) {
                                val packet = ContactPacket()
                                packet.totalCount = sendNum
                                index++
                                packet.sequence = index
                                packet.name = contactBean.contactName
                                packet.phone = contactBean.contactPhone
                                packet.group = "#"
                                packet.groupIndex = groupIndex
                                // Because this is the final phase, a non-empty "#" group always
                                // contains the packet whose index equals sendNum. That packet
                                // flushes whatever the shared buffer still holds.
                                if (packetsPerBatch != 0) {
                                    val batchedCmd =
                                        BleManager.getCommManager.encodeBatched(packet)
                                    val temp = ByteArray(bytes.size + batchedCmd.size)
                                    System.arraycopy(bytes, 0, temp, 0, bytes.size)
                                    System.arraycopy(
                                        batchedCmd,
                                        0,
                                        temp,
                                        bytes.size,
                                        batchedCmd.size
                                    )
                                    if (batchCount < packetsPerBatch) {
                                        batchCount++
                                        if (index != sendNum) {
                                            bytes = temp
                                        } else {
                                            val cmd = BleManager.getCommManager.buildCommand(
                                                4.toByte(),
                                                98.toByte(),
                                                temp
                                            )
                                            homWearDevice.pendingQueue.offer(cmd)
                                            bytes = byteArrayOf()
                                            batchCount = 1
                                        }
                                    } else {
                                        val cmd = BleManager.getCommManager.buildCommand(
                                            4.toByte(),
                                            98.toByte(),
                                            temp
                                        )
                                        homWearDevice.pendingQueue.offer(cmd)
                                        bytes = byteArrayOf()
                                        batchCount = 1
                                    }
                                } else {
                                    val cmd = BleManager.getCommManager.encode(packet)
                                    homWearDevice.pendingQueue.offer(cmd)
                                }
                                groupIndex++
                            }
                        }
                    }

                } else {
                    // With sendNum 0 no packets are built, and the queue holds exactly the one
                    // command that encode(null) returns.
                    val cmd = BleManager.getCommManager.encode(null)
                    homWearDevice.pendingQueue.offer(cmd)
                }
                // Called on both paths, only after every command for this sync has been offered to
                // pendingQueue.
                homWearDevice.sendContacts()
            } else if (homWearDevice is FitCloudManager) {
                    // Keeps at most 10 contacts, taken as the first ones in list order: 14
                    // contacts send 10, and 6 contacts send all 6.
                    homWearDevice?.let { bindDeviceManager ->
                    val size = 10
                    val finalNum = minOf(size, contacts.size)
                    val array = mutableListOf<WristbandContacts>().apply {
                        for (index in 0 until finalNum) {
                            contacts[index].let { contactBean ->
                                WristbandContacts.create(
                                    contactBean.contactName,
                                    contactBean.contactPhone
                                ).also {
                                    add(it)
                                }
                            }
                        }
                    }
                    array.forEach {
                        // Logs each entry's name and number before the list is handed to the
                        // device.
                        AppLogger.instance.log("联系人信息 ：${it?.name}, ${it?.number}")
                    }
                    // The list is passed to the wristband manager, and the subscription reports to
                    // ContactSendTask.INSTANCE and ContactSendErrorListener.
                    bindDeviceManager.wristbandManager.setContactsList(array).subscribe(
                            ContactSendTask.INSTANCE, ContactSendErrorListener
                    )
                }
            }
            // The activity closes for every device branch, including the not-connected and
            // unsupported ones. Nothing in this method waits for a device reply first.
            contactActivity.finish()
        } else {
            //上限提示
            contactActivity.showToast(
                contactActivity.getString(R.string.cantact_max_tip).replace(
                    "%s",
                    "${contactActivity.maxContacts}"
                )
            )
        }
    }
}
