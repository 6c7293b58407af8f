// Stand-in for Firebase Remote Config's ConfigUpdate (not served): the notice that values changed.
package com.google.firebase.remoteconfig;

public class ConfigUpdate {
}
