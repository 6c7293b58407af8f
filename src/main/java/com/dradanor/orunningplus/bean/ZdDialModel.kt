package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A custom watch face made on the phone.
 */
open class ZdDialModel(
    @PrimaryKey open var dialId: Long = 0L,
    open var macAddress: String? = null,
    open var previewImgPath: String? = null,
    open var backgroundImgPath: String? = null,
    open var dialScaleImgPath: String? = null,
    open var dialPointerSecondColor: Int = 0,
    open var dialScaleColor: Int = 0,
    open var dialHourPointerImgPath: String? = null,
    open var dialSecondPointerImgPath: String? = null,
    open var dialPointerSerial: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "ZdDialModel(dialId=$dialId, macAddress=$macAddress, previewImgPath=$previewImgPath, backgroundImgPath=$backgroundImgPath, dialScaleImgPath=$dialScaleImgPath, dialPointerSecondColor=$dialPointerSecondColor, dialScaleColor=$dialScaleColor, dialHourPointerImgPath=$dialHourPointerImgPath, dialSecondPointerImgPath=$dialSecondPointerImgPath, dialPointerSerial=$dialPointerSerial)"
    }
}
