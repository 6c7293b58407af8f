/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2;

import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.WristbandContacts;
import io.reactivex.Completable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import standin.StandInWatch;

/**
 * The band behind one connection. Commands go to the stand-in watch on channel "htsmart" as
 * [command, arguments...]; what the watch sends there (a WristbandConfig, synced data) comes back
 * through the members below.
 */
public class WristbandManager {
    public static final String CHANNEL = "htsmart";

    private volatile WristbandConfig wristbandConfig;

    WristbandManager() {
        StandInWatch.get().attach(CHANNEL, data -> {
            if (data instanceof WristbandConfig) {
                wristbandConfig = (WristbandConfig) data;
            }
        });
    }

    static void write(String command, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(command);
        call.addAll(Arrays.asList(args));
        StandInWatch.get().write(CHANNEL, call);
    }

    public WristbandConfig getWristbandConfig() {
        return wristbandConfig;
    }

    public Completable setContactsList(List<WristbandContacts> contacts) {
        return Completable.fromAction(() -> write("setContactsList", new ArrayList<>(contacts)));
    }
}
