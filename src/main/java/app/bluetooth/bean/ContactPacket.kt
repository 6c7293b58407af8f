package app.bluetooth.bean

/**
 * One contact as the OPLAYER watch takes it (0x04/0x62): the number of contacts in the whole
 * sync, this contact's place in it (from 1), its index group (a letter, a digit or "#") and its
 * place in the group (from 0), name and number. CommandManager.encode/encodeBatched write it.
 */
class ContactPacket {
    var totalCount: Int = 0
    var sequence: Int = 0
    var group: String? = null
    var groupIndex: Int = 0
    var name: String? = null
    var phone: String? = null
}
