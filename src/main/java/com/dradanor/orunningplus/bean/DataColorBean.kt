package com.dradanor.orunningplus.bean

import io.realm.RealmList
import io.realm.RealmObject

/**
 * A colour theme of the app.
 */
open class DataColorBean(
    open var imagePath: String? = null,
    open var themeName: String? = null,
    open var imageName: String? = null,
    open var navBackColor: String? = null,
    open var navTextColor: String? = null,
    open var navImageColor: String? = null,
    open var changeImageColor: String? = null,
    open var lightWhiteBackColor: String? = null,
    open var grayTextColor: String? = null,
    open var globalTextColor: String? = null,
    open var homeCellBackColor: String? = null,
    open var mainColor: String? = null,
    open var tabbarBackgroundColor: String? = null,
    open var tabbarSelectColor: String? = null,
    open var tabbarUnselectColor: String? = null,
    open var backGroundColorLists: RealmList<String> = RealmList(),
    open var imgurl: String? = null,
    open var description: String? = null,
    open var name: String? = null,
    open var textColor: String? = null,
    open var lightRgbColor: RealmList<String> = RealmList(),
    open var lightTextColor: String? = null,
    open var lightColor: String? = null,
    open var chartColor: String? = null,
    open var chartHalfTransColor: String? = null,
    open var itemBackColor: String? = null,
    open var fullBackColor: String? = null,
) : RealmObject() {
    override fun toString(): String {
        return "DataColorBean(imagePath=$imagePath, themeName=$themeName, imageName=$imageName, navBackColor=$navBackColor, navTextColor=$navTextColor, navImageColor=$navImageColor, changeImageColor=$changeImageColor, lightWhiteBackColor=$lightWhiteBackColor, grayTextColor=$grayTextColor, globalTextColor=$globalTextColor, homeCellBackColor=$homeCellBackColor, mainColor=$mainColor, tabbarBackgroundColor=$tabbarBackgroundColor, tabbarSelectColor=$tabbarSelectColor, tabbarUnselectColor=$tabbarUnselectColor, backGroundColorLists=$backGroundColorLists, imgurl=$imgurl, description=$description, name=$name, textColor=$textColor, lightRgbColor=$lightRgbColor, lightTextColor=$lightTextColor, lightColor=$lightColor, chartColor=$chartColor, chartHalfTransColor=$chartHalfTransColor, itemBackColor=$itemBackColor, fullBackColor=$fullBackColor)"
    }

    /** One colour entry of a theme (the glucose day page keeps a list of them). */
    class ColorBean
}
