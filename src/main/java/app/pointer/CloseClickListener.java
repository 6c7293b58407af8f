/*
 * Turns off pointer homing in BleManager, then finishes the pointer activity.
 */
package app.pointer;

import android.view.View;

import com.dradanor.orunningplus.function.pointer.PointerActivity;

import app.device.sync.BleManager;

/*
* 关闭 PointerActivity OnClickListener
* */
public final class CloseClickListener implements View.OnClickListener {
   public final PointerActivity activity;

   public CloseClickListener(final PointerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {
      // Homing is cleared before finish so the flag is reset even though the screen is closing.
      BleManager.getInstance().setPointerHoming(false);
      activity.finish();
   }
}
