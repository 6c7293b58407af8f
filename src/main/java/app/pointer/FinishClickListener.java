/*
 * Ends calibration on the pointer device, applies the stored language, opens MainActivity as a new
 * task and finishes this activity.
 */
package app.pointer;

import android.view.View;

import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.function.pointer.PointerFirstActivity;

import app.util.LanguageManager;
import app.device.sync.PointerBluetoothManager;

/*
* 结束校正 PointerFirstActivity OnClickListener
* */
public final class FinishClickListener implements View.OnClickListener {
   public final PointerFirstActivity activity;

   public FinishClickListener(final PointerFirstActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {

      // The calibration end is sent before leaving the screen, so it goes out whatever
      // MainActivity does next.
      PointerBluetoothManager.getInstance().finishCalibration();
      LanguageManager.getInstance().apply();
      activity.startToNewTask(MainActivity.class);
      activity.finish();
   }
}
