package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the smartwatch itself (a device, not rebuilt). The app's Bluetooth code and the
 * vendor-SDK stand-ins talk to this one object: what they send is recorded per channel (a GATT
 * characteristic, or an SDK's name), and the watch's answers are what a test or a try gives it,
 * either at once (send) or as the answer to the next write on a channel (answerNext).
 */
public final class StandInWatch {
    public static final StandInWatch INSTANCE = new StandInWatch();

    private final Map<String, List<Object>> written = new HashMap<>();
    private final Map<String, Deque<Object>> answers = new HashMap<>();
    private final Map<String, List<Consumer<Object>>> links = new HashMap<>();
    private final String address = "C0:00:00:00:00:01";
    private final String name = "Stand-in watch";
    private boolean connected;

    private StandInWatch() {
    }

    public static StandInWatch get() {
        return INSTANCE;
    }

    /** Forgets everything sent and every link; the watch is disconnected. */
    public synchronized void reset() {
        written.clear();
        answers.clear();
        links.clear();
        connected = false;
    }

    public synchronized String getAddress() {
        return address;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** The app side listens on a channel for what the watch sends. */
    public synchronized void attach(String channel, Consumer<Object> link) {
        links.computeIfAbsent(channel, k -> new ArrayList<>()).add(link);
    }

    public synchronized void detach(String channel) {
        links.remove(channel);
    }

    /** The app side writes to the watch: recorded, then the next queued answer, if any, is sent. */
    public void write(String channel, Object data) {
        Object answer;
        synchronized (this) {
            written.computeIfAbsent(channel, k -> new ArrayList<>()).add(data);
            Deque<Object> queue = answers.get(channel);
            answer = queue == null ? null : queue.poll();
        }
        if (answer != null) {
            send(channel, answer);
        }
    }

    /** Everything written on a channel, oldest first. */
    public synchronized List<Object> written(String channel) {
        List<Object> list = written.get(channel);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public synchronized Object lastWritten(String channel) {
        List<Object> list = written.get(channel);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** A test or a try: the answer the watch gives to the next write on a channel. */
    public synchronized void answerNext(String channel, Object answer) {
        answers.computeIfAbsent(channel, k -> new ArrayDeque<>()).add(answer);
    }

    /** A test or a try: the watch sends data on a channel now. */
    public void send(String channel, Object data) {
        List<Consumer<Object>> targets;
        synchronized (this) {
            List<Consumer<Object>> list = links.get(channel);
            targets = list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
        for (Consumer<Object> link : targets) {
            link.accept(data);
        }
    }
}
