package com.dradanor.orunningplus.function.worldClock

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort

/**
 * Realm needs a no-argument constructor, which the default values provide.
 */
open class WorldClockBean(
    var id: Int = -1,
    var isOpen: Boolean = false,
    var isPitchOn: Boolean = false,

    var name: String? = null,

    //"-12"使用GMT标头表示时区。
    var gmt: String? = null,

    //具有基于用户偏好语言的当前位置名称
    var localizedName: String? = null,

    //使用缩写表示时区，如EST，美东标准时间
    var abbreviation: String? = null,

    //永久记录是否保存
    var isCompile: Boolean = false
) : RealmObject() {

    /**
     * Returns the highest stored id plus one, or 1 when nothing is stored. For example, stored ids
     * 3 and 7 give 8.
     */
    fun IncrementaID(): Int {
        val list = WorldClockBean().querySorted("id", Sort.DESCENDING)
        if (list.isEmpty()) {
            return 1
        }
        return list.first().id + 1
    }

    // Accessors under the names the world-clock listeners and the watch layer call.
    /** The time-zone id ("Asia/Tokyo"), sent to the watch. */
    fun zoneId(): String? = name

    /** The offset text ("+9:0"). */
    fun timeOffset(): String? = gmt

    fun timeZone(): String? = gmt

    fun getTimeZone(): String? = gmt

    /** The localized place name. */
    fun cityName(): String? = localizedName

    fun getUtcOffset(): String? = localizedName

    fun abbreviation(): String? = abbreviation

    fun isSelected(): Boolean = isPitchOn

    fun setSelected(selected: Boolean) {
        isPitchOn = selected
    }

    fun isEnabled(): Boolean = isCompile

    override fun toString(): String {
        return "WorldClockBean(id=$id, isOpen=$isOpen, isPitchOn=$isPitchOn, name=$name, gmt=$gmt, localizedName=$localizedName, abbreviation=$abbreviation, isCompile=$isCompile)"
    }


}
