// Stand-in for Google Fit's Fitness entry point: one history per signed-in account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Fitness {
    private static final Map<String, List<DataPoint>> histories = new HashMap<>();

    private Fitness() {
    }

    public static synchronized HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        String key = String.valueOf(account.getEmail()) + "/" + account.getId();
        List<DataPoint> history = histories.get(key);
        if (history == null) {
            history = new ArrayList<>();
            histories.put(key, history);
        }
        return new HistoryClient(history);
    }
}
