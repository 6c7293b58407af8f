/*
 * Toggles the reminder list between viewing and editing when the edit button is clicked. The
 * fragment's isEditMode flag is the single source of truth: the click flips it, relabels the
 * tv_edit view, then pushes the new value into the adapter and redraws every row.
 */
package app.remind.listener;

import android.view.View;

import app.core.ViewIds;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.remind.RemindAdapter;
import com.dradanor.orunningplus.function.main.remind.RemindFragment;
import com.dradanor.orunningplus.view.them.ThemeTextView;

public final class RemindEditClickListener implements View.OnClickListener {
    public final RemindFragment fragment;

    public RemindEditClickListener(RemindFragment remindFragment) {
        this.fragment = remindFragment;
    }

    @Override
    public final void onClick(View view) {
        // Toggle edit mode and switch the button label between "save" and "edit"
        if (!fragment.isEditMode) {
            fragment.isEditMode = true;
            ((ThemeTextView) fragment._$_findCachedViewById(ViewIds.tv_edit)).setText(fragment.getString(R.string.reminders_save));
        } else {
            fragment.isEditMode = false;
            ((ThemeTextView) fragment._$_findCachedViewById(ViewIds.tv_edit)).setText(fragment.getString(R.string.reminders_edit));
        }
        RemindAdapter adapter = fragment.getRemindAdapter();
        // The adapter keeps its own copy of the flag, so it has to be copied after the toggle and
        // before notifyDataSetChanged; otherwise rows would redraw in the old mode.
        adapter.isEditMode = fragment.isEditMode;
        adapter.notifyDataSetChanged();
    }
}
