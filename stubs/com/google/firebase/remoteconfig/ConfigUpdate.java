// Stand-in for Firebase Remote Config's ConfigUpdate (not served): the keys whose values changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) { this.updatedKeys = updatedKeys; }

    public Set<String> getUpdatedKeys() { return updatedKeys; }
}
