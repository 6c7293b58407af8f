package app.util;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.event.MessageEvent;
import com.dradanor.orunningplus.bean.DataColorBean;
import io.realm.RealmList;

/**
 * Shared small pieces of the screens' and listeners' code: log lines built and written in one
 * call, message events posted, numbers formatted with a fixed decimal separator.
 */
public final class AndroidUtils {
    private AndroidUtils() {}

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderString(String text) {
        return newStringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return newStringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newStringBuilder(text);
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatCharString(char prefix, String text) {
        return prefix + text;
    }

    /** sb + value written to the log, then a new line started with [next]. */
    public static StringBuilder appendIntLogAndBegin(StringBuilder sb, int value, AppLogger logger, String next) {
        sb.append(value);
        logger.log(sb.toString());
        return new StringBuilder().append(next);
    }

    public static void appendStringAndReport(StringBuilder sb, String text, AppLogger logger) {
        sb.append(text);
        logger.log(sb.toString());
    }

    public static void logConcat(String message, Object value, AppLogger logger) {
        logger.log(message + value);
    }

    public static void reportConcat(String message, String value, AppLogger logger) {
        logger.log(message + value);
    }

    public static void reportStringInt(String message, int value, AppLogger logger) {
        logger.log(message + value);
    }

    public static void reportList(String message, List<?> list, AppLogger logger) {
        logger.log(message + list);
    }

    public static void reportThrowable(String message, Throwable throwable, AppLogger logger) {
        logger.log(message + throwable);
    }

    public static void reportWithThrowable(String message, Throwable throwable, AppLogger logger) {
        logger.log(message + throwable);
    }

    public static void logPrefixWithThrowable(String message, Throwable throwable, AppLogger logger) {
        logger.log(message + throwable);
    }

    public static void logPrefixWithError(String message, Throwable throwable, AppLogger logger) {
        logger.logError(message + throwable);
    }

    public static void postMessage(String messageType, EventBus eventBus) {
        eventBus.post(new MessageEvent(messageType));
    }

    public static void postEvent(String messageType, EventBus eventBus) {
        postMessage(messageType, eventBus);
    }

    /** [value] in [decimalFormat], with [separator] as the decimal separator of [locale]. */
    public static String formatDecimal(Locale locale, char separator, DecimalFormat decimalFormat, double value, String expression) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
        symbols.setDecimalSeparator(separator);
        decimalFormat.setDecimalFormatSymbols(symbols);
        return decimalFormat.format(value);
    }

    // ---- the theme beans ThemeColors builds ----

    public static void applyThemeImage(DataColorBean bean, String imagePath, String themeName, String imageName, String navBackColor) {
        bean.setImagePath(imagePath);
        bean.setThemeName(themeName);
        bean.setImageName(imageName);
        bean.setNavBackColor(navBackColor);
    }

    public static void applyColorLists(DataColorBean bean, RealmList<String> backgroundColors, String grayTextColor, String globalTextColor, String homeCellBackColor) {
        bean.setBackGroundColorLists(backgroundColors);
        bean.setGrayTextColor(grayTextColor);
        bean.setGlobalTextColor(globalTextColor);
        bean.setHomeCellBackColor(homeCellBackColor);
    }

    /** The main colour and the tab bar's background, selected and unselected colours. */
    public static void applyTextColors(DataColorBean bean, String mainColor, String tabbarBackgroundColor, String tabbarSelectColor, String tabbarUnselectColor) {
        bean.setMainColor(mainColor);
        bean.setTabbarBackgroundColor(tabbarBackgroundColor);
        bean.setTabbarSelectColor(tabbarSelectColor);
        bean.setTabbarUnselectColor(tabbarUnselectColor);
    }

    /** Appends the string [resId] to [sb] and shows the result in [view] ([app] and [expr] name where it was read). */
    public static void appendResourceAndSetText(Object app, int resId, String expr, StringBuilder sb, android.widget.TextView view) {
        sb.append(ResourceHelper.getString(resId));
        view.setText(sb.toString());
    }

    /** A screen's toast of one string resource (the dial screens' "sending" tip). */
    public static void showMassiveDialToast(com.dradanor.orunningplus.base.BaseFragment fragment, int resId, String expr) {
        fragment.showToast(fragment.getString(resId));
    }

    /** The bound watch's last reported battery level, or null if none came yet. */
    public static Integer getBatteryLevel() {
        return app.device.sync.UserDataStore.Companion.getInstance().getDeviceInfo().getBattery();
    }

    /** The adapter's item at [position]; [message] is the failure text when it is null. */
    public static Object getAdapterItem(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, int position, String message) {
        return java.util.Objects.requireNonNull(adapter.getData().get(position), message);
    }
}
