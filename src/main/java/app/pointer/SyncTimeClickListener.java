package app.pointer;

import android.view.View;

import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.function.pointer.PointerActivity;

import app.util.LanguageManager;
import app.device.sync.BleManager;
import app.device.sync.PointerBluetoothManager;
import app.device.sync.UserDataStore;
import app.util.AppLogger;
import app.bluetooth.manager.CommandManager;
import app.util.date.DateUtil;

import java.util.Date;

/**
 * Ends calibration by sending the device-specific finishing commands, then leaves the pointer
 * screen.
 */
public final class SyncTimeClickListener implements View.OnClickListener {
   public final PointerActivity activity;

   public SyncTimeClickListener(final PointerActivity activity) {
      this.activity = activity;
   }
   /*
   * 同步时间 OnClickListener
   * */
   @Override
   public final void onClick(final View view) {
      // For this device type, two commands carrying the current time are sent: the confirm
      // command, then after 500 ms the complete command with a fresh timestamp. Other device types
      // send nothing but still reach the navigation below.
      if ("DEVICE_OPLAYER".equals(UserDataStore.getInstance().getDeviceInfo().getDeviceType())) {
         BleManager bleManager = BleManager.getInstance();
         Date date = new Date();
         // 校正确认指令
         CommandManager commandManager = CommandManager.getInstance();
         // Only the first six bytes are set; the last three stay 0. Each (byte) cast keeps the low
         // 8 bits, so any value above 127 wraps to a negative byte.
         byte[] data = new byte[9];
         data[0] = (byte) DateUtil.getYear(date);
         data[1] = (byte) DateUtil.getMonth(date);
         data[2] = (byte) DateUtil.getDay(date);
         data[3] = (byte) DateUtil.getHour(date);
         data[4] = (byte) DateUtil.getMinute(date);
         data[5] = (byte) DateUtil.getSecond(date);
         byte[] affirmCommand = commandManager.buildCommand((byte) 16, (byte) 2, data);
         bleManager.sendCommand(affirmCommand);
         try {
            // Spaces the two commands 500 ms apart; this blocks the thread that runs onClick for
            // that time.
            Thread.sleep(500L);
         } catch (InterruptedException e) {
            // Rethrown unchanged as an unchecked throw, so the complete command is not sent after
            // an interrupt.
            throw sneakyThrow(e);
         }
         BleManager accomplishManager = BleManager.getInstance();
         Date accomplishDate = new Date();
         // 校正完成指令
         CommandManager accomplishCommandManager = CommandManager.getInstance();
         byte[] accomplishData = new byte[9];
         accomplishData[0] = (byte) DateUtil.getYear(accomplishDate);
         accomplishData[1] = (byte) DateUtil.getMonth(accomplishDate);
         accomplishData[2] = (byte) DateUtil.getDay(accomplishDate);
         accomplishData[3] = (byte) DateUtil.getHour(accomplishDate);
         accomplishData[4] = (byte) DateUtil.getMinute(accomplishDate);
         accomplishData[5] = (byte) DateUtil.getSecond(accomplishDate);
         byte[] accomplishCommand = accomplishCommandManager.buildCommand((byte) 16, (byte) 7, accomplishData);
         accomplishManager.sendCommand(accomplishCommand);
      } else if ("DEVICE_POINTER".equals(UserDataStore.getInstance().getDeviceInfo().getDeviceType())) {
         PointerBluetoothManager pointerManager = PointerBluetoothManager.getInstance();
         // Command 102 with an empty payload; calibration is finished right after it.
         pointerManager.sendCommand(pointerManager.buildCommand((byte)102, new byte[0]));
         AppLogger.instance.log("输出同步校正时间");
         PointerBluetoothManager.getInstance().finishCalibration();
      }
      // Only pointerType 1 goes on to MainActivity; every case finishes this activity.
      if (activity.pointerType == 1) {
         LanguageManager.getInstance().apply();
         activity.startToNewTask(MainActivity.class);
      }
      activity.finish();
   }

   // onClick 不能声明受检异常，原样抛出
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the checked exception escapes onClick unchanged; the return
      // type only lets the caller write "throw sneakyThrow(e)".
      throw (T) thrown;
   }
}
