/*
 * Turns the sport modes enabled on the manager screen into a set of flags, stores it under a
 * preference chosen by the screen's entry type, then returns the enabled list as the result and
 * restarts the main screen in a new task. The items are first joined as colon-separated codes and
 * split again so each code from 1 to 10 is matched whole. Code 6 also sets the
 * "first_womens_health_button_open" preference and can reset the selected mode.
 */
package app.main.todayspecific;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.function.main.todaySpecific.ManagerSpecificActivity;

import java.util.Iterator;

import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.PreferenceStore;

/**
 * Saves the selected sport modes and restarts the main screen.
 */
public final class ManagerSpecificSaveClickListener implements View.OnClickListener {

    public final ManagerSpecificActivity activity;

    public ManagerSpecificSaveClickListener(ManagerSpecificActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        StringBuilder builder = new StringBuilder();
        Iterator iterator = activity.getEnabledItems().iterator();
        while (iterator.hasNext()) {
            builder.append(((Number) iterator.next()).intValue() + ":");
        }
        String models = builder.toString();
        // With no enabled items nothing is stored, but the result is still set and the main screen
        // still restarts.
        if (models.length() > 0) {
            // Drop the trailing separator
            String selected = models.substring(0, models.length() - 1);
            // Whole codes, so "2:10" keeps 2 and 10 but not 1.
            java.util.List<String> codes = java.util.Arrays.asList(selected.split(":"));
            boolean has1 = codes.contains("1");
            boolean has2 = codes.contains("2");
            boolean has3 = codes.contains("3");
            boolean has4 = codes.contains("4");
            boolean has5 = codes.contains("5");
            boolean has6 = codes.contains("6");
            boolean has7 = codes.contains("7");
            boolean has8 = codes.contains("8");
            boolean has9 = codes.contains("9");
            // Nested so the innermost call starts from 0 and each outer one receives the inner
            // result, pairing code n with position n-1; items [1, 3] build "1:3" and mark
            // positions 0 and 2.
            int flags = activity.setBit(codes.contains("10"), 9,
                    activity.setBit(has9, 8,
                    activity.setBit(has8, 7,
                    activity.setBit(has7, 6, activity.setBit(has6, 5, activity.setBit(has5, 4,
                    activity.setBit(has4, 3, activity.setBit(has3, 2, activity.setBit(has2, 1,
                    activity.setBit(has1, 0, 0))))))))));
            AppLogger.INSTANCE.log("\u4fdd\u5b58\u7684\u8fd0\u52a8\u6a21\u5f0f " + flags + " "
                    + has1 + has2 + has3 + has4 + has5 + has6);
            PreferenceStore prefs = PreferenceStore.INSTANCE;
            prefs.put("first_womens_health_button_open", has6);
            if (has6) {
                prefs.put("first_selected_mode", "0");
            }
            // Entry type 0 stores the flags under the home default key; any other type uses the
            // other key.
            if (activity.getEntryType() == 0) {
                prefs.put("HOME_FUNCTION_DEFAUL", flags);
            } else {
                prefs.put("google_dirve_syn_every_day", flags);
            }
            prefs.put("HOME_FIRST_ENTRY", Boolean.TRUE);
        }
        // Filled from the same enabled list, including when it is empty.
        intent.putExtra("result", kotlin.collections.CollectionsKt.toIntArray(activity.getEnabledItems()));
        activity.setResult(1, intent);
        LanguageManager.getInstance().apply();
        activity.startToNewTask(MainActivity.class);
    }
}
