/*
 * On each click, sends one small clockwise calibration step for the hand chosen in the activity.
 * It goes to the Bluetooth manager that matches the current device type.
 */
package app.pointer;

import android.view.View;

import com.dradanor.orunningplus.function.pointer.PointerActivity;

import app.device.sync.BleManager;
import app.device.sync.PointerBluetoothManager;
import app.device.sync.UserDataStore;
import com.app.sdk.pointer.ClockHand;
import com.app.sdk.pointer.PointerStep;
import com.app.sdk.pointer.RotationDirection;

/**
 * 计量：加<br/>
 * 添加监听<br/>
 */
public final class ClockwiseClickListener implements View.OnClickListener {
   public final PointerActivity activity;

   public ClockwiseClickListener(final PointerActivity activity) {
      this.activity = activity;
   }

   /**
    * The device type is re-read on every click, so a device change takes effect on the next press;
    * types other than the two shown send nothing.
    */
   @Override
   public final void onClick(final View it) {

      RotationDirection rotationDirection = RotationDirection.Clockwise;
      PointerStep pointerStep = PointerStep.Small;
      // 计量逻辑

      if ("DEVICE_OPLAYER".equals(UserDataStore.getInstance().getDeviceInfo().getDeviceType()))
      {

         BleManager bleManager = BleManager.getInstance();
         // Read at click time, so it reflects the last hour or minute selection made by the mode
         // listeners.
         ClockHand clockHand = activity.currentHand;

         bleManager.calibratePointer(clockHand, rotationDirection, pointerStep);
      } else if ("DEVICE_POINTER".equals(UserDataStore.getInstance().getDeviceInfo().getDeviceType())) {
         ClockHand hand = activity.currentHand;
         // Same direction and step as the other branch; only the manager that receives them
         // differs.
         PointerBluetoothManager.getInstance().calibratePointer(hand, rotationDirection, pointerStep);
      }
   }
}
