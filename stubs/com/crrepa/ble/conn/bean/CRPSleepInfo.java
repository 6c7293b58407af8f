/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.bean;

import java.util.List;

/** One night: minutes of light, restful (deep) and sober (awake) sleep, and the periods in order. */
public class CRPSleepInfo {
    private final int lightTime;
    private final int restfulTime;
    private final int soberTime;
    private final List<DetailBean> details;

    public CRPSleepInfo(int lightTime, int restfulTime, int soberTime, List<DetailBean> details) {
        this.lightTime = lightTime;
        this.restfulTime = restfulTime;
        this.soberTime = soberTime;
        this.details = details;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "CRPSleepInfo{light=" + lightTime + ", restful=" + restfulTime + ", sober=" + soberTime + ", details=" + details + "}";
    }

    /** One period: its kind, start and end as minutes of the day, and its length in minutes. */
    public static class DetailBean {
        private final int type;
        private final int startTime;
        private final int endTime;
        private final int totalTime;

        public DetailBean(int type, int startTime, int endTime, int totalTime) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
            this.totalTime = totalTime;
        }

        public int getType() {
            return type;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getTotalTime() {
            return totalTime;
        }

        @Override
        public String toString() {
            return "{type=" + type + ", " + startTime + "-" + endTime + ", " + totalTime + "}";
        }
    }
}
