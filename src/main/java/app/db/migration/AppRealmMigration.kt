/*
 * Upgrades the schema of the app's local Realm database, one version step at a time, when Realm
 * opens a database stored under an older schema version. Realm calls migrate with the stored and
 * target versions. The method copies the stored version into a counter and walks a fixed ladder of
 * if-blocks. Each block creates classes or adds, retypes or renames fields on the DynamicRealm
 * schema, then advances the counter so that the next block can fire in the same call. Steps up to
 * 14, and steps 22 and 23, match one exact version; the others accept any counter at or below a
 * bound. Many steps first check whether a class or field already exists and catch and log
 * exceptions, so one failed change does not stop the steps after it.
 */
package app.db.migration

import app.util.AppLogger
import java.util.Date
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

/**
 * Implements RealmMigration, so Realm invokes migrate while opening a database whose stored schema
 * version is lower than the configured one; the class holds no state between calls.
 */
class AppRealmMigration : RealmMigration {
    /**
     * newVersion appears only in log messages and no step compares against it, so the ladder
     * always runs from oldVersion through every later matching block, whatever the target is.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Records the starting and target versions before any schema change, so later log lines
        // that carry the same two numbers can be matched to this run.
        AppLogger.info("数据库：oldVersion=$oldVersion  newVersion=$newVersion")
        // oldVer is the mutable cursor; each block that matches increments it, so one call
        // cascades through all later blocks. Example: oldVersion 3 runs step 3 (counter becomes
        // 4), then step 4 (5), step 5 (6), and so on down the ladder, while oldVersion itself
        // stays unchanged for the log lines.
        var oldVer = oldVersion

        // All changes go through this schema by class-name string. The Kotlin class passed to
        // addField picks the column type: Int, Long, Float, Double and Boolean map to Java
        // primitives, which Realm stores as non-null fields, while String and Date fields stay
        // nullable.
        val schema = realm.schema
        // This first step is entered whenever oldVer is 1, whatever newVersion is. Every
        // later step tests oldVer alone as well.
        if (oldVer == 1L) {
            // Creates ECGBean without a primary key; unlike most later steps it has neither a
            // contains check nor a try, so any exception from create or addField leaves migrate.
            schema.create("ECGBean")
                .addField("macAddress", String::class.java)
                .addField("date", Date::class.java)
                .addField("dateStr", String::class.java)
                .addField("ecgDataArr", String::class.java)
                .addField("ppgDataArr", String::class.java)
                .addField("ecgHR", Int::class.java)
                .addField("ecgSBP", Int::class.java)
                .addField("ecgDBP", Int::class.java)
                .addField("healthHrvIndex", Int::class.java)
                .addField("healthFatigueIndex", Int::class.java)
                .addField("healthLoadIndex", Int::class.java)
                .addField("healthBodyIndex", Int::class.java)
                .addField("healtHeartIndex", Int::class.java)
            // Moves the counter to 2 so that the UserInfo step below runs in this same call.
            oldVer++
        }
        if (oldVer == 2L) {
            try {
                // The safe call makes this a no-op when UserInfo is absent. The catch covers
                // addField failing, for instance when stride already exists, so the counter still
                // advances and later steps still run.
                schema.get("UserInfo")?.addField("stride", Float::class.java)

            } catch (e: Exception) {
                e.printStackTrace()
                // The log line carries the original oldVersion and newVersion rather than the
                // counter, so it shows the whole requested range, not which step failed; the other
                // catch blocks log the same way.
                AppLogger.info("UserInfo 添加属性失败  $oldVersion $newVersion")
            }
            oldVer++
        }
        if (oldVer == 3L) {
            try {
                // Adds runningStride as a non-null float, runs a transform whose empty lambda
                // changes no rows, then renames stride to walkingStride, which keeps the stored
                // stride values under the new name. If a call later in the chain throws, the
                // earlier calls stay applied, for example runningStride added but stride not
                // renamed.
                schema.get("UserInfo")?.addField("runningStride", Float::class.java)?.transform { }
                    ?.renameField("stride", "walkingStride")

            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.info("UserInfo 添加属性失败  $oldVersion $newVersion")
            }
            oldVer++
        }
        if (oldVer == 4L) {
            // This is guarded by schema.contains("ContactBean"). If the check is already true on entry,
            // the declaration is skipped but oldVer still advances.
            if (!schema.contains("ContactBean")) {
                // ContactBean starts with two nullable strings and no primary key; step 5 extends
                // it with four more strings.
                schema.create("ContactBean")
                    .addField("contactName", String::class.java)
                    .addField("contactPhone", String::class.java)
            }
            oldVer++
        }
        if (oldVer == 5L) {
            // This runs only when schema.contains("ContactBean") is true. On an upgrade that passed
            // through step 4, that step sets up ContactBean just before this.
            if (schema.contains("ContactBean")) {
                try {
                    // Each added field is a nullable string, so every existing contact gets null
                    // in contactPhoto, lastName, firstName and reserve.
                    schema.get("ContactBean")?.addField("contactPhoto", String::class.java)
                        ?.addField("lastName", String::class.java)
                        ?.addField("firstName", String::class.java)
                        ?.addField("reserve", String::class.java)

                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ContactBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        if (oldVer == 6L) {
            // If GoogleDirveSynBean is already present, it is left exactly as it is, even if its
            // fields differ from the list below.
            if (!schema.contains("GoogleDirveSynBean")) {
                // Here id is marked with FieldAttribute.PRIMARY_KEY. The ZdDial classes, PrefabDialBean and
                // most later classes that have an id do the same.
                schema.create("GoogleDirveSynBean")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("date", Date::class.java)
                    .addField("google_id", String::class.java)
                    .addField("step_num", Int::class.java)
                    .addField("sleep_num", Int::class.java)
                    .addField("heartRate_num", Int::class.java)
                    .addField("bodyTemp_num", Int::class.java)
                    .addField("bloodPressure_num", Int::class.java)
                    .addField("bloodOxygen_num", Int::class.java)
                    .addField("activity_num", Int::class.java)
                    .addField("db_version", String::class.java)
                    .addField("json_version", String::class.java)
                    .addField("backup_state", Int::class.java)
                    .addField("backup_result", Int::class.java)
                    .addField("errorMessage", String::class.java)
                    .addField("sync_day_type", Int::class.java)
                    .addField("sync_enable", Boolean::class.java)
            }
            oldVer++
        }

        // Logs the counter midway. A database that started at 1 reports 7 here; one that started
        // at 10 still reports 10, because no earlier block matched it.
        AppLogger.info("migrate:oldVer = $oldVer")

        if (oldVer == 7L) {
            if (!schema.contains("DataColorBean")) {
                try {
                    // DataColorBean stores every colour as a string and has no primary key.
                    // backGroundColorLists is a list of strings, and setRequired makes its
                    // elements non-null.
                    schema.create("DataColorBean")
                        .addField("imagePath", String::class.java)
                        .addField("themeName", String::class.java)
                        .addField("imageName", String::class.java)
                        .addField("navBackColor", String::class.java)
                        .addField("navTextColor", String::class.java)
                        .addField("navImageColor", String::class.java)
                        .addField("changeImageColor", String::class.java)
                        .addField("lightWhiteBackColor", String::class.java)
                        .addField("grayTextColor", String::class.java)
                        .addField("globalTextColor", String::class.java)
                        .addField("homeCellBackColor", String::class.java)
                        .addField("mainColor", String::class.java)
                        .addField("tabbarBackgroundColor", String::class.java)
                        .addField("tabbarSelectColor", String::class.java)
                        .addField("tabbarUnselectColor", String::class.java)
                        .addRealmListField("backGroundColorLists", String::class.java)
                        .setRequired("backGroundColorLists", true)
                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ColorBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        // Creates three dial classes under separate guards, so an existing one does not block the
        // other two. In all three, dialId is still an Int at this step.
        if (oldVer == 8L) {
            if (!schema.contains("ZdDialEntity")) {
                schema.create("ZdDialEntity")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("macAddress", String::class.java)
                    .addField("userId", String::class.java)
                    .addField("dialId", Int::class.java)
                    .addField("dialPreViewImg", String::class.java)
                    .addField("dialType", Int::class.java)
            }
            if (!schema.contains("ZdDialCustomEntity")) {
                // dialElements is a list of Int with no setRequired call, unlike the two lists in
                // ZdDialInfo below.
                schema.create("ZdDialCustomEntity")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("macAddress", String::class.java)
                    .addField("userId", String::class.java)
                    .addField("dialId", Int::class.java)
                    .addField("screenType", Int::class.java)
                    .addField("dialPreViewImg", String::class.java)
                    .addRealmListField("dialElements", Int::class.java)
                    .addField("dialElementsCount", Int::class.java)
                    .addField("dialElementsTextColor", Int::class.java)
                    .addField("dialBgImg", String::class.java)
                    .addField("dialScaleSerialImg", Int::class.java)
                    .addField("dialPointerSerialImg", Int::class.java)
                    .addField("dialPointerSecondColor", Int::class.java)
                    .addField("dialNumberColor", Int::class.java)
                    .addField("dialDesignFilePath", String::class.java)
                    .addField("isPointer", Boolean::class.java)
            }
            if (!schema.contains("ZdDialInfo")) {
                // This first ZdDialInfo definition uses Int elements in both required lists; step
                // 10 drops the class and rebuilds it with Long elements.
                schema.create("ZdDialInfo")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("macAddress", String::class.java)
                    .addField("dialCount", Int::class.java)
                    .addField("dialCustomizeCount", Int::class.java)
                    .addField("dialPrefabCount", Int::class.java)
                    .addRealmListField("dialCustomizeList", Int::class.java).setRequired("dialCustomizeList", true)
                    .addRealmListField("dialPrefabList", Int::class.java).setRequired("dialPrefabList", true)
                    .addField("dialId", Int::class.java)
                    .addField("screenType", Int::class.java)
                    .addField("dialWidth", Int::class.java)
                    .addField("dialHeight", Int::class.java)
            }

            oldVer++
        }

        if (oldVer == 9L) {
            // index is added only when ZdDialCustomEntity exists; as a non-null int it gives every
            // existing row the value 0.
            if (schema.contains("ZdDialCustomEntity")) {
                try {
                    schema.get("ZdDialCustomEntity")
                        ?.addField("index", Int::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ContactBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        if (oldVer == 10L) {
            if (!schema.contains("PrefabDialBean")) {
                // PrefabDialBean's primary key is a String, while the dial classes from step 8 use
                // Long keys.
                schema.create("PrefabDialBean")
                    .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("adapterID", String::class.java)
                    .addField("dialName", String::class.java)
                    .addField("dialSize", String::class.java)
                    .addField("dialPreviewPath", String::class.java)
                    .addField("filePath", String::class.java)
                    .addField("appDescribe", String::class.java)
            }
            // dialId becomes a long: add a temporary field, drop the old one, then rename
            if (schema.contains("ZdDialCustomEntity")) {
                // The order is required: the temporary field must exist before transform fills it,
                // and dialId must be removed before dialId_temp can take its name. Example: a row
                // whose int dialId is 42 gets dialId_temp 42 as a long, loses dialId, and ends
                // with a long dialId of 42. No try surrounds this chain, so an exception here
                // leaves migrate.
                schema.get("ZdDialCustomEntity")
                    ?.addField("dialId_temp", Long::class.java)
                    ?.transform { obj -> obj.setLong("dialId_temp", obj.getLong("dialId")) }
                    ?.removeField("dialId")
                    ?.renameField("dialId_temp", "dialId")
            }

            if (schema.contains("ZdDialEntity")) {
                // The same int-to-long conversion for ZdDialEntity runs on its own check, whether
                // or not ZdDialCustomEntity existed.
                schema.get("ZdDialEntity")
                    ?.addField("dialId_temp", Long::class.java)
                    ?.transform { obj -> obj.setLong("dialId_temp", obj.getLong("dialId")) }
                    ?.removeField("dialId")
                    ?.renameField("dialId_temp", "dialId")
            }

            if (schema.contains("ZdDialInfo")) {
                // Removing the class and creating it again discards every stored ZdDialInfo row;
                // nothing is copied across, so the class is empty after this step. When ZdDialInfo
                // is absent, this step does not create it at all.
                schema.remove("ZdDialInfo")

                // This rebuilt definition differs from step 8 only in the element type of the two
                // lists, now Long; dialId stays an Int here, unlike in the two entity classes
                // above.
                schema.create("ZdDialInfo")
                    .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("macAddress", String::class.java)
                    .addField("dialCount", Int::class.java)
                    .addField("dialCustomizeCount", Int::class.java)
                    .addField("dialPrefabCount", Int::class.java)
                    .addRealmListField("dialCustomizeList", Long::class.java).setRequired("dialCustomizeList", true)
                    .addRealmListField("dialPrefabList", Long::class.java).setRequired("dialPrefabList", true)
                    .addField("dialId", Int::class.java)
                    .addField("screenType", Int::class.java)
                    .addField("dialWidth", Int::class.java)
                    .addField("dialHeight", Int::class.java)

            }
            oldVer++
        }
        // Step 11 changes nothing in the schema and only advances the counter to 12.
        if (oldVer == 11L) {


            oldVer++
        }
        if (oldVer == 12L) {
            // Each class in step 12 has its own contains check and try, so one failure does not
            // prevent the others. None of these classes gets a primary key.
            if (!schema.contains("SportHrBean")) {
                try {
                    schema.create("SportHrBean")
                        .addField("index", Int::class.java)
                        .addField("startTime", Long::class.java)
                        .addField("consumeTime", Int::class.java)
                        .addField("value", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("SportKilometerBean")) {
                try {
                    schema.create("SportKilometerBean")
                        .addField("index", Int::class.java)
                        .addField("time", Long::class.java)
                        .addField("lon", Long::class.java)
                        .addField("lat", Long::class.java)
                        .addField("kmOfSteps", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("SportStepBean")) {
                try {
                    schema.create("SportStepBean")
                        .addField("index", Int::class.java)
                        .addField("startTime", Long::class.java)
                        .addField("consumeTime", Int::class.java)
                        .addField("step", Int::class.java)
                        .addField("distance", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("SportSwimBean")) {
                try {
                    schema.create("SportSwimBean")
                        .addField("index", Int::class.java)
                        .addField("time", Long::class.java)
                        .addField("backstrokeCount", Int::class.java)
                        .addField("breaststrokeCount", Int::class.java)
                        .addField("butterflyCount", Int::class.java)
                        .addField("freestyleCount", Int::class.java)
                        .addField("medleyCount", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("MenstruationBean")) {
                try {
                    // The Date fields here stay nullable, and the remaining int and boolean fields
                    // become non-null.
                    schema.create("MenstruationBean")
                        .addField("name", String::class.java)
                        .addField("watchRemind", Boolean::class.java)
                        .addField("isOpen", Boolean::class.java)
                        .addField("period", Int::class.java)
                        .addField("lastTimeMenstruation", Date::class.java)
                        .addField("periodMenstruation", Int::class.java)
                        .addField("startreminder", Int::class.java)
                        .addField("endTime", String::class.java)
                        .addField("endHour", Int::class.java)
                        .addField("endMinute", Int::class.java)
                        .addField("pregnancyLastTimeMenstruation", Date::class.java)
                        .addField("pregnancyWatchRemind", Boolean::class.java)
                        .addField("pregnancyIsOpen", Boolean::class.java)
                        .addField("pregnancyDueDate", Date::class.java)
                        .addField("pregnancyDueDateReminder", Int::class.java)
                        .addField("pregnancyReminder", Date::class.java)
                        .addField("pregnancyEndTime", String::class.java)
                        .addField("pregnancyEndHour", Int::class.java)
                        .addField("pregnancyEndMinute", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationBean 添加属性失败  $oldVersion $newVersion")
                }
                // MenstruationHistoryBean is nested inside the MenstruationBean guard, so it is
                // created only when MenstruationBean was absent on entry to this step.
                if (!schema.contains("MenstruationHistoryBean")) {
                    try {
                        schema.create("MenstruationHistoryBean")
                            .addField("id", String::class.java)
                            .addField("blueId", String::class.java)
                            .addField("macString", String::class.java)
                            .addField("userId", String::class.java)
                            .addField("date", Date::class.java)
                            .addField("menstrualType", String::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                    }
                }
            }
            oldVer++
        }
        if (oldVer == 13L) {
            if (!schema.contains("PressureBean")) {
                try {
                    // PressureBean uses an Int primary key, and setRequired makes date non-null in
                    // this class.
                    schema.create("PressureBean")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("macAddress", String::class.java)
                        .addField("pressureValue", Int::class.java)
                        .addField("date", Date::class.java).setRequired("date", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("PressureBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        if (oldVer == 14L) {
            if (!schema.contains("FreshPressureBean")) {
                try {
                    // The trailing setRequired names date, not week, so date is the field that
                    // becomes non-null and week stays a plain int; WeightBean below is built the
                    // same way.
                    schema.create("FreshPressureBean")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("macAddress", String::class.java)
                        .addField("pressureValue", Int::class.java)
                        .addField("date", Date::class.java)
                        .addField("year", Int::class.java)
                        .addField("month", Int::class.java)
                        .addField("day", Int::class.java)
                        .addField("hour", Int::class.java)
                        .addField("minute", Int::class.java)
                        .addField("week", Int::class.java).setRequired("date", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("FreshPressureBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("WeightBean")) {
                try {
                    // WeightBean has the same shape as FreshPressureBean, with a Float weightValue
                    // in place of pressureValue.
                    schema.create("WeightBean")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("macAddress", String::class.java)
                        .addField("weightValue", Float::class.java)
                        .addField("date", Date::class.java)
                        .addField("year", Int::class.java)
                        .addField("month", Int::class.java)
                        .addField("day", Int::class.java)
                        .addField("hour", Int::class.java)
                        .addField("minute", Int::class.java)
                        .addField("week", Int::class.java).setRequired("date", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("WeightBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }
        // From here on, blocks compare with <= instead of ==, so each one fires for any counter at
        // or below its bound and still adds one. Example: a counter of 15 arriving from step 14
        // runs this block (16), then <=19 (17), <=20 (18) and <=21 (19), skips the == 22 and == 23
        // blocks, and then runs <=24 (20), <=25 (21) and <=26.
        if (oldVer <= 18) {
            if (!schema.contains("ZdDialElementModel")) {
                try {
                    // ZdDialElementModel has no primary key; its dialId and macAddress are plain
                    // fields.
                    schema.create("ZdDialElementModel")
                        .addField("dialId", Long::class.java)
                        .addField("macAddress", String::class.java)
                        .addField("type", Int::class.java)
                        .addField("direction", Int::class.java)
                        .addField("inParentX", Int::class.java)
                        .addField("inParentY", Int::class.java)
                        .addField("textColor", Int::class.java)
                        .addField("textSize", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ZdDialElementModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("ZdDialModel")) {
                try {
                    // ZdDialModel is keyed on a Long dialId; step 26 adds dialScaleColor to it.
                    schema.create("ZdDialModel")
                        .addField("dialId", Long::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("macAddress", String::class.java)
                        .addField("previewImgPath", String::class.java)
                        .addField("backgroundImgPath", String::class.java)
                        .addField("dialScaleImgPath", String::class.java)
                        .addField("dialPointerSecondColor", Int::class.java)
                        .addField("dialHourPointerImgPath", String::class.java)
                        .addField("dialSecondPointerImgPath", String::class.java)
                        .addField("dialPointerSerial", Int::class.java)

                    // BreastDetectionRecordEntity is created inside the ZdDialModel check and try.
                    // It is created only when ZdDialModel was absent, and it is skipped when
                    // creating ZdDialModel throws.
                    schema.create("BreastDetectionRecordEntity")
                        .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("isOpen", Boolean::class.java)
                        .addField("monthlyReminder", Int::class.java)
                        .addField("year", Int::class.java)
                        .addField("month", Int::class.java)
                        .addField("day", Int::class.java)
                        .addField("hour", Int::class.java)
                        .addField("minute", Int::class.java)


                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++

        }
        if (oldVer <= 19) {
            if (!schema.contains("BreastHistoryTimeBean")) {
                try {
                    // BreastHistoryTimeBean has a Long primary key and stores its date as separate
                    // year, month and day ints.
                    schema.create("BreastHistoryTimeBean")
                        .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("year", Int::class.java)
                        .addField("month", Int::class.java)
                        .addField("day", Int::class.java)


                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++

        }

        if (oldVer <= 20) {
            if (!schema.contains("IxdaVioBean")) {

                try {
                    schema.create("IxdaVioBean")
                        .addField("sportUiType", Int::class.java)
                        .addField("iconUrl", String::class.java)
                        .addField("binUrl", String::class.java)
                        .addField("openSwitch", Boolean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("IxdaVioBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        if (oldVer <= 21) {
            if (!schema.contains("SyncDateRecordModel")) {
                try {
                    // SyncDateRecordModel has an Int primary key; step 23 defines it again, in the
                    // same way, when the class is still missing.
                    schema.create("SyncDateRecordModel")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("mac", String::class.java)
                        .addField("lastSyncTime", Long::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("SyncDateRecordModel 添加属性失败  $oldVersion $newVersion")
                }
            }

            try {
                // The contains check means get returns the class here. The hasField test means a
                // textContent field that is already present is left alone instead of being added a
                // second time.
                if (schema.contains("ZdDialElementModel")) {
                    val tableSchema = schema.get("ZdDialElementModel")
                    if (!tableSchema.hasField("textContent")) {
                        tableSchema!!.addField("textContent", String::class.java)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                AppLogger.info("ZdDialElementModel 添加属性失败  $oldVersion $newVersion")
            }
            if (!schema.contains("NewWeatherDataBean")) {
                try {
                    // NewWeatherDataBean has an Int primary key; step 23 repeats this exact
                    // definition when the class is missing.
                    schema.create("NewWeatherDataBean")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("cityId", Int::class.java)
                        .addField("cityName", String::class.java)
                        .addField("isCurrentSendWeather", Boolean::class.java)
                        .addField("isGps", Boolean::class.java)
                        .addField("isFuture", Boolean::class.java)
                        .addField("showGpsWeather", Boolean::class.java)
                        .addField("date", Date::class.java)
                        .addField("latitude", Double::class.java)
                        .addField("longitude", Double::class.java)
                        .addField("weatherCode", Int::class.java)
                        .addField("currTemp", Double::class.java)
                        .addField("maxTemp", Double::class.java)
                        .addField("minTemp", Double::class.java)
                        .addField("futureWeatherJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("NewWeatherDataBean 添加属性失败  $oldVersion $newVersion")
                }
            }

            if (!schema.contains("WorldClockBean")) {
                try {
                    // Step 22 repeats this same WorldClockBean definition when the class is
                    // missing, and step 24 adds two fields to it.
                    schema.create("WorldClockBean")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("isOpen", Boolean::class.java)
                        .addField("isPitchOn", Boolean::class.java)
                        .addField("name", String::class.java)
                        .addField("gmt", String::class.java)
                        .addField("localizedName", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("WorldClockBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            // Unlike the blocks around it, this LocalDialBean change has no try, so an exception
            // here leaves migrate; step 23 makes the same change inside a try.
            if (schema.contains("LocalDialBean")) {
                val tableSchema = schema.get("LocalDialBean")
                if (!tableSchema.hasField("category")) {
                    tableSchema!!.addField("category", String::class.java)
                }
            }


            // After this increment the counter can be 22, which lets the exact-match block below
            // fire. A database at 18 passes the <= blocks as 19, 20, 21 and 22; one at 17 arrives
            // here with 21 and skips step 22.
            oldVer++
        }

        if (oldVer == 22L) {
            // WorldClockBean is created only when both get and contains report it as missing.
            if (schema.get("WorldClockBean") == null && !schema.contains("WorldClockBean")) {
                try {
                    schema.create("WorldClockBean")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("isOpen", Boolean::class.java)
                        .addField("isPitchOn", Boolean::class.java)
                        .addField("name", String::class.java)
                        .addField("gmt", String::class.java)
                        .addField("localizedName", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("WorldClockBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }
        if (oldVer == 23L) {
            AppLogger.info("SyncDateRecordModel 添加属性23  $oldVersion $newVersion")
            // This step tests for a missing class with get == null rather than contains; in either
            // form, an existing class is left untouched.
            if (schema.get("SyncDateRecordModel") == null) {
                try {
                    schema.create("SyncDateRecordModel")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("mac", String::class.java)
                        .addField("lastSyncTime", Long::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("SyncDateRecordModel 添加属性失败  $oldVersion $newVersion")
                }
            }

            if (schema.get("NewWeatherDataBean") == null) {
                try {
                    schema.create("NewWeatherDataBean")
                        .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("cityId", Int::class.java)
                        .addField("cityName", String::class.java)
                        .addField("isCurrentSendWeather", Boolean::class.java)
                        .addField("isGps", Boolean::class.java)
                        .addField("isFuture", Boolean::class.java)
                        .addField("showGpsWeather", Boolean::class.java)
                        .addField("date", Date::class.java)
                        .addField("latitude", Double::class.java)
                        .addField("longitude", Double::class.java)
                        .addField("weatherCode", Int::class.java)
                        .addField("currTemp", Double::class.java)
                        .addField("maxTemp", Double::class.java)
                        .addField("minTemp", Double::class.java)
                        .addField("futureWeatherJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("NewWeatherDataBean 添加属性失败  $oldVersion $newVersion")
                }
            }

            // The same category check as step 21, now inside a try, so a failure is logged and the
            // counter still advances.
            if (schema.get("LocalDialBean") != null) {
                try {
                    val tableSchema = schema.get("LocalDialBean")
                    if (!tableSchema.hasField("category")) {
                        tableSchema!!.addField("category", String::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("LocalDialBean 添加属性失败  $oldVersion $newVersion")
                }

            }

            oldVer++
        }
        if (oldVer <= 24) {

            if (!schema.contains("RemindTextBean")) {
                try {
                    // RemindTextBean has no primary key; its repeat value is stored as a String.
                    schema.create("RemindTextBean")
                        .addField("bleMac", String::class.java)
                        .addField("remind", Boolean::class.java)
                        .addField("type", Int::class.java)
                        .addField("open", Boolean::class.java)
                        .addField("startHour", Int::class.java)
                        .addField("startMinute", Int::class.java)
                        .addField("endHour", Int::class.java)
                        .addField("endMinute", Int::class.java)
                        .addField("repeat", String::class.java)
                        .addField("Interval", Int::class.java)
                        .addField("threshold", Int::class.java)
                        .addField("customText", String::class.java)
                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("RemindTextBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("BloodGlucoseBean")) {
                try {
                    // BloodGlucoseBean has no primary key and no required Date; its time is also
                    // stored in separate year to week ints.
                    schema.create("BloodGlucoseBean")
                        .addField("macAddress", String::class.java)
                        .addField("bloodGlucose", Float::class.java)
                        .addField("date", Date::class.java)
                        .addField("isHistory", Boolean::class.java)
                        .addField("year", Int::class.java)
                        .addField("month", Int::class.java)
                        .addField("day", Int::class.java)
                        .addField("hour", Int::class.java)
                        .addField("minute", Int::class.java)
                        .addField("week", Int::class.java)
                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("BloodGlucoseBean 添加属性失败  $oldVersion $newVersion")
                }

            }

            if (schema.get("WorldClockBean") != null) {
                try {
                    val tableSchema = schema.get("WorldClockBean")
                    // Only abbreviation is tested, and isCompile is added under the same test, so
                    // the two fields are always added together.
                    if (!tableSchema.hasField("abbreviation")) {
                        tableSchema!!.addField("abbreviation", String::class.java)
                        tableSchema.addField("isCompile", Boolean::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("WorldClockBean 添加属性失败  $oldVersion $newVersion")
                }

            }


            oldVer++
        }

        // The three sport push classes each have their own guard and try. Each one uses a Long id
        // marked with FieldAttribute.PRIMARY_KEY.
        if (oldVer <= 25) {
            if (!schema.contains("IxdaVioImageUrlBean")) {
                try {
                    schema.create("IxdaVioImageUrlBean")
                        .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("imageUrlJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("IxdaVioImageUrlBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("IxdaVioOSDBean")) {
                try {
                    schema.create("IxdaVioOSDBean")
                        .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("lang", String::class.java)
                        .addField("osdJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("IxdaVioOSDBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.contains("IxdaVioUrlBean")) {
                try {
                    schema.create("IxdaVioUrlBean")
                        .addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY)
                        .addField("baseUrl", String::class.java)
                        .addField("iconUrl", String::class.java)
                        .addField("osdUrl", String::class.java)
                        .addField("binUrl", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("IxdaVioUrlBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        // This is the last block and no increment follows, so migrate returns after its two field
        // checks. Any counter up to 26 reaches it, including a database that started at 26. An
        // oldVersion above 26 matches no block at all, so for it migrate only logs.
        if (oldVer <= 26) {
            // No step in this migration creates DialDesignEntity, so this change applies only when
            // the class already exists.
            if (schema.contains("DialDesignEntity")) {
                try {
                    val tableSchema = schema.get("DialDesignEntity")
                    if (!tableSchema.hasField("dialScaleColor")) {
                        tableSchema!!.addField("dialScaleColor", Int::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (schema.contains("ZdDialModel")) {
                try {
                    val tableSchema = schema.get("ZdDialModel")
                    if (!tableSchema.hasField("dialScaleColor")) {
                        // dialScaleColor is a non-null int, so every existing ZdDialModel row
                        // starts with 0; the DialDesignEntity change above works the same way.
                        tableSchema!!.addField("dialScaleColor", Int::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }

        }

    }

}
