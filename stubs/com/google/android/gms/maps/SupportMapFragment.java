// Stand-in for Google Maps SDK's SupportMapFragment: a fragment holding one GoogleMap, handed to
// the getMapAsync callbacks once the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean viewCreated;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        // The map's own controls, under the ids the SDK gives them: a layer (1) and, beside it in
        // the same parent, the my-location button (2) that screens look up to hide.
        FrameLayout controls = new FrameLayout(inflater.getContext());
        View layer = new View(inflater.getContext());
        layer.setId(1);
        View myLocationButton = new View(inflater.getContext());
        myLocationButton.setId(2);
        controls.addView(layer);
        controls.addView(myLocationButton);
        mapView.addView(controls);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) callback.onMapReady(map);
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (viewCreated) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }
}
