/*
 * Writes step, distance, heart-rate and calorie samples into the Google Fit History API for the
 * last signed-in Google account, through one lazily created shared instance. Each public entry
 * point reads the IS_FIRST preference (default true) to choose between inserting a new data set
 * and sending an update request. Nothing happens while GOOGLE_FIT_IS_OPEN is false. Insert data
 * sets cover the hour ending now, while update data sets cover the 50 minutes ending now, or
 * ending at the passed time when that falls on another calendar day. Each data set built here
 * holds a single point from a raw source tagged with this app's package name, and each submit
 * hands its result to a completion listener built with this instance.
 */
package app.googlefit

import android.util.Log
import app.util.AppLogger
import app.util.PreferenceStore
import app.util.date.DateUtil
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.dradanor.orunningplus.OSportApplication
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class GoogleFitHistory {
    /**
     * Log tag and also the prefix of every stream name, so all sources built here share the stream
     * name "GoogleFitHistory - step count", whatever their data type.
     */
    @JvmField val tag = "GoogleFitHistory"

    /**
     * Compares year and day-of-year in the default calendar and time zone, ignoring the time of
     * day; the same day-of-year in two different years does not count as the same day.
     */
    private fun isSameDay(a: Date, b: Date): Boolean {
        val ca = Calendar.getInstance().apply { time = a }
        val cb = Calendar.getInstance().apply { time = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        /**
         * Renamed for Java callers so this property's getter does not clash with the explicit
         * getInstance() below, which returns the same object.
         */
        @get:JvmName("instanceValue")
        val instance: GoogleFitHistory by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GoogleFitHistory() }

        /**
         * Static entry point for Java callers; the synchronized lazy delegate creates the instance
         * on the first access and returns that same object afterwards.
         */
        @JvmStatic
        fun getInstance(): GoogleFitHistory = instance
    }

    /**
     * Inserts a one-hour step sample when IS_FIRST is true or unset, and otherwise replaces the
     * 50-minute window chosen from time; time is ignored on the insert path. Exceptions while
     * building or submitting are caught and logged rather than passed to the caller.
     */
    fun insertOrUpdateSteps(step: Int, time: Date) {
        AppLogger.log(tag, "insertOrUpdateStep  $step $time")
        val storage = PreferenceStore.instance
        val isFirst = storage.getBoolean("IS_FIRST", true)
        if (isFirst) {
            // Nothing is built or sent unless GOOGLE_FIT_IS_OPEN is stored as true.
            if (!storage.getBoolean("GOOGLE_FIT_IS_OPEN", false)) return
            try {
                val dataSet = buildInsertDataSet(step)
                AppLogger.log(tag, "Inserting the dataset in the History API.")
                val context = OSportApplication.context
                // With no signed-in account, the !! throws a NullPointerException, which the catch
                // below logs, so no insert is made.
                val account = GoogleSignIn.getLastSignedInAccount(context)!!
                // The call is asynchronous, so its outcome reaches DataInsertListener rather than
                // this method.
                Fitness.getHistoryClient(context, account).insertData(dataSet).addOnCompleteListener(DataInsertListener(this))
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.info("google fit insertStepData error " + e.message)
            }
        } else {
            AppLogger.log(tag, "步数: $step")
            if (!storage.getBoolean("GOOGLE_FIT_IS_OPEN", false)) return
            try {
                val dataSet = buildUpdateDataSet(step, time)
                var startTime: Long = 0
                var endTime: Long = 0
                // The set from buildUpdateDataSet holds one point, so the loop ends with that
                // point's bounds; with no points both would stay 0.
                for (dp in dataSet.dataPoints) {
                    startTime = dp.getStartTime(TimeUnit.MILLISECONDS)
                    endTime = dp.getEndTime(TimeUnit.MILLISECONDS)
                }
                Log.i(tag, "Updating the dataset in the History API.")
                val builder = DataUpdateRequest.Builder()
                builder.setDataSet(dataSet)
                // The request interval is copied from the point, so the point lies exactly within
                // it; a point from 13:40 to 14:30 gives a request from 13:40 to 14:30.
                builder.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                val request = builder.build()
                val context = OSportApplication.context
                val account = GoogleSignIn.getLastSignedInAccount(context)
                // Unlike the insert path, a missing account here skips the update without any
                // exception.
                if (account != null) {
                    Fitness.getHistoryClient(context, account).updateData(request).addOnCompleteListener(GoogleFitDataUpdateListener(this))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.info("google fit updateStepData error " + e.message)
            }
        }
    }

    /**
     * Builds one step point spanning the hour before the current time; called at 14:30, it covers
     * 13:30 to 14:30 and holds step as an integer.
     */
    fun buildInsertDataSet(step: Int): DataSet {
        AppLogger.log(tag, "Creating a new data insert request.")
        val cal = Calendar.getInstance()
        val now:Date = Date()
        cal.time = now
        val endTime = cal.timeInMillis
        cal.add(Calendar.HOUR_OF_DAY, -1)
        val startTime = cal.timeInMillis
        val packageName = OSportApplication.context.packageName
        val defaultSource = "com.google.android.gms"
        // Both branches give the app's own package name, which becomes the data source's package.
        val appPackageName: String = if ("com.google.android.gms" == packageName){
            defaultSource
        }else{
            packageName
        }
        // A delta type, so the point carries the steps counted within its interval rather than a
        // running total.
        val dataType = DataType.TYPE_STEP_COUNT_DELTA

        val str = StringBuilder();
        str.append(tag).append(" - step count")
        val streamName = str.toString()
        check(dataType != null) { "Must set data type" }
        // A raw source identified by data type, package and stream name; the data set and its
        // point are created from it.
        val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
        val dataSet = DataSet.create(dataSource)
        val dataPoint = dataSet.createDataPoint()
        dataPoint.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
        dataPoint.getValue(Field.FIELD_STEPS).setInt(step)
        dataSet.add(dataPoint)
        return dataSet
    }

    /**
     * Matches buildInsertDataSet except for the window, which covers the 50 minutes ending at the
     * chosen time. For a date on an earlier day at 18:00, it covers 17:10 to 18:00; for any time
     * today, it covers the 50 minutes before now.
     */
    fun buildUpdateDataSet(step: Int, date: Date): DataSet {
        AppLogger.log(tag, "Creating a new data update request.")
        val cal = Calendar.getInstance()
        val today = Date()
        // The year and day are compared, so only a `date` on today's calendar day uses the
        // current time instead of `date`.
        if (isSameDay(date, today)) {
            cal.time = today
        } else {
            cal.time = date
        }
        // the data point covers the 50 minutes up to the chosen time
        cal.add(Calendar.MINUTE, 0)
        val endTime = cal.timeInMillis
        // Stepping back from the end makes startTime exactly 50 minutes (3,000,000 ms) before
        // endTime.
        cal.add(Calendar.MINUTE, -50)
        val startTime = cal.timeInMillis
        AppLogger.log(tag, "updateFitnessData:  " + startTime)
        AppLogger.log(tag, "updateFitnessData: $endTime")
        val packageName = OSportApplication.context.packageName
        val defaultSource = "com.google.android.gms"
        val appPackageName: String = if ("com.google.android.gms" == packageName){
            defaultSource
        }else{
            packageName
        }
        val dataType = DataType.TYPE_STEP_COUNT_DELTA
        val str = StringBuilder();
        str.append(tag).append(" - step count")
        val streamName = str.toString()
        check(dataType != null) { "Must set data type" }
        val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
        val dataSet = DataSet.create(dataSource)
        val dataPoint = dataSet.createDataPoint()
        dataPoint.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
        dataPoint.getValue(Field.FIELD_STEPS).setInt(step)
        dataSet.add(dataPoint)
        return dataSet
    }

    /**
     * Sends one sample of a type chosen by code: 0 calories, 1 distance, 2 heart rate. Codes 3 and
     * 4 are only logged, on the update path, and any other code builds nothing. before is read
     * only on the update path. Nothing here is wrapped in a try block, so exceptions from building
     * or submitting reach the caller.
     */
    fun writeFitnessUpdate(type: Int, value: Float, before: Date){
        val storage = PreferenceStore.instance
        val isFirst = storage.getBoolean("IS_FIRST", true)
        if (isFirst){
            if (!storage.getBoolean("GOOGLE_FIT_IS_OPEN", false)) return
            // Stays null for unhandled type codes, so the block after the when skips the insert.
            var dataSet: DataSet? = null
            when(type){
                1-> {
                    AppLogger.log(tag, "Creating a new data update request.")
                    val cal = Calendar.getInstance()
                    val today = Date()
                    cal.time = today
                    val endTime = cal.timeInMillis
                    // Insert points for each type cover the hour ending now; before is not
                    // consulted on this path.
                    cal.add(Calendar.HOUR_OF_DAY, -1)
                    val startTime = cal.timeInMillis
                    val packageName = OSportApplication.context.packageName
                    val defaultSource = "com.google.android.gms"
                    val appPackageName: String = if ("com.google.android.gms" == packageName){
                        defaultSource
                    }else{
                        packageName
                    }
                    val dataType = DataType.TYPE_DISTANCE_DELTA

                    val str = StringBuilder();
                    str.append(tag).append(" - step count")
                    val streamName = str.toString()
                    check(dataType != null) { "Must set data type" }
                    val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
                    // Uses builders for the set and point instead of DataSet.create and
                    // createDataPoint; the resulting set still holds exactly one point.
                    val builder = DataSet.builder(dataSource)
                    val pointBuilder=DataPoint.builder(dataSource)
                    // Multiplied by 1000 before being stored in FIELD_DISTANCE, which Google Fit
                    // reads as meters; a value of 2.5 is stored as 2500.
                    pointBuilder.setField(Field.FIELD_DISTANCE, value*1000)
                    pointBuilder.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    builder.add(pointBuilder.build())
                    dataSet = builder.build()
                }
                2->{
                    AppLogger.log(tag, "Creating a new data update request.")
                    val cal = Calendar.getInstance()
                    val today = Date()
                    cal.time = today
                    val endTime = cal.timeInMillis
                    cal.add(Calendar.HOUR_OF_DAY, -1)
                    val startTime = cal.timeInMillis
                    val packageName = OSportApplication.context.packageName
                    val defaultSource = "com.google.android.gms"
                    val appPackageName: String = if ("com.google.android.gms" == packageName){
                        defaultSource
                    }else{
                        packageName
                    }
                    val dataType = DataType.TYPE_HEART_RATE_BPM

                    val str = StringBuilder();
                    str.append(tag).append(" - step count")
                    val streamName = str.toString()
                    check(dataType != null) { "Must set data type" }
                    val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
                    val builder = DataSet.builder(dataSource)
                    val pointBuilder=DataPoint.builder(dataSource)
                    // The heart rate is stored unchanged as a float BPM spanning the whole hour
                    // window.
                    pointBuilder.setField(Field.FIELD_BPM, value)
                    pointBuilder.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    builder.add(pointBuilder.build())
                    dataSet = builder.build()
                }
                0->{
                    AppLogger.log(tag, "Creating a new data update request.")
                    val cal = Calendar.getInstance()
                    val today = Date()
                    cal.time = today
                    val endTime = cal.timeInMillis
                    cal.add(Calendar.HOUR_OF_DAY, -1)
                    val startTime = cal.timeInMillis
                    val packageName = OSportApplication.context.packageName
                    val defaultSource = "com.google.android.gms"
                    val appPackageName: String = if ("com.google.android.gms" == packageName){
                        defaultSource
                    }else{
                        packageName
                    }
                    val dataType = DataType.TYPE_CALORIES_EXPENDED

                    val str = StringBuilder();
                    str.append(tag).append(" - step count")
                    val streamName = str.toString()
                    check(dataType != null) { "Must set data type" }
                    val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
                    val builder = DataSet.builder(dataSource)
                    val pointBuilder=DataPoint.builder(dataSource)
                    // Calories are stored unchanged here; only the update path clamps them to the
                    // 0 to 600 range.
                    pointBuilder.setField(Field.FIELD_CALORIES, value)
                    pointBuilder.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    builder.add(pointBuilder.build())
                    dataSet = builder.build()
                }
            }
            Log.i(tag, "Inserting the dataset in the History API.")

            if (dataSet != null) {
                val context = OSportApplication.context
                // This is outside any try block, so a missing account skips the insert quietly.
                val account = GoogleSignIn.getLastSignedInAccount(context)
                if (account != null) {
                    // Completion goes to GoogleFitInsertListener, whereas step inserts report to
                    // DataInsertListener.
                    Fitness.getHistoryClient(context, account).insertData(dataSet).addOnCompleteListener(GoogleFitInsertListener(this))
                }
            }
        }
        else{
            // On the update path, each type covers the 50 minutes ending at now, or at `before`
            // when it falls on a different calendar day from today.
            if (!storage.getBoolean("GOOGLE_FIT_IS_OPEN", false)) return
            // Stays null for codes 3, 4 and unknown ones, so only codes 0, 1 and 2 lead to an
            // update request.
            var dataSet: DataSet? = null
            when(type){
                1->{
                    AppLogger.log(tag, "距离: $value")
                    AppLogger.log(tag, "Creating a new data update request.")
                    val cal = Calendar.getInstance()
                    val today = Date()
                    // As in buildUpdateDataSet, the year and day of `before` are compared.
                    if (isSameDay(before, today)) {
                        cal.time = today
                    } else {
                        cal.time = before
                    }
                    cal.add(Calendar.MINUTE, 0)
                    val endTime = cal.timeInMillis
                    // Gives the same 50-minute window as buildUpdateDataSet: before at 18:00 on an
                    // earlier day yields 17:10 to 18:00.
                    cal.add(Calendar.MINUTE, -50)
                    val startTime = cal.timeInMillis
                    Log.i(tag, "updateFitnessData: " + DateUtil.formatTimestamp(startTime))
                    Log.i(tag, "updateFitnessData: " + DateUtil.formatTimestamp(endTime))
                    val packageName = OSportApplication.context.packageName
                    val defaultSource = "com.google.android.gms"
                    val appPackageName: String = if ("com.google.android.gms" == packageName){
                        defaultSource
                    }else{
                        packageName
                    }
                    val dataType = DataType.TYPE_DISTANCE_DELTA

                    val str = StringBuilder();
                    str.append(tag).append(" - step count")
                    val streamName = str.toString()
                    check(dataType != null) { "Must set data type" }
                    val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
                    val builder = DataSet.builder(dataSource)
                    val pointBuilder=DataPoint.builder(dataSource)
                    // Same scaling as the insert path, so 1.2 is stored as 1200 in FIELD_DISTANCE.
                    pointBuilder.setField(Field.FIELD_DISTANCE, value*1000)
                    pointBuilder.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    builder.add(pointBuilder.build())
                    dataSet = builder.build()
                }
                2->{
                    AppLogger.log(tag, "心率: $value")
                    AppLogger.log(tag, "Creating a new data update request.")
                    val cal = Calendar.getInstance()
                    val today = Date()
                    if (isSameDay(before, today)) {
                        cal.time = today
                    } else {
                        cal.time = before
                    }
                    cal.add(Calendar.MINUTE, 0)
                    val endTime = cal.timeInMillis
                    cal.add(Calendar.MINUTE, -50)
                    val startTime = cal.timeInMillis
                    Log.i(tag, "updateFitnessData: " + DateUtil.formatTimestamp(startTime))
                    Log.i(tag, "updateFitnessData: " + DateUtil.formatTimestamp(endTime))
                    val packageName = OSportApplication.context.packageName
                    val defaultSource = "com.google.android.gms"
                    val appPackageName: String = if ("com.google.android.gms" == packageName){
                        defaultSource
                    }else{
                        packageName
                    }
                    val dataType = DataType.TYPE_HEART_RATE_BPM

                    val str = StringBuilder();
                    str.append(tag).append(" - step count")
                    val streamName = str.toString()
                    check(dataType != null) { "Must set data type" }
                    val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
                    val builder = DataSet.builder(dataSource)
                    val pointBuilder=DataPoint.builder(dataSource)
                    pointBuilder.setField(Field.FIELD_BPM, value)
                    pointBuilder.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    builder.add(pointBuilder.build())
                    dataSet = builder.build()
                }
                3->{
                    // Height and weight are only logged; dataSet stays null, so no request is sent
                    // for codes 3 and 4.
                    AppLogger.log(tag, "身高: $value")
                }
                4->{
                    AppLogger.log(tag, "体重: $value")
                }
                0->{
                    AppLogger.log(tag, "卡路里: "+value)
                    AppLogger.log(tag, "Creating a new data update request.")
                    val cal = Calendar.getInstance()
                    val today = Date()
                    if (isSameDay(before, today)) {
                        Log.d(tag, "updateCalorieData:  判断是否是当天 ")
                        cal.time = today
                    } else {
                        Log.d(tag, "updateCalorieData:  不是当天就是历史计步数据 ")
                        cal.time = before
                    }
                    cal.add(Calendar.MINUTE, 0)
                    val endTime = cal.timeInMillis
                    cal.add(Calendar.MINUTE, -50)
                    val startTime = cal.timeInMillis
                    Log.i(tag, "updateFitnessData: " + DateUtil.formatTimestamp(startTime))
                    Log.i(tag, "updateFitnessData: " + DateUtil.formatTimestamp(endTime))
                    val packageName = OSportApplication.context.packageName
                    val defaultSource = "com.google.android.gms"
                    val appPackageName: String = if ("com.google.android.gms" == packageName){
                        defaultSource
                    }else{
                        packageName
                    }
                    val dataType = DataType.TYPE_CALORIES_EXPENDED

                    val str = StringBuilder();
                    str.append(tag).append(" - step count")
                    val streamName = str.toString()
                    check(dataType != null) { "Must set data type" }
                    val dataSource = DataSource.Builder().setDataType(dataType).setType(DataSource.TYPE_RAW).setAppPackageName(appPackageName).setStreamName(streamName).build()
                    // dataSet refers to this same set, so the point added to calorieSet below is
                    // part of what gets sent.
                    val calorieSet = DataSet.create(dataSource)
                    dataSet = calorieSet
                    val calories:Float
                    // Clamps calories to the 0 to 600 range before storing: -5 becomes 0, 750
                    // becomes 600, and 320 stays 320.
                    if (value<0)calories=0f
                    else if (value>600)calories=600f
                    else calories=value
                    val dataPoint = calorieSet.createDataPoint()
                    dataPoint.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    dataPoint.getValue(Field.FIELD_CALORIES).setFloat(calories)
                    calorieSet.add(dataPoint)
                }
            }

            if (dataSet != null) {
                // Each set here holds one point, so these values end as that point's bounds and
                // the request covers exactly its span.
                var startTime:Long = 0
                var endTime:Long = 0
                for (dp in dataSet.dataPoints) {
                    startTime = dp.getStartTime(TimeUnit.MILLISECONDS)
                    endTime = dp.getEndTime(TimeUnit.MILLISECONDS)
                }
                Log.i(tag, "Updating the dataset in the History API.")
                val builder = DataUpdateRequest.Builder()
                builder.setDataSet(dataSet)
                builder.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                val request = builder.build()
                val context = OSportApplication.context
                // A missing account skips the update without any error or log.
                val account = GoogleSignIn.getLastSignedInAccount(context)
                if (account != null){
                    // The outcome goes to GoogleFitUpdateListener, a different listener from the
                    // step update's GoogleFitDataUpdateListener.
                    Fitness.getHistoryClient(context, account).updateData(request).addOnCompleteListener(GoogleFitUpdateListener(this))
                }
            }
        }
    }

}
