/*
 * Turns one recorded workout into a TCX file on local storage and uploads it to Strava.
 * createXMLByDOM builds the TCX document in memory, has appendChild add the track points, writes
 * the document to Constants.SDPATH under the workout's start time in milliseconds plus ".tcx", and
 * then calls uploadGPX with the token stored under "STRAVA_TOKEN". uploadGPX sends that same file
 * as a multipart request, checks the returned upload id once, and reports the outcome through
 * EventBus as STRAVA_SHARE_SUCCESS or STRAVA_SHARE_FAILED. The companion field description is
 * shared state that getSportDescription overwrites and uploadGPX then reads back.
 */
package com.dradanor.orunningplus.function.strava

import android.text.TextUtils

import com.benda.fitpro.R
import com.google.gson.GsonBuilder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.GpsBean
import com.dradanor.orunningplus.bean.SportBean
import app.event.MessageEvent
import com.sweetzpot.stravazpot.activity.model.AchievementType
import com.sweetzpot.stravazpot.activity.model.ActivityType
import com.sweetzpot.stravazpot.activity.model.PhotoSource
import com.sweetzpot.stravazpot.activity.model.WorkoutType
import com.sweetzpot.stravazpot.athlete.model.AthleteType
import com.sweetzpot.stravazpot.athlete.model.FriendStatus
import com.sweetzpot.stravazpot.athlete.model.MeasurementPreference
import com.sweetzpot.stravazpot.authenticaton.model.Token
import com.sweetzpot.stravazpot.club.model.ClubType
import com.sweetzpot.stravazpot.club.model.Membership
import com.sweetzpot.stravazpot.club.model.SkillLevel
import com.sweetzpot.stravazpot.club.model.SportType
import com.sweetzpot.stravazpot.club.model.Terrain
import com.sweetzpot.stravazpot.common.api.AuthorizationInterceptor
import com.sweetzpot.stravazpot.common.api.StravaConfig
import com.sweetzpot.stravazpot.common.model.Coordinates
import com.sweetzpot.stravazpot.common.model.Distance
import com.sweetzpot.stravazpot.common.model.Gender
import com.sweetzpot.stravazpot.common.model.Percentage
import com.sweetzpot.stravazpot.common.model.ResourceState
import com.sweetzpot.stravazpot.common.model.Speed
import com.sweetzpot.stravazpot.common.model.Temperature
import com.sweetzpot.stravazpot.common.model.Time
import com.sweetzpot.stravazpot.common.typeadapter.AchievementTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.ActivityTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.AthleteTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.ClubTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.CoordinatesTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.DistanceTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.FrameTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.FriendStatusTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.GenderTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.MeasurementPreferenceTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.MembershipTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.PercentageTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.PhotoSourceTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.ResolutionTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.ResourceStateTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.RouteSubtypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.RouteTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.SeriesTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.SkillLevelTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.SpeedTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.SportTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.StreamTypeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.TemperatureTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.TerrainTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.TimeTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.TokenTypeAdapter
import com.sweetzpot.stravazpot.common.typeadapter.WorkoutTypeTypeAdapter
import com.sweetzpot.stravazpot.gear.model.FrameType
import com.sweetzpot.stravazpot.route.model.RouteSubtype
import com.sweetzpot.stravazpot.route.model.RouteType
import com.sweetzpot.stravazpot.stream.model.Resolution
import com.sweetzpot.stravazpot.stream.model.SeriesType
import com.sweetzpot.stravazpot.stream.model.StreamType
import com.sweetzpot.stravazpot.upload.api.UploadAPI
import com.sweetzpot.stravazpot.upload.model.DataType
import com.sweetzpot.stravazpot.upload.model.UploadActivityType
import com.sweetzpot.stravazpot.upload.rest.UploadRest
import com.vicpin.krealmextensions.query

import app.util.AppLogger
import app.util.DateUtils2
import app.util.PreferenceStore
import app.core.config.Constants

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.w3c.dom.Document
import org.w3c.dom.Element

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no instance state; all functions live in the companion object, so callers use them
 * statically, as StravaUtil.createXMLByDOM.
 */
class StravaUtil {

    companion object {

        /**
         * Text of the last sport label looked up; getSportDescription writes it and returns it, so
         * its value carries over between calls. It starts as the running label, read from
         * resources when the companion is first touched, which needs the application context to be
         * ready by then.
         */
        var description: String = OSportApplication.getContext().resources.getString(R.string.sport_type_run)


        /** TCX times are UTC, as their "Z" says. */
        private fun tcxTimeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * Precondition: sportBean.date must be set, since its epoch milliseconds name the file and
         * stamp every time in it; with a null date the text "null" reaches Long.valueOf and the
         * parse throws before anything is written. The method ends in uploadGPX, so the network
         * upload happens inside this call.
         */
        fun createXMLByDOM(sportBean: SportBean) {
            // An absent token gives an empty string, which is still passed on to the upload.
            val token = PreferenceStore.getString("STRAVA_TOKEN", "")

            // The name is the start time in epoch milliseconds plus ".tcx", so two workouts
            // starting at the same millisecond share one file, and uploadGPX rebuilds the same
            // path from this name.
            val fileName = sportBean.date?.time.toString() + ".tcx" //文件名

            val time = sportBean.date?.time.toString()
            // Formatted in UTC, as the "Z" added below says. Replacing the space gives the
            // yyyy-MM-ddTHH:mm:ss form used below.
            val simpleDateFormat = tcxTimeFormat()
            // Parses the millisecond text back into a Long; this round trip is where a null date
            // fails.
            val lt = java.lang.Long.valueOf(time)
            val date = Date(lt)
            val strDate = simpleDateFormat.format(date)
            val xsdSDate = strDate.replace(" ", "T") //开始时间

            //创建一个DocumentBuilderFactory对象
            val dbf = DocumentBuilderFactory.newInstance()
            //创建一个DocumentBuilder对象
            val db = dbf.newDocumentBuilder()
            //创建一个Document对象
            val document = db.newDocument()

            val trainingCenterDatabase = document.createElement("TrainingCenterDatabase")

            // When serialised, this xmlns attribute puts the root and, by inheritance, all
            // unprefixed child elements in the TCX v2 namespace.
            trainingCenterDatabase.setAttribute("xmlns", "http://www.garmin.com/xmlschemas/TrainingCenterDatabase/v2")

            val activities = document.createElement("Activities")

            //*******************************************************Activity
            val id = document.createElement("Id")
            // The Id and the lap StartTime carry the same UTC start time with a trailing Z, the
            // xsd:dateTime form TCX uses.
            id.textContent = "$xsdSDate" + "Z" //活动开始时间

            // Model 5 maps to Running and 25 to Biking, while every unlisted model, such as 7,
            // becomes Other; uploadGPX maps models to its own upload types in a separate list.
            val activity = document.createElement("Activity")
            // TCX knows three sports: Running, Biking and Other.
            activity.setAttribute("Sport", when (sportBean.model) { 2, 3, 5 -> "Running"; 6, 24, 25, 27 -> "Biking"; else -> "Other" })
            // Id is appended before the Lap so it comes first, as the TCX Activity sequence lists
            // it.
            activity.appendChild(id)

            val lap = document.createElement("Lap")
            lap.setAttribute("StartTime", "$xsdSDate" + "Z") //圈开始时间

            //所有圈合计
            val totalTimeSeconds = document.createElement("TotalTimeSeconds") //活动持续时间  单位: 秒
            // sportTime is taken as seconds; appendChild multiplies it by 1000 to offset the
            // start, so 1800 means a half-hour lap.
            totalTimeSeconds.textContent = "" + sportBean.sportTime

            // toInt truncates rather than rounds, so 5.2499 km gives 5249 m.
            val distanceMeters = document.createElement("DistanceMeters")
            // The workout's distance in whole metres: 5.25 km is 5250.
            distanceMeters.textContent = "" + (sportBean.distance * 1000).toInt() //活动距离

            // m/s from the fastest pace (s/km); left out when the workout has none.
            val maximumSpeed = document.createElement("MaximumSpeed")
            // With maxPace null or 0 the float division yields Infinity instead of throwing; the
            // range check before appending keeps that value out of the file. A pace of 300 gives
            // about 3.33.
            maximumSpeed.textContent = "" + 1000f / (sportBean.maxPace ?: 0) //最大速度

            val calories = document.createElement("Calories")
            // Math.round rounds half up, so 123.5 calories becomes 124.
            calories.textContent = "" + Math.round(sportBean.calories) //总能耗

            val averageHeartRateBpm = document.createElement("AverageHeartRateBpm")
            val value3 = document.createElement("Value")
            // Heart values go out as stored; a 0 is written as 0, not left out.
            value3.textContent = "" + sportBean.avgHeart //平均心率
            averageHeartRateBpm.appendChild(value3)

            val maximumHeartRateBpm = document.createElement("MaximumHeartRateBpm")
            val value4 = document.createElement("Value")
            value4.textContent = "" + sportBean.maxHeart //最大心率
            maximumHeartRateBpm.appendChild(value4)

            // Intensity and TriggerMethod are required in a TCX Lap, so fixed values are written
            // for both.
            val intensity = document.createElement("Intensity")
            intensity.textContent = "Active"

            val triggerMethod = document.createElement("TriggerMethod")
            triggerMethod.textContent = "Manual"

            // Appended in TCX sequence order: time, distance, optional maximum speed, calories,
            // heart rates, intensity, trigger, then track; reordering would produce a file that no
            // longer matches the schema sequence.
            lap.appendChild(totalTimeSeconds)
            lap.appendChild(distanceMeters)
            // Only paces from 1 to 99998 add a speed; 0, null and 99999 or more are left out, so
            // the Infinity from a zero pace never reaches the file.
            if ((sportBean.maxPace ?: 0) in 1 until 99999) lap.appendChild(maximumSpeed)
            lap.appendChild(calories)
            lap.appendChild(averageHeartRateBpm)
            lap.appendChild(maximumHeartRateBpm)
            lap.appendChild(intensity)
            lap.appendChild(triggerMethod)

            //*******************************************************Track
            val track = document.createElement("Track")
            //判断如果有GPS 就用GPS  没有就使用 实时数据
            appendChild(document, track, sportBean)
            // The track is filled before it joins the lap, and the lap joins the activity; the
            // finished tree is attached to the document only at the end.
            lap.appendChild(track)
            activity.appendChild(lap)

            // A DOM document takes a single root element; trainingCenterDatabase is that root.
            document.appendChild(trainingCenterDatabase)

            activities.appendChild(activity)
            trainingCenterDatabase.appendChild(activities)

            //创建一个Transformer对象
            val tf = TransformerFactory.newInstance().newTransformer()
            // INDENT only changes layout; ENCODING makes both the XML declaration and the written
            // bytes UTF-8.
            tf.setOutputProperty(OutputKeys.INDENT, "yes")
            tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8")

            // Resolves to Constants.SDPATH plus the file name, the same location the writer below
            // and uploadGPX use.
            val filePath = Constants.SDPATH.absolutePath + "/" + fileName
            var ff = File(filePath)
            // filePath always contains the SDPATH prefix, so in practice this is true only when
            // the file already exists as a regular file.
            val isCreate = !TextUtils.isEmpty(filePath) && ff.isFile && ff.exists()

            //如果文件没有存在,则新建文件
            if (!isCreate) {
                val parent = File(Constants.SDPATH.absolutePath)
                // Creates the storage folder and any missing parents first; createNewFile throws
                // IOException when the parent folder is missing.
                if (!parent.exists()) parent.mkdirs()
                val newPath = parent.absolutePath + "/" + fileName

                //文件如果不存在，则在指定目录下创建文件
                ff = File(newPath)
                ff.createNewFile()
            }

            AppLogger.e("输出Constants.SDPATH.absolutePath=" + Constants.SDPATH.absolutePath)
            // A file left from an earlier export is not deleted here: the output stream opened on
            // it truncates it, so exporting the same workout again replaces its content.
            val file = File(Constants.SDPATH, fileName)

            //执行转换操作
            FileOutputStream(file).use { tf.transform(DOMSource(document), StreamResult(it)) }

            // Runs only after use has closed the stream, so the upload reads the complete file; an
            // exception while writing skips the upload.
            uploadGPX(fileName, token, sportBean)
        }

        /**
         * Adds Trackpoints to track for one workout. With stored GPS points it writes one
         * positioned point per entry, spreading sportTime evenly across them; with none it writes
         * two points without Position, one at the start and one at the end, so the track still
         * shows duration and distance.
         */
        fun appendChild(document: Document, track: Element, sportBean: SportBean) {
            val sportId = sportBean.id
            // Fetches the GPS points whose gpsIndex equals the workout id, in the order the query
            // returns them; that order becomes the order of the track.
            val gpsBeans = GpsBean().query { equalTo("gpsIndex", sportId) }
            var count = gpsBeans.size
            // Integer division of seconds by the number of points; the zero branch keeps an empty
            // list from dividing by zero. Example: 100 s over 3 points gives 33 s per step.
            val skhao = if (gpsBeans.size > 0) {
                // 根据 总用时来均分时间 作为一条的时间
                sportBean.sportTime / gpsBeans.size
            } else {
                0L
            }
            run {
                var i = 0
                val isize = gpsBeans.size
                while (i < isize) {
                    count -= 1
                    // count runs from size-1 down to 0, so the last point lands exactly at
                    // sportTime and earlier ones step back by skhao. Example: 100 s and 3 points
                    // give offsets 34, 67 and 100 s; the lost remainder moves the first point
                    // later, never the last.
                    val longSeconds = sportBean.sportTime - count * skhao

                    // A new formatter each time, since SimpleDateFormat is not thread-safe; offset
                    // seconds become milliseconds added to the start, and date must be non-null
                    // here as well.
                    var s1 = tcxTimeFormat().format(Date(longSeconds * 1000 + sportBean.date!!.time))
                    s1 += "Z"
                    s1 = Regex(" ").replace(s1, "T")
                    // Logs each point's time, the storage path and the raw start date at error
                    // level.
                    AppLogger.e("输出timeGPS￥=$s1+￥${Constants.SDPATH.absolutePath }+${sportBean.date}")

                    // Every point repeats the workout's average heart rate, as no per-point heart
                    // data is read.
                    val sportHeart = sportBean.avgHeart.toString()

                    val trackpoint = document.createElement("Trackpoint")

                    val position = document.createElement("Position")

                    val latitudeDegrees = document.createElement("LatitudeDegrees")
                    val longitudeDegrees = document.createElement("LongitudeDegrees")
                    // lat and lon go out through toString as stored, with no rounding.
                    val lat = gpsBeans[i].lat
                    val lon = gpsBeans[i].lon
                    latitudeDegrees.textContent = lat.toString()
                    longitudeDegrees.textContent = lon.toString()
                    position.appendChild(latitudeDegrees)
                    position.appendChild(longitudeDegrees)

                    // Altitude and per-point distance are fixed at 0 for every GPS point; only the
                    // lap total carries the distance.
                    val altitudeMeters = document.createElement("AltitudeMeters")
                    altitudeMeters.textContent = "0"

                    val distanceMeters = document.createElement("DistanceMeters") //距离开始点距离m
                    distanceMeters.textContent = "0"

                    val heartRateBpm = document.createElement("HeartRateBpm")
                    val value2 = document.createElement("Value")
                    value2.textContent = sportHeart
                    heartRateBpm.appendChild(value2)

                    val time = document.createElement("Time")
                    time.textContent = s1
                    // Time is appended first and Position second, matching the TCX Trackpoint
                    // sequence.
                    trackpoint.appendChild(time)

                    trackpoint.appendChild(position)
                    trackpoint.appendChild(altitudeMeters)
                    trackpoint.appendChild(distanceMeters)
                    trackpoint.appendChild(heartRateBpm)
                    track.appendChild(trackpoint)
                    i++
                }
            }

            AppLogger.e("输出timeGPS￥==$gpsBeans")
            // Fallback when the workout has no GPS points: pass 1 is the start, pass 2 the end.
            if (gpsBeans.isEmpty()) {
                var sportSec = 0L
                for (i in 1..2) {
                    // sportSec stays 0 on the first pass and becomes sportTime on the second,
                    // giving a start and an end time.
                    if (i == 2) sportSec = sportBean.sportTime
                    var s1 = tcxTimeFormat().format(Date(1000 * sportSec + sportBean.date!!.time))
                    s1 += "Z"
                    s1 = Regex(" ").replace(s1, "T")

                    val sportHeart = sportBean.avgHeart.toString()

                    val trackpoint = document.createElement("Trackpoint")

                    val altitudeMeters = document.createElement("AltitudeMeters")
                    altitudeMeters.textContent = "0"

                    val distanceMeters = document.createElement("DistanceMeters") //距离开始点距离m
                    // Only the end point carries the total distance; 5.25 km gives 0 at the start
                    // and 5250 at the end.
                    if (i == 2) distanceMeters.textContent = "" + (sportBean.distance * 1000).toInt() else distanceMeters.textContent = "0"
                    val heartRateBpm = document.createElement("HeartRateBpm")
                    val value2 = document.createElement("Value")
                    value2.textContent = sportHeart
                    heartRateBpm.appendChild(value2)


                    val time = document.createElement("Time")
                    time.textContent = s1
                    trackpoint.appendChild(time)

                    // No Position is added in this branch; Position is optional in a TCX
                    // Trackpoint.
                    trackpoint.appendChild(altitudeMeters)
                    trackpoint.appendChild(distanceMeters)
                    trackpoint.appendChild(heartRateBpm)
                    track.appendChild(trackpoint)
                }
            }
        }


        /**
         * Picks a localised sport label by model, stores it in description and returns it. Models
         * without a branch, such as 0 or anything above 31, leave description unchanged and so get
         * whatever label the previous call set; after a swim lookup, model 99 returns the swim
         * text.
         */
        fun getSportDescription(sportBean: SportBean) = this.apply {
            when (sportBean.model) {
                1 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_walk) //步行
                2 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_run) //跑步
                6 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_cycing) //骑行
                4 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_hiking) //徒步
                // Models 2 and 3 share the running label.
                3 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_run) //户外跑步
                5 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_cross_run) //越野跑
                7 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_swim) //游泳
                8 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_badminton) //羽毛球
                9 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_baseball) //棒球
                10 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_basketball) //篮球
                11 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_football) //足球
                12 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_skipping) //跳绳
                13 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_tabletennis) //乒乓球
                14 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_volleyball) //排球
                15 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_yoga) //瑜伽
                16 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_tennis) //网球
                17 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_rower) //划船机
                18 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_elliptical) //椭圆机
                19 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_stairClimber) //楼梯机
                20 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_workout) //综合
                21 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_golf) //高尔夫
                22 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_gym) //健身房
                23 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_cricket) //板球
                24 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_exercisebike) // 健身车
                25 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_lazycar) //动感单车
                26 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_rugby) //橄榄球
                27 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_spinning) //动感单车
                28 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_pilates) //普拉提
                29 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_aerobic_exercises) //有氧运动
                30 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_boxing) //拳击
                31 -> description = OSportApplication.getContext().resources.getString(R.string.sport_type_skating) //轮滑

            }
        }.let {
            // apply returns the companion itself, so let is what turns the call's result into the
            // String held in description.
            description
        }

        /**
         * 上传Strava
         * @param stravaToken 验证token
         */
        fun uploadGPX(fileName: String, stravaToken: String, sportBean: SportBean) {
            // the access token itself is not written to the log
            AppLogger.e("uploadGPX:  stravaToken  " + if (TextUtils.isEmpty(stravaToken)) "<empty>" else "<hidden>")

            // The only interceptor the client gets is built from stravaToken; an empty token is
            // passed in as it is.
            val interceptor = arrayOf<Interceptor>(
                AuthorizationInterceptor(stravaToken)
            )
            // A fresh Retrofit client is built on every upload against the Strava v3 base URL;
            // nothing is cached between calls.
            val retrofit = Retrofit.Builder()
                .baseUrl("https://www.strava.com/api/v3/")
                .client(
                    OkHttpClient.Builder()
                        .apply {
                            interceptor.forEach { addInterceptor(it) }
                        }
                        .build()
                )
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                            .apply {
                                // Registers the library's adapter for each of its model types on
                                // the Gson converter that decodes replies, including the upload
                                // status read below.
                                registerTypeAdapter(Distance::class.java, DistanceTypeAdapter())
                                registerTypeAdapter(ResourceState::class.java, ResourceStateTypeAdapter())
                                registerTypeAdapter(Gender::class.java, GenderTypeAdapter())
                                registerTypeAdapter(FriendStatus::class.java, FriendStatusTypeAdapter())
                                registerTypeAdapter(AthleteType::class.java, AthleteTypeTypeAdapter())
                                registerTypeAdapter(
                                    MeasurementPreference::class.java,
                                    MeasurementPreferenceTypeAdapter()
                                )
                                registerTypeAdapter(Time::class.java, TimeTypeAdapter())
                                registerTypeAdapter(FrameType::class.java, FrameTypeTypeAdapter())
                                registerTypeAdapter(RouteType::class.java, RouteTypeTypeAdapter())
                                registerTypeAdapter(RouteSubtype::class.java, RouteSubtypeTypeAdapter())
                                registerTypeAdapter(Percentage::class.java, PercentageTypeAdapter())
                                registerTypeAdapter(Coordinates::class.java, CoordinatesTypeAdapter())
                                registerTypeAdapter(ActivityType::class.java, ActivityTypeTypeAdapter())
                                registerTypeAdapter(StreamType::class.java, StreamTypeTypeAdapter())
                                registerTypeAdapter(SeriesType::class.java, SeriesTypeTypeAdapter())
                                registerTypeAdapter(Resolution::class.java, ResolutionTypeAdapter())
                                registerTypeAdapter(ClubType::class.java, ClubTypeTypeAdapter())
                                registerTypeAdapter(SportType::class.java, SportTypeTypeAdapter())
                                registerTypeAdapter(
                                    Membership::class.java,
                                    MembershipTypeAdapter()
                                )
                                registerTypeAdapter(
                                    SkillLevel::class.java,
                                    SkillLevelTypeAdapter()
                                )
                                registerTypeAdapter(Terrain::class.java, TerrainTypeAdapter())

                                registerTypeAdapter(
                                    Speed::class.java,
                                    SpeedTypeAdapter()
                                )

                                registerTypeAdapter(PhotoSource::class.java, PhotoSourceTypeAdapter())
                                registerTypeAdapter(WorkoutType::class.java, WorkoutTypeTypeAdapter())
                                registerTypeAdapter(
                                    AchievementType::class.java,
                                    AchievementTypeTypeAdapter()
                                )
                                registerTypeAdapter(Token::class.java, TokenTypeAdapter())

                                registerTypeAdapter(
                                    Temperature::class.java,
                                    TemperatureTypeAdapter()
                                )

                            }
                            .create()
                    )
                )
                .build()

            // The same Retrofit instance serves the upload and the status check, so both requests
            // go through the same interceptor.
            val stravaConfig = StravaConfig(retrofit)
            val uploader = UploadAPI(stravaConfig)

            // Same path createXMLByDOM wrote to, rebuilt from the file name it passed in.
            val DIR_PATCH = File(Constants.SDPATH.absolutePath + "/" + fileName)
            val fileCompress = DIR_PATCH

            // RUN is the default, so every model without a branch, including 24, 25 and 27 that
            // the TCX marks as Biking, uploads as a run.
            var  type = UploadActivityType.RUN
            when (sportBean.model) {
                1 -> {
                    type = UploadActivityType.WALK
                }//步行
                2 -> {
                    type = UploadActivityType.RUN
                }//跑步
                6 -> {
                    type = UploadActivityType.RIDE
                }//骑行
                4 -> {
                    type = UploadActivityType.HIKE
                }//徒步
                3 -> {
                    type = UploadActivityType.RUN
                }//户外跑步
                5 -> {
                    type = UploadActivityType.RUN
                }//越野跑
                7 -> {
                    type = UploadActivityType.SWIM
                }//游泳
            }
            val stravaApi = stravaConfig.retrofit.create(UploadRest::class.java)

            var fileType = DataType.TCX
            var format = "multipart/form-data"
            // The activity name is the start date formatted by DateUtils2, so date must be set
            // here too.
            var activityName = DateUtils2.format(sportBean.date!!)
            // Shadows the companion field; this local takes the label getSportDescription has just
            // stored there.
            var description = getSportDescription(sportBean)
            // Wraps the whole TCX file as the body; toMediaTypeOrNull gives null for text it
            // cannot parse instead of throwing.
            var requestFile: RequestBody = RequestBody.create(
                format.toMediaTypeOrNull(),
                fileCompress
            )

            // The file travels under the form field "file" with its own name, the millisecond .tcx
            // name.
            var activityNamePart = MultipartBody.Part.createFormData(
                "file",
                fileCompress.name,
                requestFile
            )


            // Each text value is sent as its own form-encoded part.
            var activityTypePart =
                RequestBody.create(MultipartBody.FORM, type.toString())
            var activityTimePart =
                RequestBody.create(MultipartBody.FORM, activityName)
            var activityDescPart =
                RequestBody.create(MultipartBody.FORM, description)


            // Only builds the call; nothing is sent until uploader.execute runs it, and the
            // arguments follow the order UploadRest.upload declares.
            val callTags = stravaApi.upload(
                activityTypePart,
                activityTimePart,
                activityDescPart,
                0,
                0,
                0,
                RequestBody.create(MultipartBody.FORM, fileType.toString()),
                RequestBody.create(MultipartBody.FORM, "test.fit"),
                activityNamePart
            )


            // Sends the request on the calling thread and returns the parsed reply; a null result
            // skips the status check, so no event is posted at all.
            val uploadStatus = uploader.execute(callTags)
            AppLogger.e("uploadStatus  $uploadStatus")
            //成功的话
            if (uploadStatus != null) {
                val id = uploadStatus.id

                // Checks the upload once, right after it is accepted, with no waiting or retry.
                val callStatus = stravaConfig.retrofit.create(UploadRest::class.java).checkUploadStatus(id)

                // Success is judged only by a null error field in that single status reply.
                if (uploader.execute(callStatus).error == null) {
                    // 分享成功
                    AppLogger.e("sport_strava_share_succeed")
                    // Listeners receive the result as a MessageEvent keyed by this string, with no
                    // payload attached.
                    EventBus.getDefault().post(MessageEvent("STRAVA_SHARE_SUCCESS", null))
                } else {
                    AppLogger.e("sport_strava_share_fail")
                    // The failure event carries no error text; the reason stays in the status
                    // reply, which is not logged.
                    EventBus.getDefault().post(MessageEvent("STRAVA_SHARE_FAILED", null))
                }

            }

        }
    }
}
