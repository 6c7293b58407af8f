/*
 * Switches calibration to the hour hand. It marks the hour button selected and the minute button
 * not, sets activity.currentHand for the rotation listeners, and stores true under
 * "whether_is_clockwise_not". The minute listener stores false under that key, so the value tracks
 * the chosen hand.
 */
package app.pointer;

import android.view.View;
import android.widget.Button;

import com.dradanor.orunningplus.function.pointer.PointerActivity;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.PreferenceStore;
import com.app.sdk.pointer.ClockHand;

/**
 * 时针模式 OnClickListener
 */
public final class HourModeClickListener implements View.OnClickListener {
   public final PointerActivity activity;

   public HourModeClickListener(final PointerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {
      ((Button)activity._$_findCachedViewById(ViewIds.tv_minute_describe)).setSelected(false);
      ((Button)activity._$_findCachedViewById(ViewIds.tv_hour_describe)).setSelected(true);
      // The rotation listeners read this field on each click.
      activity.currentHand = ClockHand.Hour;
      // Hour mode always stores TRUE here.
      PreferenceStore.instance.putValue("whether_is_clockwise_not", Boolean.TRUE);
      StringBuilder builder = new StringBuilder("输出type==");
      ClockHand hand = activity.currentHand;
      AppLogger.instance.log(builder.append(hand).toString());
   }
}
