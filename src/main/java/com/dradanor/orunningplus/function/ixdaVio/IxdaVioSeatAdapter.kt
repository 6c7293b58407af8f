/*
 * Binds SportSeatBean items into seat cells, where an empty seat (id 0 or 9999) shows only an add
 * placeholder and any other seat shows a sport icon and a name chosen from its numeric id. The id,
 * as a string, is the key into a fixed table of string and mipmap resources, into
 * IxdaVioConfig.imageData's fruity map for a remote icon, and into sportNameMap for a name that
 * overrides the resource. Clicks on the placeholder and the delete view are registered at
 * construction, so they reach listeners as item-child events rather than item clicks.
 */
package com.dradanor.orunningplus.function.ixdaVio

import android.widget.ImageView
import app.util.AppLogger
import app.util.IxdaVioConfig
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.SportSeatBean
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.util.HashMap

class IxdaVioSeatAdapter(layoutResId: Int, data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds the map reference read when the adapter is built. Assigning a new map to
     * IxdaVioConfig.osdMap later is not seen here unless this field is set again.
     */
    var sportNameMap: HashMap<String, String>? = IxdaVioConfig.osdMap

    init {
        // child views that report item-child events
        addChildClickViewIds(R.id.bg_iv, R.id.iv_del)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any, but each is cast here, so an item that is not a SportSeatBean
        // throws ClassCastException.
        val sportSeatBean = item as SportSeatBean
        AppLogger.logger.log("输出ZdIxdaVioBean$sportSeatBean")

        helper.apply {
            // id 9999 is the empty seat: only the add placeholder is shown
            setVisible(R.id.sport_type_rl, sportSeatBean.id != 9999)
            setVisible(R.id.bg_iv, sportSeatBean.id == 9999)
            // child views that report item-child events: bg_iv and iv_del (init)
            val imageView = getView<ImageView>(R.id.sport_icon_iv)
            val textView = getView<ThemeTextView>(R.id.sport_type_tv)
            // The category is only a first value: for a shown seat it is overwritten at the end
            // with the mapped or resource name, so it survives only under the hidden row of an
            // empty seat.
            textView.text = sportSeatBean.category
            val key = sportSeatBean.id.toString()
            // Holds a string resource id written as decimal text, not the sport id; it is parsed
            // back with toInt before getString, and an empty value means no resource lookup.
            var id: String
            var icon: Int
            when (key) {
                "0", "9999" -> {
                    setVisible(R.id.sport_type_rl, false)
                    setVisible(R.id.bg_iv, true)
                }
                else -> {
                    // Fixed table from sport id to a name resource and a local icon; ids not
                    // listed, such as 6, 7 or 19 to 23, fall to the else branch.
                    when (key) {
                        "1" -> {
                            id = R.string.sport_type_walk.toString()
                            icon = R.mipmap.sport_history_walking_big
                        }
                        "2" -> {
                            id = R.string.sport_type_run.toString()
                            icon = R.mipmap.sport_history_running_big
                        }
                        "3" -> {
                            id = R.string.sport_type_runindoor.toString()
                            icon = R.mipmap.sport_history_run_indoor_big
                        }
                        "4" -> {
                            id = R.string.sport_type_hiking.toString()
                            icon = R.mipmap.sport_history_hiking_big
                        }
                        "5" -> {
                            // Cross run shares the outdoor running icon with id 2.
                            id = R.string.sport_type_cross_run.toString()
                            icon = R.mipmap.sport_history_running_big
                        }
                        "8" -> {
                            id = R.string.sport_type_skipping.toString()
                            icon = R.mipmap.sport_history_skipping
                        }
                        "9" -> {
                            id = R.string.sport_type_badminton.toString()
                            icon = R.mipmap.sport_history_badminton
                        }
                        "10" -> {
                            id = R.string.sport_type_basketball.toString()

                            icon = R.mipmap.sport_history_basketball
                        }
                        "11" -> {
                            id = R.string.sport_type_cycing.toString()
                            icon = R.mipmap.sport_history_cycling_big
                        }
                        "12" -> {
                            id = R.string.sport_type_skating.toString()
                            icon = R.mipmap.sport_history_skating
                        }
                        "13" -> {
                            id = R.string.sport_type_gym.toString()

                            icon = R.mipmap.sport_history_gym
                        }
                        "14" -> {
                            id = R.string.sport_type_yoga.toString()

                            icon = R.mipmap.sport_history_yoga
                        }
                        "15" -> {
                            id = R.string.sport_type_tennis.toString()

                            icon = R.mipmap.sport_history_tennis
                        }
                        "16" -> {
                            id = R.string.sport_type_tabletennis.toString()
                            icon = R.mipmap.sport_history_tabletennis
                        }
                        "17" -> {
                            id = R.string.sport_type_football.toString()

                            icon = R.mipmap.sport_history_football
                        }
                        "18" -> {
                            id = R.string.sport_type_swim.toString()

                            icon = R.mipmap.sport_history_swimming_big
                        }
                        "24" -> {
                            id = R.string.sport_type_rower.toString()
                            icon = R.mipmap.sport_history_rower
                        }
                        "25" -> {
                            id = R.string.sport_type_elliptical.toString()

                            icon = R.mipmap.sport_history_elliptical
                        }
                        "26" -> {
                            id = R.string.sport_type_stairClimber.toString()

                            icon = R.mipmap.sport_history_stair_climber
                        }
                        "27" -> {
                            id = R.string.sport_type_workout.toString()

                            icon = R.mipmap.sport_history_workout
                        }
                        "28" -> {
                            id = R.string.sport_type_golf.toString()

                            icon = R.mipmap.sport_history_golf
                        }
                        "29" -> {
                            id = R.string.sport_type_spinning.toString()
                            icon = R.mipmap.sport_history_spinning
                        }
                        "30" -> {
                            id = R.string.sport_type_pilates.toString()

                            icon = R.mipmap.sport_history_pilates
                        }
                        "31" -> {
                            id = R.string.sport_type_aerobic_exercises.toString()

                            icon = R.mipmap.sport_history_aerobic_exercises
                        }
                        "32" -> {
                            id = R.string.sport_type_boxing.toString()

                            icon = R.mipmap.sport_history_boxing
                        }
                        "33" -> {
                            id = R.string.sport_type_cricket.toString()

                            icon = R.mipmap.sport_history_cricket
                        }
                        "50" -> {
                            id = R.string.sport_type_volleyball.toString()

                            icon = R.mipmap.sport_history_volleyball
                        }
                        "51" -> {
                            id = R.string.sport_type_baseball.toString()

                            icon = R.mipmap.sport_history_baseball
                        }
                        else -> {
                            // Unknown ids get no name resource and use reminder_delete as the
                            // local icon.
                            id = ""
                            icon = R.mipmap.reminder_delete
                        }
                    }
                    // Stays empty when neither sportNameMap nor the table gives a name, which
                    // blanks the category set earlier.
                    var text: String? = ""
                    // The remote icon is loaded only when imageData is set. Otherwise the local
                    // type icon is shown.
                    IxdaVioConfig.imageData?.let {
                        // fruity is keyed by the same id string; a missing key gives an empty URL,
                        // and the local icon passed to error is what shows if that load fails.
                        val imgUrl = it.fruity[key] ?: ""
                        AppLogger.logger.log("运动图标地址：$imgUrl")
                        // remote icon, with the local type icon as fallback
                        Glide.with(OSportApplication.getContext())
                            .asBitmap()
                            .load(imgUrl)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(icon)
                            .into(imageView)
                    } ?: run {
                        // Cancels any request still pending on this recycled view, so a remote
                        // icon started for an earlier item cannot later replace the local icon.
                        Glide.with(OSportApplication.getContext()).clear(imageView)
                        imageView.setImageResource(icon)
                    }
                    // sportNameMap is a mutable var, so Kotlin cannot smart-cast it after the null
                    // check and !! is used. A map entry wins over the resource: id 2 with the
                    // entry "2" to "Jog" shows Jog, and without that entry shows the string for
                    // R.string.sport_type_run.
                    if (sportNameMap != null && sportNameMap!!.containsKey(sportSeatBean.id.toString())) {
                        text = sportNameMap!![sportSeatBean.id.toString()]
                    } else if (id.isNotEmpty()) {
                        // Turns the decimal text back into the resource integer, for id 2 the
                        // value stored from R.string.sport_type_run.
                        text = OSportApplication.getContext().resources.getString(id.toInt())
                    }
                    textView.text = text
                }
            }
        }
    }
}
