/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

public class WristbandContacts {
    private String name;
    private String number;

    public static WristbandContacts create(String name, String number) {
        return new WristbandContacts(name, number);
    }

    public WristbandContacts(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "WristbandContacts{" + "name=" + name + ", " + "number=" + number + "}";
    }
}
