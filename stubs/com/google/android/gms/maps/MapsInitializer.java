// Stand-in for Google Maps SDK's com.google.android.gms.maps.MapsInitializer (not served here):
// picks the renderer and reports it to the callback, as the app's Application expects.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private static Renderer renderer;

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context, Renderer preferredRenderer,
                                              OnMapsSdkInitializedCallback callback) {
        if (renderer == null) {
            renderer = preferredRenderer == null ? Renderer.LEGACY : preferredRenderer;
        }
        if (callback != null) {
            callback.onMapsSdkInitialized(renderer);
        }
        return 0;
    }
}
