// Stand-in for Material Components' BottomNavigationView (com.google.android.material:material is
// not served here): a row of the menu's items (icon over title, both in the item tint the app
// sets, else in Material's light-bar defaults); tapping one, or setting selectedItemId, asks the
// listener and marks the item selected when it agrees. Only the members the app calls.
package com.google.android.material.bottomnavigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;
    private ColorStateList itemIconTintList;
    private int selectedItemId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new MenuBuilder(context);
    }

    public Menu getMenu() {
        return menu;
    }

    /** Adds the items of a menu resource and shows them. */
    @SuppressLint("RestrictedApi")
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        if (menu.size() > 0 && menu.findItem(selectedItemId) == null) {
            selectedItemId = menu.getItem(0).getItemId();
        }
        showItems();
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public ColorStateList getItemIconTintList() {
        return itemIconTintList;
    }

    public void setItemIconTintList(ColorStateList tint) {
        itemIconTintList = tint;
        showItems();
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Selects the item as a tap on it does. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item == null) {
            return;
        }
        if (listener == null || listener.onNavigationItemSelected(item)) {
            selectedItemId = itemId;
            showItems();
        }
    }

    private void showItems() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView tab = new TextView(getContext());
            tab.setId(item.getItemId());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(11);
            tab.setPadding(0, 8, 0, 8);
            int[] state = item.getItemId() == selectedItemId
                    ? new int[]{android.R.attr.state_checked} : new int[]{};
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                if (itemIconTintList != null) {
                    icon.setTint(itemIconTintList.getColorForState(state, itemIconTintList.getDefaultColor()));
                }
                tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
            tab.setSelected(item.getItemId() == selectedItemId);
            tab.setTextColor(itemIconTintList != null
                    ? itemIconTintList.getColorForState(state, itemIconTintList.getDefaultColor())
                    : item.getItemId() == selectedItemId ? 0xFF2F80ED : 0xFF777777);
            tab.setOnClickListener(v -> setSelectedItemId(item.getItemId()));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
