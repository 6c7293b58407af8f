/* Stand-in for the KCT/FunDo watch SDK (com.valbelia), which no registry serves: written from the app's callers, only the members they use. */
package com.valbelia.bluetooth.bean;

public class FavoriteContact {
    public final String name;
    public final String number;

    public FavoriteContact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public String toString() {
        return name + " " + number;
    }
}
