package app.db.migration

import app.util.AppLogger
import java.util.Date
import m.e.n_2
import m.e.p_2
import m.e.x0

class AppRealmMigration : x0 {
    override fun a(realm: n_2, oldVersion: Long, newVersion: Long) {
        // Both incoming versions are logged before any step runs. The catch blocks below log the
        // same two values, so a failure can be traced to the upgrade that caused it.
        AppLogger.info("数据库：oldVersion=$oldVersion  newVersion=$newVersion")
        // This mutable copy is what moves through the steps. oldVersion is never changed, so every
        // log line reports the version the store started at, not the step that failed.
        var oldVer = oldVersion

        // The same schema object is used by every step. Changes made by one step are visible to
        // the checks in the next.
        val schema = realm.i()
        // This first step is entered only when oldVersion is 1 and newVersion is 2 together. Every
        // later step tests oldVer alone.
        if (oldVer == 1L && newVersion == 2L) {
            schema.d("ECGBean")
                .a("macAddress", String::class.java)
                .a("date", Date::class.java)
                .a("dateStr", String::class.java)
                .a("ecgDataArr", String::class.java)
                .a("ppgDataArr", String::class.java)
                .a("ecgHR", Int::class.java)
                .a("ecgSBP", Int::class.java)
                .a("ecgDBP", Int::class.java)
                .a("healthHrvIndex", Int::class.java)
                .a("healthFatigueIndex", Int::class.java)
                .a("healthLoadIndex", Int::class.java)
                .a("healthBodyIndex", Int::class.java)
                .a("healtHeartIndex", Int::class.java)
            oldVer++
        }
        // Each step from here on matches the value oldVer has reached and then adds one. A store
        // at version 2 therefore runs steps 2, 3, 4 and so on, in order, within one call.
        if (oldVer == 2L) {
            // An exception is printed and logged, and oldVer still advances after the catch. A
            // failed step does not stop the steps after it.
            try {
                schema.e("UserInfo")?.a("stride", Float::class.java)

            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.info("UserInfo 添加属性失败  $oldVersion $newVersion")
            }
            oldVer++
        }
        if (oldVer == 3L) {
            try {
                // This chain works on "stride", the field that step 2 adds to UserInfo. Step 3
                // relies on step 2 having run first.
                schema.e("UserInfo")?.a("runningStride", Float::class.java)?.n { }
                    ?.l("stride", "walkingStride")

            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.info("UserInfo 添加属性失败  $oldVersion $newVersion")
            }
            oldVer++
        }
        if (oldVer == 4L) {
            // This is guarded by schema.c("ContactBean"). If the check is already true on entry,
            // the declaration is skipped but oldVer still advances.
            if (!schema.c("ContactBean")) {
                schema.d("ContactBean")
                    .a("contactName", String::class.java)
                    .a("contactPhone", String::class.java)
            }
            oldVer++
        }
        if (oldVer == 5L) {
            // This runs only when schema.c("ContactBean") is true. On an upgrade that passed
            // through step 4, that step sets up ContactBean just before this.
            if (schema.c("ContactBean")) {
                try {
                    schema.e("ContactBean")?.a("contactPhoto", String::class.java)
                        ?.a("lastName", String::class.java)
                        ?.a("firstName", String::class.java)
                        ?.a("reserve", String::class.java)

                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ContactBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        if (oldVer == 6L) {
            if (!schema.c("GoogleDirveSynBean")) {
                // Here id is marked with p_2.PRIMARY_KEY. The ZdDial classes, PrefabDialBean and
                // most later classes that have an id do the same.
                schema.d("GoogleDirveSynBean")
                    .a("id", Long::class.java, p_2.PRIMARY_KEY)
                    .a("date", Date::class.java)
                    .a("google_id", String::class.java)
                    .a("step_num", Int::class.java)
                    .a("sleep_num", Int::class.java)
                    .a("heartRate_num", Int::class.java)
                    .a("bodyTemp_num", Int::class.java)
                    .a("bloodPressure_num", Int::class.java)
                    .a("bloodOxygen_num", Int::class.java)
                    .a("activity_num", Int::class.java)
                    .a("db_version", String::class.java)
                    .a("json_version", String::class.java)
                    .a("backup_state", Int::class.java)
                    .a("backup_result", Int::class.java)
                    .a("errorMessage", String::class.java)
                    .a("sync_day_type", Int::class.java)
                    .a("sync_enable", Boolean::class.java)
            }
            oldVer++
        }

        // This logs where the chain stands after step 6, which separates problems in the early
        // steps from the later ones.
        AppLogger.info("migrate:oldVer = $oldVer")

        if (oldVer == 7L) {
            if (!schema.c("DataColorBean")) {
                try {
                    schema.d("DataColorBean")
                        .a("imagePath", String::class.java)
                        .a("themeName", String::class.java)
                        .a("imageName", String::class.java)
                        .a("navBackColor", String::class.java)
                        .a("navTextColor", String::class.java)
                        .a("navImageColor", String::class.java)
                        .a("changeImageColor", String::class.java)
                        .a("lightWhiteBackColor", String::class.java)
                        .a("grayTextColor", String::class.java)
                        .a("globalTextColor", String::class.java)
                        .a("homeCellBackColor", String::class.java)
                        .a("mainColor", String::class.java)
                        .a("tabbarBackgroundColor", String::class.java)
                        .a("tabbarSelectColor", String::class.java)
                        .a("tabbarUnselectColor", String::class.java)
                        .b("backGroundColorLists", String::class.java)
                        .m("backGroundColorLists", true)
                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ColorBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        // The three dial classes have separate guards. One of them already passing schema.c does
        // not stop the other two from being declared.
        if (oldVer == 8L) {
            if (!schema.c("ZdDialEntity")) {
                schema.d("ZdDialEntity")
                    .a("id", Long::class.java, p_2.PRIMARY_KEY)
                    .a("macAddress", String::class.java)
                    .a("userId", String::class.java)
                    .a("dialId", Int::class.java)
                    .a("dialPreViewImg", String::class.java)
                    .a("dialType", Int::class.java)
            }
            if (!schema.c("ZdDialCustomEntity")) {
                schema.d("ZdDialCustomEntity")
                    .a("id", Long::class.java, p_2.PRIMARY_KEY)
                    .a("macAddress", String::class.java)
                    .a("userId", String::class.java)
                    .a("dialId", Int::class.java)
                    .a("screenType", Int::class.java)
                    .a("dialPreViewImg", String::class.java)
                    .b("dialElements", Int::class.java)
                    .a("dialElementsCount", Int::class.java)
                    .a("dialElementsTextColor", Int::class.java)
                    .a("dialBgImg", String::class.java)
                    .a("dialScaleSerialImg", Int::class.java)
                    .a("dialPointerSerialImg", Int::class.java)
                    .a("dialPointerSecondColor", Int::class.java)
                    .a("dialNumberColor", Int::class.java)
                    .a("dialDesignFilePath", String::class.java)
                    .a("isPointer", Boolean::class.java)
            }
            if (!schema.c("ZdDialInfo")) {
                schema.d("ZdDialInfo")
                    .a("id", Long::class.java, p_2.PRIMARY_KEY)
                    .a("macAddress", String::class.java)
                    .a("dialCount", Int::class.java)
                    .a("dialCustomizeCount", Int::class.java)
                    .a("dialPrefabCount", Int::class.java)
                    .b("dialCustomizeList", Int::class.java).m("dialCustomizeList", true)
                    .b("dialPrefabList", Int::class.java).m("dialPrefabList", true)
                    .a("dialId", Int::class.java)
                    .a("screenType", Int::class.java)
                    .a("dialWidth", Int::class.java)
                    .a("dialHeight", Int::class.java)
            }

            oldVer++
        }

        if (oldVer == 9L) {
            if (schema.c("ZdDialCustomEntity")) {
                try {
                    schema.e("ZdDialCustomEntity")
                        ?.a("index", Int::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ContactBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        // Step 10 changes the dial classes from step 8. For it to apply, those classes must pass
        // schema.c.
        if (oldVer == 10L) {
            if (!schema.c("PrefabDialBean")) {
                schema.d("PrefabDialBean")
                    .a("id", String::class.java, p_2.PRIMARY_KEY)
                    .a("adapterID", String::class.java)
                    .a("dialName", String::class.java)
                    .a("dialSize", String::class.java)
                    .a("dialPreviewPath", String::class.java)
                    .a("filePath", String::class.java)
                    .a("appDescribe", String::class.java)
            }
            // dialId becomes a long: add a temporary field, drop the old one, then rename
            if (schema.c("ZdDialCustomEntity")) {
                schema.e("ZdDialCustomEntity")
                    ?.a("dialId_temp", Long::class.java)
                    ?.n { }
                    ?.k("dialId")
                    ?.l("dialId_temp", "dialId")
            }

            if (schema.c("ZdDialEntity")) {
                schema.e("ZdDialEntity")
                    ?.a("dialId_temp", Long::class.java)
                    ?.n { }
                    ?.k("dialId")
                    ?.l("dialId_temp", "dialId")
            }

            // ZdDialInfo is redeclared with the same fields as in step 8. The only difference is
            // that dialCustomizeList and dialPrefabList now use Long instead of Int. dialId in
            // this class stays Int.
            if (schema.c("ZdDialInfo")) {
                // schema.l comes before schema.d with the same name, so the class from step 8 is
                // handled before the new layout is declared.
                schema.l("ZdDialInfo")

                schema.d("ZdDialInfo")
                    .a("id", Long::class.java, p_2.PRIMARY_KEY)
                    .a("macAddress", String::class.java)
                    .a("dialCount", Int::class.java)
                    .a("dialCustomizeCount", Int::class.java)
                    .a("dialPrefabCount", Int::class.java)
                    .b("dialCustomizeList", Long::class.java).m("dialCustomizeList", true)
                    .b("dialPrefabList", Long::class.java).m("dialPrefabList", true)
                    .a("dialId", Int::class.java)
                    .a("screenType", Int::class.java)
                    .a("dialWidth", Int::class.java)
                    .a("dialHeight", Int::class.java)

            }
            oldVer++
        }
        // This step has no schema work. It only advances oldVer, so that a store at 11 still
        // reaches the step-12 check.
        if (oldVer == 11L) {


            oldVer++
        }
        if (oldVer == 12L) {
            if (!schema.c("SportHrBean")) {
                try {
                    schema.d("SportHrBean")
                        .a("index", Int::class.java)
                        .a("startTime", Long::class.java)
                        .a("consumeTime", Int::class.java)
                        .a("value", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("SportKilometerBean")) {
                try {
                    schema.d("SportKilometerBean")
                        .a("index", Int::class.java)
                        .a("time", Long::class.java)
                        .a("lon", Long::class.java)
                        .a("lat", Long::class.java)
                        .a("kmOfSteps", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("SportStepBean")) {
                try {
                    schema.d("SportStepBean")
                        .a("index", Int::class.java)
                        .a("startTime", Long::class.java)
                        .a("consumeTime", Int::class.java)
                        .a("step", Int::class.java)
                        .a("distance", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("SportSwimBean")) {
                try {
                    schema.d("SportSwimBean")
                        .a("index", Int::class.java)
                        .a("time", Long::class.java)
                        .a("backstrokeCount", Int::class.java)
                        .a("breaststrokeCount", Int::class.java)
                        .a("butterflyCount", Int::class.java)
                        .a("freestyleCount", Int::class.java)
                        .a("medleyCount", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("MenstruationBean")) {
                try {
                    schema.d("MenstruationBean")
                        .a("name", String::class.java)
                        .a("watchRemind", Boolean::class.java)
                        .a("isOpen", Boolean::class.java)
                        .a("period", Int::class.java)
                        .a("lastTimeMenstruation", Date::class.java)
                        .a("periodMenstruation", Int::class.java)
                        .a("startreminder", Int::class.java)
                        .a("endTime", String::class.java)
                        .a("endHour", Int::class.java)
                        .a("endMinute", Int::class.java)
                        .a("pregnancyLastTimeMenstruation", Date::class.java)
                        .a("pregnancyWatchRemind", Boolean::class.java)
                        .a("pregnancyIsOpen", Boolean::class.java)
                        .a("pregnancyDueDate", Date::class.java)
                        .a("pregnancyDueDateReminder", Int::class.java)
                        .a("pregnancyReminder", Date::class.java)
                        .a("pregnancyEndTime", String::class.java)
                        .a("pregnancyEndHour", Int::class.java)
                        .a("pregnancyEndMinute", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("MenstruationBean 添加属性失败  $oldVersion $newVersion")
                }
                // This is nested inside the MenstruationBean guard. MenstruationHistoryBean is
                // considered only when that outer guard passed on this run.
                if (!schema.c("MenstruationHistoryBean")) {
                    try {
                        schema.d("MenstruationHistoryBean")
                            .a("id", String::class.java)
                            .a("blueId", String::class.java)
                            .a("macString", String::class.java)
                            .a("userId", String::class.java)
                            .a("date", Date::class.java)
                            .a("menstrualType", String::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.info("MenstruationHistoryBean 添加属性失败  $oldVersion $newVersion")
                    }
                }
            }
            oldVer++
        }
        if (oldVer == 13L) {
            if (!schema.c("PressureBean")) {
                try {
                    schema.d("PressureBean")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("macAddress", String::class.java)
                        .a("pressureValue", Int::class.java)
                        .a("date", Date::class.java).m("date", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("PressureBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        if (oldVer == 14L) {
            if (!schema.c("FreshPressureBean")) {
                try {
                    schema.d("FreshPressureBean")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("macAddress", String::class.java)
                        .a("pressureValue", Int::class.java)
                        .a("date", Date::class.java)
                        .a("year", Int::class.java)
                        .a("month", Int::class.java)
                        .a("day", Int::class.java)
                        .a("hour", Int::class.java)
                        .a("minute", Int::class.java)
                        .a("week", Int::class.java).m("date", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("FreshPressureBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("WeightBean")) {
                try {
                    schema.d("WeightBean")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("macAddress", String::class.java)
                        .a("weightValue", Float::class.java)
                        .a("date", Date::class.java)
                        .a("year", Int::class.java)
                        .a("month", Int::class.java)
                        .a("day", Int::class.java)
                        .a("hour", Int::class.java)
                        .a("minute", Int::class.java)
                        .a("week", Int::class.java).m("date", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("WeightBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }
        // From here on some steps use <= instead of ==. A store at 15, 16, 17 or 18 runs this step
        // once and leaves oldVer one higher. For example, 15 becomes 16, and the <= 19 step then
        // matches as well.
        if (oldVer <= 18) {
            if (!schema.c("ZdDialElementModel")) {
                try {
                    schema.d("ZdDialElementModel")
                        .a("dialId", Long::class.java)
                        .a("macAddress", String::class.java)
                        .a("type", Int::class.java)
                        .a("direction", Int::class.java)
                        .a("inParentX", Int::class.java)
                        .a("inParentY", Int::class.java)
                        .a("textColor", Int::class.java)
                        .a("textSize", Int::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ZdDialElementModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("ZdDialModel")) {
                try {
                    schema.d("ZdDialModel")
                        .a("dialId", Long::class.java, p_2.PRIMARY_KEY)
                        .a("macAddress", String::class.java)
                        .a("previewImgPath", String::class.java)
                        .a("backgroundImgPath", String::class.java)
                        .a("dialScaleImgPath", String::class.java)
                        .a("dialPointerSecondColor", Int::class.java)
                        .a("dialHourPointerImgPath", String::class.java)
                        .a("dialSecondPointerImgPath", String::class.java)
                        .a("dialPointerSerial", Int::class.java)

                    // BreastDetectionRecordEntity shares the ZdDialModel guard and try block. It
                    // is declared only when ZdDialModel is being declared. An exception from the
                    // ZdDialModel chain skips it too.
                    schema.d("BreastDetectionRecordEntity")
                        .a("id", Long::class.java, p_2.PRIMARY_KEY)
                        .a("isOpen", Boolean::class.java)
                        .a("monthlyReminder", Int::class.java)
                        .a("year", Int::class.java)
                        .a("month", Int::class.java)
                        .a("day", Int::class.java)
                        .a("hour", Int::class.java)
                        .a("minute", Int::class.java)


                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++

        }
        // With <=, any oldVer up to 19 runs this step. One increment per step means a store that
        // starts low passes through each <= step once.
        if (oldVer <= 19) {
            if (!schema.c("BreastHistoryTimeBean")) {
                try {
                    schema.d("BreastHistoryTimeBean")
                        .a("id", Long::class.java, p_2.PRIMARY_KEY)
                        .a("year", Int::class.java)
                        .a("month", Int::class.java)
                        .a("day", Int::class.java)


                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++

        }

        if (oldVer <= 20) {
            if (!schema.c("IxdaVioBean")) {

                try {
                    schema.d("IxdaVioBean")
                        .a("sportUiType", Int::class.java)
                        .a("iconUrl", String::class.java)
                        .a("binUrl", String::class.java)
                        .a("openSwitch", Boolean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("IxdaVioBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        // Several classes here (SyncDateRecordModel, NewWeatherDataBean and WorldClockBean, plus
        // the LocalDialBean "category" field) are declared again in steps 22 and 23 with the same
        // field lists. A field change to one of them must be copied to every copy.
        if (oldVer <= 21) {
            if (!schema.c("SyncDateRecordModel")) {
                try {
                    schema.d("SyncDateRecordModel")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("mac", String::class.java)
                        .a("lastSyncTime", Long::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.info("SyncDateRecordModel 添加属性失败  $oldVersion $newVersion")
                }
            }

            // The textContent addition has its own try. A failure on ZdDialElementModel does not
            // block the classes declared after it in this step.
            try {
                if (schema.c("ZdDialElementModel")) {
                    val tableSchema = schema.e("ZdDialElementModel")
                    if (!tableSchema.h("textContent")) {
                        // The field is added only when h("textContent") is false on the same
                        // schema object.
                        tableSchema!!.a("textContent", String::class.java)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                AppLogger.info("ZdDialElementModel 添加属性失败  $oldVersion $newVersion")
            }
            if (!schema.c("NewWeatherDataBean")) {
                try {
                    schema.d("NewWeatherDataBean")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("cityId", Int::class.java)
                        .a("cityName", String::class.java)
                        .a("isCurrentSendWeather", Boolean::class.java)
                        .a("isGps", Boolean::class.java)
                        .a("isFuture", Boolean::class.java)
                        .a("showGpsWeather", Boolean::class.java)
                        .a("date", Date::class.java)
                        .a("latitude", Double::class.java)
                        .a("longitude", Double::class.java)
                        .a("weatherCode", Int::class.java)
                        .a("currTemp", Double::class.java)
                        .a("maxTemp", Double::class.java)
                        .a("minTemp", Double::class.java)
                        .a("futureWeatherJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("NewWeatherDataBean 添加属性失败  $oldVersion $newVersion")
                }
            }

            if (!schema.c("WorldClockBean")) {
                try {
                    schema.d("WorldClockBean")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("isOpen", Boolean::class.java)
                        .a("isPitchOn", Boolean::class.java)
                        .a("name", String::class.java)
                        .a("gmt", String::class.java)
                        .a("localizedName", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("WorldClockBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            // Unlike the blocks around it, this LocalDialBean change has no try. An exception here
            // is not caught inside a(...). Step 23 repeats the same change inside a try.
            if (schema.c("LocalDialBean")) {
                val tableSchema = schema.e("LocalDialBean")
                if (!tableSchema.h("category")) {
                    tableSchema!!.a("category", String::class.java)
                }
            }


            oldVer++
        }

        // Example: a store at 21 runs the <= 21 step and becomes 22. This step takes it to 23, the
        // next to 24, then the <= 24 step to 25 and the <= 25 step to 26. Finally the <= 26 step
        // runs.
        if (oldVer == 22L) {
            // WorldClockBean is declared only when schema.e returns null and schema.c is false for
            // the name. The fields match step 21 exactly, so the class has the same layout
            // whichever step declares it.
            if (schema.e("WorldClockBean") == null && !schema.c("WorldClockBean")) {
                try {
                    schema.d("WorldClockBean")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("isOpen", Boolean::class.java)
                        .a("isPitchOn", Boolean::class.java)
                        .a("name", String::class.java)
                        .a("gmt", String::class.java)
                        .a("localizedName", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("WorldClockBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }
        if (oldVer == 23L) {
            // This log marks entry into step 23 before any of its checks run.
            AppLogger.info("SyncDateRecordModel 添加属性23  $oldVersion $newVersion")
            // This block tests schema.e for null instead of using schema.c, unlike the
            // SyncDateRecordModel block in step 21. The field list is the same.
            if (schema.e("SyncDateRecordModel") == null) {
                try {
                    schema.d("SyncDateRecordModel")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("mac", String::class.java)
                        .a("lastSyncTime", Long::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("SyncDateRecordModel 添加属性失败  $oldVersion $newVersion")
                }
            }

            if (schema.e("NewWeatherDataBean") == null) {
                try {
                    schema.d("NewWeatherDataBean")
                        .a("id", Int::class.java, p_2.PRIMARY_KEY)
                        .a("cityId", Int::class.java)
                        .a("cityName", String::class.java)
                        .a("isCurrentSendWeather", Boolean::class.java)
                        .a("isGps", Boolean::class.java)
                        .a("isFuture", Boolean::class.java)
                        .a("showGpsWeather", Boolean::class.java)
                        .a("date", Date::class.java)
                        .a("latitude", Double::class.java)
                        .a("longitude", Double::class.java)
                        .a("weatherCode", Int::class.java)
                        .a("currTemp", Double::class.java)
                        .a("maxTemp", Double::class.java)
                        .a("minTemp", Double::class.java)
                        .a("futureWeatherJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("NewWeatherDataBean 添加属性失败  $oldVersion $newVersion")
                }
            }

            // This repeats the step-21 "category" addition for LocalDialBean, this time inside a
            // try.
            if (schema.e("LocalDialBean") != null) {
                try {
                    val tableSchema = schema.e("LocalDialBean")
                    if (!tableSchema.h("category")) {
                        tableSchema!!.a("category", String::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("LocalDialBean 添加属性失败  $oldVersion $newVersion")
                }

            }

            oldVer++
        }
        if (oldVer <= 24) {

            if (!schema.c("RemindTextBean")) {
                try {
                    schema.d("RemindTextBean")
                        .a("bleMac", String::class.java)
                        .a("remind", Boolean::class.java)
                        .a("type", Int::class.java)
                        .a("open", Boolean::class.java)
                        .a("startHour", Int::class.java)
                        .a("startMinute", Int::class.java)
                        .a("endHour", Int::class.java)
                        .a("endMinute", Int::class.java)
                        .a("repeat", String::class.java)
                        .a("Interval", Int::class.java)
                        .a("threshold", Int::class.java)
                        .a("customText", String::class.java)
                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("RemindTextBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("BloodGlucoseBean")) {
                try {
                    schema.d("BloodGlucoseBean")
                        .a("macAddress", String::class.java)
                        .a("bloodGlucose", Float::class.java)
                        .a("date", Date::class.java)
                        .a("isHistory", Boolean::class.java)
                        .a("year", Int::class.java)
                        .a("month", Int::class.java)
                        .a("day", Int::class.java)
                        .a("hour", Int::class.java)
                        .a("minute", Int::class.java)
                        .a("week", Int::class.java)
                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("BloodGlucoseBean 添加属性失败  $oldVersion $newVersion")
                }

            }

            if (schema.e("WorldClockBean") != null) {
                try {
                    val tableSchema = schema.e("WorldClockBean")
                    // Only "abbreviation" is checked, but both fields are added inside the same
                    // if. When "abbreviation" is already present, "isCompile" is not added here.
                    if (!tableSchema.h("abbreviation")) {
                        tableSchema!!.a("abbreviation", String::class.java)
                        tableSchema.a("isCompile", Boolean::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("WorldClockBean 添加属性失败  $oldVersion $newVersion")
                }

            }


            oldVer++
        }

        // The three sport push classes each have their own guard and try. Each one uses a Long id
        // marked with p_2.PRIMARY_KEY.
        if (oldVer <= 25) {
            if (!schema.c("IxdaVioImageUrlBean")) {
                try {
                    schema.d("IxdaVioImageUrlBean")
                        .a("id", Long::class.java, p_2.PRIMARY_KEY)
                        .a("imageUrlJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("IxdaVioImageUrlBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("IxdaVioOSDBean")) {
                try {
                    schema.d("IxdaVioOSDBean")
                        .a("id", Long::class.java, p_2.PRIMARY_KEY)
                        .a("lang", String::class.java)
                        .a("osdJson", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("IxdaVioOSDBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (!schema.c("IxdaVioUrlBean")) {
                try {
                    schema.d("IxdaVioUrlBean")
                        .a("id", Long::class.java, p_2.PRIMARY_KEY)
                        .a("baseUrl", String::class.java)
                        .a("iconUrl", String::class.java)
                        .a("osdUrl", String::class.java)
                        .a("binUrl", String::class.java)

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("IxdaVioUrlBean 添加属性失败  $oldVersion $newVersion")
                }
            }
            oldVer++
        }

        // This is the last step and it leaves oldVer unchanged. It runs for any oldVer up to 26,
        // so every upgrade path that reaches it applies both dialScaleColor additions.
        if (oldVer <= 26) {
            if (schema.c("DialDesignEntity")) {
                try {
                    val tableSchema = schema.e("DialDesignEntity")
                    if (!tableSchema.h("DialDesignEntity")) {
                        tableSchema!!.a("dialScaleColor", Int::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }
            if (schema.c("ZdDialModel")) {
                try {
                    val tableSchema = schema.e("ZdDialModel")
                    if (!tableSchema.h("ZdDialModel")) {
                        tableSchema!!.a("dialScaleColor", Int::class.java)
                    }

                } catch (error: Exception) {
                    error.printStackTrace()
                    AppLogger.info("ZdDialModel 添加属性失败  $oldVersion $newVersion")
                }
            }

        }

    }

}
