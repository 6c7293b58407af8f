/*
 * Builds and shows the bottom popup for choosing a display type. Each click inflates a fresh
 * layout and stores its five option image views on the activity. It hides options by package name
 * and by the "customization_ic" preference, applies theme colors when a global text color is set,
 * and attaches the confirm, cancel and per-option listeners. The popup window belongs to the
 * activity and is reused, so its settings are reapplied on every click, but it is only shown,
 * animated and dimmed when it is not already showing.
 */
package app.display.click;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DataColorBean;
import com.dradanor.orunningplus.function.display.DisplaySetActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import java.util.List;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.PreferenceStore;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayPopupShowClick implements View.OnClickListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_display, null);
        // These fields are overwritten on every click, so the activity always refers to the views
        // of the most recently inflated layout.
        activity.rowIconView = (ImageView) contentView.findViewById(R.id.iv_row_ic);
        activity.rowView = (ImageView) contentView.findViewById(R.id.iv_row);
        activity.circleView = (ImageView) contentView.findViewById(R.id.iv_circle);
        activity.squaresView = (ImageView) contentView.findViewById(R.id.iv_squares);
        activity.specificView = (ImageView) contentView.findViewById(R.id.iv_specific);
        String currentPackage = AppUtils.Companion.getPackageName2(OSportApplication.companion.getContext());
        // Starts true and is cleared unless the running package name equals one of the two listed
        // names, so the specific option is hidden for those two packages only.
        boolean hideSpecificType = true;
        if (!Intrinsics.areEqual(currentPackage, "com.dradanor.silvercrestwatch") && !Intrinsics.areEqual(currentPackage, "com.dradanor.gojiactive")) {
            hideSpecificType = false;
        }
        if (hideSpecificType) {
            ImageView specificView = activity.specificView;
            if (specificView != null) {
                specificView.setVisibility(View.GONE);
            }
        }
        // With this flag on, only the row-icon and squares options are made visible. Row, circle
        // and specific are hidden regardless of the package check above.
        if (PreferenceStore.instance.getBoolean("customization_ic", false)) {
            ImageView rowIconView = activity.rowIconView;
            if (rowIconView != null) {
                rowIconView.setVisibility(View.VISIBLE);
            }
            ImageView rowView = activity.rowView;
            if (rowView != null) {
                rowView.setVisibility(View.GONE);
            }
            ImageView circleView = activity.circleView;
            if (circleView != null) {
                circleView.setVisibility(View.GONE);
            }
            ImageView squaresView = activity.squaresView;
            if (squaresView != null) {
                squaresView.setVisibility(View.VISIBLE);
            }
            ImageView specificView = activity.specificView;
            if (specificView != null) {
                specificView.setVisibility(View.GONE);
            }
        }

        // 设置subject 字体颜色等
        DataColorBean themeColor = activity.getThemeColor();
        String homeCellBackColor = null;
        // Theme colors are applied only when the theme has a global text color; otherwise the
        // layout keeps its own colors.
        if ((themeColor == null ? null : themeColor.getGlobalTextColor()) != null) {
            int whiteColor = R.color.white;
            // For this one package name, the three text views use the theme's nav text color,
            // falling back to white when it is null or empty. Other packages use the global text
            // color instead.
            if (Intrinsics.areEqual(activity.getPackageName(), "com.dradanor.avonsmart")) {
                ThemeTextView tv_pop_display_positive_title = (ThemeTextView) contentView.findViewById(ViewIds.tv_pop_display_positive_title);
                DataColorBean themeColor1 = activity.getThemeColor();
                String navTextColor = themeColor1 == null ? null : themeColor1.getNavTextColor();
                tv_pop_display_positive_title.setTextColor(Intrinsics.areEqual(navTextColor, "") || TextUtils.isEmpty(navTextColor) ? activity.getResources().getColor(R.color.white) : Color.parseColor(navTextColor));
                ThemeTextView tv_pop_display_negtive = (ThemeTextView) contentView.findViewById(ViewIds.tv_pop_display_negtive);
                DataColorBean themeColor2 = activity.getThemeColor();
                String navTextColor2 = themeColor2 == null ? null : themeColor2.getNavTextColor();
                tv_pop_display_negtive.setTextColor(Intrinsics.areEqual(navTextColor2, "") || TextUtils.isEmpty(navTextColor2) ? activity.getResources().getColor(R.color.white) : Color.parseColor(navTextColor2));
                ThemeTextView tv_pop_display_positive = (ThemeTextView) contentView.findViewById(ViewIds.tv_pop_display_positive);
                DataColorBean themeColor3 = activity.getThemeColor();
                String navTextColor3 = themeColor3 == null ? null : themeColor3.getNavTextColor();
                tv_pop_display_positive.setTextColor(Intrinsics.areEqual(navTextColor3, "") || TextUtils.isEmpty(navTextColor3) ? activity.getResources().getColor(R.color.white) : Color.parseColor(navTextColor3));
            } else {
                ThemeTextView tv_pop_display_positive_title2 = (ThemeTextView) contentView.findViewById(ViewIds.tv_pop_display_positive_title);
                DataColorBean themeColor4 = activity.getThemeColor();
                String globalTextColor = themeColor4 == null ? null : themeColor4.getGlobalTextColor();
                tv_pop_display_positive_title2.setTextColor(Intrinsics.areEqual(globalTextColor, "") && TextUtils.isEmpty(globalTextColor) ? activity.getResources().getColor(R.color.white) : Color.parseColor(globalTextColor));
                ThemeTextView tv_pop_display_negtive2 = (ThemeTextView) contentView.findViewById(ViewIds.tv_pop_display_negtive);
                DataColorBean themeColor5 = activity.getThemeColor();
                String globalTextColor2 = themeColor5 == null ? null : themeColor5.getGlobalTextColor();
                tv_pop_display_negtive2.setTextColor(Intrinsics.areEqual(globalTextColor2, "") && TextUtils.isEmpty(globalTextColor2) ? activity.getResources().getColor(R.color.white) : Color.parseColor(globalTextColor2));
                ThemeTextView tv_pop_display_positive2 = (ThemeTextView) contentView.findViewById(ViewIds.tv_pop_display_positive);
                DataColorBean themeColor6 = activity.getThemeColor();
                String globalTextColor3 = themeColor6 == null ? null : themeColor6.getGlobalTextColor();
                tv_pop_display_positive2.setTextColor(Intrinsics.areEqual(globalTextColor3, "") && TextUtils.isEmpty(globalTextColor3) ? activity.getResources().getColor(R.color.white) : Color.parseColor(globalTextColor3));
            }
            // The popup background uses the theme's home cell color, or white when that value is
            // null or empty.
            LinearLayout ll_pop_display_bgk = (LinearLayout) contentView.findViewById(ViewIds.ll_pop_display_bgk);
            DataColorBean themeColor7 = activity.getThemeColor();
            if (themeColor7 != null) {
                homeCellBackColor = themeColor7.getHomeCellBackColor();
            }
            ll_pop_display_bgk.setBackgroundColor(Intrinsics.areEqual(homeCellBackColor, "") || TextUtils.isEmpty(homeCellBackColor) ? activity.getResources().getColor(whiteColor) : Color.parseColor(homeCellBackColor));
        }
        // The layout is new on each click, so listeners are attached every time. Confirm saves
        // currentType and closes the popup; cancel only closes it.
        ThemeTextView tv_pop_display_negtive3 = (ThemeTextView) contentView.findViewById(R.id.tv_pop_display_negtive);
        ((ThemeTextView) contentView.findViewById(R.id.tv_pop_display_positive)).setOnClickListener(new DisplayConfirmClick(activity));
        tv_pop_display_negtive3.setOnClickListener(new DisplayDismissClick(activity));
        // Each option writes its own number into currentType: row 0, circle 1, squares 2, specific
        // 3, row icon 4. The null checks skip any option view the layout lacks.
        ImageView rowView2 = activity.rowView;
        if (rowView2 != null) {
            rowView2.setOnClickListener(new DisplayTypeNoneClick(activity));
        }
        ImageView circleView2 = activity.circleView;
        if (circleView2 != null) {
            circleView2.setOnClickListener(new DisplayTypeClick1(activity));
        }
        ImageView squaresView2 = activity.squaresView;
        if (squaresView2 != null) {
            squaresView2.setOnClickListener(new DisplayTypeClick2(activity));
        }
        ImageView specificView2 = activity.specificView;
        if (specificView2 != null) {
            specificView2.setOnClickListener(new DisplayTypeClick3(activity));
        }
        ImageView rowIconView2 = activity.rowIconView;
        if (rowIconView2 != null) {
            rowIconView2.setOnClickListener(new DisplayTypeClick4(activity));
        }
        activity.popupWindow.setContentView(contentView);
        // 16 is SOFT_INPUT_ADJUST_RESIZE. Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT,
        // so the popup spans the screen width and is only as tall as its content.
        activity.popupWindow.setSoftInputMode(16);
        activity.popupWindow.setWidth(-1);
        activity.popupWindow.setHeight(-2);
        // Outside touches together with focus let the popup close when the user taps elsewhere or
        // presses back, which also fires the dismiss listener set at the end.
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setFocusable(true);
        activity.popupWindow.setClippingEnabled(false);
        // Type 2 is RELATIVE_TO_PARENT, so the content moves from one full parent height below (y
        // 1.0) up to its resting place (y 0.0) with no sideways motion: a 200 ms slide-up that
        // accelerates.
        TranslateAnimation animation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200L);
        // When the popup is already showing, it is not shown, animated or dimmed a second time.
        if (!activity.popupWindow.isShowing()) {
            // Calls setDisplayType with the current value before showing, the same call each
            // option click makes after changing currentType.
            activity.setDisplayType(activity.currentType);
            AppLogger logger = AppLogger.INSTANCE;
            AppUtils.appendIntAndReport(AppUtils.newBuilderString("currType "), activity.currentType, logger);
            // Gravity 81 is BOTTOM | CENTER_HORIZONTAL (80 + 1), so the popup is anchored to the
            // bottom of the window holding ll_main with no offset.
            activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.ll_main), 81, 0, 0);
            contentView.startAnimation(animation);
            // DisplayPopupDismissListener undoes this dim by restoring 1.0 on dismiss.
            activity.setBackgroundAlpha(0.5f);
        }
        // Set on every click, replacing any earlier listener, so each dismissal reverses the dim
        // applied above.
        activity.popupWindow.setOnDismissListener(new DisplayPopupDismissListener(activity));
    }

    public DisplayPopupShowClick(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
