/*
 * Records the current time as the pointer start time in BleManager, opens PointerActivity with
 * pointer_type 1 and finishes the current screen.
 */
package app.pointer;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.pointer.PointerActivity;
import com.dradanor.orunningplus.function.pointer.PointerFirstActivity;

import app.device.sync.BleManager;

import java.util.Date;

/*
* 开始使用指针 PointerFirstActivity OnClickListener
* */
public final class StartPointerClickListener implements View.OnClickListener {
   public final PointerFirstActivity activity;

   public StartPointerClickListener(final PointerFirstActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {

      // The timestamp is taken on the click, before the next screen starts.
      BleManager.getInstance().setPointerStartTime(new Date());

      Intent intent = new Intent(activity, PointerActivity.class);
      // 1 is the same value SyncTimeClickListener tests in activity.pointerType before routing to
      // MainActivity.
      intent.putExtra("pointer_type", 1);
      activity.startActivity(intent);
      activity.finish();
   }
}
