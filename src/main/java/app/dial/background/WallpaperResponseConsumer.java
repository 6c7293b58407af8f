/*
 * Turns the raw wallpaper response body into preview URLs for the dial background screen. The body
 * text is read once and parsed twice with Gson. The first parse goes into a base response that
 * checks for status 0 and message "success" and reads the format. Only for format "1" does a
 * second parse read the full watchface response, whose wallpaper items supply the URLs. These are
 * appended to the activity's list, which is then handed to its adapter.
 */
package app.dial.background;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.WatchfaceBaseResponse;
import com.dradanor.orunningplus.bean.WatchfaceItem;
import com.dradanor.orunningplus.bean.WatchfaceResponse;
import com.dradanor.orunningplus.function.dialBg.DialBgActivity;

import app.util.AndroidUtils;
import app.util.AppLogger;

import java.io.IOException;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class WallpaperResponseConsumer implements Consumer {
    public final DialBgActivity activity;

    public WallpaperResponseConsumer(DialBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        String responseBodyString;
        try {
            // An OkHttp body can be read only once, so the text is kept for both parses.
            responseBodyString = responseBody.string();
        } catch (IOException e) {
            // accept does not declare checked exceptions, so rethrow unchanged
            throw sneakyThrow(e);
        }
        Gson gson = new Gson();
        WatchfaceBaseResponse response = gson.fromJson(responseBodyString, WatchfaceBaseResponse.class);
        if (response.getStatus() != 0 || !Intrinsics.areEqual(response.getMsg(), "success")) {
            AppLogger.d("请求壁纸失败");
            return;
        }

        // Any other format value ends here with nothing added.
        if (Intrinsics.areEqual(response.getFormat(), "1")) {
            WatchfaceResponse watchfaceResponse = gson.fromJson(responseBodyString, WatchfaceResponse.class);
            if (watchfaceResponse.getStatus() != 0 || !Intrinsics.areEqual(watchfaceResponse.getMsg(), "success")) {
                AppLogger.d(AndroidUtils.newBuilderString("请求海量表盘失败: ").append(watchfaceResponse.getMsg()).toString());
            } else {
                for (WatchfaceItem wallpaper : watchfaceResponse.getWallpaper()) {
                    String wallpaperUrl = wallpaper.getDialPreviewPath();
                    AndroidUtils.reportConcat("壁纸Url：", wallpaperUrl, AppLogger.INSTANCE);
                    // URLs are appended rather than replacing the list, so a second response adds
                    // its URLs after the earlier ones.
                    activity.dialBgList.add(wallpaperUrl);
                }

                if (!activity.dialBgList.isEmpty()) {
                    BaseQuickAdapter baseQuickAdapter = activity.dialBgAdapter;
                    baseQuickAdapter.setNewData(activity.dialBgList);
                }
            }

            for (WatchfaceItem item : watchfaceResponse.getWallpaper()) {
                AppLogger.d("dial wallpaper : " + item);
            }
        }
    }

    /**
     * The unchecked cast to T is erased, which lets a checked exception leave accept without being
     * declared. The RuntimeException return type only exists so callers can write throw
     * sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
