package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * 字段名   字段描述
firstName    首名
lastName    姓氏
contactName    联系人名字
contactPhone    联系人电话
contactPhoto    联系人头像
reserve    预留字段
 */
open class ContactBean(
    open var contactName:String? =null,
    open var contactPhone:String? = null,
    open var contactPhoto:String? = null,
    open var lastName:String? = null,
    open var firstName:String? = null,
    open var reserve:String? = null,

): RealmObject(){
    /**
     * Only name, phone and photo are printed. A null field prints as 'null'.
     */
    override fun toString(): String {
        return "ContactBean(contactName='$contactName', contactPhone='$contactPhone', contactPhoto='$contactPhoto')"
    }
}
