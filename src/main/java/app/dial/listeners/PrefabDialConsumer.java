/*
 * Handles a preview-dial response. Each DialBean entry is converted into a PrefabDialBean, with a
 * numeric id taken from hex digits after the "ID_" marker. All stored PrefabDialBean rows in Realm
 * are then replaced by the new list, and finally the list is passed to the presenter's view.
 * Before converting, it creates a DialDesign folder under the base storage directory when
 * FileUtils reports it missing.
 */
package app.dial.listeners;

import com.dradanor.orunningplus.bean.DialBean;
import com.dradanor.orunningplus.bean.PrefabDialBean;
import com.vicpin.krealmextensions.RealmConfigStore;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.util.StoragePaths;
import app.util.AppLogger;
import app.util.FileUtils;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import support.outline.OutlineSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PrefabDialConsumer implements io.reactivex.functions.Consumer {
    public final DialSelectPresenterImpl owner;

    public PrefabDialConsumer(DialSelectPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) throws IOException {
        // The stream must emit DialBean here; any other type throws ClassCastException.
        DialBean it = (DialBean) value;
        AppLogger.instance.info("请求表盘预览图返回的数据：" + it);
        //把从网络上获取到的对象转化成数据库本地对象
        Iterable<DialBean.DataBean> dailList = it.getData();
        String dailImageCache = OutlineSupport.appendTwoStrings(
                new StringBuilder().append(StoragePaths.getBaseDir().getAbsolutePath()),
                File.separator,
                "DialDesign");
        if (!FileUtils.exists(dailImageCache)) {
            FileUtils.createDirectory(dailImageCache);
        }
        // prefabDials stays null when the response has no data, and the view then receives null.
        List<PrefabDialBean> prefabDials = null;
        if (dailList != null) {
            // The capacity is the source size when it is a Collection, otherwise 10; it only
            // presizes the list.
            prefabDials = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dailList, 10));
            for (DialBean.DataBean dataBean : dailList) {
                PrefabDialBean prefabDialBean;
                List<String> stringList = null;
                String id = dataBean.getId();
                if (id != null) {
                    // Kotlin split with limit 0 splits at every marker; "ID_ab0000ff10" gives ["",
                    // "ab0000ff10"], so index 1 is the text after the first marker.
                    stringList = kotlin.text.StringsKt.split(id, new String[]{"ID_"}, false, 0);
                }
                String hexId = null;
                if (stringList != null && stringList.size() > 1) {
                    // A result with fewer than two entries leaves hexId null.
                    String idPart = stringList.get(1);
                    if (idPart != null && idPart.length() >= 10) {
                        // Keeps characters 2 to 9, eight hex digits. Example: "ab0000ff10" gives
                        // "0000ff10", parsed as 65296. A piece shorter than ten characters leaves
                        // hexId null.
                        hexId = idPart.substring(2, 10);
                    }
                }
                Long dialId = null;
                if (hexId != null) {
                    // The eight characters must all be hex digits, or NumberFormatException ends
                    // the call before Realm or the view is touched.
                    dialId = Long.parseLong(hexId, 16);
                }
                // When no id could be read, dialId is null and the stored id is the text "null".
                prefabDialBean = new PrefabDialBean(
                        String.valueOf(dialId),
                        dataBean.getAdapterID(),
                        dataBean.getDialName(),
                        dataBean.getDialSize(),
                        dataBean.getDialPreviewPath(),
                        "",
                        dataBean.getAppDescribe());
                // Entries keep the order of the response; one entry never adds more than one bean.
                prefabDials.add(prefabDialBean);
            }
        }
        AppLogger.instance.info("转换本地数据  " + prefabDials);
        // Old rows are deleted even when the new list is null or empty, so such a response clears
        // all stored prefab dials.
        RealmExtensionsKt.deleteAll(new PrefabDialBean());
        if (prefabDials != null && prefabDials.size() > 0) {
            // Uses the Realm configuration registered for PrefabDialBean when one exists,
            // otherwise the default Realm.
            RealmConfiguration config = RealmConfigStore.fetchConfiguration(PrefabDialBean.class);
            Realm realm;
            if (config != null) {
                realm = Realm.getInstance(config);
            } else {
                realm = Realm.getDefaultInstance();
            }
            // The save transaction receives its own copy of the list, while the view gets the
            // original list.
            RealmExtensionsKt.transaction(realm, new DialSaveAllTransaction(new ArrayList<>(prefabDials)));
        }
        // 回调到view上
        owner.view.showPrefabDials(prefabDials);
    }
}
