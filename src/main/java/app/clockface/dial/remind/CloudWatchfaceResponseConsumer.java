/*
 * Parses the raw HTTP body of a cloud watch-face request and hands the dials to the presenter's
 * view as a list of LocalDialBean. The body is read once as a string and parsed first into
 * WatchfaceBaseResponse to check status, message and format. It is then parsed again into the
 * response type for that format: format "1" is a flat list, and format "2" is a list of
 * categories. In both formats, "ID_" ids are turned into decimal ids the same way before the beans
 * are built.
 */
package app.clockface.dial.remind;

import com.google.gson.Gson;
import com.dradanor.orunningplus.bean.Category;
import com.dradanor.orunningplus.bean.LocalDialBean;
import com.dradanor.orunningplus.bean.Watchface;
import com.dradanor.orunningplus.bean.WatchfaceBaseResponse;
import com.dradanor.orunningplus.bean.WatchfaceCategoryResponse;
import com.dradanor.orunningplus.bean.WatchfaceItem;
import com.dradanor.orunningplus.bean.WatchfaceResponse;

import app.data.realmdate.DialListView;
import app.util.AppLogger;

import java.io.IOException;
import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class CloudWatchfaceResponseConsumer implements Consumer {
    public final DialListPresenter presenter;

    public CloudWatchfaceResponseConsumer(DialListPresenter dialListPresenter) {
        this.presenter = dialListPresenter;
    }

    @Override
    public final void accept(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        // string() reads the whole body, and an IOException from it propagates out of accept. The
        // string is kept because it is parsed twice below.
        String json = responseBody.string();
        Gson gson = new Gson();
        WatchfaceBaseResponse watchfaceBaseResponse = gson.fromJson(json, WatchfaceBaseResponse.class);
        // A response counts as good only with status 0 and msg exactly "success". Otherwise just a
        // log line is written and the view is left untouched.
        if (watchfaceBaseResponse.getStatus() == 0 && Intrinsics.areEqual(watchfaceBaseResponse.getMsg(), "success")) {
            // Formats "1" and "2" are checked separately, so any other format value passes the
            // status check yet shows nothing.
            if (Intrinsics.areEqual(watchfaceBaseResponse.getFormat(), "1")) {
                WatchfaceResponse watchfaceResponse = gson.fromJson(json, WatchfaceResponse.class);
                if (watchfaceResponse.getStatus() == 0 && Intrinsics.areEqual(watchfaceResponse.getMsg(), "success")) {
                    ArrayList localDials = new ArrayList();
                    Iterable<WatchfaceItem> data = watchfaceResponse.getData();
                    // collectionSizeOrDefault uses the real size when data is a Collection and 10
                    // otherwise; it only presizes the list.
                    ArrayList mappedDials = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
                    for (WatchfaceItem watchfaceItem : data) {
                        String id;
                        // ids of the form "ID_..." carry the dial id as hex digits
                        if (kotlin.text.StringsKt.startsWith(watchfaceItem.getId(), "ID_", false)) {
                            // Splitting on "ID_" with limit 0 gives an empty first element, so
                            // get(1) is the text after the first marker, up to a second marker if
                            // one exists.
                            String idPart = kotlin.text.StringsKt.split(watchfaceItem.getId(), new String[]{"ID_"}, false, 0).get(1);
                            // Characters 2 through 9 of that text are taken, so it must be at
                            // least 10 characters long, or substring throws and accept fails.
                            String hexId = idPart.substring(2, 10);
                            // The eight characters are read as base-16 and written out in decimal.
                            // For example, "ab0000001F" gives "0000001F", which becomes "31".
                            // Eight hex digits never exceed 4294967295, so the long cannot
                            // overflow, but a non-hex digit throws NumberFormatException.
                            id = String.valueOf(Long.parseLong(hexId, 16));
                        } else {
                            id = watchfaceItem.getId();
                        }
                        // For format "1" each bean takes its category from the item itself.
                        mappedDials.add(new LocalDialBean(id, watchfaceItem.getAdapterID(), watchfaceItem.getDialName(), watchfaceItem.getDialSize(), watchfaceItem.getDialPreviewPath(), watchfaceItem.getFilePath(), String.valueOf(watchfaceItem.getAppDescribe()), watchfaceItem.getCategory()));
                    }
                    localDials.addAll(mappedDials);
                    DialListView dialListView = presenter.view;
                    if (dialListView != null) {
                        // Format "1" always passes false as the second argument, since the flat
                        // list has no categories.
                        dialListView.showLocalDials(localDials, false);
                    }
                } else {
                    AppLogger.logger.log("请求海量表盘失败: " + watchfaceResponse.getMsg());
                }
                // wallpapers are iterated but not used
                for (WatchfaceItem wallpaper : watchfaceResponse.getWallpaper()) {
                }
            }
            if (Intrinsics.areEqual(watchfaceBaseResponse.getFormat(), "2")) {
                WatchfaceCategoryResponse watchfaceCategoryResponse = gson.fromJson(json, WatchfaceCategoryResponse.class);
                if (watchfaceCategoryResponse.getStatus() == 0 && Intrinsics.areEqual(watchfaceCategoryResponse.getMsg(), "success")) {
                    ArrayList localDials = new ArrayList();
                    // Dials of all categories are flattened into one list in category order. Each
                    // bean takes the category of its enclosing Category, not one from the
                    // watchface.
                    for (Category category : watchfaceCategoryResponse.getData()) {
                        Iterable<Watchface> watchfaceList = category.getWatchfaceList();
                        ArrayList categoryDials = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(watchfaceList, 10));
                        for (Watchface watchface : watchfaceList) {
                            String id;
                            if (kotlin.text.StringsKt.startsWith(watchface.getId(), "ID_", false)) {
                                String idPart = kotlin.text.StringsKt.split(watchface.getId(), new String[]{"ID_"}, false, 0).get(1);
                                String hexId = idPart.substring(2, 10);
                                id = String.valueOf(Long.parseLong(hexId, 16));
                            } else {
                                id = watchface.getId();
                            }
                            categoryDials.add(new LocalDialBean(id, watchface.getAdapterID(), watchface.getDialName(), watchface.getDialSize(), watchface.getDialPreviewPath(), watchface.getFilePath(), String.valueOf(watchface.getAppDescribe()), category.getCategory()));
                        }
                        localDials.addAll(categoryDials);
                    }
                    // True only with two or more categories. For example, one category gives
                    // false, as format "1" does, and three give true.
                    boolean hasMultipleCategories = watchfaceCategoryResponse.getData().size() > 1;
                    DialListView dialListView = presenter.view;
                    if (dialListView != null) {
                        dialListView.showLocalDials(localDials, hasMultipleCategories);
                    }
                } else {
                    AppLogger.logger.log("请求海量表盘失败: " + watchfaceCategoryResponse.getMsg());
                }
            }
        } else {
            AppLogger.logger.log("请求海量表盘失败");
        }
    }
}
