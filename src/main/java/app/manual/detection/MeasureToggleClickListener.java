/*
 * Starts or stops a manual measurement on each click: pendingFlag is inverted and stored on the
 * activity, and manualType picks which device command and view updates run. A start resets the
 * type's kept reading where it has one, shows a pause icon, sends the start command and shows the
 * measuring text. A stop sends the stop command and offers a save dialog for types 1, 3, 4 and 10
 * when the kept reading is above zero. It also resets the label and, except for type 3, the
 * progress circle. Any manualType other than 1, 3, 4, 5 and 10 only flips pendingFlag, and
 * commands go through the EvmeroManager and DeviceManager singletons.
 */
package app.manual.detection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.dradanor.orunningplus.view.CommonDialog;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.device.sync.DeviceManager;
import app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class MeasureToggleClickListener implements View.OnClickListener {
    public final ManualDetectionActivity activity;

    public MeasureToggleClickListener(ManualDetectionActivity manualDetectionActivity) {
        this.activity = manualDetectionActivity;
    }

    @Override
    public final void onClick(View view) {
        ManualDetectionActivity manualDetectionActivity = this.activity;
        // Fails fast on a null activity before any state is changed.
        Intrinsics.checkNotNullParameter(manualDetectionActivity, "this$0");
        // Flip the measuring state, then start or stop the detection for the current measurement type
        boolean measuring = !manualDetectionActivity.pendingFlag;
        // Written back before any branching, so the flip happens even for an unmatched manualType;
        // true means this tap started a measurement, as in false to true on the first tap and true
        // to false on the next.
        manualDetectionActivity.pendingFlag = measuring;
        // Type 1 pairs EvmeroManager.sendDetectHeart with DeviceManager.setRealtimeMeasure and
        // second argument 0; types 4 and 5 below use sendDetectSpo2 with 2 and sendDetectBp with
        // 1.
        if (manualDetectionActivity.manualType == 1) {
            // measuring false means a running measurement is being stopped.
            if (!measuring) {
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_heartrate_play);
                // For types 1, 4 and 5, commands go out only for "DEVICE_EVMERO" or "DEVICE_YC".
                // Any other deviceType gets the view changes with no device command.
                if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_EVMERO")) {
                    EvmeroManager.Companion.getInstance().sendDetectHeart(false);
                } else if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_YC")) {
                    DeviceManager.getInstance().setRealtimeMeasure(false, 0);
                }
                                // lastHeartRate was zeroed when this run started, so a positive
                                // value here was written by the activity during the run.
                                AppLogger.log("输出heartheart=" + manualDetectionActivity.lastHeartRate);
                // A value of 0 skips the save dialog and goes straight to the completed text
                // below.
                if (manualDetectionActivity.lastHeartRate > 0) {
                    // The title and message are the same reminder strings used by every save
                    // prompt in this method.
                    String title = manualDetectionActivity.getString(R.string.reminder);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.reminder)");
                    String message = manualDetectionActivity.getString(R.string.save_manual_measure_value_tip);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.save_manual_measure_value_tip)");
                    // getDialog builds the prompt from the reminder title and save tip, and
                    // setDiologColor styles it before the bottom-button listener is attached and
                    // the dialog is shown.
                    CommonDialog dialog = manualDetectionActivity.getDialog(manualDetectionActivity, title, message);
                    manualDetectionActivity.setDiologColor(dialog);
                    // HeartRateSaveListener receives both the activity and the dialog, so what
                    // happens on each bottom button is decided there, not here.
                    dialog.setOnClickBottomListener(new HeartRateSaveListener(manualDetectionActivity, dialog)).show();
                }
                // Runs whether or not the dialog appeared, so the label reads complete and the
                // circle shows 0 at 0 percent behind any prompt.
                ThemeTextView themeTextView = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion = OSportApplication.companion;
                // Strings come from the application context via OSportApplication.companion, so
                // they follow its resources rather than the activity's.
                String completeText = companion.getContext().getResources().getString(R.string.manual_complete);
                Intrinsics.checkNotNullExpressionValue(completeText, "getContext().resources.getString(id)");
                themeTextView.setText(completeText);
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setCenterStr("0");
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setPercent(0.0f);
            } else {
                // Cleared before the start command so a value from an earlier run cannot trigger
                // the save dialog on the next stop.
                manualDetectionActivity.lastHeartRate = 0;
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_heartrate_pauses);
                if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_EVMERO")) {
                    EvmeroManager.Companion.getInstance().sendDetectHeart(true);
                } else if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_YC")) {
                    DeviceManager.getInstance().setRealtimeMeasure(true, 0);
                }
                ThemeTextView themeTextView2 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion2 = OSportApplication.companion;
                // Replaced by the stop branch, or by MeasureErrorTask's error text if that runs.
                String measuringText = companion2.getContext().getResources().getString(R.string.manual_measuring);
                Intrinsics.checkNotNullExpressionValue(measuringText, "getContext().resources.getString(id)");
                themeTextView2.setText(measuringText);
            }
        } else if (manualDetectionActivity.manualType == 3) {
            // Type 3 sends sendDetectTemp without checking deviceType, and sends the stop only
            // after the label, dialog and icon updates.
            if (!measuring) {
                // temp_nomal is written first and replaced by the completed text below only when a
                // save dialog is shown.
                ThemeTextView tempTextView = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                String normalText = OSportApplication.companion.getContext().getResources().getString(R.string.temp_nomal);
                Intrinsics.checkNotNullExpressionValue(normalText, "getContext().resources.getString(id)");
                tempTextView.setText(normalText);
                // The log marks the stop before the save check, so it appears even when no reading
                // was kept.
                AppLogger.log("END_TYPE_TEMP_DETECT=");
                // Float check: 0.0f and negative values skip the prompt, as does NaN since any
                // comparison with it is false.
                if (manualDetectionActivity.lastTemperature > 0.0f) {
                    String title = manualDetectionActivity.getString(R.string.reminder);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.reminder)");
                    String message = manualDetectionActivity.getString(R.string.save_manual_measure_value_tip);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.save_manual_measure_value_tip)");
                    CommonDialog dialog = manualDetectionActivity.getDialog(manualDetectionActivity, title, message);
                    manualDetectionActivity.setDiologColor(dialog);
                    dialog.setOnClickBottomListener(new TemperatureSaveListener(manualDetectionActivity, dialog)).show();
                    // Unlike type 1, the completed text is set only inside this check; type 3 also
                    // never resets the progress circle.
                    ThemeTextView themeTextView3 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                    OSportApplication.Companion companion3 = OSportApplication.companion;
                    String completeText = companion3.getContext().getResources().getString(R.string.manual_complete);
                    Intrinsics.checkNotNullExpressionValue(completeText, "getContext().resources.getString(id)");
                    themeTextView3.setText(completeText);
                }
                ImageView levelImageView = (ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level);
                // The lookup result is null-checked here, so a missing iv_level skips the icon
                // change rather than throwing.
                if (levelImageView != null) {
                    levelImageView.setImageResource(R.mipmap.level_bodytemp_plays);
                }
                EvmeroManager.Companion.getInstance().sendDetectTemp(false);
            } else {
                // Cleared before the start command so an earlier run's temperature cannot reach
                // the save dialog.
                manualDetectionActivity.lastTemperature = 0.0f;
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bodytemp_pause);
                // Like its stop, the start for type 3 ignores deviceType.
                EvmeroManager.Companion.getInstance().sendDetectTemp(true);
                ThemeTextView themeTextView4 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion4 = OSportApplication.companion;
                String measuringText = companion4.getContext().getResources().getString(R.string.manual_measuring);
                Intrinsics.checkNotNullExpressionValue(measuringText, "getContext().resources.getString(id)");
                themeTextView4.setText(measuringText);
            }
        } else if (manualDetectionActivity.manualType == 4) {
            // Type 4 mirrors type 1 with sendDetectSpo2 and setRealtimeMeasure second argument 2,
            // but ends with temp_nomal instead of the completed text.
            if (!measuring) {
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_play);
                if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_EVMERO")) {
                    EvmeroManager.Companion.getInstance().sendDetectSpo2(false);
                } else if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_YC")) {
                    DeviceManager.getInstance().setRealtimeMeasure(false, 2);
                }
                // Integer check; only a positive lastSpO2 gets the save dialog.
                if (manualDetectionActivity.lastSpO2 > 0) {
                    String title = manualDetectionActivity.getString(R.string.reminder);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.reminder)");
                    String message = manualDetectionActivity.getString(R.string.save_manual_measure_value_tip);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.save_manual_measure_value_tip)");
                    CommonDialog dialog = manualDetectionActivity.getDialog(manualDetectionActivity, title, message);
                    manualDetectionActivity.setDiologColor(dialog);
                    dialog.setOnClickBottomListener(new SpO2SaveListener(manualDetectionActivity, dialog)).show();
                }
                // Set after the dialog is shown, so the label reads temp_nomal behind it.
                ThemeTextView themeTextView5 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion5 = OSportApplication.companion;
                String normalText = companion5.getContext().getResources().getString(R.string.temp_nomal);
                Intrinsics.checkNotNullExpressionValue(normalText, "getContext().resources.getString(id)");
                themeTextView5.setText(normalText);
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setCenterStr("0");
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setPercent(0.0f);
            } else {
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_pauses);
                // Start order for type 4: pause icon, device command, then the reading reset.
                if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_EVMERO")) {
                    EvmeroManager.Companion.getInstance().sendDetectSpo2(true);
                } else if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_YC")) {
                    DeviceManager.getInstance().setRealtimeMeasure(true, 2);
                }
                // Here the reading is cleared after the start command is sent, whereas types 1, 3
                // and 10 clear it before.
                manualDetectionActivity.lastSpO2 = 0;
                ThemeTextView themeTextView6 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion6 = OSportApplication.companion;
                String measuringText = companion6.getContext().getResources().getString(R.string.manual_measuring);
                Intrinsics.checkNotNullExpressionValue(measuringText, "getContext().resources.getString(id)");
                themeTextView6.setText(measuringText);
            }
        } else if (manualDetectionActivity.manualType == 5) {
            // Type 5 keeps no reading and shows no save dialog; its stop only sends sendDetectBp
            // or setRealtimeMeasure with second argument 1 and resets the label and circle.
            if (!measuring) {
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_play);
                if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_EVMERO")) {
                    EvmeroManager.Companion.getInstance().sendDetectBp(false);
                } else if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_YC")) {
                    DeviceManager.getInstance().setRealtimeMeasure(false, 1);
                }
                ThemeTextView themeTextView7 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion7 = OSportApplication.companion;
                String normalText = companion7.getContext().getResources().getString(R.string.temp_nomal);
                Intrinsics.checkNotNullExpressionValue(normalText, "getContext().resources.getString(id)");
                themeTextView7.setText(normalText);
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setCenterStr("0");
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setPercent(0.0f);
            } else {
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_pauses);
                // Type 5 start resets no stored value before sending the command.
                if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_EVMERO")) {
                    EvmeroManager.Companion.getInstance().sendDetectBp(true);
                } else if (Intrinsics.areEqual(manualDetectionActivity.deviceType, "DEVICE_YC")) {
                    DeviceManager.getInstance().setRealtimeMeasure(true, 1);
                }
                ThemeTextView themeTextView8 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion8 = OSportApplication.companion;
                String measuringText = companion8.getContext().getResources().getString(R.string.manual_measuring);
                Intrinsics.checkNotNullExpressionValue(measuringText, "getContext().resources.getString(id)");
                themeTextView8.setText(measuringText);
            }
        } else if (manualDetectionActivity.manualType == 10) {
            // Type 10 always goes through EvmeroManager.sendDetectBloodGlucose, whatever
            // deviceType holds.
            if (!measuring) {
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_play);
                // Stop is sent before the label, circle and dialog updates, the reverse of type
                // 3's order.
                EvmeroManager.Companion.getInstance().sendDetectBloodGlucose(false);
                ThemeTextView glucoseTextView = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                String normalText = OSportApplication.companion.getContext().getResources().getString(R.string.temp_nomal);
                Intrinsics.checkNotNullExpressionValue(normalText, "getContext().resources.getString(id)");
                glucoseTextView.setText(normalText);
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setCenterStr("0");
                ((ProgressCircle) manualDetectionActivity._$_findCachedViewById(ViewIds.pc_manual)).setPercent(0.0f);
                // Float check; only a positive lastGlucose gets the save dialog and the completed
                // text.
                if (manualDetectionActivity.lastGlucose > 0.0f) {
                    String title = manualDetectionActivity.getString(R.string.reminder);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.reminder)");
                    String message = manualDetectionActivity.getString(R.string.save_manual_measure_value_tip);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.save_manual_measure_value_tip)");
                    CommonDialog dialog = manualDetectionActivity.getDialog(manualDetectionActivity, title, message);
                    manualDetectionActivity.setDiologColor(dialog);
                    dialog.setOnClickBottomListener(new BloodGlucoseSaveListener(manualDetectionActivity, dialog)).show();
                    // Overwrites the temp_nomal text set a few lines above, so the label reads
                    // complete only when the dialog is shown.
                    TextView textView = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                    OSportApplication.Companion companion9 = OSportApplication.companion;
                    String completeText = companion9.getContext().getResources().getString(R.string.manual_complete);
                    Intrinsics.checkNotNullExpressionValue(completeText, "getContext().resources.getString(id)");
                    textView.setText(completeText);
                    // Null-checked, and it sets the same play image already set at the top of this
                    // branch.
                    ImageView imageView = (ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level);
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.level_bloodglucose_play);
                    }
                }
            } else {
                // Cleared before the start command so the next stop only prompts for a value
                // written during this run.
                manualDetectionActivity.lastGlucose = 0.0f;
                ((ImageView) manualDetectionActivity._$_findCachedViewById(ViewIds.iv_level)).setImageResource(R.mipmap.level_bloodglucose_pauses);
                // As with its stop, the start command ignores deviceType.
                EvmeroManager.Companion.getInstance().sendDetectBloodGlucose(true);
                ThemeTextView themeTextView9 = (ThemeTextView) manualDetectionActivity._$_findCachedViewById(ViewIds.tv_manual_operation);
                OSportApplication.Companion companion10 = OSportApplication.companion;
                String measuringText = companion10.getContext().getResources().getString(R.string.manual_measuring);
                Intrinsics.checkNotNullExpressionValue(measuringText, "getContext().resources.getString(id)");
                themeTextView9.setText(measuringText);
            }
        }
    }
}
