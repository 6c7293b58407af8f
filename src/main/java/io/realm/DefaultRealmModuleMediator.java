/*
 * Maps 44 persisted model classes to their generated proxies, so the Realm runtime can reach
 * per-class behaviour through one object: building column info, copying objects into a Realm,
 * making detached copies, creating proxies for rows, and translating between classes and names.
 * Most methods walk the same chain of Class equality tests. Each branch either handles its class
 * inline or forwards to a static method on that class's proxy, and a class outside the chain
 * usually ends in getMissingProxyClassException. copyOrUpdate and newInstance hand a row to a
 * proxy constructor through the thread-local BaseRealm.objectContext, filling it just before each
 * constructor call and clearing it right after. The caller's cache map, passed through
 * copyOrUpdate and createDetachedCopy, makes a source object met twice resolve to one result.
 */
package io.realm;

import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.BloodGlucoseBean;
import com.dradanor.orunningplus.bean.BreastDetectionRecordEntity;
import com.dradanor.orunningplus.bean.BreastHistoryTimeBean;
import com.dradanor.orunningplus.bean.ContactBean;
import com.dradanor.orunningplus.bean.DataColorBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.bean.FreshPressureBean;
import com.dradanor.orunningplus.bean.GoogleDirveSynBean;
import com.dradanor.orunningplus.bean.GpsBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.LocalDialBean;
import com.dradanor.orunningplus.bean.LocalWeatherBean;
import com.dradanor.orunningplus.bean.MenstruationBean;
import com.dradanor.orunningplus.bean.NewWeatherDataBean;
import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.bean.PrefabDialBean;
import com.dradanor.orunningplus.bean.PressureBean;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.bean.RemindTextBean;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.bean.SportHrBean;
import com.dradanor.orunningplus.bean.SportKilometerBean;
import com.dradanor.orunningplus.bean.IxdaVioBean;
import com.dradanor.orunningplus.bean.IxdaVioImageUrlBean;
import com.dradanor.orunningplus.bean.IxdaVioOSDBean;
import com.dradanor.orunningplus.bean.IxdaVioUrlBean;
import com.dradanor.orunningplus.bean.SportStepBean;
import com.dradanor.orunningplus.bean.SportSwimBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.bean.SyncDateRecordModel;
import com.dradanor.orunningplus.bean.TempBean;
import com.dradanor.orunningplus.bean.UserInfo;
import com.dradanor.orunningplus.bean.WeightBean;
import com.dradanor.orunningplus.bean.ZdDialCustomEntity;
import com.dradanor.orunningplus.bean.ZdDialElementModel;
import com.dradanor.orunningplus.bean.ZdDialEntity;
import com.dradanor.orunningplus.bean.ZdDialInfo;
import com.dradanor.orunningplus.bean.ZdDialModel;
import com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean;
import com.dradanor.orunningplus.function.worldClock.WorldClockBean;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Realm mediator for the model classes listed in MODEL_CLASSES. Each class name also appears in a
 * branch of nearly every method below, and in getClazzImpl, getSimpleClassNameImpl and
 * getExpectedObjectSchemaInfoMap. Dispatch is done with equals on Class objects, so a class added
 * to some of these places and left out of others compiles fine and fails only at run time, with
 * getMissingProxyClassException or a RealmException. hasPrimaryKeyImpl differs from the rest: it
 * lists only the keyed classes and answers false for anything else.
 */
@RealmModule
public class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Set of Mediator's supported model classes
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // Initial capacity 44 makes the backing HashMap round its table up to 64 slots, with a
        // resize threshold of 48 at the default 0.75 load factor. The 44 adds below therefore
        // never trigger a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(44);
        // The order of these adds has no effect on iteration order, since HashSet makes no
        // ordering promise; code that needs a fixed order cannot rely on this set.
        modelClasses.add(WorldClockBean.class);
        modelClasses.add(MenstruationHistoryBean.class);
        modelClasses.add(ZdDialModel.class);
        modelClasses.add(ZdDialInfo.class);
        modelClasses.add(ZdDialEntity.class);
        modelClasses.add(ZdDialElementModel.class);
        modelClasses.add(ZdDialCustomEntity.class);
        modelClasses.add(WeightBean.class);
        modelClasses.add(UserInfo.class);
        modelClasses.add(TempBean.class);
        modelClasses.add(SyncDateRecordModel.class);
        modelClasses.add(StepBean.class);
        modelClasses.add(SportSwimBean.class);
        modelClasses.add(SportStepBean.class);
        modelClasses.add(IxdaVioUrlBean.class);
        modelClasses.add(IxdaVioOSDBean.class);
        modelClasses.add(IxdaVioImageUrlBean.class);
        modelClasses.add(IxdaVioBean.class);
        modelClasses.add(SportKilometerBean.class);
        modelClasses.add(SportHrBean.class);
        modelClasses.add(SportBean.class);
        modelClasses.add(SleepBean.class);
        modelClasses.add(RemindTextBean.class);
        modelClasses.add(RemindBean.class);
        modelClasses.add(PressureBean.class);
        modelClasses.add(PrefabDialBean.class);
        modelClasses.add(NotificationBean.class);
        modelClasses.add(NewWeatherDataBean.class);
        modelClasses.add(MenstruationBean.class);
        modelClasses.add(LocalWeatherBean.class);
        modelClasses.add(LocalDialBean.class);
        modelClasses.add(HeartRateBean.class);
        modelClasses.add(GpsBean.class);
        modelClasses.add(GoogleDirveSynBean.class);
        modelClasses.add(FreshPressureBean.class);
        modelClasses.add(ECGBean.class);
        modelClasses.add(DeviceInfo.class);
        modelClasses.add(DataColorBean.class);
        modelClasses.add(ContactBean.class);
        modelClasses.add(BreastHistoryTimeBean.class);
        modelClasses.add(BreastDetectionRecordEntity.class);
        modelClasses.add(BloodGlucoseBean.class);
        modelClasses.add(BPBean.class);
        modelClasses.add(BOBean.class);
        // Only the unmodifiable view escapes the static block, so the set is fixed once the class
        // is initialized. Calling add or remove on MODEL_CLASSES throws
        // UnsupportedOperationException, and getModelClasses hands this same instance to every
        // caller.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Turns obj into an object managed by realm and returns it cast to obj's model class.
     * WorldClockBean, MenstruationHistoryBean, ZdDialModel, ZdDialInfo and ZdDialEntity are
     * handled inline. The rest forward to the static copyOrUpdate of their proxy, along with the
     * column info read from realm's schema. cache lives for one copy operation: each proxy that is
     * found or created is stored under its source object, so a repeat of that source returns the
     * same proxy. In the inline branches that look up a key, update asks for the matching row to
     * be overwritten instead of a new row being inserted.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Kept in a local so the branches can test whether the caller passed
        // CHECK_SAME_VALUES_BEFORE_SET. In the raw native update blocks, the result of that test
        // is passed as the last argument of the create-or-update call.
        ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = obj instanceof RealmObjectProxy ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();
        // These three proxies are set only when an update finds an existing row. The branch then
        // returns that proxy after the row has been overwritten; on the insert path they stay
        // null.
        com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy worldClockProxy = null;
        com_dradanor_orunningplus_bean_ZdDialModelRealmProxy dialModelProxy = null;
        com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy dialInfoProxy = null;
        // The ZdDialEntity branch returns result rather than its working variable. The
        // WorldClockBean, ZdDialModel and ZdDialInfo branches assign it too, but return their own
        // variables.
        RealmObject result = null;

        // WorldClockBean is copied inline. Its Integer id serves as the key for an optional
        // lookup, which is followed either by a raw native create-or-update or by an insert
        // through an OsObjectBuilder instance.
        if (clazz.equals(WorldClockBean.class)) {
            RealmSchema schema = realm.schema;
            // checkIndices is called before columnIndices is read, so every column key used in the
            // writes below comes from the schema's current index cache.
            schema.checkIndices();
            // columnInfo supplies the column keys, idColKey and the others, that every lookup and
            // every builder call in this branch writes through.
            com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy.WorldClockBeanColumnInfo columnInfo = (com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy.WorldClockBeanColumnInfo) schema.columnIndices.getColumnInfo(WorldClockBean.class);
            WorldClockBean bean = (WorldClockBean) obj;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy.expectedObjectSchemaInfo;
            // A live proxy that already belongs to some Realm may not need copying at all. Frozen
            // proxies skip this test and are copied as data like any plain object, because a
            // frozen object is a read-only snapshot.
            if (bean instanceof RealmObjectProxy && !RealmObject.isFrozen(bean)) {
                RealmObjectProxy beanProxy = (RealmObjectProxy) bean;
                // A proxy whose proxy state holds no realm is treated like a plain object and
                // falls through to the copy below.
                if (beanProxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = beanProxy.realmGet$proxyState().realm;
                    // Realm instances are confined to the thread that opened them. A proxy from
                    // another thread's instance is therefore rejected before any row is read or
                    // written.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same thread and same canonical file path means the object is already managed
                    // by this Realm. It is returned untouched and no field is written, even when
                    // update is true.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(bean);
                    }
                }
            }
            // BaseRealm.objectContext is a ThreadLocal, so the realm, row and column info placed
            // in its context object below are visible only on this thread. They are filled in just
            // before each proxy constructor call in this branch.
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            // If this source object was already copied earlier in the same operation, its proxy is
            // reused and nothing is written again. A source reached twice therefore yields one
            // row, not two.
            RealmObjectProxy cachedProxy = cache.get(bean);
            if (cachedProxy != null) {
                bean = (WorldClockBean) cachedProxy;
            } else {
                // With update set, the row holding the same id is looked up first. A hit binds a
                // proxy to that row, and the second update block then overwrites the row's fields
                // with the bean's values.
                if (update) {
                    Table table = realm.schema.getTable(WorldClockBean.class);
                    // findFirstLong returns -1 when no row holds this id. A null id is looked up
                    // with findFirstNull, so the lookup only matches a row whose key is null.
                    Integer lookupId = bean.realmGet$id();
                    long rowIndex = lookupId == null ? table.findFirstNull(columnInfo.idColKey) : table.findFirstLong(columnInfo.idColKey, lookupId);
                    // No row has this id, so update is switched off and the object takes the
                    // insert path below. Example: a bean with id 12, and no row 12 in the table,
                    // ends up as a newly inserted row with id 12.
                    if (rowIndex == -1L) {
                        update = false;
                    } else {
                        try {
                            // rowIndex comes from the lookup on this same table and is not -1 at
                            // this point, so it names an existing row of the WorldClockBean table.
                            UncheckedRow row = table.getUncheckedRow(rowIndex);
                            List<String> excludeFields = Collections.emptyList();
                            // The thread-local context is filled immediately before the proxy is
                            // constructed, in the same order newInstance uses, so the new proxy is
                            // created while the context holds the found row.
                            objectContext.realm = realm;
                            objectContext.row = row;
                            objectContext.columnInfo = columnInfo;
                            objectContext.acceptDefaultValue = false;
                            objectContext.excludeFields = excludeFields;
                            worldClockProxy = new com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy();
                            // The proxy is cached under the source before any field is written. A
                            // later reference to this same bean within the operation then resolves
                            // to this row instead of starting another lookup.
                            cache.put(bean, worldClockProxy);
                        } finally {
                            // clear runs in finally, so even when proxy construction throws, the
                            // thread-local context does not keep this row for the next proxy
                            // created on the thread.
                            objectContext.clear();
                        }
                        result = worldClockProxy;
                    }
                }
                // update may have been reset to false by the failed lookup. Only a found row
                // reaches this block, so worldClockProxy is non-null whenever it runs.
                if (update) {
                    Table table = realm.schema.getTable(WorldClockBean.class);
                    // The raw native pointers of the shared Realm and the table are needed here
                    // because this block drives OsObjectBuilder's static native methods directly,
                    // not through an OsObjectBuilder instance.
                    long sharedRealmPtr = table.sharedRealm.getNativePtr();
                    table.nativeGetColumnNames(table.nativeTableRefPtr);
                    long tablePtr = table.nativeTableRefPtr;
                    // The native builder collects one value per column and must be released with
                    // nativeDestroyBuilder. The finally block after the create call does this
                    // whether or not that call throws.
                    long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                    // True when the caller passed CHECK_SAME_VALUES_BEFORE_SET. It is handed to
                    // the create-or-update call below as its last argument.
                    boolean ignoreSameValues = flags.contains(checkSameValuesFlag);
                    Integer id = bean.realmGet$id();
                    // Each nullable boxed field follows the same pattern. A null value becomes
                    // nativeAddNull on its column, and anything else is unboxed into the typed
                    // add. Example: id 4 adds the integer 4, while a null id adds a null key,
                    // matching the findFirstNull lookup above.
                    if (id == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idColKey);
                    } else {
                        OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.idColKey, id.intValue());
                    }
                    // isOpen, isSelected and isLocal are boxed Booleans, so each can be stored as
                    // null rather than being forced to false.
                    Boolean isOpen = bean.realmGet$isOpen();
                    if (isOpen == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.isOpenColKey);
                    } else {
                        OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.isOpenColKey, isOpen);
                    }
                    Boolean isSelected = bean.realmGet$isSelected();
                    if (isSelected == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.isSelectedColKey);
                    } else {
                        OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.isSelectedColKey, isSelected);
                    }
                    // name, timeZone, cityName and countryName each go through the same null
                    // check: a null Java string becomes a null column value, and any other string
                    // is stored as given.
                    String name = bean.realmGet$name();
                    if (name == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.nameColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.nameColKey, name);
                    }
                    String timeZone = bean.realmGet$timeZone();
                    if (timeZone == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.timeZoneColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.timeZoneColKey, timeZone);
                    }
                    String cityName = bean.realmGet$cityName();
                    if (cityName == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.cityNameColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.cityNameColKey, cityName);
                    }
                    String countryName = bean.realmGet$countryName();
                    if (countryName == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.countryNameColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.countryNameColKey, countryName);
                    }
                    Boolean isLocal = bean.realmGet$isLocal();
                    if (isLocal == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.isLocalColKey);
                    } else {
                        OsObjectBuilder.nativeAddBoolean(builderPtr, columnInfo.isLocalColKey, isLocal);
                    }
                    try {
                        // true as the fourth argument makes the native call write over the row
                        // whose id matches, which is the row the proxy was bound to at lookup. The
                        // insert paths in this method pass false there.
                        OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(sharedRealmPtr, tablePtr, builderPtr, true, ignoreSameValues);
                    } finally {
                        // The builder is destroyed in finally, so its native memory is freed even
                        // when the create-or-update call fails.
                        OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                    }
                    // The bean variable now refers to the proxy bound at lookup time, which reads
                    // the values just written to its row.
                    bean = worldClockProxy;
                } else {
                    // Insert path: reached when update was false from the start, or when the id
                    // lookup found nothing. The cache is checked once more before a new row is
                    // made.
                    RealmObjectProxy existingProxy = cache.get(bean);
                    if (existingProxy != null) {
                        bean = (WorldClockBean) existingProxy;
                    } else {
                        Table table = realm.schema.getTable(WorldClockBean.class);
                        // Unlike the update block, this path uses an OsObjectBuilder instance. The
                        // instance takes the table and the flags and writes the same eight
                        // columns, in the same order as the native block above.
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addInteger(columnInfo.idColKey, bean.realmGet$id());
                        builder.addBoolean(columnInfo.isOpenColKey, bean.realmGet$isOpen());
                        builder.addBoolean(columnInfo.isSelectedColKey, bean.realmGet$isSelected());
                        builder.addString(columnInfo.nameColKey, bean.realmGet$name());
                        builder.addString(columnInfo.timeZoneColKey, bean.realmGet$timeZone());
                        builder.addString(columnInfo.cityNameColKey, bean.realmGet$cityName());
                        builder.addString(columnInfo.countryNameColKey, bean.realmGet$countryName());
                        builder.addBoolean(columnInfo.isLocalColKey, bean.realmGet$isLocal());
                        // createNewObject inserts one row built from the collected values and
                        // returns it. From here on the data lives in the Realm, and bean is only
                        // the unmanaged source.
                        UncheckedRow row = builder.createNewObject();
                        // The same thread-local context is fetched again and filled for the new
                        // row, so the proxy constructed next is created while the context holds
                        // it.
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        RealmSchema rowSchema = realm.schema;
                        rowSchema.checkIndices();
                        // This column info comes from the same schema call as columnInfo at the
                        // top of the branch, and is made after another checkIndices.
                        ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(WorldClockBean.class);
                        List<String> excludeFields = Collections.emptyList();
                        newObjectContext.realm = realm;
                        newObjectContext.row = row;
                        newObjectContext.columnInfo = rowColumnInfo;
                        newObjectContext.acceptDefaultValue = false;
                        newObjectContext.excludeFields = excludeFields;
                        com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy newProxy = new com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy();
                        // The context is cleared right after construction, so the new row does not
                        // carry over to another proxy built later on this thread.
                        newObjectContext.clear();
                        // Caching the new proxy under the source maps any later occurrence of this
                        // bean in the operation to the row just inserted.
                        cache.put(bean, newProxy);
                        bean = newProxy;
                    }
                }
            }
            // clazz is WorldClockBean here, so the cast applies equally to the same-realm object,
            // a cached proxy, the proxy over an updated row, or the proxy over a new row.
            return clazz.cast(bean);
        } else if (clazz.equals(MenstruationHistoryBean.class)) {
            // hasPrimaryKeyImpl leaves MenstruationHistoryBean out, and this branch never looks up
            // an existing row. update has no effect here, and every copy that passes the ownership
            // and cache checks inserts a new row.
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy.MenstruationHistoryBeanColumnInfo columnInfo = (com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy.MenstruationHistoryBeanColumnInfo) schema.columnIndices.getColumnInfo(MenstruationHistoryBean.class);
            MenstruationHistoryBean bean = (MenstruationHistoryBean) obj;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy.expectedObjectSchemaInfo;
            // The same ownership test as in the WorldClockBean branch: a live proxy from another
            // thread throws, and one already in this Realm's file is returned as it is.
            if (bean instanceof RealmObjectProxy && !RealmObject.isFrozen(bean)) {
                RealmObjectProxy beanProxy = (RealmObjectProxy) bean;
                if (beanProxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = beanProxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(bean);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            // A cache hit returns the proxy made earlier in this operation. Because no key lookup
            // exists for this class, the cache is the only thing that stops a source listed twice
            // from being inserted twice.
            RealmObjectProxy cachedProxy = cache.get(bean);
            if (cachedProxy != null) {
                bean = (MenstruationHistoryBean) cachedProxy;
            } else {
                RealmObjectProxy existingProxy = cache.get(bean);
                if (existingProxy != null) {
                    bean = (MenstruationHistoryBean) existingProxy;
                } else {
                    // The row is built with raw native builder calls, like the WorldClockBean
                    // update block, but the create call at the end runs in insert mode.
                    Table table = realm.schema.getTable(MenstruationHistoryBean.class);
                    OsSharedRealm sharedRealm = table.sharedRealm;
                    long sharedRealmPtr = sharedRealm.getNativePtr();
                    table.nativeGetColumnNames(table.nativeTableRefPtr);
                    long tablePtr = table.nativeTableRefPtr;
                    long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                    // The shared Realm's native context is kept so the row pointer returned by the
                    // create call can be wrapped in an UncheckedRow.
                    NativeContext context = sharedRealm.context;
                    flags.contains(checkSameValuesFlag);
                    // id is a String for this class. A null id is stored as a null value, not
                    // skipped, so several rows may carry a null id.
                    String id = bean.realmGet$id();
                    if (id == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.idColKey, id);
                    }
                    String startTime = bean.realmGet$startTime();
                    if (startTime == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.startTimeColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.startTimeColKey, startTime);
                    }
                    String endTime = bean.realmGet$endTime();
                    if (endTime == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.endTimeColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.endTimeColKey, endTime);
                    }
                    String userId = bean.realmGet$userId();
                    if (userId == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.userIdColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.userIdColKey, userId);
                    }
                    Date date = bean.realmGet$date();
                    if (date == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.dateColKey);
                    } else {
                        // Dates are stored as date.getTime(), the milliseconds since the Unix
                        // epoch. Example: a Date one second after the epoch is written as 1000.
                        OsObjectBuilder.nativeAddDate(builderPtr, columnInfo.dateColKey, date.getTime());
                    }
                    String remark = bean.realmGet$remark();
                    if (remark == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.remarkColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.remarkColKey, remark);
                    }
                    UncheckedRow row;
                    try {
                        // false, false asks for a plain insert with no same-value check. The
                        // returned long is the native pointer of the new row.
                        long rowPtr = OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(sharedRealmPtr, tablePtr, builderPtr, false, false);
                        // The pointer is wrapped inside the try, before the builder is destroyed.
                        // A failed create skips the wrapping but still frees the builder in
                        // finally.
                        row = new UncheckedRow(context, table, rowPtr);
                    } finally {
                        OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                    }
                    // From here the steps match the WorldClockBean insert path: fill the
                    // thread-local context, construct the proxy, clear the context, then cache the
                    // proxy under the source.
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                    RealmSchema rowSchema = realm.getSchema();
                    rowSchema.checkIndices();
                    ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(MenstruationHistoryBean.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.realm = realm;
                    newObjectContext.row = row;
                    newObjectContext.columnInfo = rowColumnInfo;
                    newObjectContext.acceptDefaultValue = false;
                    newObjectContext.excludeFields = excludeFields;
                    com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy newProxy = new com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy();
                    newObjectContext.clear();
                    // Caching the proxy under the source keeps a second occurrence of this bean in
                    // the operation from inserting another row.
                    cache.put(bean, newProxy);
                    bean = newProxy;
                }
            }
            // bean now holds either a cached proxy or the proxy for the row just inserted; the
            // same-realm case returned earlier.
            return clazz.cast(bean);
        } else if (clazz.equals(ZdDialModel.class)) {
            // ZdDialModel is keyed by dialId. Both its update and its insert writes go through
            // OsObjectBuilder instances rather than raw native calls.
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_dradanor_orunningplus_bean_ZdDialModelRealmProxy.ZdDialModelColumnInfo columnInfo = (com_dradanor_orunningplus_bean_ZdDialModelRealmProxy.ZdDialModelColumnInfo) schema.columnIndices.getColumnInfo(ZdDialModel.class);
            ZdDialModel model = (ZdDialModel) obj;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialModelRealmProxy.expectedObjectSchemaInfo;
            // Same ownership shortcut as above: proxies from another thread throw, and proxies
            // already in this file are returned unchanged.
            if (model instanceof RealmObjectProxy && !RealmObject.isFrozen(model)) {
                RealmObjectProxy modelProxy = (RealmObjectProxy) model;
                if (modelProxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = modelProxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(model);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            // A cached proxy ends the branch without any write, whatever update says.
            RealmObjectProxy cachedProxy = cache.get(model);
            if (cachedProxy != null) {
                model = (ZdDialModel) cachedProxy;
            } else {
                // With update set, the row whose dialId matches is found first. Example: dialId 7
                // stored at row index 3 gives rowIndex 3 and a proxy bound to row 3, after which
                // the ten fields are written over that row.
                if (update) {
                    Table table = realm.schema.getTable(ZdDialModel.class);
                    long rowIndex = table.findFirstLong(columnInfo.dialIdColKey, model.realmGet$dialId());
                    // -1 means no row has this dialId, so update is cleared and the model is
                    // inserted as a new row instead.
                    if (rowIndex == -1L) {
                        update = false;
                    } else {
                        try {
                            UncheckedRow row = table.getUncheckedRow(rowIndex);
                            List<String> excludeFields = Collections.emptyList();
                            objectContext.realm = realm;
                            objectContext.row = row;
                            objectContext.columnInfo = columnInfo;
                            objectContext.acceptDefaultValue = false;
                            objectContext.excludeFields = excludeFields;
                            // The proxy is built while the context holds the found row, then
                            // cached under the source before any field changes.
                            dialModelProxy = new com_dradanor_orunningplus_bean_ZdDialModelRealmProxy();
                            cache.put(model, dialModelProxy);
                        } finally {
                            objectContext.clear();
                        }
                        result = dialModelProxy;
                    }
                }
                // Only a successful lookup reaches this block, so dialModelProxy is set and the
                // builder below targets the row it is bound to.
                if (update) {
                    Table table = realm.schema.getTable(ZdDialModel.class);
                    // Every column is sent, not only the ones that changed. The flags are handed
                    // to this builder, which is how a CHECK_SAME_VALUES_BEFORE_SET request reaches
                    // the write.
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addInteger(columnInfo.dialIdColKey, model.realmGet$dialId());
                    builder.addString(columnInfo.macAddressColKey, model.realmGet$macAddress());
                    builder.addString(columnInfo.previewImgPathColKey, model.realmGet$previewImgPath());
                    builder.addString(columnInfo.backgroundImgPathColKey, model.realmGet$backgroundImgPath());
                    builder.addString(columnInfo.dialScaleImgPathColKey, model.realmGet$dialScaleImgPath());
                    builder.addInteger(columnInfo.dialPointerSecondColorColKey, model.realmGet$dialPointerSecondColor());
                    builder.addInteger(columnInfo.dialScaleColorColKey, model.realmGet$dialScaleColor());
                    builder.addString(columnInfo.dialHourPointerImgPathColKey, model.realmGet$dialHourPointerImgPath());
                    builder.addString(columnInfo.dialSecondPointerImgPathColKey, model.realmGet$dialSecondPointerImgPath());
                    builder.addInteger(columnInfo.dialPointerSerialColKey, model.realmGet$dialPointerSerial());
                    // updateExistingTopLevelObject writes the collected values into the existing
                    // row with the same dialId rather than inserting a new one.
                    builder.updateExistingTopLevelObject();
                    // model becomes the proxy bound at lookup, which is what the branch returns
                    // after the overwrite.
                    model = dialModelProxy;
                } else {
                    // Insert path for ZdDialModel: taken when update was false, or when no row had
                    // this dialId.
                    RealmObjectProxy existingProxy = cache.get(model);
                    if (existingProxy != null) {
                        model = (ZdDialModel) existingProxy;
                    } else {
                        // A new builder repeats the same ten columns for the insert. A column
                        // added to ZdDialModel has to be added to both builder sequences and to
                        // its detached copy.
                        Table table = realm.schema.getTable(ZdDialModel.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addInteger(columnInfo.dialIdColKey, model.realmGet$dialId());
                        builder.addString(columnInfo.macAddressColKey, model.realmGet$macAddress());
                        builder.addString(columnInfo.previewImgPathColKey, model.realmGet$previewImgPath());
                        builder.addString(columnInfo.backgroundImgPathColKey, model.realmGet$backgroundImgPath());
                        builder.addString(columnInfo.dialScaleImgPathColKey, model.realmGet$dialScaleImgPath());
                        builder.addInteger(columnInfo.dialPointerSecondColorColKey, model.realmGet$dialPointerSecondColor());
                        builder.addInteger(columnInfo.dialScaleColorColKey, model.realmGet$dialScaleColor());
                        builder.addString(columnInfo.dialHourPointerImgPathColKey, model.realmGet$dialHourPointerImgPath());
                        builder.addString(columnInfo.dialSecondPointerImgPathColKey, model.realmGet$dialSecondPointerImgPath());
                        builder.addInteger(columnInfo.dialPointerSerialColKey, model.realmGet$dialPointerSerial());
                        // createNewObject inserts the row and returns it for the proxy built next
                        // through the thread-local context.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        RealmSchema rowSchema = realm.schema;
                        rowSchema.checkIndices();
                        ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(ZdDialModel.class);
                        List<String> excludeFields = Collections.emptyList();
                        newObjectContext.realm = realm;
                        newObjectContext.row = row;
                        newObjectContext.columnInfo = rowColumnInfo;
                        newObjectContext.acceptDefaultValue = false;
                        newObjectContext.excludeFields = excludeFields;
                        com_dradanor_orunningplus_bean_ZdDialModelRealmProxy newProxy = new com_dradanor_orunningplus_bean_ZdDialModelRealmProxy();
                        newObjectContext.clear();
                        // The cache maps the source to the new proxy before the branch returns it.
                        cache.put(model, newProxy);
                        model = newProxy;
                    }
                }
            }
            // model is the cached proxy, the proxy over the updated row, or the proxy over the new
            // row.
            return clazz.cast(model);
        } else if (clazz.equals(ZdDialInfo.class)) {
            // ZdDialInfo follows the ZdDialModel pattern, but is keyed by id and also carries two
            // list columns, dialCustomizeList and dialPrefabList, alongside its scalar fields.
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy.ZdDialInfoColumnInfo columnInfo = (com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy.ZdDialInfoColumnInfo) schema.columnIndices.getColumnInfo(ZdDialInfo.class);
            ZdDialInfo info = (ZdDialInfo) obj;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy.expectedObjectSchemaInfo;
            if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                RealmObjectProxy infoProxy = (RealmObjectProxy) info;
                if (infoProxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = infoProxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return clazz.cast(info);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectProxy cachedProxy = cache.get(info);
            if (cachedProxy != null) {
                info = (ZdDialInfo) cachedProxy;
            } else {
                if (update) {
                    Table table = realm.schema.getTable(ZdDialInfo.class);
                    // The lookup uses id. A result of -1 turns update off, so the object is
                    // inserted as a new row below.
                    long rowIndex = table.findFirstLong(columnInfo.idColKey, info.realmGet$id());
                    if (rowIndex == -1L) {
                        update = false;
                    } else {
                        try {
                            UncheckedRow row = table.getUncheckedRow(rowIndex);
                            List<String> excludeFields = Collections.emptyList();
                            objectContext.realm = realm;
                            objectContext.row = row;
                            objectContext.columnInfo = columnInfo;
                            objectContext.acceptDefaultValue = false;
                            objectContext.excludeFields = excludeFields;
                            // The found row's proxy is cached under info before the fields are
                            // written, so a second reference to info in this operation reuses it.
                            dialInfoProxy = new com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy();
                            cache.put(info, dialInfoProxy);
                        } finally {
                            objectContext.clear();
                        }
                        result = dialInfoProxy;
                    }
                }
                // Runs only after a successful id lookup. The builder sends all eleven columns,
                // both lists included, and updateExistingTopLevelObject overwrites the matching
                // row.
                if (update) {
                    Table table = realm.schema.getTable(ZdDialInfo.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addInteger(columnInfo.idColKey, info.realmGet$id());
                    builder.addString(columnInfo.macAddressColKey, info.realmGet$macAddress());
                    builder.addInteger(columnInfo.dialCountColKey, info.realmGet$dialCount());
                    builder.addInteger(columnInfo.dialCustomizeCountColKey, info.realmGet$dialCustomizeCount());
                    builder.addInteger(columnInfo.dialPrefabCountColKey, info.realmGet$dialPrefabCount());
                    builder.i(columnInfo.dialCustomizeListColKey, info.realmGet$dialCustomizeList());
                    builder.i(columnInfo.dialPrefabListColKey, info.realmGet$dialPrefabList());
                    builder.addInteger(columnInfo.dialIdColKey, info.realmGet$dialId());
                    builder.addInteger(columnInfo.screenTypeColKey, info.realmGet$screenType());
                    builder.addInteger(columnInfo.dialWidthColKey, info.realmGet$dialWidth());
                    builder.addInteger(columnInfo.dialHeightColKey, info.realmGet$dialHeight());
                    builder.updateExistingTopLevelObject();
                    // info becomes the proxy bound at lookup, which now reads the overwritten
                    // values.
                    info = dialInfoProxy;
                } else {
                    RealmObjectProxy existingProxy = cache.get(info);
                    if (existingProxy != null) {
                        info = (ZdDialInfo) existingProxy;
                    } else {
                        // Insert path for ZdDialInfo: the same eleven columns in the same order,
                        // ending in createNewObject instead of an update.
                        Table table = realm.schema.getTable(ZdDialInfo.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addInteger(columnInfo.idColKey, info.realmGet$id());
                        builder.addString(columnInfo.macAddressColKey, info.realmGet$macAddress());
                        builder.addInteger(columnInfo.dialCountColKey, info.realmGet$dialCount());
                        builder.addInteger(columnInfo.dialCustomizeCountColKey, info.realmGet$dialCustomizeCount());
                        builder.addInteger(columnInfo.dialPrefabCountColKey, info.realmGet$dialPrefabCount());
                        builder.i(columnInfo.dialCustomizeListColKey, info.realmGet$dialCustomizeList());
                        builder.i(columnInfo.dialPrefabListColKey, info.realmGet$dialPrefabList());
                        builder.addInteger(columnInfo.dialIdColKey, info.realmGet$dialId());
                        builder.addInteger(columnInfo.screenTypeColKey, info.realmGet$screenType());
                        builder.addInteger(columnInfo.dialWidthColKey, info.realmGet$dialWidth());
                        builder.addInteger(columnInfo.dialHeightColKey, info.realmGet$dialHeight());
                        // createNewObject returns the inserted row, which is then wrapped in a
                        // proxy through the thread-local context.
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        RealmSchema rowSchema = realm.schema;
                        rowSchema.checkIndices();
                        ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(ZdDialInfo.class);
                        List<String> excludeFields = Collections.emptyList();
                        newObjectContext.realm = realm;
                        newObjectContext.row = row;
                        newObjectContext.columnInfo = rowColumnInfo;
                        newObjectContext.acceptDefaultValue = false;
                        newObjectContext.excludeFields = excludeFields;
                        com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy newProxy = new com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy();
                        newObjectContext.clear();
                        cache.put(info, newProxy);
                        info = newProxy;
                    }
                }
            }
            return clazz.cast(info);
        } else if (clazz.equals(ZdDialEntity.class)) {
            // ZdDialEntity uses raw native builder calls on both paths and a nullable Long id as
            // its key. Unlike the branches above, it keeps the value to return in result.
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy.ZdDialEntityColumnInfo columnInfo = (com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy.ZdDialEntityColumnInfo) schema.columnIndices.getColumnInfo(ZdDialEntity.class);
            ZdDialEntity entity = (ZdDialEntity) obj;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy.expectedObjectSchemaInfo;
            if (entity instanceof RealmObjectProxy && !RealmObject.isFrozen(entity)) {
                RealmObjectProxy entityProxy = (RealmObjectProxy) entity;
                if (entityProxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = entityProxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        // entity is stored in result before returning, so every exit of this
                        // branch goes through the same variable.
                        result = entity;
                        return clazz.cast(result);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            // A cache hit sets both entity and result, and skips the lookup and every write.
            RealmObjectProxy cachedProxy = cache.get(entity);
            if (cachedProxy != null) {
                entity = (ZdDialEntity) cachedProxy;
                result = entity;
            } else {
                // With update set, a row with the same id is searched for. A hit binds foundProxy
                // to it, and the native block below then overwrites that row.
                if (update) {
                    Table table = realm.schema.getTable(ZdDialEntity.class);
                    // The Long id is looked up as a long key, or with findFirstNull when it is
                    // null; -1 means no matching row.
                    Long lookupId = entity.realmGet$id();
                    long rowIndex = lookupId == null ? table.findFirstNull(columnInfo.idColKey) : table.findFirstLong(columnInfo.idColKey, lookupId);
                    if (rowIndex == -1L) {
                        // No row holds this id, so update is cleared and the entity is inserted.
                        // Example: id 42 with no row 42 creates one row with id 42 through the
                        // insert block.
                        update = false;
                    } else {
                        // Declared outside the try so it stays in scope for the assignment to
                        // result, which happens after the finally has cleared the context.
                        com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy foundProxy;
                        try {
                            UncheckedRow row = table.getUncheckedRow(rowIndex);
                            List<String> excludeFields = Collections.emptyList();
                            objectContext.realm = realm;
                            objectContext.row = row;
                            objectContext.columnInfo = columnInfo;
                            objectContext.acceptDefaultValue = false;
                            objectContext.excludeFields = excludeFields;
                            foundProxy = new com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy();
                            // Cached before any write, so a repeat of the same entity within this
                            // operation maps to the same row.
                            cache.put(entity, foundProxy);
                        } finally {
                            objectContext.clear();
                        }
                        // On the update path result already holds the answer. The native block
                        // below only changes the stored values of that row.
                        result = foundProxy;
                    }
                }
                // Only a found row reaches this block. All six columns are sent, and the call runs
                // in update mode with ignoreSameValues taken from the flags.
                if (update) {
                    Table table = realm.schema.getTable(ZdDialEntity.class);
                    long sharedRealmPtr = table.sharedRealm.getNativePtr();
                    table.nativeGetColumnNames(table.nativeTableRefPtr);
                    long tablePtr = table.nativeTableRefPtr;
                    long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                    boolean ignoreSameValues = flags.contains(checkSameValuesFlag);
                    // id and dialId are Long values, written with nativeAddInteger when present.
                    // dialType further down is an Integer, passed as its int value.
                    Long id = entity.realmGet$id();
                    if (id == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idColKey);
                    } else {
                        OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.idColKey, id);
                    }
                    String macAddress = entity.realmGet$macAddress();
                    if (macAddress == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.macAddressColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.macAddressColKey, macAddress);
                    }
                    String userId = entity.realmGet$userId();
                    if (userId == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.userIdColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.userIdColKey, userId);
                    }
                    Long dialId = entity.realmGet$dialId();
                    if (dialId == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.dialIdColKey);
                    } else {
                        OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.dialIdColKey, dialId);
                    }
                    String dialPreViewImg = entity.realmGet$dialPreViewImg();
                    if (dialPreViewImg == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.dialPreViewImgColKey);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, columnInfo.dialPreViewImgColKey, dialPreViewImg);
                    }
                    Integer dialType = entity.realmGet$dialType();
                    if (dialType == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.dialTypeColKey);
                    } else {
                        OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.dialTypeColKey, dialType.intValue());
                    }
                    try {
                        // true requests an update of the row that matches id. The builder is
                        // destroyed in finally either way.
                        OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(sharedRealmPtr, tablePtr, builderPtr, true, ignoreSameValues);
                    } finally {
                        OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                    }
                } else {
                    // Insert path: taken when update was false from the start, or when the lookup
                    // found no row.
                    RealmObjectProxy existingProxy = cache.get(entity);
                    // With no cached proxy, the six columns are collected again with native calls
                    // and inserted as a new row.
                    if (existingProxy == null) {
                        Table table = realm.schema.getTable(ZdDialEntity.class);
                        OsSharedRealm sharedRealm = table.sharedRealm;
                        long sharedRealmPtr = sharedRealm.getNativePtr();
                        table.nativeGetColumnNames(table.nativeTableRefPtr);
                        long tablePtr = table.nativeTableRefPtr;
                        // This native builder is separate from the one in the update block and is
                        // freed in its own finally.
                        long builderPtr = OsObjectBuilder.nativeCreateBuilder();
                        NativeContext context = sharedRealm.context;
                        flags.contains(checkSameValuesFlag);
                        Long id = entity.realmGet$id();
                        if (id == null) {
                            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.idColKey);
                        } else {
                            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.idColKey, id);
                        }
                        String macAddress = entity.realmGet$macAddress();
                        if (macAddress == null) {
                            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.macAddressColKey);
                        } else {
                            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.macAddressColKey, macAddress);
                        }
                        String userId = entity.realmGet$userId();
                        if (userId == null) {
                            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.userIdColKey);
                        } else {
                            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.userIdColKey, userId);
                        }
                        Long dialId = entity.realmGet$dialId();
                        if (dialId == null) {
                            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.dialIdColKey);
                        } else {
                            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.dialIdColKey, dialId);
                        }
                        String dialPreViewImg = entity.realmGet$dialPreViewImg();
                        if (dialPreViewImg == null) {
                            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.dialPreViewImgColKey);
                        } else {
                            OsObjectBuilder.nativeAddString(builderPtr, columnInfo.dialPreViewImgColKey, dialPreViewImg);
                        }
                        Integer dialType = entity.realmGet$dialType();
                        if (dialType == null) {
                            OsObjectBuilder.nativeAddNull(builderPtr, columnInfo.dialTypeColKey);
                        } else {
                            OsObjectBuilder.nativeAddInteger(builderPtr, columnInfo.dialTypeColKey, dialType.intValue());
                        }
                        UncheckedRow row;
                        try {
                            // false, false requests a plain insert. The returned row pointer is
                            // wrapped using the shared Realm's native context.
                            long rowPtr = OsObjectBuilder.nativeCreateOrUpdateTopLevelObject(sharedRealmPtr, tablePtr, builderPtr, false, false);
                            row = new UncheckedRow(context, table, rowPtr);
                        } finally {
                            OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                        }
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        RealmSchema rowSchema = realm.getSchema();
                        rowSchema.checkIndices();
                        ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(ZdDialEntity.class);
                        List<String> excludeFields = Collections.emptyList();
                        newObjectContext.realm = realm;
                        newObjectContext.row = row;
                        newObjectContext.columnInfo = rowColumnInfo;
                        newObjectContext.acceptDefaultValue = false;
                        newObjectContext.excludeFields = excludeFields;
                        com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy newProxy = new com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy();
                        newObjectContext.clear();
                        cache.put(entity, newProxy);
                        // The new proxy becomes result and is cached under entity. The entity
                        // variable itself still points at the unmanaged source.
                        result = newProxy;
                    } else {
                        // A cached proxy found at this point is returned through result, like the
                        // earlier cache hit.
                        entity = (ZdDialEntity) existingProxy;
                        result = entity;
                    }
                }
            }
            // result is the same-realm object, a cached proxy, the proxy over the updated row, or
            // the proxy over the inserted row.
            return clazz.cast(result);
        } else if (clazz.equals(ZdDialElementModel.class)) {
            // The remaining classes forward to the static copyOrUpdate of their proxy. Each gets
            // the column info for its class, along with realm, update, cache and flags unchanged.
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            // checkIndices runs before columnIndices is read, as in the inline branches. Any key
            // lookup happens inside the proxy's copyOrUpdate, which receives update as given.
            return clazz.cast(com_dradanor_orunningplus_bean_ZdDialElementModelRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_ZdDialElementModelRealmProxy.ZdDialElementModelColumnInfo) schema.columnIndices.getColumnInfo(ZdDialElementModel.class), (ZdDialElementModel) obj, update, cache, flags));
        } else if (clazz.equals(ZdDialCustomEntity.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            // ZdDialCustomEntity is one of the keyed classes in hasPrimaryKeyImpl; the update flag
            // is passed through for its proxy to act on.
            return clazz.cast(com_dradanor_orunningplus_bean_ZdDialCustomEntityRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_ZdDialCustomEntityRealmProxy.ZdDialCustomEntityColumnInfo) schema.columnIndices.getColumnInfo(ZdDialCustomEntity.class), (ZdDialCustomEntity) obj, update, cache, flags));
        } else if (clazz.equals(WeightBean.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_dradanor_orunningplus_bean_WeightBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_WeightBeanRealmProxy.WeightBeanColumnInfo) schema.columnIndices.getColumnInfo(WeightBean.class), (WeightBean) obj, update, cache, flags));
        } else if (clazz.equals(UserInfo.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            // UserInfo is not listed in hasPrimaryKeyImpl, so its proxy has no primary key column
            // to match an update against.
            return clazz.cast(com_dradanor_orunningplus_bean_UserInfoRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_UserInfoRealmProxy.UserInfoColumnInfo) schema.columnIndices.getColumnInfo(UserInfo.class), (UserInfo) obj, update, cache, flags));
        } else if (clazz.equals(TempBean.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_dradanor_orunningplus_bean_TempBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_TempBeanRealmProxy.TempBeanColumnInfo) schema.columnIndices.getColumnInfo(TempBean.class), (TempBean) obj, update, cache, flags));
        } else if (clazz.equals(SyncDateRecordModel.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_dradanor_orunningplus_bean_SyncDateRecordModelRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_SyncDateRecordModelRealmProxy.SyncDateRecordModelColumnInfo) schema.columnIndices.getColumnInfo(SyncDateRecordModel.class), (SyncDateRecordModel) obj, update, cache, flags));
        } else if (clazz.equals(StepBean.class)) {
            RealmSchema schema = realm.schema;
            schema.checkIndices();
            return clazz.cast(com_dradanor_orunningplus_bean_StepBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_StepBeanRealmProxy.StepBeanColumnInfo) schema.columnIndices.getColumnInfo(StepBean.class), (StepBean) obj, update, cache, flags));
        } else if (clazz.equals(SportSwimBean.class)) {
            // From SportSwimBean on, the column info comes from schema.getColumnInfo, not from
            // columnIndices, and this method makes no separate checkIndices call first.
            return clazz.cast(com_dradanor_orunningplus_bean_SportSwimBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_SportSwimBeanRealmProxy.SportSwimBeanColumnInfo) realm.schema.getColumnInfo(SportSwimBean.class), (SportSwimBean) obj, update, cache, flags));
        } else if (clazz.equals(SportStepBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_SportStepBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_SportStepBeanRealmProxy.SportStepBeanColumnInfo) realm.schema.getColumnInfo(SportStepBean.class), (SportStepBean) obj, update, cache, flags));
        } else if (clazz.equals(IxdaVioUrlBean.class)) {
            // realm.getSchema() is used from here on instead of the schema field; the arguments
            // passed on are otherwise the same.
            return clazz.cast(com_dradanor_orunningplus_bean_IxdaVioUrlBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_IxdaVioUrlBeanRealmProxy.IxdaVioUrlBeanColumnInfo) realm.getSchema().getColumnInfo(IxdaVioUrlBean.class), (IxdaVioUrlBean) obj, update, cache, flags));
        } else if (clazz.equals(IxdaVioOSDBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_IxdaVioOSDBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_IxdaVioOSDBeanRealmProxy.IxdaVioOSDBeanColumnInfo) realm.getSchema().getColumnInfo(IxdaVioOSDBean.class), (IxdaVioOSDBean) obj, update, cache, flags));
        } else if (clazz.equals(IxdaVioImageUrlBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_IxdaVioImageUrlBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_IxdaVioImageUrlBeanRealmProxy.IxdaVioImageUrlBeanColumnInfo) realm.getSchema().getColumnInfo(IxdaVioImageUrlBean.class), (IxdaVioImageUrlBean) obj, update, cache, flags));
        } else if (clazz.equals(IxdaVioBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_IxdaVioBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_IxdaVioBeanRealmProxy.IxdaVioBeanColumnInfo) realm.getSchema().getColumnInfo(IxdaVioBean.class), (IxdaVioBean) obj, update, cache, flags));
        } else if (clazz.equals(SportKilometerBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_SportKilometerBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_SportKilometerBeanRealmProxy.SportKilometerBeanColumnInfo) realm.getSchema().getColumnInfo(SportKilometerBean.class), (SportKilometerBean) obj, update, cache, flags));
        } else if (clazz.equals(SportHrBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_SportHrBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_SportHrBeanRealmProxy.SportHrBeanColumnInfo) realm.getSchema().getColumnInfo(SportHrBean.class), (SportHrBean) obj, update, cache, flags));
        } else if (clazz.equals(SportBean.class)) {
            // SportBean is among the keyed classes in hasPrimaryKeyImpl; update and flags are
            // passed through for its proxy to use.
            return clazz.cast(com_dradanor_orunningplus_bean_SportBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_SportBeanRealmProxy.SportBeanColumnInfo) realm.getSchema().getColumnInfo(SportBean.class), (SportBean) obj, update, cache, flags));
        } else if (clazz.equals(SleepBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_SleepBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_SleepBeanRealmProxy.SleepBeanColumnInfo) realm.getSchema().getColumnInfo(SleepBean.class), (SleepBean) obj, update, cache, flags));
        } else if (clazz.equals(RemindTextBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_RemindTextBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_RemindTextBeanRealmProxy.RemindTextBeanColumnInfo) realm.getSchema().getColumnInfo(RemindTextBean.class), (RemindTextBean) obj, update, cache, flags));
        } else if (clazz.equals(RemindBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_RemindBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_RemindBeanRealmProxy.RemindBeanColumnInfo) realm.getSchema().getColumnInfo(RemindBean.class), (RemindBean) obj, update, cache, flags));
        } else if (clazz.equals(PressureBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_PressureBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_PressureBeanRealmProxy.PressureBeanColumnInfo) realm.getSchema().getColumnInfo(PressureBean.class), (PressureBean) obj, update, cache, flags));
        } else if (clazz.equals(PrefabDialBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_PrefabDialBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_PrefabDialBeanRealmProxy.PrefabDialBeanColumnInfo) realm.getSchema().getColumnInfo(PrefabDialBean.class), (PrefabDialBean) obj, update, cache, flags));
        } else if (clazz.equals(NotificationBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_NotificationBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_NotificationBeanRealmProxy.NotificationBeanColumnInfo) realm.getSchema().getColumnInfo(NotificationBean.class), (NotificationBean) obj, update, cache, flags));
        } else if (clazz.equals(NewWeatherDataBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_NewWeatherDataBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_NewWeatherDataBeanRealmProxy.NewWeatherDataBeanColumnInfo) realm.getSchema().getColumnInfo(NewWeatherDataBean.class), (NewWeatherDataBean) obj, update, cache, flags));
        } else if (clazz.equals(MenstruationBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_MenstruationBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_MenstruationBeanRealmProxy.MenstruationBeanColumnInfo) realm.getSchema().getColumnInfo(MenstruationBean.class), (MenstruationBean) obj, update, cache, flags));
        } else if (clazz.equals(LocalWeatherBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_LocalWeatherBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_LocalWeatherBeanRealmProxy.LocalWeatherBeanColumnInfo) realm.getSchema().getColumnInfo(LocalWeatherBean.class), (LocalWeatherBean) obj, update, cache, flags));
        } else if (clazz.equals(LocalDialBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_LocalDialBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_LocalDialBeanRealmProxy.LocalDialBeanColumnInfo) realm.getSchema().getColumnInfo(LocalDialBean.class), (LocalDialBean) obj, update, cache, flags));
        } else if (clazz.equals(HeartRateBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_HeartRateBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_HeartRateBeanRealmProxy.HeartRateBeanColumnInfo) realm.getSchema().getColumnInfo(HeartRateBean.class), (HeartRateBean) obj, update, cache, flags));
        } else if (clazz.equals(GpsBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_GpsBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_GpsBeanRealmProxy.GpsBeanColumnInfo) realm.getSchema().getColumnInfo(GpsBean.class), (GpsBean) obj, update, cache, flags));
        } else if (clazz.equals(GoogleDirveSynBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_GoogleDirveSynBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_GoogleDirveSynBeanRealmProxy.GoogleDirveSynBeanColumnInfo) realm.getSchema().getColumnInfo(GoogleDirveSynBean.class), (GoogleDirveSynBean) obj, update, cache, flags));
        } else if (clazz.equals(FreshPressureBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_FreshPressureBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_FreshPressureBeanRealmProxy.FreshPressureBeanColumnInfo) realm.getSchema().getColumnInfo(FreshPressureBean.class), (FreshPressureBean) obj, update, cache, flags));
        } else if (clazz.equals(ECGBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_ECGBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_ECGBeanRealmProxy.ECGBeanColumnInfo) realm.getSchema().getColumnInfo(ECGBean.class), (ECGBean) obj, update, cache, flags));
        } else if (clazz.equals(DeviceInfo.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_DeviceInfoRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema().getColumnInfo(DeviceInfo.class), (DeviceInfo) obj, update, cache, flags));
        } else if (clazz.equals(DataColorBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_DataColorBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_DataColorBeanRealmProxy.DataColorBeanColumnInfo) realm.getSchema().getColumnInfo(DataColorBean.class), (DataColorBean) obj, update, cache, flags));
        } else if (clazz.equals(ContactBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_ContactBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_ContactBeanRealmProxy.ContactBeanColumnInfo) realm.getSchema().getColumnInfo(ContactBean.class), (ContactBean) obj, update, cache, flags));
        } else if (clazz.equals(BreastHistoryTimeBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BreastHistoryTimeBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_BreastHistoryTimeBeanRealmProxy.BreastHistoryTimeBeanColumnInfo) realm.getSchema().getColumnInfo(BreastHistoryTimeBean.class), (BreastHistoryTimeBean) obj, update, cache, flags));
        } else if (clazz.equals(BreastDetectionRecordEntity.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BreastDetectionRecordEntityRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_BreastDetectionRecordEntityRealmProxy.BreastDetectionRecordEntityColumnInfo) realm.getSchema().getColumnInfo(BreastDetectionRecordEntity.class), (BreastDetectionRecordEntity) obj, update, cache, flags));
        } else if (clazz.equals(BloodGlucoseBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BloodGlucoseBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_BloodGlucoseBeanRealmProxy.BloodGlucoseBeanColumnInfo) realm.getSchema().getColumnInfo(BloodGlucoseBean.class), (BloodGlucoseBean) obj, update, cache, flags));
        } else if (clazz.equals(BPBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BPBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_BPBeanRealmProxy.BPBeanColumnInfo) realm.getSchema().getColumnInfo(BPBean.class), (BPBean) obj, update, cache, flags));
        } else if (clazz.equals(BOBean.class)) {
            // BOBean is the last class in the chain, and the result is cast back to clazz, which
            // is BOBean here.
            return clazz.cast(com_dradanor_orunningplus_bean_BOBeanRealmProxy.copyOrUpdate(realm, (com_dradanor_orunningplus_bean_BOBeanRealmProxy.BOBeanColumnInfo) realm.getSchema().getColumnInfo(BOBean.class), (BOBean) obj, update, cache, flags));
        } else {
            // Any class that equals none of the 44 handled above ends here, with the exception
            // built by the base class's getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the ColumnInfo for one model class from the schema info of the opened Realm by
     * calling the nested ColumnInfo constructor of that class's proxy. The result holds the column
     * keys that copyOrUpdate reads, such as idColKey, after it fetches the info through the
     * schema.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null class fails at once with this NullPointerException message, before any branch
        // compares it.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
        // Assigned by exactly one branch. A class that matches none of them throws instead of
        // returning.
        ColumnInfo columnInfo;
        // Reading the expected schema info first makes sure the proxy class is initialized.
        if (clazz.equals(WorldClockBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy.expectedObjectSchemaInfo;
            // schemaInfo is passed straight to the proxy's constructor; this method checks no
            // column itself.
            columnInfo = new com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy.WorldClockBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(MenstruationHistoryBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy.MenstruationHistoryBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(ZdDialModel.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialModelRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_ZdDialModelRealmProxy.ZdDialModelColumnInfo(schemaInfo);
        } else if (clazz.equals(ZdDialInfo.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy.ZdDialInfoColumnInfo(schemaInfo);
        } else if (clazz.equals(ZdDialEntity.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy.ZdDialEntityColumnInfo(schemaInfo);
        } else if (clazz.equals(ZdDialElementModel.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialElementModelRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_ZdDialElementModelRealmProxy.ZdDialElementModelColumnInfo(schemaInfo);
        } else if (clazz.equals(ZdDialCustomEntity.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialCustomEntityRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_ZdDialCustomEntityRealmProxy.ZdDialCustomEntityColumnInfo(schemaInfo);
        } else if (clazz.equals(WeightBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_WeightBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_WeightBeanRealmProxy.WeightBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(UserInfo.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_UserInfoRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_UserInfoRealmProxy.UserInfoColumnInfo(schemaInfo);
        } else if (clazz.equals(TempBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_TempBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_TempBeanRealmProxy.TempBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(SyncDateRecordModel.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SyncDateRecordModelRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_SyncDateRecordModelRealmProxy.SyncDateRecordModelColumnInfo(schemaInfo);
        } else if (clazz.equals(StepBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_StepBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_StepBeanRealmProxy.StepBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(SportSwimBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportSwimBeanRealmProxy.expectedObjectSchemaInfo;
            // Every branch in this method has the same two steps, the expectedObjectSchemaInfo
            // read and the constructor call, differing only in the proxy class named.
            columnInfo = new com_dradanor_orunningplus_bean_SportSwimBeanRealmProxy.SportSwimBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(SportStepBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportStepBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_SportStepBeanRealmProxy.SportStepBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(IxdaVioUrlBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioUrlBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_IxdaVioUrlBeanRealmProxy.IxdaVioUrlBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(IxdaVioOSDBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioOSDBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_IxdaVioOSDBeanRealmProxy.IxdaVioOSDBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(IxdaVioImageUrlBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioImageUrlBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_IxdaVioImageUrlBeanRealmProxy.IxdaVioImageUrlBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(IxdaVioBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_IxdaVioBeanRealmProxy.IxdaVioBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(SportKilometerBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportKilometerBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_SportKilometerBeanRealmProxy.SportKilometerBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(SportHrBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportHrBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_SportHrBeanRealmProxy.SportHrBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(SportBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_SportBeanRealmProxy.SportBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(SleepBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SleepBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_SleepBeanRealmProxy.SleepBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(RemindTextBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_RemindTextBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_RemindTextBeanRealmProxy.RemindTextBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(RemindBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_RemindBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_RemindBeanRealmProxy.RemindBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(PressureBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_PressureBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_PressureBeanRealmProxy.PressureBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(PrefabDialBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_PrefabDialBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_PrefabDialBeanRealmProxy.PrefabDialBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(NotificationBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_NotificationBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_NotificationBeanRealmProxy.NotificationBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(NewWeatherDataBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_NewWeatherDataBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_NewWeatherDataBeanRealmProxy.NewWeatherDataBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(MenstruationBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_MenstruationBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_MenstruationBeanRealmProxy.MenstruationBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(LocalWeatherBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_LocalWeatherBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_LocalWeatherBeanRealmProxy.LocalWeatherBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(LocalDialBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_LocalDialBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_LocalDialBeanRealmProxy.LocalDialBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(HeartRateBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_HeartRateBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_HeartRateBeanRealmProxy.HeartRateBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(GpsBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_GpsBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_GpsBeanRealmProxy.GpsBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(GoogleDirveSynBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_GoogleDirveSynBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_GoogleDirveSynBeanRealmProxy.GoogleDirveSynBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(FreshPressureBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_FreshPressureBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_FreshPressureBeanRealmProxy.FreshPressureBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(ECGBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ECGBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_ECGBeanRealmProxy.ECGBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(DeviceInfo.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_DeviceInfoRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_DeviceInfoRealmProxy.DeviceInfoColumnInfo(schemaInfo);
        } else if (clazz.equals(DataColorBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_DataColorBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_DataColorBeanRealmProxy.DataColorBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(ContactBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ContactBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_ContactBeanRealmProxy.ContactBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(BreastHistoryTimeBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_BreastHistoryTimeBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_BreastHistoryTimeBeanRealmProxy.BreastHistoryTimeBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(BreastDetectionRecordEntity.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_BreastDetectionRecordEntityRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_BreastDetectionRecordEntityRealmProxy.BreastDetectionRecordEntityColumnInfo(schemaInfo);
        } else if (clazz.equals(BloodGlucoseBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_BloodGlucoseBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_BloodGlucoseBeanRealmProxy.BloodGlucoseBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(BPBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_BPBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_BPBeanRealmProxy.BPBeanColumnInfo(schemaInfo);
        } else if (clazz.equals(BOBean.class)) {
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_BOBeanRealmProxy.expectedObjectSchemaInfo;
            columnInfo = new com_dradanor_orunningplus_bean_BOBeanRealmProxy.BOBeanColumnInfo(schemaInfo);
        } else {
            // A class not among the 44 gets the same missing-proxy exception that copyOrUpdate
            // throws.
            throw getMissingProxyClassException(clazz);
        }
        // The returned object is one of the proxies' nested ColumnInfo types, which copyOrUpdate
        // later casts back to the specific type for its class.
        return columnInfo;
    }

    /**
     * Makes a plain, unmanaged copy of a managed object, which can be read and changed without an
     * open Realm. Twenty-five classes, WorldClockBean through PressureBean, are copied inline
     * field by field, and the other nineteen forward to their proxy's createDetachedCopy. cache
     * maps each source to its copy and the shallowest depth recorded for it, so a source met twice
     * yields one copy.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
        // Stays null when maxDepth is negative, so the inline branches then return null rather
        // than a copy.
        RealmObject detachedCopy = null;

        // clazz is the superclass of realmObject's class, which is a model class only when
        // realmObject is a proxy. An unmanaged model instance gives a superclass that matches no
        // branch and ends in the missing-proxy exception.
        if (clazz.equals(WorldClockBean.class)) {
            WorldClockBean source = (WorldClockBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy.expectedObjectSchemaInfo;
            // A maxDepth below 0 skips the copy. Example: maxDepth -1 returns null, while maxDepth
            // 0 still copies this object's own fields.
            if (maxDepth >= 0) {
                // Checks whether this source already has a copy from earlier in the same detach
                // call.
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                WorldClockBean copy;
                // First visit: a plain WorldClockBean is created and recorded at depth 0 before
                // its fields are filled.
                if (cachedObject == null) {
                    copy = new WorldClockBean();
                    // The copy is recorded before it is filled, so any later visit to the same
                    // source finds this copy instead of starting another.
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    // An entry already at depth 0 or shallower is complete, so it is returned
                    // without copying again.
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (WorldClockBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    // An entry recorded deeper, for example at depth 2, is reused as the copy
                    // object but refilled. Its minDepth drops to 0, so later visits stop at the
                    // check above.
                    copy = (WorldClockBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                // These eight fields match the eight columns written by copyOrUpdate for
                // WorldClockBean. A field added to the model needs a line here as well.
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$isOpen(source.realmGet$isOpen());
                copy.realmSet$isSelected(source.realmGet$isSelected());
                copy.realmSet$name(source.realmGet$name());
                copy.realmSet$timeZone(source.realmGet$timeZone());
                copy.realmSet$cityName(source.realmGet$cityName());
                copy.realmSet$countryName(source.realmGet$countryName());
                copy.realmSet$isLocal(source.realmGet$isLocal());
            }
            // detachedCopy is the new or refilled copy, or null when maxDepth was negative.
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(MenstruationHistoryBean.class)) {
            // Same detach pattern as WorldClockBean: a complete cached copy is reused, otherwise a
            // new or refilled plain instance is filled.
            MenstruationHistoryBean source = (MenstruationHistoryBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                MenstruationHistoryBean copy;
                if (cachedObject == null) {
                    copy = new MenstruationHistoryBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (MenstruationHistoryBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (MenstruationHistoryBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                // The six fields copied here are the six columns that copyOrUpdate inserts for
                // this class.
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$startTime(source.realmGet$startTime());
                copy.realmSet$endTime(source.realmGet$endTime());
                copy.realmSet$userId(source.realmGet$userId());
                copy.realmSet$date(source.realmGet$date());
                copy.realmSet$remark(source.realmGet$remark());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(ZdDialModel.class)) {
            // ZdDialModel copies ten fields, matching the ten builder columns in its copyOrUpdate
            // branch.
            ZdDialModel source = (ZdDialModel) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialModelRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                ZdDialModel copy;
                if (cachedObject == null) {
                    copy = new ZdDialModel();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (ZdDialModel) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (ZdDialModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$dialId(source.realmGet$dialId());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$previewImgPath(source.realmGet$previewImgPath());
                copy.realmSet$backgroundImgPath(source.realmGet$backgroundImgPath());
                copy.realmSet$dialScaleImgPath(source.realmGet$dialScaleImgPath());
                copy.realmSet$dialPointerSecondColor(source.realmGet$dialPointerSecondColor());
                copy.realmSet$dialScaleColor(source.realmGet$dialScaleColor());
                copy.realmSet$dialHourPointerImgPath(source.realmGet$dialHourPointerImgPath());
                copy.realmSet$dialSecondPointerImgPath(source.realmGet$dialSecondPointerImgPath());
                copy.realmSet$dialPointerSerial(source.realmGet$dialPointerSerial());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(ZdDialInfo.class)) {
            // ZdDialInfo is the first inline class whose copy includes list fields.
            ZdDialInfo source = (ZdDialInfo) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                ZdDialInfo copy;
                if (cachedObject == null) {
                    copy = new ZdDialInfo();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (ZdDialInfo) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (ZdDialInfo) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$dialCount(source.realmGet$dialCount());
                copy.realmSet$dialCustomizeCount(source.realmGet$dialCustomizeCount());
                copy.realmSet$dialPrefabCount(source.realmGet$dialPrefabCount());
                // Each list gets a fresh unmanaged RealmList on the copy, and the source list's
                // elements are then added to it, so the copy's list object is never the managed
                // list itself.
                copy.realmSet$dialCustomizeList(new RealmList<>());
                // Elements are added as the source list yields them. They are not passed through
                // createDetachedCopy, so maxDepth places no limit on them.
                copy.realmGet$dialCustomizeList().addAll(source.realmGet$dialCustomizeList());
                // dialPrefabList gets the same treatment as dialCustomizeList: a new list filled
                // with the source's elements.
                copy.realmSet$dialPrefabList(new RealmList<>());
                copy.realmGet$dialPrefabList().addAll(source.realmGet$dialPrefabList());
                // The scalar fields after the lists complete the eleven values that ZdDialInfo
                // also writes in copyOrUpdate.
                copy.realmSet$dialId(source.realmGet$dialId());
                copy.realmSet$screenType(source.realmGet$screenType());
                copy.realmSet$dialWidth(source.realmGet$dialWidth());
                copy.realmSet$dialHeight(source.realmGet$dialHeight());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(ZdDialEntity.class)) {
            // ZdDialEntity's six fields, the boxed Long and Integer ones included, are copied
            // through their setters, so a null source value stays null on the copy.
            ZdDialEntity source = (ZdDialEntity) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                ZdDialEntity copy;
                if (cachedObject == null) {
                    copy = new ZdDialEntity();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (ZdDialEntity) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (ZdDialEntity) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$userId(source.realmGet$userId());
                copy.realmSet$dialId(source.realmGet$dialId());
                copy.realmSet$dialPreViewImg(source.realmGet$dialPreViewImg());
                copy.realmSet$dialType(source.realmGet$dialType());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(ZdDialElementModel.class)) {
            // ZdDialElementModel is detached inline here, while its copyOrUpdate branch forwards
            // to the proxy.
            ZdDialElementModel source = (ZdDialElementModel) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialElementModelRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                ZdDialElementModel copy;
                if (cachedObject == null) {
                    copy = new ZdDialElementModel();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (ZdDialElementModel) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (ZdDialElementModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$dialId(source.realmGet$dialId());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$type(source.realmGet$type());
                copy.realmSet$direction(source.realmGet$direction());
                copy.realmSet$inParentX(source.realmGet$inParentX());
                copy.realmSet$inParentY(source.realmGet$inParentY());
                copy.realmSet$textContent(source.realmGet$textContent());
                copy.realmSet$textColor(source.realmGet$textColor());
                copy.realmSet$textSize(source.realmGet$textSize());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(ZdDialCustomEntity.class)) {
            // ZdDialCustomEntity copies its scalar fields plus one list, dialElements, in field
            // order.
            ZdDialCustomEntity source = (ZdDialCustomEntity) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_ZdDialCustomEntityRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                ZdDialCustomEntity copy;
                if (cachedObject == null) {
                    copy = new ZdDialCustomEntity();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (ZdDialCustomEntity) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (ZdDialCustomEntity) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$userId(source.realmGet$userId());
                copy.realmSet$dialId(source.realmGet$dialId());
                copy.realmSet$screenType(source.realmGet$screenType());
                copy.realmSet$dialPreViewImg(source.realmGet$dialPreViewImg());
                // dialElements gets a new RealmList filled with the elements the source list
                // yields, without a createDetachedCopy call for each one.
                copy.realmSet$dialElements(new RealmList<>());
                copy.realmGet$dialElements().addAll(source.realmGet$dialElements());
                copy.realmSet$dialElementsCount(source.realmGet$dialElementsCount());
                copy.realmSet$dialElementsTextColor(source.realmGet$dialElementsTextColor());
                copy.realmSet$dialBgImg(source.realmGet$dialBgImg());
                copy.realmSet$dialScaleSerialImg(source.realmGet$dialScaleSerialImg());
                copy.realmSet$dialPointerSecondColor(source.realmGet$dialPointerSecondColor());
                copy.realmSet$dialNumberColor(source.realmGet$dialNumberColor());
                copy.realmSet$dialPointerSerialImg(source.realmGet$dialPointerSerialImg());
                copy.realmSet$dialDesignFilePath(source.realmGet$dialDesignFilePath());
                copy.realmSet$isPointer(source.realmGet$isPointer());
                copy.realmSet$index(source.realmGet$index());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(WeightBean.class)) {
            // WeightBean is keyed according to hasPrimaryKeyImpl, and its id is copied along with
            // its other nine fields.
            WeightBean source = (WeightBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_WeightBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                WeightBean copy;
                if (cachedObject == null) {
                    copy = new WeightBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (WeightBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (WeightBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$weightValue(source.realmGet$weightValue());
                copy.realmSet$date(source.realmGet$date());
                copy.realmSet$year(source.realmGet$year());
                copy.realmSet$month(source.realmGet$month());
                copy.realmSet$day(source.realmGet$day());
                copy.realmSet$hour(source.realmGet$hour());
                copy.realmSet$minute(source.realmGet$minute());
                copy.realmSet$week(source.realmGet$week());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(UserInfo.class)) {
            // UserInfo copies fifteen fields, from name through runningStride; hasPrimaryKeyImpl
            // does not list this class.
            UserInfo source = (UserInfo) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_UserInfoRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                UserInfo copy;
                if (cachedObject == null) {
                    copy = new UserInfo();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (UserInfo) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (UserInfo) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$name(source.realmGet$name());
                copy.realmSet$iconPath(source.realmGet$iconPath());
                copy.realmSet$gender(source.realmGet$gender());
                copy.realmSet$birthday(source.realmGet$birthday());
                copy.realmSet$weight(source.realmGet$weight());
                copy.realmSet$height(source.realmGet$height());
                copy.realmSet$bloodPressure(source.realmGet$bloodPressure());
                copy.realmSet$stepGoal(source.realmGet$stepGoal());
                copy.realmSet$distanceGoal(source.realmGet$distanceGoal());
                copy.realmSet$caloriesGoal(source.realmGet$caloriesGoal());
                copy.realmSet$sleepGoal(source.realmGet$sleepGoal());
                copy.realmSet$latitude(source.realmGet$latitude());
                copy.realmSet$longitude(source.realmGet$longitude());
                copy.realmSet$walkingStride(source.realmGet$walkingStride());
                copy.realmSet$runningStride(source.realmGet$runningStride());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(TempBean.class)) {
            // TempBean copies eleven fields, from macAddress through second.
            TempBean source = (TempBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_TempBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                TempBean copy;
                if (cachedObject == null) {
                    copy = new TempBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (TempBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (TempBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$temp(source.realmGet$temp());
                copy.realmSet$isHistory(source.realmGet$isHistory());
                copy.realmSet$date(source.realmGet$date());
                copy.realmSet$year(source.realmGet$year());
                copy.realmSet$month(source.realmGet$month());
                copy.realmSet$week(source.realmGet$week());
                copy.realmSet$day(source.realmGet$day());
                copy.realmSet$hour(source.realmGet$hour());
                copy.realmSet$minute(source.realmGet$minute());
                copy.realmSet$second(source.realmGet$second());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(SyncDateRecordModel.class)) {
            // SyncDateRecordModel copies its three fields: id, mac and lastSyncTime.
            SyncDateRecordModel source = (SyncDateRecordModel) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SyncDateRecordModelRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                SyncDateRecordModel copy;
                if (cachedObject == null) {
                    copy = new SyncDateRecordModel();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (SyncDateRecordModel) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (SyncDateRecordModel) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$mac(source.realmGet$mac());
                copy.realmSet$lastSyncTime(source.realmGet$lastSyncTime());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(StepBean.class)) {
            // StepBean copies eleven fields, the date parts included, in the order its accessors
            // are called below.
            StepBean source = (StepBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_StepBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                StepBean copy;
                if (cachedObject == null) {
                    copy = new StepBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (StepBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (StepBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$step(source.realmGet$step());
                copy.realmSet$distance(source.realmGet$distance());
                copy.realmSet$calorie(source.realmGet$calorie());
                copy.realmSet$isHistory(source.realmGet$isHistory());
                copy.realmSet$date(source.realmGet$date());
                copy.realmSet$week(source.realmGet$week());
                copy.realmSet$year(source.realmGet$year());
                copy.realmSet$month(source.realmGet$month());
                copy.realmSet$day(source.realmGet$day());
                copy.realmSet$hour(source.realmGet$hour());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(SportSwimBean.class)) {
            // SportSwimBean copies seven fields: index, time and the five stroke counts.
            SportSwimBean source = (SportSwimBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportSwimBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                SportSwimBean copy;
                if (cachedObject == null) {
                    copy = new SportSwimBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (SportSwimBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (SportSwimBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$index(source.realmGet$index());
                copy.realmSet$time(source.realmGet$time());
                copy.realmSet$backstrokeCount(source.realmGet$backstrokeCount());
                copy.realmSet$breaststrokeCount(source.realmGet$breaststrokeCount());
                copy.realmSet$butterflyCount(source.realmGet$butterflyCount());
                copy.realmSet$freestyleCount(source.realmGet$freestyleCount());
                copy.realmSet$medleyCount(source.realmGet$medleyCount());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(SportStepBean.class)) {
            // SportStepBean copies five fields, from index through distance.
            SportStepBean source = (SportStepBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportStepBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                SportStepBean copy;
                if (cachedObject == null) {
                    copy = new SportStepBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (SportStepBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (SportStepBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$index(source.realmGet$index());
                copy.realmSet$startTime(source.realmGet$startTime());
                copy.realmSet$consumeTime(source.realmGet$consumeTime());
                copy.realmSet$step(source.realmGet$step());
                copy.realmSet$distance(source.realmGet$distance());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(IxdaVioUrlBean.class)) {
            // IxdaVioUrlBean is keyed according to hasPrimaryKeyImpl; its id is among the five
            // fields copied below.
            IxdaVioUrlBean source = (IxdaVioUrlBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioUrlBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                IxdaVioUrlBean copy;
                if (cachedObject == null) {
                    copy = new IxdaVioUrlBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (IxdaVioUrlBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (IxdaVioUrlBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                // IxdaVioUrlBean fields are copied one by one from the managed source.
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$baseUrl(source.realmGet$baseUrl());
                copy.realmSet$iconUrl(source.realmGet$iconUrl());
                copy.realmSet$osdUrl(source.realmGet$osdUrl());
                copy.realmSet$binUrl(source.realmGet$binUrl());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(IxdaVioOSDBean.class)) {
            // IxdaVioOSDBean is keyed according to hasPrimaryKeyImpl and has three fields to copy.
            IxdaVioOSDBean source = (IxdaVioOSDBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioOSDBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                IxdaVioOSDBean copy;
                if (cachedObject == null) {
                    copy = new IxdaVioOSDBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (IxdaVioOSDBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (IxdaVioOSDBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                // IxdaVioOSDBean fields are copied one by one from the managed source.
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$lang(source.realmGet$lang());
                copy.realmSet$osdJson(source.realmGet$osdJson());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(IxdaVioImageUrlBean.class)) {
            // IxdaVioImageUrlBean follows the same cache and depth rules as the branches above.
            IxdaVioImageUrlBean source = (IxdaVioImageUrlBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioImageUrlBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                IxdaVioImageUrlBean copy;
                if (cachedObject == null) {
                    copy = new IxdaVioImageUrlBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (IxdaVioImageUrlBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (IxdaVioImageUrlBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                // IxdaVioImageUrlBean has two persisted fields, and both are copied here.
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$imageUrlJson(source.realmGet$imageUrlJson());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(IxdaVioBean.class)) {
            // IxdaVioBean has no primary key according to hasPrimaryKeyImpl; four fields are
            // copied.
            IxdaVioBean source = (IxdaVioBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_IxdaVioBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                IxdaVioBean copy;
                if (cachedObject == null) {
                    copy = new IxdaVioBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (IxdaVioBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (IxdaVioBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                // IxdaVioBean fields are copied one by one from the managed source.
                copy.realmSet$sportUiType(source.realmGet$sportUiType());
                copy.realmSet$iconUrl(source.realmGet$iconUrl());
                copy.realmSet$binUrl(source.realmGet$binUrl());
                copy.realmSet$openSwitch(source.realmGet$openSwitch());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(SportKilometerBean.class)) {
            // SportKilometerBean copies five fields, the lon and lat values included.
            SportKilometerBean source = (SportKilometerBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportKilometerBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                SportKilometerBean copy;
                if (cachedObject == null) {
                    copy = new SportKilometerBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (SportKilometerBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (SportKilometerBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$index(source.realmGet$index());
                copy.realmSet$time(source.realmGet$time());
                copy.realmSet$lon(source.realmGet$lon());
                copy.realmSet$lat(source.realmGet$lat());
                copy.realmSet$kmOfSteps(source.realmGet$kmOfSteps());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(SportHrBean.class)) {
            // SportHrBean copies four fields: index, startTime, consumeTime and value.
            SportHrBean source = (SportHrBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportHrBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                SportHrBean copy;
                if (cachedObject == null) {
                    copy = new SportHrBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (SportHrBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (SportHrBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$index(source.realmGet$index());
                copy.realmSet$startTime(source.realmGet$startTime());
                copy.realmSet$consumeTime(source.realmGet$consumeTime());
                copy.realmSet$value(source.realmGet$value());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(SportBean.class)) {
            // SportBean has the longest inline copy, twenty-nine fields from id through
            // deviceType. A column added to this model needs a matching line here.
            SportBean source = (SportBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SportBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                SportBean copy;
                if (cachedObject == null) {
                    copy = new SportBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (SportBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (SportBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$date(source.realmGet$date());
                copy.realmSet$model(source.realmGet$model());
                copy.realmSet$time(source.realmGet$time());
                copy.realmSet$sportTime(source.realmGet$sportTime());
                copy.realmSet$step(source.realmGet$step());
                copy.realmSet$calories(source.realmGet$calories());
                copy.realmSet$distance(source.realmGet$distance());
                copy.realmSet$location(source.realmGet$location());
                copy.realmSet$maxHeart(source.realmGet$maxHeart());
                copy.realmSet$avgHeart(source.realmGet$avgHeart());
                copy.realmSet$minHeart(source.realmGet$minHeart());
                copy.realmSet$maxFrequency(source.realmGet$maxFrequency());
                copy.realmSet$avgFrequency(source.realmGet$avgFrequency());
                copy.realmSet$minFrequency(source.realmGet$minFrequency());
                copy.realmSet$maxPace(source.realmGet$maxPace());
                copy.realmSet$avgPace(source.realmGet$avgPace());
                copy.realmSet$minPace(source.realmGet$minPace());
                // heartArray and the other array fields each take one setter call with the
                // source's value; no new list is created for them, unlike the RealmList fields of
                // ZdDialInfo.
                copy.realmSet$heartArray(source.realmGet$heartArray());
                copy.realmSet$paceArray(source.realmGet$paceArray());
                copy.realmSet$frequencyArray(source.realmGet$frequencyArray());
                copy.realmSet$altitudeArray(source.realmGet$altitudeArray());
                copy.realmSet$speedArray(source.realmGet$speedArray());
                copy.realmSet$year(source.realmGet$year());
                copy.realmSet$month(source.realmGet$month());
                copy.realmSet$day(source.realmGet$day());
                copy.realmSet$week(source.realmGet$week());
                copy.realmSet$deviceType(source.realmGet$deviceType());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(SleepBean.class)) {
            // SleepBean copies fourteen fields, from macAddress through subTime.
            SleepBean source = (SleepBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_SleepBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                SleepBean copy;
                if (cachedObject == null) {
                    copy = new SleepBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (SleepBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (SleepBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$date(source.realmGet$date());
                copy.realmSet$subsection(source.realmGet$subsection());
                copy.realmSet$year(source.realmGet$year());
                copy.realmSet$month(source.realmGet$month());
                copy.realmSet$week(source.realmGet$week());
                copy.realmSet$day(source.realmGet$day());
                copy.realmSet$hour(source.realmGet$hour());
                copy.realmSet$minute(source.realmGet$minute());
                copy.realmSet$sleepMode(source.realmGet$sleepMode());
                copy.realmSet$light(source.realmGet$light());
                copy.realmSet$deep(source.realmGet$deep());
                copy.realmSet$sober(source.realmGet$sober());
                copy.realmSet$subTime(source.realmGet$subTime());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(RemindTextBean.class)) {
            // RemindTextBean copies the same eleven fields as RemindBean plus customText, twelve
            // in all.
            RemindTextBean source = (RemindTextBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_RemindTextBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                RemindTextBean copy;
                if (cachedObject == null) {
                    copy = new RemindTextBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (RemindTextBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (RemindTextBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$bleMac(source.realmGet$bleMac());
                copy.realmSet$remind(source.realmGet$remind());
                copy.realmSet$type(source.realmGet$type());
                copy.realmSet$open(source.realmGet$open());
                copy.realmSet$startHour(source.realmGet$startHour());
                copy.realmSet$startMinute(source.realmGet$startMinute());
                copy.realmSet$endHour(source.realmGet$endHour());
                copy.realmSet$endMinute(source.realmGet$endMinute());
                copy.realmSet$repeat(source.realmGet$repeat());
                copy.realmSet$Interval(source.realmGet$Interval());
                copy.realmSet$threshold(source.realmGet$threshold());
                copy.realmSet$customText(source.realmGet$customText());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(RemindBean.class)) {
            // RemindBean copies eleven fields, from bleMac through threshold.
            RemindBean source = (RemindBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_RemindBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                RemindBean copy;
                if (cachedObject == null) {
                    copy = new RemindBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (RemindBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (RemindBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$bleMac(source.realmGet$bleMac());
                copy.realmSet$remind(source.realmGet$remind());
                copy.realmSet$type(source.realmGet$type());
                copy.realmSet$open(source.realmGet$open());
                copy.realmSet$startHour(source.realmGet$startHour());
                copy.realmSet$startMinute(source.realmGet$startMinute());
                copy.realmSet$endHour(source.realmGet$endHour());
                copy.realmSet$endMinute(source.realmGet$endMinute());
                copy.realmSet$repeat(source.realmGet$repeat());
                copy.realmSet$Interval(source.realmGet$Interval());
                copy.realmSet$threshold(source.realmGet$threshold());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(PressureBean.class)) {
            // PressureBean is the last inline branch and copies four fields: id, macAddress,
            // pressureValue and date.
            PressureBean source = (PressureBean) realmObject;
            OsObjectSchemaInfo expectedInfo = com_dradanor_orunningplus_bean_PressureBeanRealmProxy.expectedObjectSchemaInfo;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(source);
                PressureBean copy;
                if (cachedObject == null) {
                    copy = new PressureBean();
                    cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                    detachedCopy = copy;
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detachedCopy = (PressureBean) cachedObject.object;
                        return clazz.cast(detachedCopy);
                    }
                    copy = (PressureBean) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detachedCopy = copy;
                }
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().realm;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$macAddress(source.realmGet$macAddress());
                copy.realmSet$pressureValue(source.realmGet$pressureValue());
                copy.realmSet$date(source.realmGet$date());
            }
            return clazz.cast(detachedCopy);
        } else if (clazz.equals(PrefabDialBean.class)) {
            // From PrefabDialBean on, detaching is left to each proxy's static createDetachedCopy,
            // called with 0, maxDepth and the same cache, so copies made inline and in the proxies
            // are recorded in one map.
            return clazz.cast(com_dradanor_orunningplus_bean_PrefabDialBeanRealmProxy.createDetachedCopy((PrefabDialBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotificationBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_NotificationBeanRealmProxy.createDetachedCopy((NotificationBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewWeatherDataBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_NewWeatherDataBeanRealmProxy.createDetachedCopy((NewWeatherDataBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MenstruationBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_MenstruationBeanRealmProxy.createDetachedCopy((MenstruationBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocalWeatherBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_LocalWeatherBeanRealmProxy.createDetachedCopy((LocalWeatherBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocalDialBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_LocalDialBeanRealmProxy.createDetachedCopy((LocalDialBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HeartRateBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_HeartRateBeanRealmProxy.createDetachedCopy((HeartRateBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GpsBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_GpsBeanRealmProxy.createDetachedCopy((GpsBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GoogleDirveSynBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_GoogleDirveSynBeanRealmProxy.createDetachedCopy((GoogleDirveSynBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FreshPressureBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_FreshPressureBeanRealmProxy.createDetachedCopy((FreshPressureBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ECGBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_ECGBeanRealmProxy.createDetachedCopy((ECGBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DeviceInfo.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_DeviceInfoRealmProxy.createDetachedCopy((DeviceInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataColorBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_DataColorBeanRealmProxy.createDetachedCopy((DataColorBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ContactBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_ContactBeanRealmProxy.createDetachedCopy((ContactBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BreastHistoryTimeBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BreastHistoryTimeBeanRealmProxy.createDetachedCopy((BreastHistoryTimeBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BreastDetectionRecordEntity.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BreastDetectionRecordEntityRealmProxy.createDetachedCopy((BreastDetectionRecordEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BloodGlucoseBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BloodGlucoseBeanRealmProxy.createDetachedCopy((BloodGlucoseBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BPBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BPBeanRealmProxy.createDetachedCopy((BPBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BOBean.class)) {
            return clazz.cast(com_dradanor_orunningplus_bean_BOBeanRealmProxy.createDetachedCopy((BOBean) realmObject, 0, maxDepth, cache));
        } else {
            // An unmanaged instance, or any class not listed above, lands here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves a simple class name back to its model class. It covers the same 44 names that
     * getSimpleClassNameImpl produces, so the two methods invert each other.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Null and the empty string both raise NullPointerException, not RealmException, so
        // callers cannot tell them apart from an unknown name by catching RealmException.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        // Matching is exact and case-sensitive. A lower-case spelling, or a fully qualified name,
        // matches nothing and falls through to the RealmException.
        if (className.equals("WorldClockBean")) {
            return WorldClockBean.class;
        } else if (className.equals("MenstruationHistoryBean")) {
            return MenstruationHistoryBean.class;
        } else if (className.equals("ZdDialModel")) {
            return ZdDialModel.class;
        } else if (className.equals("ZdDialInfo")) {
            return ZdDialInfo.class;
        } else if (className.equals("ZdDialEntity")) {
            return ZdDialEntity.class;
        } else if (className.equals("ZdDialElementModel")) {
            return ZdDialElementModel.class;
        } else if (className.equals("ZdDialCustomEntity")) {
            return ZdDialCustomEntity.class;
        } else if (className.equals("WeightBean")) {
            return WeightBean.class;
        } else if (className.equals("UserInfo")) {
            return UserInfo.class;
        } else if (className.equals("TempBean")) {
            return TempBean.class;
        } else if (className.equals("SyncDateRecordModel")) {
            return SyncDateRecordModel.class;
        } else if (className.equals("StepBean")) {
            return StepBean.class;
        } else if (className.equals("SportSwimBean")) {
            return SportSwimBean.class;
        } else if (className.equals("SportStepBean")) {
            return SportStepBean.class;
        } else if (className.equals("IxdaVioUrlBean")) {
            return IxdaVioUrlBean.class;
        } else if (className.equals("IxdaVioOSDBean")) {
            return IxdaVioOSDBean.class;
        } else if (className.equals("IxdaVioImageUrlBean")) {
            return IxdaVioImageUrlBean.class;
        } else if (className.equals("IxdaVioBean")) {
            return IxdaVioBean.class;
        } else if (className.equals("SportKilometerBean")) {
            return SportKilometerBean.class;
        } else if (className.equals("SportHrBean")) {
            return SportHrBean.class;
        } else if (className.equals("SportBean")) {
            return SportBean.class;
        } else if (className.equals("SleepBean")) {
            return SleepBean.class;
        } else if (className.equals("RemindTextBean")) {
            return RemindTextBean.class;
        } else if (className.equals("RemindBean")) {
            return RemindBean.class;
        } else if (className.equals("PressureBean")) {
            return PressureBean.class;
        } else if (className.equals("PrefabDialBean")) {
            return PrefabDialBean.class;
        } else if (className.equals("NotificationBean")) {
            return NotificationBean.class;
        } else if (className.equals("NewWeatherDataBean")) {
            return NewWeatherDataBean.class;
        } else if (className.equals("MenstruationBean")) {
            return MenstruationBean.class;
        } else if (className.equals("LocalWeatherBean")) {
            return LocalWeatherBean.class;
        } else if (className.equals("LocalDialBean")) {
            return LocalDialBean.class;
        } else if (className.equals("HeartRateBean")) {
            return HeartRateBean.class;
        } else if (className.equals("GpsBean")) {
            return GpsBean.class;
        } else if (className.equals("GoogleDirveSynBean")) {
            return GoogleDirveSynBean.class;
        } else if (className.equals("FreshPressureBean")) {
            return FreshPressureBean.class;
        } else if (className.equals("ECGBean")) {
            return ECGBean.class;
        } else if (className.equals("DeviceInfo")) {
            return DeviceInfo.class;
        } else if (className.equals("DataColorBean")) {
            return DataColorBean.class;
        } else if (className.equals("ContactBean")) {
            return ContactBean.class;
        } else if (className.equals("BreastHistoryTimeBean")) {
            return BreastHistoryTimeBean.class;
        } else if (className.equals("BreastDetectionRecordEntity")) {
            return BreastDetectionRecordEntity.class;
        } else if (className.equals("BloodGlucoseBean")) {
            return BloodGlucoseBean.class;
        } else if (className.equals("BPBean")) {
            return BPBean.class;
        } else if (className.equals("BOBean")) {
            return BOBean.class;
        } else {
            // Example: a name such as FooBean, which appears in no branch, produces a
            // RealmException whose message says 'FooBean' is not part of the schema for this
            // Realm.
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
    }

    /**
     * Builds a new map from each model class to the expected schema info held in a static field of
     * its proxy, with one entry for each class in MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 44 rounds up to a 64-slot table with a threshold of 48, so the 44 puts below
        // fit without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(44);
        map.put(WorldClockBean.class, com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(MenstruationHistoryBean.class, com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(ZdDialModel.class, com_dradanor_orunningplus_bean_ZdDialModelRealmProxy.expectedObjectSchemaInfo);
        map.put(ZdDialInfo.class, com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy.expectedObjectSchemaInfo);
        map.put(ZdDialEntity.class, com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy.expectedObjectSchemaInfo);
        map.put(ZdDialElementModel.class, com_dradanor_orunningplus_bean_ZdDialElementModelRealmProxy.expectedObjectSchemaInfo);
        map.put(ZdDialCustomEntity.class, com_dradanor_orunningplus_bean_ZdDialCustomEntityRealmProxy.expectedObjectSchemaInfo);
        map.put(WeightBean.class, com_dradanor_orunningplus_bean_WeightBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(UserInfo.class, com_dradanor_orunningplus_bean_UserInfoRealmProxy.expectedObjectSchemaInfo);
        map.put(TempBean.class, com_dradanor_orunningplus_bean_TempBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(SyncDateRecordModel.class, com_dradanor_orunningplus_bean_SyncDateRecordModelRealmProxy.expectedObjectSchemaInfo);
        map.put(StepBean.class, com_dradanor_orunningplus_bean_StepBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(SportSwimBean.class, com_dradanor_orunningplus_bean_SportSwimBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(SportStepBean.class, com_dradanor_orunningplus_bean_SportStepBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(IxdaVioUrlBean.class, com_dradanor_orunningplus_bean_IxdaVioUrlBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(IxdaVioOSDBean.class, com_dradanor_orunningplus_bean_IxdaVioOSDBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(IxdaVioImageUrlBean.class, com_dradanor_orunningplus_bean_IxdaVioImageUrlBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(IxdaVioBean.class, com_dradanor_orunningplus_bean_IxdaVioBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(SportKilometerBean.class, com_dradanor_orunningplus_bean_SportKilometerBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(SportHrBean.class, com_dradanor_orunningplus_bean_SportHrBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(SportBean.class, com_dradanor_orunningplus_bean_SportBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(SleepBean.class, com_dradanor_orunningplus_bean_SleepBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(RemindTextBean.class, com_dradanor_orunningplus_bean_RemindTextBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(RemindBean.class, com_dradanor_orunningplus_bean_RemindBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(PressureBean.class, com_dradanor_orunningplus_bean_PressureBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(PrefabDialBean.class, com_dradanor_orunningplus_bean_PrefabDialBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(NotificationBean.class, com_dradanor_orunningplus_bean_NotificationBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(NewWeatherDataBean.class, com_dradanor_orunningplus_bean_NewWeatherDataBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(MenstruationBean.class, com_dradanor_orunningplus_bean_MenstruationBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(LocalWeatherBean.class, com_dradanor_orunningplus_bean_LocalWeatherBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(LocalDialBean.class, com_dradanor_orunningplus_bean_LocalDialBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(HeartRateBean.class, com_dradanor_orunningplus_bean_HeartRateBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(GpsBean.class, com_dradanor_orunningplus_bean_GpsBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(GoogleDirveSynBean.class, com_dradanor_orunningplus_bean_GoogleDirveSynBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(FreshPressureBean.class, com_dradanor_orunningplus_bean_FreshPressureBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(ECGBean.class, com_dradanor_orunningplus_bean_ECGBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(DeviceInfo.class, com_dradanor_orunningplus_bean_DeviceInfoRealmProxy.expectedObjectSchemaInfo);
        map.put(DataColorBean.class, com_dradanor_orunningplus_bean_DataColorBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(ContactBean.class, com_dradanor_orunningplus_bean_ContactBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(BreastHistoryTimeBean.class, com_dradanor_orunningplus_bean_BreastHistoryTimeBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(BreastDetectionRecordEntity.class, com_dradanor_orunningplus_bean_BreastDetectionRecordEntityRealmProxy.expectedObjectSchemaInfo);
        map.put(BloodGlucoseBean.class, com_dradanor_orunningplus_bean_BloodGlucoseBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(BPBean.class, com_dradanor_orunningplus_bean_BPBeanRealmProxy.expectedObjectSchemaInfo);
        map.put(BOBean.class, com_dradanor_orunningplus_bean_BOBeanRealmProxy.expectedObjectSchemaInfo);
        // A fresh map is returned on each call, so a caller that changes it affects no other
        // caller. The schema info values inside are the proxies' static instances.
        return map;
    }

    /**
     * Returns the single unmodifiable set built in the static block, not a copy of it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Gives the simple name for a model class, the string that getClazzImpl maps back. equals is
     * used, so a proxy class passed here matches nothing and throws.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(WorldClockBean.class)) {
            return "WorldClockBean";
        }
        if (clazz.equals(MenstruationHistoryBean.class)) {
            return "MenstruationHistoryBean";
        }
        if (clazz.equals(ZdDialModel.class)) {
            return "ZdDialModel";
        }
        if (clazz.equals(ZdDialInfo.class)) {
            return "ZdDialInfo";
        }
        if (clazz.equals(ZdDialEntity.class)) {
            return "ZdDialEntity";
        }
        if (clazz.equals(ZdDialElementModel.class)) {
            return "ZdDialElementModel";
        }
        if (clazz.equals(ZdDialCustomEntity.class)) {
            return "ZdDialCustomEntity";
        }
        if (clazz.equals(WeightBean.class)) {
            return "WeightBean";
        }
        if (clazz.equals(UserInfo.class)) {
            return "UserInfo";
        }
        if (clazz.equals(TempBean.class)) {
            return "TempBean";
        }
        if (clazz.equals(SyncDateRecordModel.class)) {
            return "SyncDateRecordModel";
        }
        if (clazz.equals(StepBean.class)) {
            return "StepBean";
        }
        if (clazz.equals(SportSwimBean.class)) {
            return "SportSwimBean";
        }
        if (clazz.equals(SportStepBean.class)) {
            return "SportStepBean";
        }
        if (clazz.equals(IxdaVioUrlBean.class)) {
            return "IxdaVioUrlBean";
        }
        if (clazz.equals(IxdaVioOSDBean.class)) {
            return "IxdaVioOSDBean";
        }
        if (clazz.equals(IxdaVioImageUrlBean.class)) {
            return "IxdaVioImageUrlBean";
        }
        if (clazz.equals(IxdaVioBean.class)) {
            return "IxdaVioBean";
        }
        if (clazz.equals(SportKilometerBean.class)) {
            return "SportKilometerBean";
        }
        if (clazz.equals(SportHrBean.class)) {
            return "SportHrBean";
        }
        if (clazz.equals(SportBean.class)) {
            return "SportBean";
        }
        if (clazz.equals(SleepBean.class)) {
            return "SleepBean";
        }
        if (clazz.equals(RemindTextBean.class)) {
            return "RemindTextBean";
        }
        if (clazz.equals(RemindBean.class)) {
            return "RemindBean";
        }
        if (clazz.equals(PressureBean.class)) {
            return "PressureBean";
        }
        if (clazz.equals(PrefabDialBean.class)) {
            return "PrefabDialBean";
        }
        if (clazz.equals(NotificationBean.class)) {
            return "NotificationBean";
        }
        if (clazz.equals(NewWeatherDataBean.class)) {
            return "NewWeatherDataBean";
        }
        if (clazz.equals(MenstruationBean.class)) {
            return "MenstruationBean";
        }
        if (clazz.equals(LocalWeatherBean.class)) {
            return "LocalWeatherBean";
        }
        if (clazz.equals(LocalDialBean.class)) {
            return "LocalDialBean";
        }
        if (clazz.equals(HeartRateBean.class)) {
            return "HeartRateBean";
        }
        if (clazz.equals(GpsBean.class)) {
            return "GpsBean";
        }
        if (clazz.equals(GoogleDirveSynBean.class)) {
            return "GoogleDirveSynBean";
        }
        if (clazz.equals(FreshPressureBean.class)) {
            return "FreshPressureBean";
        }
        if (clazz.equals(ECGBean.class)) {
            return "ECGBean";
        }
        if (clazz.equals(DeviceInfo.class)) {
            return "DeviceInfo";
        }
        if (clazz.equals(DataColorBean.class)) {
            return "DataColorBean";
        }
        if (clazz.equals(ContactBean.class)) {
            return "ContactBean";
        }
        if (clazz.equals(BreastHistoryTimeBean.class)) {
            return "BreastHistoryTimeBean";
        }
        if (clazz.equals(BreastDetectionRecordEntity.class)) {
            return "BreastDetectionRecordEntity";
        }
        if (clazz.equals(BloodGlucoseBean.class)) {
            return "BloodGlucoseBean";
        }
        if (clazz.equals(BPBean.class)) {
            return "BPBean";
        }
        if (clazz.equals(BOBean.class)) {
            return "BOBean";
        }
        // Reached by any class not among the 44, proxy classes included.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports whether a model class has a primary key. Twenty of the 44 classes are listed.
     * isAssignableFrom also accepts their subclasses, such as proxies, and any other class, known
     * or not, gives false instead of an exception.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The list matches the inline copy code: MenstruationHistoryBean is absent and its
        // copyOrUpdate branch inserts without any key lookup, while WorldClockBean, ZdDialModel,
        // ZdDialInfo and ZdDialEntity are present and look up their key when update is set.
        return WorldClockBean.class.isAssignableFrom(clazz)
                || ZdDialModel.class.isAssignableFrom(clazz)
                || ZdDialInfo.class.isAssignableFrom(clazz)
                || ZdDialEntity.class.isAssignableFrom(clazz)
                || ZdDialCustomEntity.class.isAssignableFrom(clazz)
                || WeightBean.class.isAssignableFrom(clazz)
                || SyncDateRecordModel.class.isAssignableFrom(clazz)
                || IxdaVioUrlBean.class.isAssignableFrom(clazz)
                || IxdaVioOSDBean.class.isAssignableFrom(clazz)
                || IxdaVioImageUrlBean.class.isAssignableFrom(clazz)
                || SportBean.class.isAssignableFrom(clazz)
                || PressureBean.class.isAssignableFrom(clazz)
                || PrefabDialBean.class.isAssignableFrom(clazz)
                || NewWeatherDataBean.class.isAssignableFrom(clazz)
                || LocalWeatherBean.class.isAssignableFrom(clazz)
                || GoogleDirveSynBean.class.isAssignableFrom(clazz)
                || FreshPressureBean.class.isAssignableFrom(clazz)
                || DeviceInfo.class.isAssignableFrom(clazz)
                || BreastHistoryTimeBean.class.isAssignableFrom(clazz)
                || BreastDetectionRecordEntity.class.isAssignableFrom(clazz)
                ;
    }

    /**
     * No model class in this module is embedded: all 44 branches return false. An unknown class
     * throws, and so does a proxy class, because equals is used.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(WorldClockBean.class)) {
            return false;
        } else if (clazz.equals(MenstruationHistoryBean.class)) {
            return false;
        } else if (clazz.equals(ZdDialModel.class)) {
            return false;
        } else if (clazz.equals(ZdDialInfo.class)) {
            return false;
        } else if (clazz.equals(ZdDialEntity.class)) {
            return false;
        } else if (clazz.equals(ZdDialElementModel.class)) {
            return false;
        } else if (clazz.equals(ZdDialCustomEntity.class)) {
            return false;
        } else if (clazz.equals(WeightBean.class)) {
            return false;
        } else if (clazz.equals(UserInfo.class)) {
            return false;
        } else if (clazz.equals(TempBean.class)) {
            return false;
        } else if (clazz.equals(SyncDateRecordModel.class)) {
            return false;
        } else if (clazz.equals(StepBean.class)) {
            return false;
        } else if (clazz.equals(SportSwimBean.class)) {
            return false;
        } else if (clazz.equals(SportStepBean.class)) {
            return false;
        } else if (clazz.equals(IxdaVioUrlBean.class)) {
            return false;
        } else if (clazz.equals(IxdaVioOSDBean.class)) {
            return false;
        } else if (clazz.equals(IxdaVioImageUrlBean.class)) {
            return false;
        } else if (clazz.equals(IxdaVioBean.class)) {
            return false;
        } else if (clazz.equals(SportKilometerBean.class)) {
            return false;
        } else if (clazz.equals(SportHrBean.class)) {
            return false;
        } else if (clazz.equals(SportBean.class)) {
            return false;
        } else if (clazz.equals(SleepBean.class)) {
            return false;
        } else if (clazz.equals(RemindTextBean.class)) {
            return false;
        } else if (clazz.equals(RemindBean.class)) {
            return false;
        } else if (clazz.equals(PressureBean.class)) {
            return false;
        } else if (clazz.equals(PrefabDialBean.class)) {
            return false;
        } else if (clazz.equals(NotificationBean.class)) {
            return false;
        } else if (clazz.equals(NewWeatherDataBean.class)) {
            return false;
        } else if (clazz.equals(MenstruationBean.class)) {
            return false;
        } else if (clazz.equals(LocalWeatherBean.class)) {
            return false;
        } else if (clazz.equals(LocalDialBean.class)) {
            return false;
        } else if (clazz.equals(HeartRateBean.class)) {
            return false;
        } else if (clazz.equals(GpsBean.class)) {
            return false;
        } else if (clazz.equals(GoogleDirveSynBean.class)) {
            return false;
        } else if (clazz.equals(FreshPressureBean.class)) {
            return false;
        } else if (clazz.equals(ECGBean.class)) {
            return false;
        } else if (clazz.equals(DeviceInfo.class)) {
            return false;
        } else if (clazz.equals(DataColorBean.class)) {
            return false;
        } else if (clazz.equals(ContactBean.class)) {
            return false;
        } else if (clazz.equals(BreastHistoryTimeBean.class)) {
            return false;
        } else if (clazz.equals(BreastDetectionRecordEntity.class)) {
            return false;
        } else if (clazz.equals(BloodGlucoseBean.class)) {
            return false;
        } else if (clazz.equals(BPBean.class)) {
            return false;
        } else if (clazz.equals(BOBean.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy for a row of clazz. The realm, row, column info, acceptDefaultValue and
     * excludeFields are placed in the thread-local object context, the matching proxy is
     * constructed, and the context is cleared in finally.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object belongs to the current thread, so concurrent calls on other threads
        // each use their own.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
            // The context is filled before the null check on clazz. The finally below still clears
            // it when that check throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // A null clazz throws NullPointerException with this message, after which the finally
            // clears the context.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
            // Each branch calls the matching proxy's no-argument constructor. The row reaches the
            // proxy only through the context set above, since the constructor takes no arguments.
            if (clazz.equals(WorldClockBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_function_worldClock_WorldClockBeanRealmProxy());
            } else if (clazz.equals(MenstruationHistoryBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_function_zennoVia_history_MenstruationHistoryBeanRealmProxy());
            } else if (clazz.equals(ZdDialModel.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_ZdDialModelRealmProxy());
            } else if (clazz.equals(ZdDialInfo.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_ZdDialInfoRealmProxy());
            } else if (clazz.equals(ZdDialEntity.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_ZdDialEntityRealmProxy());
            } else if (clazz.equals(ZdDialElementModel.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_ZdDialElementModelRealmProxy());
            } else if (clazz.equals(ZdDialCustomEntity.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_ZdDialCustomEntityRealmProxy());
            } else if (clazz.equals(WeightBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_WeightBeanRealmProxy());
            } else if (clazz.equals(UserInfo.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_UserInfoRealmProxy());
            } else if (clazz.equals(TempBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_TempBeanRealmProxy());
            } else if (clazz.equals(SyncDateRecordModel.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_SyncDateRecordModelRealmProxy());
            } else if (clazz.equals(StepBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_StepBeanRealmProxy());
            } else if (clazz.equals(SportSwimBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_SportSwimBeanRealmProxy());
            } else if (clazz.equals(SportStepBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_SportStepBeanRealmProxy());
            } else if (clazz.equals(IxdaVioUrlBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_IxdaVioUrlBeanRealmProxy());
            } else if (clazz.equals(IxdaVioOSDBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_IxdaVioOSDBeanRealmProxy());
            } else if (clazz.equals(IxdaVioImageUrlBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_IxdaVioImageUrlBeanRealmProxy());
            } else if (clazz.equals(IxdaVioBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_IxdaVioBeanRealmProxy());
            } else if (clazz.equals(SportKilometerBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_SportKilometerBeanRealmProxy());
            } else if (clazz.equals(SportHrBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_SportHrBeanRealmProxy());
            } else if (clazz.equals(SportBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_SportBeanRealmProxy());
            } else if (clazz.equals(SleepBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_SleepBeanRealmProxy());
            } else if (clazz.equals(RemindTextBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_RemindTextBeanRealmProxy());
            } else if (clazz.equals(RemindBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_RemindBeanRealmProxy());
            } else if (clazz.equals(PressureBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_PressureBeanRealmProxy());
            } else if (clazz.equals(PrefabDialBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_PrefabDialBeanRealmProxy());
            } else if (clazz.equals(NotificationBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_NotificationBeanRealmProxy());
            } else if (clazz.equals(NewWeatherDataBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_NewWeatherDataBeanRealmProxy());
            } else if (clazz.equals(MenstruationBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_MenstruationBeanRealmProxy());
            } else if (clazz.equals(LocalWeatherBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_LocalWeatherBeanRealmProxy());
            } else if (clazz.equals(LocalDialBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_LocalDialBeanRealmProxy());
            } else if (clazz.equals(HeartRateBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_HeartRateBeanRealmProxy());
            } else if (clazz.equals(GpsBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_GpsBeanRealmProxy());
            } else if (clazz.equals(GoogleDirveSynBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_GoogleDirveSynBeanRealmProxy());
            } else if (clazz.equals(FreshPressureBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_FreshPressureBeanRealmProxy());
            } else if (clazz.equals(ECGBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_ECGBeanRealmProxy());
            } else if (clazz.equals(DeviceInfo.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_DeviceInfoRealmProxy());
            } else if (clazz.equals(DataColorBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_DataColorBeanRealmProxy());
            } else if (clazz.equals(ContactBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_ContactBeanRealmProxy());
            } else if (clazz.equals(BreastHistoryTimeBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_BreastHistoryTimeBeanRealmProxy());
            } else if (clazz.equals(BreastDetectionRecordEntity.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_BreastDetectionRecordEntityRealmProxy());
            } else if (clazz.equals(BloodGlucoseBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_BloodGlucoseBeanRealmProxy());
            } else if (clazz.equals(BPBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_BPBeanRealmProxy());
            } else if (clazz.equals(BOBean.class)) {
                return clazz.cast(new com_dradanor_orunningplus_bean_BOBeanRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally means that a failed construction, or the missing-proxy
            // exception, leaves no row in this thread's context for the next proxy.
            objectContext.clear();
        }
    }

    /**
     * Every path throws: each of the 44 classes is reported as not embedded, matching isEmbedded,
     * and any other class gets the missing-proxy exception. No Realm state is read or written.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E obj, E realmProxyCopy, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The model class is taken from realmProxyCopy's superclass, so it comes out as a model
        // class only when realmProxyCopy is a proxy.
        final Class<?> clazz = realmProxyCopy.getClass().getSuperclass();

        if (clazz.equals(WorldClockBean.class)) {
            // The exception message carries the fully qualified class name, unlike the simple
            // names used by getSimpleClassNameImpl.
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.function.worldClock.WorldClockBean");
        } else if (clazz.equals(MenstruationHistoryBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.function.zennoVia.history.MenstruationHistoryBean");
        } else if (clazz.equals(ZdDialModel.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.ZdDialModel");
        } else if (clazz.equals(ZdDialInfo.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.ZdDialInfo");
        } else if (clazz.equals(ZdDialEntity.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.ZdDialEntity");
        } else if (clazz.equals(ZdDialElementModel.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.ZdDialElementModel");
        } else if (clazz.equals(ZdDialCustomEntity.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.ZdDialCustomEntity");
        } else if (clazz.equals(WeightBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.WeightBean");
        } else if (clazz.equals(UserInfo.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.UserInfo");
        } else if (clazz.equals(TempBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.TempBean");
        } else if (clazz.equals(SyncDateRecordModel.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.SyncDateRecordModel");
        } else if (clazz.equals(StepBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.StepBean");
        } else if (clazz.equals(SportSwimBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.SportSwimBean");
        } else if (clazz.equals(SportStepBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.SportStepBean");
        } else if (clazz.equals(IxdaVioUrlBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.IxdaVioUrlBean");
        } else if (clazz.equals(IxdaVioOSDBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.IxdaVioOSDBean");
        } else if (clazz.equals(IxdaVioImageUrlBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.IxdaVioImageUrlBean");
        } else if (clazz.equals(IxdaVioBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.IxdaVioBean");
        } else if (clazz.equals(SportKilometerBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.SportKilometerBean");
        } else if (clazz.equals(SportHrBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.SportHrBean");
        } else if (clazz.equals(SportBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.SportBean");
        } else if (clazz.equals(SleepBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.SleepBean");
        } else if (clazz.equals(RemindTextBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.RemindTextBean");
        } else if (clazz.equals(RemindBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.RemindBean");
        } else if (clazz.equals(PressureBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.PressureBean");
        } else if (clazz.equals(PrefabDialBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.PrefabDialBean");
        } else if (clazz.equals(NotificationBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.NotificationBean");
        } else if (clazz.equals(NewWeatherDataBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.NewWeatherDataBean");
        } else if (clazz.equals(MenstruationBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.MenstruationBean");
        } else if (clazz.equals(LocalWeatherBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.LocalWeatherBean");
        } else if (clazz.equals(LocalDialBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.LocalDialBean");
        } else if (clazz.equals(HeartRateBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.HeartRateBean");
        } else if (clazz.equals(GpsBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.GpsBean");
        } else if (clazz.equals(GoogleDirveSynBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.GoogleDirveSynBean");
        } else if (clazz.equals(FreshPressureBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.FreshPressureBean");
        } else if (clazz.equals(ECGBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.ECGBean");
        } else if (clazz.equals(DeviceInfo.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.DeviceInfo");
        } else if (clazz.equals(DataColorBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.DataColorBean");
        } else if (clazz.equals(ContactBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.ContactBean");
        } else if (clazz.equals(BreastHistoryTimeBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.BreastHistoryTimeBean");
        } else if (clazz.equals(BreastDetectionRecordEntity.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.BreastDetectionRecordEntity");
        } else if (clazz.equals(BloodGlucoseBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.BloodGlucoseBean");
        } else if (clazz.equals(BPBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.BPBean");
        } else if (clazz.equals(BOBean.class)) {
            throw getNotEmbeddedClassException("com.dradanor.orunningplus.bean.BOBean");
        } else {
            // A realmProxyCopy that is not a proxy, whose superclass therefore matches none of the
            // 44, ends here.
            throw getMissingProxyClassException(clazz);
        }
    }
}
