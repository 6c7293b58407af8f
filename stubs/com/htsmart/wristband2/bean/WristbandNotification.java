/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

public class WristbandNotification {
    private int type;
    private String name;
    private String content;

    public WristbandNotification(int type, String name, String content) {
        this.type = type;
        this.name = name;
        this.content = content;
    }

    @Override
    public String toString() {
        return "WristbandNotification{" + "type=" + type + ", " + "name=" + name + ", " + "content=" + content + "}";
    }
}
