package com.evmero.protocol.model.datas

/**
 * isSupportSOS describes the device, isSettingSOS this contact; both default false.
 */
data class Contact(
    var contactID: Int,
    var name: String,
    var phoneNumber: String,
    var isSettingSOS: Boolean = false, // contact is SOS contact or not
    var isSupportSOS: Boolean = false// device support SOS or not
)
