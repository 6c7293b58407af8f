package app.pointer;

import android.view.View;
import android.widget.Button;

import com.dradanor.orunningplus.function.pointer.PointerActivity;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.PreferenceStore;
import com.app.sdk.pointer.ClockHand;

/**
 * 分针模式 OnClickListener
 */
public final class MinuteModeClickListener implements View.OnClickListener {
   public final PointerActivity activity;

   public MinuteModeClickListener(final PointerActivity activity) {
      this.activity = activity;
   }

   /**
    * Switches calibration to the minute hand. It marks the minute button selected and the hour
    * button not, sets activity.currentHand for the rotation listeners, and stores false under
    * "whether_is_clockwise_not". The hour listener stores true under that key, so the value tracks
    * the chosen hand.
    */
   @Override
   public final void onClick(final View view) {
      ((Button)activity._$_findCachedViewById(ViewIds.tv_minute_describe)).setSelected(true);
      ((Button)activity._$_findCachedViewById(ViewIds.tv_hour_describe)).setSelected(false);
      // The rotation listeners read this field on each click.
      activity.currentHand = ClockHand.Minute;
      // Minute mode always stores FALSE here.
      PreferenceStore.instance.putValue("whether_is_clockwise_not", Boolean.FALSE);
      StringBuilder builder = new StringBuilder("输出type==");
      ClockHand hand = activity.currentHand;
      AppLogger.instance.log(builder.append(hand).toString());
   }
}
