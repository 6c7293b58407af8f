/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2;

import com.htsmart.wristband2.bean.DialBinInfo;
import com.htsmart.wristband2.bean.HealthyDataResult;
import com.htsmart.wristband2.bean.SyncDataRaw;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.WristbandContacts;
import com.htsmart.wristband2.bean.WristbandNotification;
import com.htsmart.wristband2.bean.config.WomenHealthyConfig;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import standin.StandInWatch;

/**
 * The band behind one connection. Commands go to the stand-in watch on channel "htsmart" as
 * [command, arguments...] and fail while the band is not connected. A request is written on its
 * own channel ("htsmart.config", "htsmart.dial", "htsmart.healthy", "htsmart.sync") and is
 * answered by what the watch sends back there (answerNext); no answer is an error. Numbers the
 * watch sends on "htsmart" are key presses from the band (observerWristbandMessage).
 */
public class WristbandManager {
    public static final String CHANNEL = "htsmart";
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 2;

    private final BehaviorSubject<Integer> connectionState = BehaviorSubject.createDefault(STATE_DISCONNECTED);
    private final PublishSubject<Integer> messages = PublishSubject.create();
    private volatile WristbandConfig wristbandConfig;

    WristbandManager() {
    }

    static void write(String command, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(command);
        call.addAll(Arrays.asList(args));
        StandInWatch.get().write(CHANNEL, call);
    }

    /** Writes the request on its channel and takes the first answer of the type asked for. */
    private static <T> T request(String channel, Class<T> type) {
        StandInWatch watch = StandInWatch.get();
        List<Object> answers = new ArrayList<>();
        watch.attach(channel, answers::add);
        try {
            watch.write(channel, channel);
        } finally {
            watch.detach(channel);
        }
        for (Object answer : answers) {
            if (type.isInstance(answer)) {
                return type.cast(answer);
            }
        }
        throw new IllegalStateException("no answer on " + channel);
    }

    public void connect(String address) {
        StandInWatch watch = StandInWatch.get();
        watch.detach(CHANNEL);
        watch.attach(CHANNEL, data -> {
            if (data instanceof Integer) {
                messages.onNext((Integer) data);
            }
        });
        write("connect", address);
        connectionState.onNext(watch.isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED);
    }

    public void close() {
        write("close");
        StandInWatch.get().detach(CHANNEL);
        connectionState.onNext(STATE_DISCONNECTED);
    }

    public boolean isConnected() {
        return connectionState.getValue() == STATE_CONNECTED;
    }

    public Observable<Integer> observerConnectionState() {
        return connectionState.distinctUntilChanged();
    }

    public Observable<Integer> observerWristbandMessage() {
        return messages;
    }

    public WristbandConfig getWristbandConfig() {
        return wristbandConfig;
    }

    public Single<WristbandConfig> requestWristbandConfig() {
        return Single.fromCallable(() -> {
            WristbandConfig config = request("htsmart.config", WristbandConfig.class);
            wristbandConfig = config;
            return config;
        });
    }

    /** The band's dial slot (shape, LCD kind, dial tool version). */
    public Single<DialBinInfo> requestDialBinInfo() {
        return Single.fromCallable(() -> request("htsmart.dial", DialBinInfo.class));
    }

    public Single<HealthyDataResult> requestLatestHealthy() {
        return Single.fromCallable(() -> request("htsmart.healthy", HealthyDataResult.class));
    }

    /** The band's stored records, one block per data type, oldest first. */
    public Observable<SyncDataRaw> syncData() {
        return Observable.defer(() -> {
            if (!isConnected()) {
                return Observable.error(new IllegalStateException("not connected"));
            }
            @SuppressWarnings("unchecked")
            List<SyncDataRaw> blocks = request("htsmart.sync", List.class);
            return Observable.fromIterable(blocks);
        });
    }

    private Completable command(String command, Object... args) {
        return Completable.defer(() -> {
            if (!isConnected()) {
                return Completable.error(new IllegalStateException("not connected"));
            }
            write(command, args);
            return Completable.complete();
        });
    }

    public Completable setTime() {
        return command("setTime", System.currentTimeMillis());
    }

    public Completable setUserInfo(boolean male, int age, float height, float weight) {
        return command("setUserInfo", male, age, height, weight);
    }

    public Completable setLanguage(String language) {
        return command("setLanguage", language);
    }

    public Completable setUnits(boolean metric, boolean celsius, boolean hour12) {
        return command("setUnits", metric, celsius, hour12);
    }

    public Completable setAlarmList(List<int[]> alarms) {
        return command("setAlarmList", new ArrayList<>(alarms));
    }

    /** A period setting of the band ("sedentary", "drinkWater", "notDisturb", "heartRate", "turnWrist"). */
    public Completable setPeriodConfig(String kind, boolean enable, int start, int end, int interval) {
        return command("setPeriodConfig", kind, enable, start, end, interval);
    }

    public Completable setWeather(String city, int temp, int code, List<int[]> forecast) {
        return command("setWeather", city, temp, code, forecast);
    }

    public Completable sendWristbandNotification(WristbandNotification notification) {
        return command("sendWristbandNotification", notification);
    }

    public Completable setWomenHealthyConfig(WomenHealthyConfig config) {
        return command("setWomenHealthyConfig", config);
    }

    public Completable setContactsList(List<WristbandContacts> contacts) {
        return command("setContactsList", new ArrayList<>(contacts));
    }

    public Completable setCameraStatus(boolean open) {
        return command("setCameraStatus", open);
    }

    public Completable findWristband() {
        return command("findWristband");
    }

    public Completable resetWristband() {
        return command("resetWristband");
    }

    public Completable hangUpPhone() {
        return command("hangUpPhone");
    }

    public Single<Integer> requestBattery() {
        return Single.fromCallable(() -> request("htsmart.battery", Integer.class));
    }
}
