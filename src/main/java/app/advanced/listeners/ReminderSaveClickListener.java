/*
 * Saves a reminder when the save button is clicked, then always closes the screen. For types other
 * than 9 and 10, it copies the activity's fields into the activity's RemindBean. It then chooses
 * by type: most types delete matching stored records, save the bean with Realm and send it to a
 * device manager, while types 1, 8 and 14 go through DeviceManager2.saveRemind. Type 7 and
 * unlisted types such as 4 or 5 fill the bean but neither store nor send it.
 */
package app.advanced.listeners;

import android.view.View;

import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.core.device.DeviceManager;
import app.device.sync.BleTypeThreeDeleteQuery;
import app.device.sync.BleTypeTwoDeleteQuery;
import app.device.sync.DeviceManager2;
import app.sport.core.sync.SedentaryDeleteQuery;
import app.sport.core.sync.TempDeleteQuery;
import app.device.sync.UserDataStore;
import app.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击保存
 */
public final class ReminderSaveClickListener implements View.OnClickListener {
    public final ReminderSetActivity activity;

    public ReminderSaveClickListener(final ReminderSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        int remindType = activity.remindType;
        // Types 10 and 9 skip all saving and go straight to finish.
        if (remindType != 10 && remindType != 9) {
            String bleMac = UserDataStore.getInstance().getDeviceInfo().getBleAddress();
            // The bean is created lazily and kept on the activity, so the fields below edit the
            // activity's own instance.
            if (activity.remindBean == null) {
                activity.remindBean = new RemindBean();
            }
            // A missing interval also resets endMinute to 23, interval to 59 and threshold to 6 on
            // the activity, but endHour is left as it was. The defaults then reach the bean
            // through the setters below.
            if (activity.interval == null) {
                activity.endMinute = 23;
                activity.interval = 59;
                activity.threshold = 6;
            }
            RemindBean bean = activity.remindBean;
            // The bean was created above when missing, so this check cannot throw here.
            Intrinsics.checkNotNull(bean);
            bean.setBleMac(bleMac);
            bean.setRemind(true);
            // Type starts as 1. The branches below overwrite it, so only type 1 and unhandled
            // types keep it.
            bean.setType(1);
            bean.setOpen(activity.open);
            bean.setRepeat(activity.repeatDays);
            bean.setStartHour(activity.startHour);
            bean.setStartMinute(activity.startMinute);
            bean.setEndHour(activity.endHour);
            bean.setEndMinute(activity.endMinute);
            bean.setInterval(activity.interval);
            bean.setThreshold(activity.threshold);
            AppLogger logger = AppLogger.INSTANCE;
            logger.log(new StringBuilder("saveRemind  ").append(activity.remindBean).append(' ').toString());
            int type = activity.remindType;
            if (type == 0) {
                bean.setType(0);
                DeviceManager2 deviceManager2 = DeviceManager2.getInstance();
                // The stored RemindBean records that the query selects are deleted before the new
                // bean is saved. Changing this order would delete the bean just written if the
                // query matches it.
                RealmExtensionsKt.delete(new RemindBean(), new SedentaryDeleteQuery(deviceManager2));
                RealmExtensionsKt.save(bean);
                logger.log("\u4fdd\u5b58 " + bean);
                DeviceManager manager = deviceManager2.getCurrentManager();
                // With no current manager the bean stays saved locally but is not sent.
                if (manager != null) {
                    manager.saveSedentaryRemidns(bean);
                }
            } else if (type == 1) {
                bean.setType(1);
                DeviceManager2.getInstance().saveRemind(bean);
            } else if (type == 2) {
                bean.setType(2);
                DeviceManager2 deviceManager2 = DeviceManager2.getInstance();
                // Type 2 follows the same delete, save and send order, using the drink-reminder
                // call.
                RealmExtensionsKt.delete(new RemindBean(), new BleTypeTwoDeleteQuery(deviceManager2));
                RealmExtensionsKt.save(bean);
                DeviceManager manager = deviceManager2.getCurrentManager();
                if (manager != null) {
                    manager.saveDrinkRemidns(bean);
                }
            } else if (type == 3) {
                bean.setType(3);
                DeviceManager2 deviceManager2 = DeviceManager2.getInstance();
                // Type 3 uses the same order, and the bean goes to saveDisturbRemidns.
                RealmExtensionsKt.delete(new RemindBean(), new BleTypeThreeDeleteQuery(deviceManager2));
                RealmExtensionsKt.save(bean);
                logger.log("\u4fdd\u5b58 " + bean);
                DeviceManager manager = deviceManager2.getCurrentManager();
                if (manager != null) {
                    manager.saveDisturbRemidns(bean);
                }
            } else if (type == 6) {
                bean.setType(6);
                DeviceManager2 deviceManager2 = DeviceManager2.getInstance();
                // Type 6 uses the same order, and the bean goes to saveTempRemidns.
                RealmExtensionsKt.delete(new RemindBean(), new TempDeleteQuery(deviceManager2));
                RealmExtensionsKt.save(bean);
                logger.log("\u4fdd\u5b58 " + bean);
                DeviceManager manager = deviceManager2.getCurrentManager();
                if (manager != null) {
                    manager.saveTempRemidns(bean);
                }
            } else if (type != 7) {
                if (type == 8) {
                    bean.setType(8);
                    DeviceManager2.getInstance().saveRemind(bean);
                } else if (type == 11) {
                    bean.setType(11);
                    // Types 11, 12 and 13 key their query by bleMac and send the bean through
                    // EvmeroManager rather than DeviceManager2.
                    RealmExtensionsKt.delete(new RemindBean(), new BleMacDeleteQuery11(bleMac));
                    RealmExtensionsKt.save(bean);
                    EvmeroManager.Companion.getInstance().saveBloodGlucoseRemidns(bean);
                } else if (type == 12) {
                    bean.setType(12);
                    RealmExtensionsKt.delete(new RemindBean(), new BleMacDeleteQuery12(bleMac));
                    RealmExtensionsKt.save(bean);
                    EvmeroManager.Companion.getInstance().saveBoRemidns(bean);
                } else if (type == 13) {
                    bean.setType(13);
                    RealmExtensionsKt.delete(new RemindBean(), new BleMacDeleteQuery13(bleMac));
                    RealmExtensionsKt.save(bean);
                    EvmeroManager.Companion.getInstance().saveBpRemidns(bean);
                } else if (type == 14) {
                    bean.setType(14);
                    DeviceManager2.getInstance().saveRemind(bean);
                }
            }
        }
        // Runs for every type, including 9, 10 and the unhandled ones.
        activity.finish();
    }
}
