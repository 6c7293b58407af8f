/* Stand-in for the KCT/FunDo watch SDK (com.valbelia), which no registry serves: written from the app's callers, only the members they use. */
package com.valbelia.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import androidx.core.util.Consumer;
import com.valbelia.bluetooth.bean.CustomClockDialItem;
import com.valbelia.bluetooth.bean.AlarmClock;
import com.valbelia.bluetooth.bean.FavoriteContact;
import com.valbelia.bluetooth.bean.SleepRecord;
import com.valbelia.bluetooth.bean.StepRecord;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import standin.StandInWatch;

/**
 * The one connection to a KCT/FunDo watch. Commands go to the stand-in watch on channel "kct" as
 * [command, arguments...]; what the watch sends there reaches the registered listeners: bytes
 * as a device-to-app command, a number as the battery level, step and sleep records as synced
 * data; a list of custom clock dials answers the dial list query. The connect state is 3 when
 * connected, 0 when not.
 */
public class KCTBluetoothManager {
    public static final String CHANNEL = "kct";
    public static final String PREVIEW_CHANNEL = "kct.preview";
    public static final int STATE_CONNECTED = 3;

    /** What a watch connection reports. */
    public interface Listener {
        void onConnectState(int state);

        void onCommand_d2a(byte[] data);

        void onBattery(int battery);

        void onStepRecord(StepRecord record);

        void onSleepRecord(SleepRecord record);
    }

    private static KCTBluetoothManager instance;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private volatile int connectState;
    private Consumer<List<CustomClockDialItem>> dialListQuery;
    private int deviceType;

    public static synchronized KCTBluetoothManager getInstance() {
        if (instance == null) {
            instance = new KCTBluetoothManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void registerListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    private static void write(String command, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(command);
        call.addAll(Arrays.asList(args));
        StandInWatch.get().write(CHANNEL, call);
    }

    /** Connects to the watch of the given kind; the state is reported to the listeners. */
    @SuppressWarnings("unchecked")
    public void connect(BluetoothDevice device, int type, boolean needPair, boolean autoConnect, boolean scan) {
        StandInWatch watch = StandInWatch.get();
        watch.detach(CHANNEL);
        watch.attach(CHANNEL, data -> {
            for (Listener listener : listeners) {
                if (data instanceof byte[]) {
                    listener.onCommand_d2a((byte[]) data);
                } else if (data instanceof Integer) {
                    listener.onBattery((Integer) data);
                } else if (data instanceof StepRecord) {
                    listener.onStepRecord((StepRecord) data);
                } else if (data instanceof SleepRecord) {
                    listener.onSleepRecord((SleepRecord) data);
                }
            }
            Consumer<List<CustomClockDialItem>> query = dialListQuery;
            if (data instanceof List && query != null) {
                dialListQuery = null;
                query.accept(new ArrayList<>((List<CustomClockDialItem>) data));
            }
        });
        deviceType = type;
        write("connect", device.getAddress(), type, needPair);
        changeState(watch.isConnected() ? STATE_CONNECTED : 0);
    }

    private void changeState(int state) {
        connectState = state;
        for (Listener listener : listeners) {
            listener.onConnectState(state);
        }
    }

    public int getConnectState() {
        return connectState;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /** Sends one app-to-device command packet. */
    public void sendCommand_a2d(byte[] data) {
        write("command", data);
    }

    public void syncTime(long millis, boolean hour12) {
        write("syncTime", millis, hour12);
    }

    public void setUserInfo(int height, int weight, int gender, int age) {
        write("setUserInfo", height, weight, gender, age);
    }

    public void setUnit(boolean metric, boolean celsius) {
        write("setUnit", metric, celsius);
    }

    public void setLanguage(String language) {
        write("setLanguage", language);
    }

    public void setAlarmClocks(List<AlarmClock> alarms) {
        write("setAlarmClocks", new ArrayList<>(alarms));
    }

    /** A reminder over a period of the day: kind ("sedentary", "drink", "disturb", "heart"). */
    public void setReminder(String kind, boolean enable, int startHour, int startMinute, int endHour, int endMinute, int interval) {
        write("setReminder", kind, enable, startHour, startMinute, endHour, endMinute, interval);
    }

    public void setWeather(String city, int temp, int maxTemp, int minTemp, int code, List<int[]> forecast) {
        write("setWeather", city, temp, maxTemp, minTemp, code, forecast);
    }

    public void pushMessage(String app, String title, String content) {
        write("pushMessage", app, title, content);
    }

    public void endCall() {
        write("endCall");
    }

    public void findDevice() {
        write("findDevice");
    }

    public void resetDevice() {
        write("resetDevice");
    }

    public void setCamera(boolean open) {
        write("setCamera", open);
    }

    public void queryBattery() {
        write("queryBattery");
    }

    /** Asks the watch for the records of the given day; they arrive as records (see Listener). */
    public void syncData(long dayMillis) {
        write("syncData", dayMillis);
    }

    public void disConnect_a2d() {
        write("disconnect");
        StandInWatch.get().detach(CHANNEL);
        changeState(0);
    }

    public void unPair(BluetoothDevice device) {
        write("unPair", device.getAddress());
    }

    /** Pushes favourite contacts; the error consumer hears of a watch that is not connected. */
    public void favoriteContactsPush(Consumer<Void> onSuccess, Consumer<Throwable> onError, FavoriteContact... contacts) {
        if (connectState != STATE_CONNECTED) {
            onError.accept(new IllegalStateException("watch not connected"));
            return;
        }
        write("favoriteContactsPush", Arrays.asList(contacts));
        onSuccess.accept(null);
    }

    /** Reads a dial's preview image from the watch into the file (nothing is written if none comes). */
    public void customClockDialDownloadDialPreview(CustomClockDialItem item, File file) {
        StandInWatch watch = StandInWatch.get();
        byte[][] received = new byte[1][];
        watch.attach(PREVIEW_CHANNEL, data -> {
            if (data instanceof byte[]) {
                received[0] = (byte[]) data;
            }
        });
        try {
            watch.write(PREVIEW_CHANNEL, item.dialId);
        } finally {
            watch.detach(PREVIEW_CHANNEL);
        }
        if (received[0] == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(received[0]);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Asks the watch for its custom clock dials; the list it answers goes to onList. */
    public void customClockDialList(Consumer<List<CustomClockDialItem>> onList, Consumer<Throwable> onError) {
        if (connectState != STATE_CONNECTED) {
            onError.accept(new IllegalStateException("watch not connected"));
            return;
        }
        dialListQuery = onList;
        write("customClockDialList");
    }

    /** Tells the watch to show one of its custom clock dials; the error consumer hears of a watch that is not connected. */
    public void customClockDialSend(CustomClockDialItem item, Consumer<Void> onSuccess, Consumer<Throwable> onError) {
        if (connectState != STATE_CONNECTED) {
            onError.accept(new IllegalStateException("watch not connected"));
            return;
        }
        write("customClockDialSend", item.dialId);
        onSuccess.accept(null);
    }
}
