/*
 * Turns each tick of the running-duration stream into label updates, voice prompts and, for a
 * connected BLE device, a live-data packet. The tick is first stored as the activity's
 * sportDuration, so the labels, the summary check and the packet all use that same number. The
 * other packet fields (steps, distance, calories, pace and last step count) are read from activity
 * state that is set elsewhere. The packet is built by the CommandManager and sent through the
 * FundoBluetoothManager, both read from static holders on BleManager with getValue().
 */
package app.alnolia.listener;

import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.bluetooth.manager.FundoBluetoothManager;
import app.bluetooth.manager.CommandManager;
import app.util.date.ByteUtils;
import app.util.date.PacketEncoder;
import app.core.ViewIds;
import app.core.device.DeviceManager;
import app.device.sync.BleManager;
import app.device.sync.DeviceManager2;
import app.util.AppLogger;
import app.util.DateUtils2;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on every duration tick. It updates both time labels, speaks the voice summary and goals
 * and, when a device is connected, sends live sport data to it.
 */
public final class GpsSportDataConsumer implements Consumer<Long> {
    public final GpsSportActivity activity;

    public GpsSportDataConsumer(GpsSportActivity gpsSportActivity) {
        this.activity = gpsSportActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Long tick) {
        GpsSportActivity gpsSportActivity = this.activity;
        Intrinsics.checkNotNullParameter(gpsSportActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(tick, "it");
        // Overwrites the activity's duration with the tick. formatDuration receives it truncated
        // to int, and both labels get the same text.
        gpsSportActivity.sportDuration = tick.longValue();
        String timeText = DateUtils2.instance.formatDuration((int) gpsSportActivity.sportDuration);
        ((ThemeTextView) gpsSportActivity._$_findCachedViewById(ViewIds.ttv_sport_time)).setText(timeText);
        ((ThemeTextView) gpsSportActivity._$_findCachedViewById(ViewIds.ttv_sport_time_2)).setText(timeText);
        // The summary is spoken every voiceTimeInterval seconds. The flag keeps a tick that comes
        // again after a resume (the timer restarts at the current duration) from speaking twice.
        long sportDuration = gpsSportActivity.sportDuration;
        // With voiceTimeInterval 60, ticks 60, 120 and so on speak the summary. Tick 0 is excluded
        // by the greater-than-zero test.
        if (sportDuration > 0 && sportDuration % gpsSportActivity.voiceTimeInterval == 0) {
            if (!gpsSportActivity.isSportPaused) {
                gpsSportActivity.isSportPaused = true;
                gpsSportActivity.speakSportSummary(false);
            }
        } else {
            // Any tick off the interval clears the flag, so the next multiple speaks again.
            gpsSportActivity.isSportPaused = false;
        }
        // Runs on every tick, whatever the summary branch did and whether or not a device is
        // connected.
        gpsSportActivity.speakGoals();
        // Without a connected device the method stops after the label and voice work and only logs
        // an error.
        if (!gpsSportActivity.isDeviceConnected) {
            AppLogger.instance.logError("投屏指令不可用");
            return;
        }
        DeviceManager2 manager = DeviceManager2.getInstance();
        // The duration sent is sportDuration truncated to int, the same value the labels were
        // formatted from.
        int duration = (int) gpsSportActivity.sportDuration;
        int totalStep = gpsSportActivity.totalStep;
        float totalDistance = gpsSportActivity.totalDistance;
        float calories = gpsSportActivity.calories;
        // The speed field comes from unusedPace, truncated to int. realtimeSpeed is only logged.
        int speed = (int) gpsSportActivity.unusedPace;
        float realtimeSpeed = gpsSportActivity.realtimeSpeed;
        int lastStepCount = gpsSportActivity.lastTotalStep;
        DeviceManager device = manager.getCurrentManager();
        // Only a BleManager gets the packet. Another manager type, or null, skips sending without
        // logging.
        if (device instanceof BleManager) {
            BleManager bleManager = (BleManager) device;
            if (bleManager != null) {
                // Marks the BleManager's sportSyncActive flag on every tick that sends.
                bleManager.sportSyncActive = true;
                // checkNotNullExpressionValue throws here if the holder's value is null, before
                // any packet is built.
                Object commValue = BleManager.commManager.getValue();
                Intrinsics.checkNotNullExpressionValue(commValue, "<get-getCommManager>(...)");
                CommandManager commandManager = (CommandManager) commValue;
                // Distance and calories are multiplied by 1000 and truncated. For example,
                // distance 2.5 becomes 2500 and calories 12.3456 become 12345.
                float scale = 1000;
                // The payload is 22 bytes. Duration, steps, distance and calories take four bytes
                // each, then speed, the fixed 65535 field and the last step count take two bytes
                // each.
                byte[] durationBytes = PacketEncoder.intToBytes(duration);
                byte[] stepBytes = PacketEncoder.intToBytes(totalStep);
                byte[] distanceBytes = PacketEncoder.intToBytes((int) (totalDistance * scale));
                byte[] calorieBytes = PacketEncoder.intToBytes((int) (scale * calories));
                byte[] speedBytes = PacketEncoder.shortToBytes(speed);
                byte[] fillerBytes = PacketEncoder.shortToBytes(65535);
                byte[] lastStepBytes = PacketEncoder.shortToBytes(lastStepCount);
                // multi-byte values are sent most significant byte first
                byte[] packet = commandManager.buildCommand((byte) -127, (byte) 3,
                        new byte[]{durationBytes[3], durationBytes[2], durationBytes[1], durationBytes[0],
                                stepBytes[3], stepBytes[2], stepBytes[1], stepBytes[0],
                                distanceBytes[3], distanceBytes[2], distanceBytes[1], distanceBytes[0],
                                calorieBytes[3], calorieBytes[2], calorieBytes[1], calorieBytes[0],
                                speedBytes[1], speedBytes[0], fillerBytes[1], fillerBytes[0],
                                lastStepBytes[1], lastStepBytes[0]});
                // realtimeSpeed appears only in this log line, next to the hex dump of the built
                // packet.
                AppLogger.instance.log("sendSportData  " + duration + "  " + totalStep + " " + totalDistance + "  " + calories + "  " + speed + "  " + realtimeSpeed
                        + "  " + lastStepCount + "  \n " + ByteUtils.toHexString(packet) + " ");
                // The send goes through the bluetoothManager holder's value, which must also be
                // non-null or this check throws before sending.
                Object bluetoothValue = BleManager.bluetoothManager.getValue();
                Intrinsics.checkNotNullExpressionValue(bluetoothValue, "<get-bluetoothManager>(...)");
                ((FundoBluetoothManager) bluetoothValue).sendCommand(packet);
            }
        }
    }
}
