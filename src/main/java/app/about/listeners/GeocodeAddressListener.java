/*
 * Stores a geocoder result into a shared Ref holder, so code holding the same holder can read the
 * address list afterwards.
 */
package app.about.listeners;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * 解析地址回调
 */
public final class GeocodeAddressListener implements Geocoder.GeocodeListener {
    public final Ref.ObjectRef addresses;

    public GeocodeAddressListener(final Ref.ObjectRef addresses) {
        this.addresses = addresses;
    }

    @Override
    public final void onGeocode(List<Address> addressList) {
        // Replaces any earlier value, and stores a null list as is.
        addresses.element = addressList;
    }
}
