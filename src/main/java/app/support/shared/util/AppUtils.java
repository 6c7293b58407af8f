/*
 * Static helpers shared by screens, Bluetooth code and storage code. Their main jobs are to build
 * and log text, to look up resources through the application companion and push them into views,
 * to format floats with a chosen decimal separator, to add date or device values to Realm queries,
 * to fill maps and lists, and to create exceptions after writing a log line. Each helper works
 * only on its arguments plus a few shared objects: the user data store's current device, the
 * preference store and the event bus. Many helpers return a builder, view, axis or bus so the
 * caller can keep chaining on the result.
 */
package app.support.shared.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.health.platform.client.proto.BinaryWriter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cqkct.android.ble.BleManagerHandler;
import com.cqkct.fundo.dfu.DfuBaseService;
import com.cqkct.fundo.dfu.internal.exception.DfuException;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.zzb;
import com.google.gson.stream.JsonReader;
import com.jieli.bluetooth_connect.util.JL_Log;
import com.valbelia.bluetooth.conn.ClockDialPushController;
import com.valbelia.bluetooth.conn.DialPushSession;
import com.valbelia.bluetooth.pkt.FunDo.FunDoPacket;
import com.valbelia.command.CommandBuilder;
import com.valbelia.command.PacketFramer;
import com.valbelia.command.Utils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DataColorBean;
import com.dradanor.orunningplus.bean.PlanDayItemBean;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.function.businessCard.BusinessCardActivity;
import com.dradanor.orunningplus.function.details.pecificDetails.day.PressureDetailDayFragment;
import com.dradanor.orunningplus.function.details.pecificDetails.month.PressureDetailMonthFragment;
import com.dradanor.orunningplus.function.details.pecificDetails.week.PressureDetailWeekFragment;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.HealthSettingsActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;
import com.dradanor.orunningplus.function.plan.IntroductoryRunningPlanActivity;
import com.dradanor.orunningplus.function.runningSetting.RunningSettingActivity;
import com.dradanor.orunningplus.function.sportStatistics.week.WeekStatisFragment;
import com.dradanor.orunningplus.function.strava.StravaUtil;
import com.dradanor.orunningplus.view.PickerView.adapter.ArrayWheelAdapter;
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder;
import com.dradanor.orunningplus.view.PickerView.view.OptionsPickerView;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;
import com.dradanor.orunningplus.view.them.ThemeTextView;
import com.dradanor.orunningplus.view.them.ToolbarTextView;
import com.realsil.sdk.dfu.exception.OtaException;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

import freemarker.core.ParseException;

import app.util.date.ByteUtils;
import app.util.date.DateUtil;
import app.util.date.Slog;
import app.device.sync.UserDataStore;
import app.event.DialPageChange;
import app.event.MessageEvent;
import app.util.AppLogger;
import app.util.BleUtils;
import app.util.DateUtils2;
import app.util.PreferenceStore;
import app.util.Utils2;
import app.core.main.util.locale.AppContextHolder;

import h.b0.a.b.n.e_2;
import h.o.b.a.c.XAxis;
import h.o.b.a.c.YAxis;
import h.q.f.c0.i.z;

import io.realm.RealmQuery;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import l.b.n5;
import l.b.n7;

import m.e.v0;

import o.d0.c.Intrinsics;

import org.greenrobot.greendao.database.Database;

import s.a.a.EventBus;

/**
 * Has no fields and only static methods, so callers never make an instance; any shared state lives
 * in the objects passed in or in the singletons reached through them.
 */
public class AppUtils {

    /**
     * Objects.requireNonNull throws NullPointerException for a null axis before any field is
     * written. Two fields are set directly and three setters run before the last line. That line
     * passes back whatever axis.f() returns after those calls, so reordering the steps can change
     * the value it receives.
     */
    public static void configureAxis(XAxis axis, float min, int labels, float granularity, float max) {
        Objects.requireNonNull(axis);
        axis.p = min;
        axis.q = true;
        axis.j(labels);
        axis.g(granularity);
        axis.h(max);
        axis.k(axis.f());
    }

    public static void setResourceText(OSportApplication.Companion companion, int resId, String expression, BaseViewHolder baseViewHolder, int viewId) {
        // getString throws Resources.NotFoundException for an unknown id, so nothing is set on the
        // view in that case.
        String string = companion.getContext().getResources().getString(resId);
        // The expression string and the looked-up text both go to Intrinsics.e before the view is
        // touched.
        Intrinsics.e(string, expression);
        ((TextView) baseViewHolder.b(viewId)).setText(string);
    }

    /**
     * Puts text into a list row: the view found under viewId in the holder is cast to TextView, so
     * the id must name a TextView or a ClassCastException follows.
     */
    public static void setFormattedFloatText(Locale locale, char separator, DecimalFormat decimalFormat, float value, String expression, BaseViewHolder baseViewHolder, int viewId) {
        // Symbols start from the locale and only the decimal separator is overridden, so grouping
        // and minus signs still follow the locale.
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale);
        decimalFormatSymbols.setDecimalSeparator(separator);
        // The caller's DecimalFormat is changed in place and keeps this separator for any later
        // use.
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // The float is widened to double first. With pattern "0.00" and separator ',', 3.5f gives
        // "3,50", and 0.1f (really 0.10000000149) still gives "0,10".
        String format = decimalFormat.format((double) value);
        Intrinsics.e(format, expression);
        ((TextView) baseViewHolder.b(viewId)).setText(format);
    }

    /**
     * The first locale is only passed to Intrinsics.e; only upperLocale decides the case mapping.
     */
    public static void setUpperCaseText(Locale locale, String localeExpression, String text, Locale upperLocale, String expression, BaseViewHolder baseViewHolder, int viewId) {
        Intrinsics.e(locale, localeExpression);
        // Case mapping depends on upperLocale: with a Turkish locale "i" becomes dotted capital
        // "İ", with English it becomes "I".
        String upperCase = text.toUpperCase(upperLocale);
        Intrinsics.e(upperCase, expression);
        ((TextView) baseViewHolder.b(viewId)).setText(upperCase);
    }

    /**
     * Closes a length-delimited field whose payload has already been written since startPosition.
     */
    public static void endLengthDelimited(BinaryWriter binaryWriter, int startPosition, int fieldNumber, int wireType) {
        // The length is the byte count written since startPosition; for example, 57 total bytes
        // and a start of 42 give a length of 15.
        binaryWriter.writeVarint32(binaryWriter.getTotalBytesWritten() - startPosition);
        // The tag is written after its length here, so the two calls must stay in this order for
        // this writer.
        binaryWriter.writeTag(fieldNumber, wireType);
    }

    public static void logError(String message, int value, String tag) {
        // The int is concatenated as decimal text, so "count=" with 3 logs "count=3" under the
        // given tag.
        Log.e(tag, message + value);
    }

    public static void setPlanMonth(Calendar calendar, DateUtils2.DateFormatter dateFormatter, PlanDayItemBean planDayItemBean) {
        // The month comes from the formatter applied to the calendar's current instant; the
        // calendar itself is not changed.
        planDayItemBean.setMonth(dateFormatter.monthOf(calendar.getTime()));
    }

    /**
     * Adds Gson's path of the value last consumed by the reader to the builder and returns the
     * builder's whole content, including any earlier text.
     */
    public static String appendJsonPath(JsonReader jsonReader, StringBuilder sb) {
        sb.append(jsonReader.getPreviousPath());
        return sb.toString();
    }

    public static StringBuilder concatThree(String first, String second, String third) {
        // Returns the builder rather than a String so the caller can keep appending.
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Throws IOException when the asset cannot be opened. decodeStream returns null when the bytes
     * are not a decodable image.
     */
    public static Bitmap loadAssetBitmap(OSportApplication.Companion companion, String fileName, String expression) throws IOException {
        // try-with-resources closes the asset stream even if decoding throws.
        try (InputStream open = companion.getContext().getAssets().open(fileName)) {
            Intrinsics.e(open, expression);
            return BitmapFactory.decodeStream(open);
        }
    }

    public static void setPlanYear(Calendar calendar, DateUtils2.DateFormatter dateFormatter, PlanDayItemBean planDayItemBean) {
        // Stores the formatter's year for the calendar's current time on the plan item.
        planDayItemBean.setYear(dateFormatter.yearOf(calendar.getTime()));
    }

    public static String getResourceString(OSportApplication.Companion companion, int resId, String expression) {
        // Throws Resources.NotFoundException for an unknown id; the text is localized through the
        // application context's current configuration.
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        return string;
    }

    public static StringBuilder concatFive(String first, String second, String third, String fourth, String fifth) {
        // Returns the builder unfinished so the caller can append more parts or call toString.
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void setPickerClickListener(PictureSelectorActivity pictureSelectorActivity, String value, TextView textView) {
        // Each call makes a new inner listener instance bound to this activity and value, and it
        // replaces any listener already on the view.
        textView.setOnClickListener(pictureSelectorActivity.new c_2(value));
    }

    public static void logDebugValues(String first, int firstValue, String second, int secondValue, String tag) {
        // For example, "w=", 10, " h=", 20 logs "w=10 h=20" at debug level under tag.
        Log.d(tag, first + firstValue + second + secondValue);
    }

    /**
     * The source calendar is only read. The target gets the instant that the formatter's toDate
     * returns for it, which may differ from the source if toDate changes fields.
     */
    public static void copyCalendarTime(Calendar calendar, String expression, DateUtils2.DateFormatter dateFormatter, Calendar target) {
        Date time = calendar.getTime();
        Intrinsics.e(time, expression);
        target.setTime(dateFormatter.toDate(time));
    }

    public static String setLayoutVisibilityFromResource(OSportApplication.Companion companion, int resId, String expression, LinearLayout linearLayout, int visibility) {
        // The string lookup comes first, so a missing resource throws before the layout visibility
        // changes.
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        // visibility is expected to be one of View.VISIBLE, INVISIBLE or GONE.
        linearLayout.setVisibility(visibility);
        return string;
    }

    /**
     * Logs everything accumulated in sb plus value, then starts a fresh builder seeded with next;
     * the old builder is not reused afterwards.
     */
    public static StringBuilder appendAndCallback(StringBuilder sb, int value, AppLogger.Logger logger, String next) {
        sb.append(value);
        logger.log(sb.toString());
        return new StringBuilder().append(next);
    }

    public static void setPaintColorFromResource(OSportApplication.Companion companion, int colorRes, Paint paint) {
        // ContextCompat.getColor resolves the color as an ARGB int through the application
        // context, theme-aware on newer API levels.
        paint.setColor(ContextCompat.getColor(companion.getContext(), colorRes));
    }

    public static void logWithFlag(String message, int value, boolean flag) {
        // Passes the flag through to BleUtils together with the message and value joined as text.
        BleUtils.logWithFlag(flag, message + value);
    }

    public static void appendCalendarTime(Calendar calendar, StringBuilder sb, char suffix) {
        // Date.toString uses the default time zone in the form "EEE MMM dd HH:mm:ss zzz yyyy",
        // followed by the suffix char.
        sb.append(calendar.getTime());
        sb.append(suffix);
    }

    /**
     * Copies at most limit - offset bytes. For example, limit 20, offset 16 and count 10 copy 4
     * bytes and return 4, so the caller can advance its position by the returned count.
     */
    public static int copyBytesClamped(int limit, int offset, int count, byte[] source, int sourcePos, byte[] dest, int destPos) {
        // If offset is greater than limit, min is negative and arraycopy throws
        // IndexOutOfBoundsException; it also throws if either array is too short for min.
        int min = Math.min(count, limit - offset);
        System.arraycopy(source, sourcePos, dest, destPos, min);
        return min;
    }

    /**
     * sb holds the start of an SQL statement. Two more parts are appended, the statement is run,
     * and a fresh builder seeded with next is returned for the following statement.
     */
    public static StringBuilder execSqlAppend(StringBuilder sb, String first, String second, Database database, String next) {
        sb.append(first);
        sb.append(second);
        // execSQL runs the text as one statement with no bound arguments, so every value must
        // already be part of the text.
        database.execSQL(sb.toString());
        return new StringBuilder().append(next);
    }

    public static void setThemeTextColor(OSportApplication.Companion companion, int colorRes, ThemeTextView themeTextView) {
        // Resolves the color resource through the application context and sets it as the text
        // color.
        themeTextView.setTextColor(ContextCompat.getColor(companion.getContext(), colorRes));
    }

    public static void reportDialPushError(String message, DialPushSession session, ClockDialPushController clockDialPushController) {
        // Wraps the message in a plain Exception so the session's error path gets a throwable with
        // that message.
        DialPushSession.notifyError(session, clockDialPushController, new Exception(message));
    }

    public static void appendCalendarMillis(Calendar calendar, StringBuilder sb, AppLogger.Logger logger) {
        // Appends the epoch milliseconds, not a formatted date, then logs the whole builder.
        sb.append(calendar.getTimeInMillis());
        logger.log(sb.toString());
    }

    public static String lookupString(OSportApplication.Companion companion, String key, String expression) {
        // Reads the value under key from the companion's remote config, then hands it and the
        // expression string to Intrinsics.e.
        String value = companion.getRemoteConfig().getString(key);
        Intrinsics.e(value, expression);
        return value;
    }

    public static StringBuilder copyBytesAndAppend(byte[] source, int sourcePos, byte[] dest, int destPos, int length, String next) {
        // arraycopy throws IndexOutOfBoundsException if either range runs past its array; the
        // returned builder is new and seeded with next.
        System.arraycopy(source, sourcePos, dest, destPos, length);
        return new StringBuilder().append(next);
    }

    public static void reportException(String message, Exception exception, AppLogger.Logger logger) {
        // A throwable's toString gives its class name and, if present, ": " plus its message after
        // the text.
        logger.log(message + exception);
    }

    public static View findPlanActivityViewColored(Utils2.Companion colorUtils, String color, ThemeTextView themeTextView, IntroductoryRunningPlanActivity introductoryRunningPlanActivity, int viewId) {
        // parseColor turns the color string into an int before it is set. The view lookup
        // afterwards goes through the activity's view cache.
        themeTextView.setTextColor(colorUtils.parseColor(color));
        return introductoryRunningPlanActivity._$_findCachedViewById(viewId);
    }

    public static String appendClassName(Class cls, StringBuilder sb) {
        // getName gives the binary name, so nested classes show as "Outer$Inner".
        sb.append(cls.getName());
        return sb.toString();
    }

    public static Throwable toNoClassDefError(ClassNotFoundException classNotFoundException) {
        // initCause can be called only once per throwable; using a fresh error here keeps that
        // call valid. The caller decides whether to throw the result.
        return new NoClassDefFoundError().initCause(classNotFoundException);
    }

    public static void setDiagnosticsTitle(OSportApplication.Companion companion, int resId, String expression, DiagnosticsSettingActivity diagnosticsSettingActivity) {
        // The resource text becomes the argument of the activity's settings dialog.
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        diagnosticsSettingActivity.showSettingDialog(string);
    }

    public static void reportExceptionError(String message, Exception exception, AppLogger.Logger logger) {
        // Same text as reportException but sent through the logger's error channel.
        logger.logError(message + exception);
    }

    public static void queryByDateStart(Date date, RealmQuery realmQuery, String field) {
        // The value given to the query's e method is DateUtil's day of month for the date.
        realmQuery.e(field, DateUtil.dayOfMonth(date));
    }

    public static String concatStringInt(String text, int value) {
        // The int is appended as decimal text, for example "x" and 7 give "x7".
        return text + value;
    }

    public static void showHealthToast(OSportApplication.Companion companion, int resId, String expression, HealthSettingsActivity healthSettingsActivity) {
        // Throws Resources.NotFoundException before any toast if the id is unknown.
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        healthSettingsActivity.showToast(string);
    }

    public static void reportConcat(String first, String second, AppLogger.Logger logger) {
        // Plain string concatenation; a null part shows as "null".
        logger.log(first + second);
    }

    public static void queryByDateEnd(Date date, RealmQuery realmQuery, String field) {
        // The value given to the query's e method is DateUtil's month of the year for the date.
        realmQuery.e(field, DateUtil.monthOfYear(date));
    }

    /**
     * endOffset is added to the length, so it is normally zero or negative. "abcdef", start 1 and
     * endOffset -2 give substring(1, 4), which is "bcd". If start is past the computed end,
     * StringIndexOutOfBoundsException is thrown.
     */
    public static String substringFromEnd(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static void setStravaDescription(OSportApplication.Companion companion, int resId, String expression, StravaUtil.Companion stravaCompanion) {
        // The localized resource text becomes the description on the Strava companion.
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        stravaCompanion.setDescription(string);
    }

    public static void execSqlConcat(String first, String second, String third, Database database) {
        // The three parts are joined into one SQL statement with no bound arguments.
        database.execSQL(first + second + third);
    }

    public static void queryByDateRange(Date date, RealmQuery realmQuery, String field) {
        // The value given to the query's e method is DateUtil's year for the date.
        realmQuery.e(field, DateUtil.year(date));
    }

    public static String concatStringIntString(String first, int value, String second) {
        // For example, "(" with 3 and ")" gives "(3)".
        return first + value + second;
    }

    /**
     * The first day of the week must be set before get, because WEEK_OF_YEAR and WEEK_OF_MONTH are
     * computed from it. For example, a day that is week 1 with a Sunday start can be week 0 of the
     * month with a Monday start; offset is then added to the result.
     */
    public static int setFirstDayAndGet(Calendar calendar, int firstDayOfWeek, int field, int offset) {
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        return calendar.get(field) + offset;
    }

    public static void reportThrowable(String message, Throwable throwable, AppLogger.Logger logger) {
        logger.log(message + throwable);
    }

    public static void setWheelAdapter(List list, WheelView wheelView) {
        // Each call wraps the list in a new adapter, and the wheel shows the list's items through
        // it.
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
    }

    public static String concatMixedFour(String first, int firstValue, String second, int secondValue) {
        // For example, "h", 3, "m", 5 gives "h3m5".
        return first + firstValue + second + secondValue;
    }

    public static void setThemeTextFromResource(OSportApplication.Companion companion, int resId, String expression, ThemeTextView themeTextView) {
        // Throws before touching the view if the string id is unknown.
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        themeTextView.setText(string);
    }

    public static void reportThrowableError(String message, Throwable throwable, AppLogger.Logger logger) {
        // Same text as reportThrowable, sent through the logger's error channel.
        logger.logError(message + throwable);
    }

    public static void appendListSize(List list, StringBuilder sb, AppLogger.Logger logger) {
        // Only the list's size is logged, not its elements.
        sb.append(list.size());
        logger.log(sb.toString());
    }

    public static String concatMixedFive(String first, int firstValue, String second, int secondValue, String third) {
        // Concatenation runs left to right with a String first, so both ints appear as decimal
        // text and are never added together.
        return first + firstValue + second + secondValue + third;
    }

    public static void setToolbarTextFromResource(OSportApplication.Companion companion, int resId, String expression, ToolbarTextView toolbarTextView) {
        // Resolves the string through the application context and sets it as the toolbar title
        // text.
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        toolbarTextView.setText(string);
    }

    public static void reportMap(String message, HashMap hashMap, AppLogger.Logger logger) {
        // HashMap.toString gives "{k=v, ...}", in no defined order.
        logger.log(message + hashMap);
    }

    public static String concatStringLong(String text, long value) {
        // A long is appended as decimal text with no suffix.
        return text + value;
    }

    /**
     * The resource text stays in sb after the call, and the view shows the builder's whole
     * content, not just the new part.
     */
    public static void appendResourceAndSetText(OSportApplication.Companion companion, int resId, String expression, StringBuilder sb, ThemeTextView themeTextView) {
        String string = companion.getContext().getResources().getString(resId);
        Intrinsics.e(string, expression);
        sb.append(string);
        themeTextView.setText(sb.toString());
    }

    public static Matrix createScaleMatrix(float scaleX, float scaleY) {
        // postScale on a new identity matrix makes a pure scale about the origin, for example
        // 0.5f, 0.5f halves both sides when passed to Bitmap.createBitmap.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return matrix;
    }

    /**
     * Same formatting as setFormattedFloatText, but the result goes to a ThemeTextView; the shared
     * DecimalFormat keeps the new separator afterwards.
     */
    public static void setFormattedFloatThemeText(Locale locale, char separator, DecimalFormat decimalFormat, float value, String expression, ThemeTextView themeTextView) {
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale);
        decimalFormatSymbols.setDecimalSeparator(separator);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        String format = decimalFormat.format((double) value);
        Intrinsics.e(format, expression);
        themeTextView.setText(format);
    }

    public static String concatStringLongString(String first, long value, String second) {
        // For example, "id=", 12L, ";" gives "id=12;".
        return first + value + second;
    }

    public static void addResourceColor(OSportApplication.Companion companion, int colorRes, ArrayList arrayList) {
        // The color is added to the list as a boxed ARGB Integer.
        arrayList.add(Integer.valueOf(ContextCompat.getColor(companion.getContext(), colorRes)));
    }

    public static void reportList(String message, List list, AppLogger.Logger logger) {
        logger.log(message + list);
    }

    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    public static void addResourceBitmap(OSportApplication.Companion companion, String expression, int drawableRes, ArrayList arrayList) {
        // The resources and expression go to Intrinsics.e before decoding.
        Resources resources = companion.getContext().getResources();
        Intrinsics.e(resources, expression);
        // decodeResource may scale the image for the screen density, and it adds null to the list
        // if the resource cannot be decoded.
        arrayList.add(BitmapFactory.decodeResource(resources, drawableRes));
    }

    public static void logUuid(String message, UUID uuid) {
        // UUID.toString gives the 36-character hyphenated lowercase hex form.
        BleUtils.log(message + uuid);
    }

    public static void setUpperCaseThemeText(Locale locale, String localeExpression, String text, Locale upperLocale, String expression, ThemeTextView themeTextView) {
        Intrinsics.e(locale, localeExpression);
        String upperCase = text.toUpperCase(upperLocale);
        Intrinsics.e(upperCase, expression);
        themeTextView.setText(upperCase);
    }

    /**
     * Progress is reported as what remains: total 100 and done 30 pass 70 to update. The returned
     * sum of first and second has no link to the progress values.
     */
    public static int reportDfuProgress(int total, int done, DfuProgressInfo dfuProgressInfo, int first, int second) {
        dfuProgressInfo.update(total - done);
        return first + second;
    }

    public static void applyColorLists(DataColorBean dataColorBean, v0 backgroundColors, String grayTextColor, String globalTextColor, String homeCellBackColor) {
        // Writes four color-related fields on the bean, one setter per argument, and returns
        // nothing.
        dataColorBean.setBackGroundColorLists(backgroundColors);
        dataColorBean.setGrayTextColor(grayTextColor);
        dataColorBean.setGlobalTextColor(globalTextColor);
        dataColorBean.setHomeCellBackColor(homeCellBackColor);
    }

    public static void logUuidError(String message, UUID uuid) {
        // Same text as logUuid, sent to the BLE error log.
        BleUtils.logError(message + uuid);
    }

    public static void logUuidAppended(UUID uuid, StringBuilder sb) {
        // The UUID is appended in its hyphenated form, and the whole builder is logged.
        sb.append(uuid.toString());
        BleUtils.log(sb.toString());
    }

    public static String concatFragment(String first, Fragment fragment, String second) {
        // Fragment.toString includes the class name and identity hash in its text.
        return first + fragment + second;
    }

    public static void applyThemeImage(DataColorBean dataColorBean, String imagePath, String themeName, String imageName, String navBackColor) {
        // Writes four theme image and name fields on the bean, one setter per argument, and
        // returns nothing.
        dataColorBean.setImagePath(imagePath);
        dataColorBean.setThemeName(themeName);
        dataColorBean.setImageName(imageName);
        dataColorBean.setNavBackColor(navBackColor);
    }

    public static void postMessage(String message, EventBus eventBus) {
        // Wraps the text in a MessageEvent and passes it to the bus's g method; postWarningEvent
        // uses j instead.
        eventBus.g(new MessageEvent(message));
    }

    /**
     * The log line is written on the service first. The exception is only returned, so the caller
     * must throw it.
     */
    public static DfuException createDfuException(DfuBaseService dfuBaseService, int logLevel, String logMessage, String message, int errorCode) {
        dfuBaseService.logMessage(logLevel, logMessage);
        return new DfuException(message, errorCode);
    }

    public static String concatObject(String text, Object obj) {
        // String concatenation uses String.valueOf, so a null obj gives "null".
        return text + obj;
    }

    public static void applyTabbarColors(DataColorBean dataColorBean, String mainColor, String tabbarBackgroundColor, String tabbarSelectColor, String tabbarUnselectColor) {
        // Writes the main color and three tab bar colors on the bean, one setter per argument.
        dataColorBean.setMainColor(mainColor);
        dataColorBean.setTabbarBackgroundColor(tabbarBackgroundColor);
        dataColorBean.setTabbarSelectColor(tabbarSelectColor);
        dataColorBean.setTabbarUnselectColor(tabbarUnselectColor);
    }

    public static void postWarningEvent(String message, EventBus eventBus) {
        // Same MessageEvent wrapping as postMessage, but handed to the bus's j method.
        eventBus.j(new MessageEvent(message));
    }

    public static void logUuidTagged(UUID uuid, StringBuilder sb) {
        // Like logUuidAppended, but the whole builder goes to the BLE error log.
        sb.append(uuid.toString());
        BleUtils.logError(sb.toString());
    }

    public static String concatObjectToString(String text, Object obj) {
        // A null obj is appended as "null".
        return (text + obj).toString();
    }

    public static void setRemindType(RemindBean remindBean, int type) {
        // The bean is passed to Intrinsics.c before its type is set.
        Intrinsics.c(remindBean);
        remindBean.setType(type);
    }

    public static void reportBooleanConcat(String message, boolean value, AppLogger.Logger logger) {
        // The boolean is appended as "true" or "false".
        logger.log(message + value);
    }

    public static void logUuidWithFlag(UUID uuid, StringBuilder sb, boolean flag) {
        // The flag is passed through to BleUtils along with the builder's full text.
        sb.append(uuid.toString());
        BleUtils.logWithFlag(flag, sb.toString());
    }

    public static String concatStringBuffer(String first, String second) {
        // StringBuffer synchronizes each append; the result equals first + second.
        return new StringBuffer().append(first).append(second).toString();
    }

    public static void setCaloriesText(SportBean sportBean, Utils2.Companion colorUtils, String pattern, ThemeTextView themeTextView) {
        // The calories value from the bean is formatted with the given pattern by the companion
        // before being shown.
        themeTextView.setText(colorUtils.formatDecimal(pattern, sportBean.getCalories()));
    }

    public static void logInfoWithFlag(String message, boolean value, String tag) {
        // Logs at info level through the Bluetooth connect library's logger; the boolean appears
        // as "true" or "false".
        JL_Log.i(tag, message + value);
    }

    public static void appendHexBytes(byte[] bytes, StringBuilder sb, AppLogger.Logger logger) {
        // The bytes are turned into hex text by ByteUtils before the builder is logged.
        sb.append(ByteUtils.bytesToHex(bytes));
        logger.log(sb.toString());
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    /**
     * Returns the formatter's month for the calendar's time minus offset, for example month 7 and
     * offset 1 give 6.
     */
    public static int diffPlanDay(Calendar calendar, DateUtils2.DateFormatter dateFormatter, int offset) {
        return dateFormatter.monthOf(calendar.getTime()) - offset;
    }

    public static void logFlagged(String message, boolean value, boolean flag) {
        // Logs a warning through BleUtils, passing the flag along with the joined text.
        BleUtils.logWarnWithFlag(flag, message + value);
    }

    public static void appendIntArray(int[] values, StringBuilder sb, String suffix) {
        // Arrays.toString gives "[1, 2, 3]", or "null" for a null array.
        sb.append(Arrays.toString(values));
        sb.append(suffix);
    }

    public static String concatThreeStrings(String first, String second, String third) {
        // Joins three strings with no separator.
        return first + second + third;
    }

    /**
     * packageContext is the Context for the explicit Intent and businessCardActivity starts it, so
     * both normally refer to the same screen. businessCardActivity and paramName are first passed
     * to Intrinsics.f.
     */
    public static void startBusinessCardActivity(BusinessCardActivity businessCardActivity, String paramName, BusinessCardActivity packageContext, Class cls, String key, int value) {
        Intrinsics.f(businessCardActivity, paramName);
        Intent intent = new Intent(packageContext, cls);
        intent.putExtra(key, value);
        businessCardActivity.startActivity(intent);
    }

    /**
     * The string comes from the activity's localized resources and is placed between prefix and
     * suffix.
     */
    public static void appendActivityString(StringBuilder sb, char prefix, RunningSettingActivity runningSettingActivity, int resId, char suffix) {
        sb.append(prefix);
        sb.append(runningSettingActivity.getString(resId));
        sb.append(suffix);
    }

    public static boolean fileExists(String path) {
        // A relative path resolves against the process working directory; a path that exists but
        // is a directory also returns true.
        return new File(path).exists();
    }

    public static String concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
        // Joins five strings with no separator.
        return first + second + third + fourth + fifth;
    }

    /**
     * The color string comes from the fragment's getglobalTextColor1 and is parsed to an int by
     * the companion.
     */
    public static void setPressureDayTextColor(PressureDetailDayFragment pressureDetailDayFragment, Utils2.Companion colorUtils, ThemeTextView themeTextView) {
        themeTextView.setTextColor(colorUtils.parseColor(pressureDetailDayFragment.getglobalTextColor1()));
    }

    /**
     * Booleans are appended as words, so '(' true ',' false adds "(true,false".
     */
    public static void appendCharBoolChars(StringBuilder sb, char first, boolean firstValue, char second, boolean secondValue) {
        sb.append(first);
        sb.append(firstValue);
        sb.append(second);
        sb.append(secondValue);
    }

    /**
     * end is exclusive: "ABCDEF", 0, 2 and "AB" return true. Indices outside the text throw
     * StringIndexOutOfBoundsException.
     */
    public static boolean substringEquals(String text, int start, int end, String expression, String expected) {
        String substring = text.substring(start, end);
        Intrinsics.e(substring, expression);
        return substring.equals(expected);
    }

    public static String appendAndReturn(StringBuffer stringBuffer, String first, String second) {
        // The shared buffer keeps both appended parts, and the returned string is its whole
        // content.
        stringBuffer.append(first);
        stringBuffer.append(second);
        return stringBuffer.toString();
    }

    /**
     * Same as the day version, using the month fragment's color string.
     */
    public static void setPressureMonthTextColor(PressureDetailMonthFragment pressureDetailMonthFragment, Utils2.Companion colorUtils, ThemeTextView themeTextView) {
        themeTextView.setTextColor(colorUtils.parseColor(pressureDetailMonthFragment.getglobalTextColor1()));
    }

    /**
     * The context and paramName go to Intrinsics.f, and the drawable goes to Intrinsics.c before
     * it is returned.
     */
    public static Drawable getResourceDrawable(OSportApplication.Companion companion, String paramName, int drawableRes) {
        Context context = companion.getContext();
        Intrinsics.f(context, paramName);
        // Resolves the drawable through the application context and its theme; an unknown id makes
        // ContextCompat throw Resources.NotFoundException.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Intrinsics.c(drawable);
        return drawable;
    }

    /**
     * getCountry gives an uppercase two-letter code or an empty string. The whole builder is
     * compared, so a builder holding "zh_" matches "zh_CN" when the country is CN.
     */
    public static boolean appendCountryEquals(StringBuilder sb, String expected) {
        sb.append(AppContextHolder.getLocale().getCountry());
        return Intrinsics.a(sb.toString(), expected);
    }

    /**
     * For example, 45 and '%' append "45%"; the whole builder is returned.
     */
    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Same as the day version, using the week fragment's color string.
     */
    public static void setPressureWeekTextColor(PressureDetailWeekFragment pressureDetailWeekFragment, Utils2.Companion colorUtils, ThemeTextView themeTextView) {
        themeTextView.setTextColor(colorUtils.parseColor(pressureDetailWeekFragment.getglobalTextColor1()));
    }

    public static void logAppendedInt(StringBuilder sb, int value) {
        // Logs the builder's full content through Slog at debug level.
        sb.append(value);
        Slog.d(sb.toString());
    }

    public static byte[] buildCommand(byte command, byte subCommand, byte[] payload) {
        // A new CommandBuilder is made for each call, so no builder state carries over between
        // commands.
        return new CommandBuilder().build(command, subCommand, payload);
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        // Appends the int then the suffix and returns the builder's whole text.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void showClockFaceToast(ClockFaceFragment clockFaceFragment, int resId, String expression) {
        // The string is resolved through the fragment, which needs the fragment to be attached to
        // a context.
        String string = clockFaceFragment.getString(resId);
        Intrinsics.e(string, expression);
        clockFaceFragment.showToast(string);
    }

    public static void logBuilderInt(StringBuilder sb, int value) {
        // Logs the builder's full text through BleUtils.
        sb.append(value);
        BleUtils.log(sb.toString());
    }

    /**
     * getAndIncrement hands out the current number and then advances it, so callers sharing one
     * counter get 0, 1, 2 and so on with no repeats, even across threads. After Integer.MAX_VALUE
     * the counter wraps to negative. extra is appended after the framed payload.
     */
    public static byte[] buildSequencedPacket(AtomicInteger sequence, byte[] payload, byte[] extra) {
        return Utils.combine(PacketFramer.frame(sequence.getAndIncrement(), payload), extra);
    }

    /**
     * The hex digits are read back as a decimal number: 37 (0x25) becomes "25" and then 25. Any
     * value with a hex digit a to f, such as 10 giving "a", makes parseInt throw
     * NumberFormatException.
     */
    public static int parseHexInt(int value, String expression) {
        String hexString = Integer.toHexString(value);
        Intrinsics.e(hexString, expression);
        return Integer.parseInt(hexString);
    }

    /**
     * Maps value linearly: value 15, start 10, scale 2 and offset 3 give (15 - 10) * 2 + 3 = 13.
     */
    public static float linearInterpolate(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }

    public static void showMassiveDialToast(MassiveDialFragment massiveDialFragment, int resId, String expression) {
        // The string is resolved through the fragment, which needs the fragment to be attached to
        // a context.
        String string = massiveDialFragment.getString(resId);
        Intrinsics.e(string, expression);
        massiveDialFragment.showToast(string);
    }

    /**
     * Same as logBuilderInt, but the text goes to BleUtils' warning log.
     */
    public static void logBuilderIntWarn(StringBuilder sb, int value) {
        sb.append(value);
        BleUtils.logWarn(sb.toString());
    }

    public static char[] charsFromSum(int first, int second, int third, n7 charSource) {
        // The three ints are summed before the call, so the order of the arguments does not
        // matter.
        return charSource.c(first + second + third);
    }

    /**
     * A null obj is appended as "null".
     */
    public static String appendObjectString(StringBuilder sb, Object obj, String suffix) {
        sb.append(obj);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Integer.hashCode(value) equals value, so this is (value + offset) * multiplier: 5, 1 and 31
     * give 186. Large inputs overflow and wrap silently.
     */
    public static int hashMix(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    public static void startHealthActivity(HealthSettingsActivity healthSettingsActivity, Class cls, String key, int value) {
        // The explicit Intent targets cls, and the int extra is read back on the started screen
        // under key.
        Intent intent = new Intent(healthSettingsActivity, cls);
        intent.putExtra(key, value);
        healthSettingsActivity.startActivity(intent);
    }

    /**
     * Appends the int to the builder and logs the builder's full text.
     */
    public static void appendIntAndReport(StringBuilder sb, int value, AppLogger.Logger logger) {
        sb.append(value);
        logger.log(sb.toString());
    }

    /**
     * MPAndroidChart draws value labels only while the number of visible entries is below
     * maxVisibleCount. The X axis is returned so the caller can go on configuring it.
     */
    public static XAxis configureBarChart(BarChart barChart, int maxVisibleCount, boolean pinchZoom, boolean drawGridBackground, String expression) {
        barChart.setMaxVisibleValueCount(maxVisibleCount);
        barChart.setPinchZoom(pinchZoom);
        barChart.setDrawGridBackground(drawGridBackground);
        XAxis xAxis = barChart.getXAxis();
        Intrinsics.e(xAxis, expression);
        return xAxis;
    }

    public static String appendStringChar(StringBuilder sb, String text, char suffix) {
        sb.append(text);
        sb.append(suffix);
        return sb.toString();
    }

    public static int countDaysToday(DateUtils2.DateFormatter dateFormatter) {
        // The day comes from the formatter applied to the current instant at call time, so calls
        // on either side of midnight give different values.
        return dateFormatter.dayOf(new Date());
    }

    public static void setSettingsBackgroundColor(SettingsFragment settingsFragment, Utils2.Companion colorUtils, RelativeLayout relativeLayout) {
        // The background color comes from the fragment's home cell color string, parsed by the
        // companion.
        relativeLayout.setBackgroundColor(colorUtils.parseColor(settingsFragment.getHomeCellBackColor1()));
    }

    public static void logDebugBuilder(StringBuilder sb, int value, String tag) {
        // Logs the builder's full text at debug level under tag.
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    public static YAxis configureLeftAxis(BarChart barChart, String expression, int value) {
        // The left Y axis and expression go to Intrinsics.e, and value goes to the axis's j
        // method; the axis is returned for further setup.
        YAxis axisLeft = barChart.getAxisLeft();
        Intrinsics.e(axisLeft, expression);
        axisLeft.j(value);
        return axisLeft;
    }

    /**
     * Appends the text and both chars, then returns the builder's whole text.
     */
    public static String appendStringChars(StringBuilder sb, String text, char first, char second) {
        sb.append(text);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * value is only handed to Intrinsics.f. A new DecimalFormat is built per call, and an invalid
     * pattern throws IllegalArgumentException.
     */
    public static DecimalFormat createDecimalFormat(String value, String paramName, String pattern) {
        Intrinsics.f(value, paramName);
        return new DecimalFormat(pattern);
    }

    public static void setSettingsTextColor(SettingsFragment settingsFragment, Utils2.Companion colorUtils, ThemeTextView themeTextView) {
        // The text color comes from the fragment's getglobalTextColor1 string.
        themeTextView.setTextColor(colorUtils.parseColor(settingsFragment.getglobalTextColor1()));
    }

    public static void logErrorBuilder(StringBuilder sb, int value, String tag) {
        // Logs the builder's full text at error level under tag.
        sb.append(value);
        Log.e(tag, sb.toString());
    }

    public static h.o.b.a.d.a createBarDataSet(ArrayList arrayList, float width) {
        h.o.b.a.d.a data = new h.o.b.a.d.a(arrayList);
        data.o(width);
        return data;
    }

    /**
     * Appends both strings and returns the builder's whole text.
     */
    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Unlike Collections.singletonList, the returned ArrayList can be changed, so callers may add
     * more data sets.
     */
    public static ArrayList singletonList(h.o.b.a.d.b_2 dataSet) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(dataSet);
        return arrayList;
    }

    public static void startSettingsActivity(SettingsFragment settingsFragment, String paramName, Class cls, boolean flag) {
        // The fragment and paramName go to Intrinsics.f before navigating. The fragment's own
        // activity is used as the start point.
        Intrinsics.f(settingsFragment, paramName);
        settingsFragment.startTo(settingsFragment.getMActivity(), cls, flag);
    }

    /**
     * For example, 3, "/", 10 and "" add "3/10".
     */
    public static void appendIntStringIntString(StringBuilder sb, int first, String separator, int second, String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }

    public static h.q.a.b.i.b_2 buildFitnessRequest(h.q.a.b.i.b_2.a builder, DataType dataType, int value, h.q.a.b.i.b_2.a source, String expression) {
        // The data type and value are given to builder, while the request is constructed from
        // source.
        builder.a(dataType, value);
        h.q.a.b.i.b_2 request = new h.q.a.b.i.b_2(source);
        Intrinsics.e(request, expression);
        return request;
    }

    /**
     * Appends three strings and returns the builder's whole text.
     */
    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * The returned list holds only item; target is passed its int array but is not put into the
     * list.
     */
    public static ArrayList wrapTwoEntries(h.o.b.a.d.b_2 target, int[] values, h.o.b.a.d.b_2 item) {
        target.U0(values);
        ArrayList arrayList = new ArrayList();
        arrayList.add(item);
        return arrayList;
    }

    /**
     * Returns a negative number if date is before the current instant, 0 if the milliseconds are
     * equal, and a positive number if it is after.
     */
    public static int compareToNow(Date date) {
        return date.compareTo(new Date());
    }

    /**
     * Appends the value, the separator and the current epoch milliseconds, so the logged line
     * shows two times side by side.
     */
    public static void appendLongCharTime(StringBuilder sb, long value, char separator, AppLogger.Logger logger) {
        sb.append(value);
        sb.append(separator);
        sb.append(new Date().getTime());
        logger.log(sb.toString());
    }

    /**
     * Both condition and message pairs are passed on before the DataSource is built, so either
     * call can stop construction.
     */
    public static DataSource createDataSource(boolean firstCondition, String firstMessage, boolean secondCondition, String secondMessage, DataType dataType, int type, Device device, zzb appInfo, String streamName) {
        c.a.b.b.g.h_2.H(firstCondition, firstMessage);
        c.a.b.b.g.h_2.H(secondCondition, secondMessage);
        return new DataSource(dataType, type, device, appInfo, streamName);
    }

    /**
     * Appends four strings and returns the builder's whole text.
     */
    public static String appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    /**
     * The source instant is copied and then the field is shifted, so the source is left as it was.
     * DAY_OF_MONTH with -1 on the first of a month rolls back into the previous month. Target
     * keeps its own time zone.
     */
    public static Calendar addToCalendar(Calendar source, Calendar target, int field, int amount) {
        target.setTime(source.getTime());
        target.add(field, amount);
        return target;
    }

    public static void setCircleIconAndColor(TodayCircleFragment todayCircleFragment, int colorRes, ProgressCircle progressCircle, int icon) {
        // The color resource is resolved through the fragment's activity resources and passed with
        // the icon to the progress circle.
        progressCircle.setIconAndColor(icon, todayCircleFragment.getMActivity().getResources().getColor(colorRes));
    }

    public static void appendLongAndReport(StringBuilder sb, long value, AppLogger.Logger logger) {
        // Appends the long as decimal text and logs the builder.
        sb.append(value);
        logger.log(sb.toString());
    }

    /**
     * Returns the builder, not a built packet, so the caller can set more fields.
     */
    public static FunDoPacket.Builder createFunDoPacket(int value) {
        return new FunDoPacket.Builder().setValue(value);
    }

    public static String appendListChar(StringBuilder sb, List list, char suffix) {
        // List.toString gives "[a, b]", with the suffix after it.
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static Date getDateFromPrefs(PreferenceStore preferenceStore, String key, long defaultValue, DateUtils2.DateFormatter dateFormatter) {
        try {
            // The stored long is turned into its decimal text and parsed by the formatter, so the
            // stored number must be in the layout that the formatter's parseDate reads.
            return dateFormatter.parseDate(String.valueOf(preferenceStore.getLong(key, defaultValue)));
        } catch (Throwable throwable) {
            // Anything thrown, including checked exceptions, comes out with its original type even
            // though this method declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Both strings come from the activity's localized resources, with the separator between them.
     */
    public static void appendActivityStrings(RunningSettingActivity runningSettingActivity, int firstRes, StringBuilder sb, char separator, int secondRes) {
        sb.append(runningSettingActivity.getString(firstRes));
        sb.append(separator);
        sb.append(runningSettingActivity.getString(secondRes));
    }

    public static void setBuilderTextView(StringBuilder sb, Integer num, ThemeTextView themeTextView) {
        // A null Integer is appended as "null".
        sb.append(num);
        themeTextView.setText(sb.toString());
    }

    /**
     * Multiplying before dividing keeps precision: 7, 100, 30 and 0 give 700 / 30 = 23. Division
     * truncates toward zero, a divisor of 0 throws ArithmeticException, and value * multiplier can
     * overflow.
     */
    public static int computeRatioOffset(int value, int multiplier, int divisor, int offset) {
        return ((value * multiplier) / divisor) + offset;
    }

    public static String appendBoolChar(StringBuilder sb, boolean value, char suffix) {
        // The boolean is appended as "true" or "false", then the suffix char.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static HashMap buildHashMap(String firstKey, String firstValue, String secondKey, String secondValue) {
        // If both keys are equal, the second value replaces the first and the map has one entry.
        HashMap hashMap = new HashMap();
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        return hashMap;
    }

    public static void setWeekStatisTextColor(WeekStatisFragment weekStatisFragment, Utils2.Companion colorUtils, ThemeTextView themeTextView) {
        // The text color comes from the week statistics fragment's getglobalTextColor1 string.
        themeTextView.setTextColor(colorUtils.parseColor(weekStatisFragment.getglobalTextColor1()));
    }

    /**
     * Computes value * multiplier + first + second; for example, 2, 10, 3, 4 gives 27.
     */
    public static int sumInts(int value, int multiplier, int first, int second) {
        return (value * multiplier) + first + second;
    }

    /**
     * The log line is written first and the exception is only returned, so the caller must throw
     * it.
     */
    public static OtaException createOtaExceptionLogged(String logMessage, int value, String message, int errorCode) {
        BleUtils.writeLog(logMessage + value);
        return new OtaException(message, errorCode);
    }

    public static String appendBoolString(StringBuilder sb, boolean value, String suffix) {
        // The boolean is appended as a word, then the suffix, and the whole text is returned.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The context and paramName go to Intrinsics.f. The returned map keeps entries in insertion
     * order.
     */
    public static LinkedHashMap createLinkedMap(Context context, String paramName) {
        Intrinsics.f(context, paramName);
        return new LinkedHashMap();
    }

    public static void queryByDateDay(DateUtils2.DateFormatter dateFormatter, Date date, RealmQuery realmQuery, String field) {
        // The value given to the query's e method is the formatter's day for the date.
        realmQuery.e(field, dateFormatter.dayOf(date));
    }

    /**
     * The view goes to Intrinsics.c before the lookup, and the result goes to Intrinsics.d with
     * the message before it is returned.
     */
    public static View findViewNonNull(View view, int viewId, String message) {
        Intrinsics.c(view);
        View findViewById = view.findViewById(viewId);
        Intrinsics.d(findViewById, message);
        return findViewById;
    }

    /**
     * Writes logMessage to the BLE log, then returns an OtaException for the caller to throw.
     */
    public static OtaException createOtaException(String logMessage, String message, int errorCode) {
        BleUtils.writeLog(logMessage);
        return new OtaException(message, errorCode);
    }

    /**
     * Same formatting as setFormattedFloatText, but it returns the text. The caller's
     * DecimalFormat keeps the changed separator afterwards.
     */
    public static String formatFloat(Locale locale, char separator, DecimalFormat decimalFormat, float value, String expression) {
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale);
        decimalFormatSymbols.setDecimalSeparator(separator);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        String format = decimalFormat.format((double) value);
        Intrinsics.e(format, expression);
        return format;
    }

    public static List createSynchronizedList() {
        // Single calls are synchronized, but iterating over the list needs the caller to hold the
        // list's own lock.
        return Collections.synchronizedList(new ArrayList());
    }

    public static void queryByDateTotal(DateUtils2.DateFormatter dateFormatter, Date date, RealmQuery realmQuery, String field) {
        // The value given to the query's e method is the formatter's month for the date.
        realmQuery.e(field, dateFormatter.monthOf(date));
    }

    /**
     * For example, "v", '=', 5 and ';' add "v=5;".
     */
    public static void appendMixedChars(StringBuilder sb, String text, char first, int value, char second) {
        sb.append(text);
        sb.append(first);
        sb.append(value);
        sb.append(second);
    }

    public static OtaException createOtaFormatted(String format, Object[] args, String message, int errorCode) {
        // String.format uses the default locale and throws IllegalFormatException if the arguments
        // do not fit the format.
        BleUtils.writeLog(String.format(format, args));
        return new OtaException(message, errorCode);
    }

    /**
     * The int is boxed, and put replaces any earlier value under key. The returned sum is
     * unrelated to the map.
     */
    public static int putIntAndSum(int value, HashMap hashMap, String key, int first, int second) {
        hashMap.put(key, value);
        return first + second;
    }

    /**
     * The map is copied before wrapping, so later changes to the caller's map do not show through;
     * keys and values themselves are still shared.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void queryByDateYear(DateUtils2.DateFormatter dateFormatter, Date date, RealmQuery realmQuery, String field) {
        // The value given to the query's e method is the formatter's year for the date.
        realmQuery.e(field, dateFormatter.yearOf(date));
    }

    /**
     * For example, "Lv", ' ', 3 shows "Lv 3", plus whatever sb already held.
     */
    public static void setBuilderTextWithInt(StringBuilder sb, String text, char separator, int value, ThemeTextView themeTextView) {
        sb.append(text);
        sb.append(separator);
        sb.append(value);
        themeTextView.setText(sb.toString());
    }

    /**
     * kind is passed to the parser's k0 first; the exception is returned for the caller to throw.
     */
    public static ParseException createParseException(n5 parser, int kind) throws ParseException {
        parser.k0(kind);
        return new ParseException();
    }

    public static String formatCopyOf(Object[] args, int count, String format, String expression) {
        // Arrays.copyOf cuts or pads the arguments: with 3 arguments and count 2 only the first
        // two are used, and with count 4 the extra slot is null and prints as "null".
        String formatted = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.e(formatted, expression);
        return formatted;
    }

    /**
     * Stores the int under key in the preference store, then returns EventBus.b() for the caller's
     * next step.
     */
    public static EventBus putAndGetCache(int value, PreferenceStore preferenceStore, String key) {
        preferenceStore.putValue(key, value);
        return EventBus.b();
    }

    public static void showOptionsPicker(OptionsPickerBuilder optionsPickerBuilder, int bgColor, List first, List second, List third) {
        // The background color must be set on the builder before build, since it is taken when the
        // view is created.
        OptionsPickerView build = optionsPickerBuilder.setBgColor(bgColor).build();
        // The three lists fill the picker's wheels before show, so the picker opens with data.
        build.setNPicker(first, second, third);
        build.show();
    }

    /**
     * For example, "a", ':', "b" add "a:b".
     */
    public static void appendStringCharString(StringBuilder sb, String first, char separator, String second) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    /**
     * The realm's c method runs before the exception is created; the exception is returned for the
     * caller to throw.
     */
    public static RealmException createRealmException(m.e.a realm, String message) {
        realm.c();
        return new RealmException(message);
    }

    public static StringBuffer newStringBufferAppend(String text) {
        // Returns the buffer itself so the caller can keep appending.
        return new StringBuffer().append(text);
    }

    /**
     * For example, "a".hashCode() is 97, so an offset of 0 and multiplier 31 give 3007. The
     * product can overflow and wrap.
     */
    public static int hashStringMix(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }

    public static void appendViewTextAndActivity(ThemeTextView themeTextView, StringBuilder sb, char separator, RunningSettingActivity runningSettingActivity, int resId) {
        // The view's current text is copied in as characters, then the separator and the localized
        // string.
        sb.append(themeTextView.getText());
        sb.append(separator);
        sb.append(runningSettingActivity.getString(resId));
    }

    public static void appendStringAndReport(StringBuilder sb, String text, AppLogger.Logger logger) {
        // Appends the text and logs the builder's full content.
        sb.append(text);
        logger.log(sb.toString());
    }

    public static Integer getBatteryLevel() {
        // Reads the battery value of the device held as current in the user data store singleton.
        return UserDataStore.getInstance().getCurrentDevice().getBattery();
    }

    public static StringBuilder newBuilderChar(char value) {
        // Starts a builder with one char as its first character.
        return new StringBuilder().append(value);
    }

    /**
     * The extra is written to intent, but target is what the fragment starts, so the extra only
     * travels if both are the same Intent. The method then returns EventBus.b().
     */
    public static EventBus startTodayCircleIntent(Intent intent, String key, int value, TodayCircleFragment todayCircleFragment, Intent target) {
        intent.putExtra(key, value);
        todayCircleFragment.startTo(target);
        return EventBus.b();
    }

    public static void queryByBleAddress(RealmQuery realmQuery, String field) {
        // The current device's BLE address from the user data store becomes the value for field
        // through the query's g method.
        realmQuery.g(field, UserDataStore.getInstance().getCurrentDevice().getBleAddress());
    }

    public static void setBuilderString(StringBuilder sb, String text, ThemeTextView themeTextView) {
        // The view shows the builder's whole content, including the text just appended.
        sb.append(text);
        themeTextView.setText(sb.toString());
    }

    public static Integer sumThreeInts(int first, int second, int third) {
        // The int sum is autoboxed to Integer on return.
        return first + second + third;
    }

    public static StringBuilder newBuilderInt(int value) {
        // Starts a builder with the int's decimal text.
        return new StringBuilder().append(value);
    }

    /**
     * As in startTodayCircleIntent, the extra goes on intent while target is started, and
     * EventBus.b() is returned.
     */
    public static EventBus startTodaySpecificIntent(Intent intent, String key, int value, TodaySpecificFragment todaySpecificFragment, Intent target) {
        intent.putExtra(key, value);
        todaySpecificFragment.startTo(target);
        return EventBus.b();
    }

    public static void queryEqualsInt(RealmQuery realmQuery, String paramName, int value, String field) {
        // The query and paramName go to Intrinsics.f first, then field and value go to the query's
        // e method.
        Intrinsics.f(realmQuery, paramName);
        realmQuery.e(field, value);
    }

    /**
     * For example, "t", "=", 5, "s" add "t=5s".
     */
    public static void appendFourValues(StringBuilder sb, String first, String second, int value, String suffix) {
        sb.append(first);
        sb.append(second);
        sb.append(value);
        sb.append(suffix);
    }

    /**
     * Computes base - (total - day) - offset: with total 30, formatter day 10, base 28 and offset
     * 1 this is 28 - 20 - 1 = 7.
     */
    public static Integer computeDaysRemaining(Calendar calendar, DateUtils2.DateFormatter dateFormatter, int total, int base, int offset) {
        return (base - (total - dateFormatter.dayOf(calendar.getTime()))) - offset;
    }

    public static StringBuilder newBuilderIntChar(int value, char suffix) {
        // For example, 5 and '%' start a builder holding "5%".
        return new StringBuilder().append(value).append(suffix);
    }

    public static void setIntCharText(int value, char suffix, ThemeTextView themeTextView) {
        // The leading "" makes this string concatenation. Without it, value + suffix would add the
        // char code numerically, so 5 and '%' would give 42 instead of "5%".
        themeTextView.setText("" + value + suffix);
    }

    public static IntentFilter createActionFilter(String action) {
        // The filter matches intents with this one action; a receiver registered with it gets only
        // that action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        return filter;
    }

    public static void appendThree(StringBuilder sb, String first, String second, String third) {
        // Appends three strings and returns nothing.
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static Object getAdapterItem(BaseQuickAdapter baseQuickAdapter, int position, String message) {
        // Throws IndexOutOfBoundsException when position is outside the adapter's data; the item
        // then goes to Intrinsics.d with the message.
        Object obj = baseQuickAdapter.getData().get(position);
        Intrinsics.d(obj, message);
        return obj;
    }

    public static StringBuilder newBuilderCapacity(int capacity, String text) {
        // capacity only sizes the first buffer; the builder still grows past it.
        return new StringBuilder(capacity).append(text);
    }

    public static void putSum(int first, int second, HashMap hashMap, String key) {
        // The sum is boxed and replaces any earlier value under key.
        hashMap.put(key, first + second);
    }

    public static void queryTwoFields(RealmQuery realmQuery, String stringField, String stringValue, int intValue, String intField) {
        // The string condition goes to the query's g method and then the int condition to e, on
        // the same query object.
        realmQuery.g(stringField, stringValue);
        realmQuery.e(intField, intValue);
    }

    public static void appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        // Appends four strings and returns nothing.
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static Object putLongAndGet(Long value, z metrics, String key, h.q.f.c0.p.g_2 holder) {
        // key and value go to metrics.e, then the result of holder.b() is returned.
        metrics.e(key, value);
        return holder.b();
    }

    /**
     * The stored int is added to the field: a stored value of -2 with Calendar.MONTH moves two
     * months back, using defaultValue when no value is stored. A new empty builder is returned.
     */
    public static StringBuilder addCalendarField(PreferenceStore preferenceStore, String key, int defaultValue, Calendar calendar, int field) {
        calendar.add(field, preferenceStore.getInt(key, defaultValue));
        return new StringBuilder();
    }

    public static void postIntPair(int first, int second, EventBus eventBus) {
        // The two ints are wrapped in a DialPageChange event and passed to the bus's g method.
        eventBus.g(new DialPageChange(first, second));
    }

    public static void logIoException(IOException exception) {
        // The stack trace goes to standard error, and only the exception's toString text goes to
        // the BLE log file.
        exception.printStackTrace();
        BleUtils.writeLog(exception.toString());
    }

    public static void execSqlBuilder(StringBuilder sb, String first, String second, Database database) {
        // The builder's whole content is run as one SQL statement after both parts are appended.
        sb.append(first);
        sb.append(second);
        database.execSQL(sb.toString());
    }

    /**
     * Dividing first truncates: 7, 2, 3 and 1 give (7 / 2) * 3 + 1 = 10, not 11.5. A divisor of 0
     * throws ArithmeticException.
     */
    public static int computeQuotient(int value, int divisor, int multiplier, int offset) {
        return ((value / divisor) * multiplier) + offset;
    }

    public static StringBuilder newBuilderString(String text) {
        // Starts a builder with the text; a null text is appended as "null".
        return new StringBuilder().append(text);
    }

    public static void putTwo(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey) {
        // Ints are boxed, and a repeated key keeps only its last value.
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
    }

    public static void logInterrupted(InterruptedException interruptedException, StringBuilder sb) {
        // Only the exception's toString is logged. The thread's interrupt flag is not restored
        // here.
        sb.append(interruptedException.toString());
        BleUtils.writeLog(sb.toString());
    }

    /**
     * For example, "a=", true, " b=", false add "a=true b=false".
     */
    public static void appendBoolPair(StringBuilder sb, String first, boolean firstValue, String second, boolean secondValue) {
        sb.append(first);
        sb.append(firstValue);
        sb.append(second);
        sb.append(secondValue);
    }

    /**
     * offset counts from the end: 1 returns the last element, and 0 or a value above the size
     * throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    public static StringBuilder newBuilderStringChar(String text, char suffix) {
        // Starts a builder holding the text followed by the char.
        return new StringBuilder().append(text).append(suffix);
    }

    public static void putThree(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey) {
        // Puts three boxed ints; a repeated key keeps its last value.
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        hashMap.put(thirdKey, thirdValue);
    }

    public static void logValue(String message, int value) {
        // Logs the message with the int as decimal text through BleUtils.
        BleUtils.log(message + value);
    }

    public static View findSportActivityView(Utils2.Companion colorUtils, String color, ThemeTextView themeTextView, SportDetailsActivity sportDetailsActivity, int viewId) {
        // parseColor turns the color string into an int for the text. The view lookup goes through
        // the activity's view cache.
        themeTextView.setTextColor(colorUtils.parseColor(color));
        return sportDetailsActivity._$_findCachedViewById(viewId);
    }

    public static String getBleAddress2() {
        // Reads the BLE address of the device held as current in the user data store singleton.
        return UserDataStore.getInstance().getCurrentDevice().getBleAddress();
    }

    public static StringBuilder newBuilderStringIntString(String first, int value, String second) {
        // Starts a builder with the string, the int as decimal text and the second string.
        return new StringBuilder().append(first).append(value).append(second);
    }

    public static void putFour(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // Puts four boxed ints; a repeated key keeps its last value.
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        hashMap.put(thirdKey, thirdValue);
        hashMap.put(fourthKey, fourthValue);
    }

    public static void logWarningValue(String message, int value) {
        // Same text as logValue, sent to BleUtils' warning log.
        BleUtils.logWarn(message + value);
    }

    public static void appendDateAndReport(StringBuilder sb, Date date, AppLogger.Logger logger) {
        // Date is appended through its toString, in the default time zone.
        sb.append(date);
        logger.log(sb.toString());
    }

    public static String concatCharString(char prefix, String text) {
        // Because text is a String, the char is joined as a character: 'x' and "yz" give "xyz".
        return prefix + text;
    }

    public static int compareBitmapWidth(Bitmap bitmap, String expression, Bitmap other, String paramName) {
        // Only bitmap's width is returned. bitmap and other go to Intrinsics.e and Intrinsics.f,
        // and other is not used otherwise.
        Intrinsics.e(bitmap, expression);
        Intrinsics.f(other, paramName);
        return bitmap.getWidth();
    }

    public static void addEnumeratedItem(int value, List list) {
        // Adds one new wrapper object built from value to the end of the list.
        list.add(new e_2(value));
    }

    public static void logErrorValue(String message, int value) {
        // Same text as logValue, sent to BleUtils' error log.
        BleUtils.logError(message + value);
    }

    public static void appendListAndReport(StringBuilder sb, List list, AppLogger.Logger logger) {
        // List.toString gives "[a, b]" before the builder is logged.
        sb.append(list);
        logger.log(sb.toString());
    }

    public static String concatMixedNumbers(int first, char firstSeparator, int second, char secondSeparator, int third) {
        // The leading "" keeps the chars as characters: 1, ':', 2, ':', 3 give "1:2:3". Without
        // it, first + firstSeparator would add the char code to the int.
        return "" + first + firstSeparator + second + secondSeparator + third;
    }

    public static StringBuilder newBuilderMixed(String first, int firstValue, String second, int secondValue, String third) {
        // Starts a builder in the order string, int, string, int, string.
        return new StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    public static void logCharacteristicProperties(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // The characteristic's properties bitmask is turned into text by a helper and then logged.
        BleUtils.log(h.b0.a.a.c.e.a.a(bluetoothGattCharacteristic.getProperties()));
    }

    public static void sendHandlerMessage(String message, int value, BleManagerHandler bleManagerHandler, int priority) {
        // The priority is passed through to the handler's static log method with the message and
        // value as text.
        BleManagerHandler.log(bleManagerHandler, priority, message + value);
    }

    public static void appendBoolAndReport(StringBuilder sb, boolean value, AppLogger.Logger logger) {
        // Appends the boolean as a word and logs the builder.
        sb.append(value);
        logger.log(sb.toString());
    }

    /**
     * Builds with a StringBuilder sized by capacity and returns the final text.
     */
    public static String buildStringBuffer(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static StringBuilder newBuilderLongChar(String text, long value, char suffix) {
        // Starts a builder with the text, the long as decimal text and the suffix char.
        return new StringBuilder().append(text).append(value).append(suffix);
    }

    /**
     * The whole builder content is parsed, not just text: a builder holding "1" plus "F" in radix
     * 16 gives 31. Text that is not a number in that radix throws NumberFormatException.
     */
    public static int parseBuilderInt(StringBuilder sb, String text, int radix) {
        sb.append(text);
        return Integer.valueOf(sb.toString(), radix).intValue();
    }

    public static void reportStringInt(String message, int value, AppLogger.Logger logger) {
        // Logs the message with the int as decimal text.
        logger.log(message + value);
    }

    public static void logThrowable(Throwable throwable, StringBuilder sb, String tag) {
        // The throwable is described by the Bluetooth utils helper and logged at warning level
        // under tag.
        sb.append(com.valbelia.bluetooth.utils.Utils.describe(throwable));
        com.valbelia.bluetooth.utils.Log.w(tag, sb.toString());
    }

    public static String readJsonName(android.util.JsonReader jsonReader) throws IOException {
        // Throws IllegalStateException if the next token is not a property name, and IOException
        // on read errors.
        String nextName = jsonReader.nextName();
        nextName.hashCode();
        return nextName;
    }

    public static StringBuilder newBuilderLongString(String first, long value, String second) {
        // Starts a builder with the first string, the long as decimal text and the second string.
        return new StringBuilder().append(first).append(value).append(second);
    }

    public static void logCharacteristicPropertiesWarn(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Same as logCharacteristicProperties, but the text goes to the warning log.
        BleUtils.logWarn(h.b0.a.a.c.e.a.a(bluetoothGattCharacteristic.getProperties()));
    }

    public static void logDebugInt(String message, int value, String tag) {
        // Logs at debug level under tag, with the int as decimal text.
        Log.d(tag, message + value);
    }

    public static void setPlanDay(Calendar calendar, DateUtils2.DateFormatter dateFormatter, PlanDayItemBean planDayItemBean) {
        // Stores the formatter's day for the calendar's current time on the plan item.
        planDayItemBean.setDay(dateFormatter.dayOf(calendar.getTime()));
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // Adds the RecyclerView's exception label text to the builder and returns the whole
        // content.
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        // Starts a builder with two strings so the caller can keep appending.
        return new StringBuilder().append(first).append(second);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrowUnchecked(t), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
