/*
 * Parses a raw dial catalogue response into LocalDialBean rows for the presenter's view. The JSON
 * text is parsed first as WatchfaceBaseResponse to check status, msg and format, then parsed again
 * into the format-specific type. Format "1" holds a flat item list plus a wallpaper field; format
 * "2" groups watchfaces by category. In both, ids starting with "ID_" become decimal text built
 * from eight hex digits, and each failure branch only logs.
 */
package app.dial.listeners;

import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.Category;
import com.dradanor.orunningplus.bean.LocalDialBean;
import com.dradanor.orunningplus.bean.Watchface;
import com.dradanor.orunningplus.bean.WatchfaceBaseResponse;
import com.dradanor.orunningplus.bean.WatchfaceCategoryResponse;
import com.dradanor.orunningplus.bean.WatchfaceItem;
import com.dradanor.orunningplus.bean.WatchfaceResponse;

import app.util.AppLogger;
import app.util.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import support.outline.OutlineSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

public final class WatchfaceResponseConsumer implements io.reactivex.functions.Consumer {
    public final DialSelectPresenterImpl owner;

    public WatchfaceResponseConsumer(DialSelectPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        // string() consumes the body, so the text is read once and the same json string is reused
        // for every parse.
        String json = responseBody.string();
        Gson gson = new Gson();
        WatchfaceBaseResponse response1 = gson.fromJson(json, WatchfaceBaseResponse.class);
        // Status 0 and msg exactly "success" are both required; Intrinsics.areEqual is null-safe,
        // so a null msg fails the check.
        if (response1.getStatus() == 0 && Intrinsics.areEqual(response1.getMsg(), "success")) {
            boolean temp;
            // The format checks are two separate ifs; a format other than "1" or "2" passes the
            // base check but reaches neither the view nor the log.
            if (Intrinsics.areEqual(response1.getFormat(), "1")) {
                final WatchfaceResponse response = gson.fromJson(json, WatchfaceResponse.class);
                // Status and msg are checked again on the reparsed object; a failure here logs
                // that object's msg.
                if (response.getStatus() == 0 && Intrinsics.areEqual(response.getMsg(), "success")) {
                    Collection<?> wallpaper = response.getWallpaper();
                    temp = !(wallpaper == null || wallpaper.isEmpty());
                    // Saves false when the wallpaper list is null or empty, true otherwise; only
                    // format "1" writes this value.
                    PreferenceStore.instance.putValue("is_support_net_dial_wallpaper", temp);
                    List<LocalDialBean> d = new ArrayList<>();
                    Iterable<WatchfaceItem> dailList = response.getData();
                    List<LocalDialBean> localDialBeans =
                            new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dailList, 10));
                    for (WatchfaceItem item : dailList) {
                        String numberId = item.getId();
                        // Ids without the prefix pass through unchanged as the stored id.
                        if (kotlin.text.StringsKt.startsWith(numberId, "ID_", false)) {
                            String idPart = kotlin.text.StringsKt.split(item.getId(), new String[]{"ID_"}, false, 0).get(1);
                            // Example: "ID_ab0000ff10" splits into ["", "ab0000ff10"], characters
                            // 2 to 9 give "0000ff10", and numberId becomes "65296". The text after
                            // the prefix must have at least ten characters and those eight must be
                            // hex, or the call throws and nothing reaches the view.
                            String hexPart = idPart.substring(2, 10);
                            numberId = String.valueOf(Long.parseLong(hexPart, 16));
                        }
                        // In this format the category comes from each item itself, and the
                        // description is converted to text with String.valueOf.
                        localDialBeans.add(
                                new LocalDialBean(
                                        numberId,
                                        item.getAdapterID(),
                                        item.getDialName(),
                                        item.getDialSize(),
                                        item.getDialPreviewPath(),
                                        item.getFilePath(),
                                        String.valueOf(item.getAppDescribe()),
                                        item.getCategory()));
                    }
                    // The view receives the full converted list in one call, in response order.
                    d.addAll(localDialBeans);
                    owner.view.showLocalDials(d);
                } else {
                    AppLogger.instance.info(OutlineSupport.newStringBuilder("请求海量表盘失败: ")
                            .append(response.getMsg()).toString());
                }
            }
            if (Intrinsics.areEqual(response1.getFormat(), "2")) {
                // Reparsed from the same json text as the base response, now into the category
                // shape.
                final WatchfaceCategoryResponse response = gson.fromJson(json, WatchfaceCategoryResponse.class);
                if (response.getStatus() == 0 && Intrinsics.areEqual(response.getMsg(), "success")) {
                    List<LocalDialBean> d = new ArrayList<>();
                    // Categories are flattened in order into one list, and each category's
                    // watchfaces keep their own order.
                    for (Category category : response.getData()) {
                        Iterable<Watchface> dialList = category.getWatchfaceList();
                        List<LocalDialBean> localDialBeans =
                                new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dialList, 10));
                        // Same id conversion as format "1", so the same ten-character, hex-digit
                        // rule applies.
                        for (Watchface watchface : dialList) {
                            String numberId = watchface.getId();
                            if (kotlin.text.StringsKt.startsWith(numberId, "ID_", false)) {
                                String idPart = kotlin.text.StringsKt.split(watchface.getId(), new String[]{"ID_"}, false, 0).get(1);
                                String hexPart = idPart.substring(2, 10);
                                numberId = String.valueOf(Long.parseLong(hexPart, 16));
                            }
                            localDialBeans.add(
                                    new LocalDialBean(
                                            numberId,
                                            watchface.getAdapterID(),
                                            watchface.getDialName(),
                                            watchface.getDialSize(),
                                            watchface.getDialPreviewPath(),
                                            watchface.getFilePath(),
                                            String.valueOf(watchface.getAppDescribe()),
                                            category.getCategory()));
                        }
                        // Each watchface carries its enclosing category's value rather than a
                        // per-item one.
                        d.addAll(localDialBeans);
                    }
                    // Called once after all categories; an empty category list sends an empty list
                    // to the view.
                    owner.view.showLocalDials(d);
                } else {
                    AppLogger.instance.info(OutlineSupport.newStringBuilder("请求海量表盘失败: ")
                            .append(response.getMsg()).toString());
                }
            }
        } else {
            // Reached when the base status is not 0 or msg is not "success"; nothing is parsed
            // further and the view is not called.
            AppLogger.instance.info("请求海量表盘失败");
        }
    }
}
