/*
 * Runs a phone-tracked workout screen. After a four-tick countdown it starts a one-second timer
 * and, unless the device type is "DEVICE_YC", fused location updates; each fix adds to distance,
 * speed, pace and calories and extends a red route on a Google map. Accelerometer events feed a
 * step detector, while heart rate, satellite counts, pause, resume and end commands arrive as
 * EventBus MessageEvents handled on the main thread. The center panel shows one of nine metrics,
 * and updateCenterText writes only when the caller's position equals currentDisplay. Most ends go
 * through saveSport, which stores the session unless it is too short or a duplicate, then finishes
 * the activity.
 */
package com.dradanor.orunningplus.function.main.alnoLia

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import android.speech.tts.TextToSpeech
import android.view.KeyEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.device.sync.BleManager
import app.callback.BytePairCallback
import app.device.sync.DeviceManager2
import app.device.sync.HealthDataStore
import app.data.SportTypeManager
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.alnolia.listener.GpsStepListener
import app.function.step.StepDetector
import app.util.AppCustomConfig
import app.util.AppLogger
import app.util.AppUtils
import app.util.CoordinateConverter
import app.util.DateUtils2
import app.util.PaceFormatter
import app.util.LocationUtil
import app.util.format.NumberFormatUtil
import app.alnolia.listener.GpsCountdownConsumer
import app.alnolia.listener.EditDisplayShowListener
import app.alnolia.listener.GpsSportDataConsumer
import app.alnolia.listener.SportDataUpdater
import app.alnolia.listener.TimerDoneRunnable
import app.util.PreferenceStore
import app.util.ResourceHelper
import app.util.date.DateUtil
import com.benda.fitpro.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.jakewharton.rxbinding2.view.RxView
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.HeartRateBean
import com.dradanor.orunningplus.bean.SportBean
import com.dradanor.orunningplus.bean.UserInfo
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity
import com.dradanor.orunningplus.view.CommonDialog
import com.dradanor.orunningplus.view.gpsClickView.LongClickProgressView
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.dradanor.orunningplus.view.them.paintThemePage
import com.vicpin.krealmextensions.query
import kotlin.jvm.internal.Ref
import com.vicpin.krealmextensions.save
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Serves as the map's OnMapReadyCallback and also implements the legacy GpsStatus.Listener;
 * satellite counts from either path are posted as the same "UPDATE_TYPE_GPS_COUNT" event.
 */
class GpsSportActivity : BaseActivity(), OnMapReadyCallback, GpsStatus.Listener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the countdown subscription from initData; onDestroy disposes it so its completion,
     * which starts location and the timer, cannot run after the activity is gone.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Recomputed from totalDistance by AppUtils.calcWeightBasedValue on every accepted fix, shown
     * with two decimals in display 8, compared with voiceCaloriesInterval in speakGoals and stored
     * by saveSport.
     */
    @JvmField var calories: Float = 0.0f
    /**
     * Last value accepted from an "UPDATE_TYPE_HR" event; shown in display 3 and read into the
     * spoken summary.
     */
    var heartRate: Int = 0
    var lastHeartRate: Int = 0

    @JvmField var isSportPaused: Boolean = false

    /**
     * Elapsed workout seconds, incremented once per timer tick; startTimer uses it as the range
     * start, so a resumed timer continues from the paused value instead of zero.
     */
    @JvmField var sportDuration: Long = 0L
    var pendingStatus: Int = 0

    var isLocationReady: Boolean = false
    /**
     * Speed in km/h taken from the fix's metres per second: 2.5 m/s times 3.6 gives 9 km/h.
     */
    @JvmField var realtimeSpeed: Float = 0.0f

    var isSpeedReady: Boolean = false

    /**
     * maxSpeed is the highest realtimeSpeed seen; avgSpeed is km/h from distance and time, for
     * example 1.5 km in 600 s gives 1.5 × 3600 / 600 = 9 km/h.
     */
    var maxSpeed: Float = 0.0f
    var avgSpeed: Float = 0.0f

    // 运动距离
    @JvmField var totalDistance: Float = 0.0f

    /**
     * Read once when the activity is created; speakSportSummary clears all four when voice is off,
     * and they then stay false for the rest of this activity.
     */
    var isShowDistance: Boolean = PreferenceStore.getBoolean("IS_SHOW_DISTANCE", true)
    var isShowTime: Boolean = PreferenceStore.getBoolean("IS_SHOW_TIME", true)
    var isShowHeart: Boolean = PreferenceStore.getBoolean("IS_SHOW_HEART", true)
    var isShowCalories: Boolean = PreferenceStore.getBoolean("IS_SHOW_CALORIES", true)
    /**
     * Set to true by deviceInfoListener on status 5 or 7, and set from the Boolean carried by a
     * messageType 4 event.
     */
    @JvmField var isDeviceConnected: Boolean = true

    private var sensorManager: SensorManager? = null
    private var stepSensor: Sensor? = null

    /**
     * Assigned in initData and handed to stepListener, which forwards accelerometer samples to it;
     * its step count replaces totalStep.
     */
    private var stepDetector: StepDetector? = null

    /**
     * Registered for the accelerometer in initData and resumeSport, unregistered in pauseSport and
     * onDestroy.
     */
    private var stepListener: GpsStepListener? = null

    /**
     * GnssStatus needs API N. This posts the total satellite count reported, not only those used
     * in a fix, and onGetEvent turns it into the signal icon. It is registered in initData and
     * again in onStart, only with fine permission, and unregistered in onStop.
     */
    private val satelliteCallback = object : GnssStatus.Callback() {
        @RequiresApi(Build.VERSION_CODES.N)
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            super.onSatelliteStatusChanged(status)

            AppLogger.log("卫星数量  ${status.satelliteCount}")
            // The count goes in both as message and as data; onGetEvent reads event.data to choose
            // the signal icon.
            EventBus.getDefault().post(MessageEvent(status.satelliteCount, "UPDATE_TYPE_GPS_COUNT", status.satelliteCount))
        }
    }

    /**
     * Every accepted fix, in order of arrival. The first fix has no predecessor and adds no
     * distance; saveSport derives the pace range from these and writes one GPS row per entry.
     */
    private val trackPoints: MutableList<Location> = ArrayList()

    // 定位请求配置
    private val locationRequest: LocationRequest = LocationRequest.create().apply {
        interval = 5000 // 下次同步收集gps点的时间
        fastestInterval = 5000 // 最快收集gps点的速度
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY // 高精度模式
    }
    /**
     * Set on each path that ends by saving, so a second long press returns early; the timer's tick
     * handler stops counting once it is true.
     */
    var isSportEnded: Boolean = false  // 是否运动结束
    val mapZoom: Float = 15f  // 地图缩放级别
    var userInfo: UserInfo = UserDataStore.getInstance().getUserInfo()
    /**
     * Starts at the stored user coordinates, then takes the last known location and each accepted
     * fix; a new fix at exactly this point is dropped as a repeat.
     */
    var currentLatLng: LatLng = LatLng(userInfo.latitude, userInfo.longitude)

    /**
     * totalStep is overwritten with the detector's count at each step; lastTotalStep keeps the
     * value saved by pauseSport for resumeSport to restore.
     */
    @JvmField var totalStep: Int = 0
    @JvmField var lastTotalStep: Int = 0

    /**
     * Placeholder pace and distance texts shown until the first fix replaces them through
     * PaceFormatter.
     */
    var paceText: String = "00'00\""
    @JvmField var unusedPace: Float = 0f

    var distanceText: String = "00.00"
    /**
     * Every heart sample accepted while hasHeartRateSupport is true; saveSport takes min, max and
     * average from it and joins the values with ':' separators.
     */
    var heartRates: MutableList<Int> = arrayListOf()

    /**
     * Distance goal in km compared with totalDistance in speakGoals, 6 by default; the next field
     * counts half-units per repeat announcement, so the default 1 means 0.5 km.
     */
    var voiceDistanceStep: Float = PreferenceStore.getFloat("VOICE_DISTANCE", 6.0f)
    var repeatVoiceDistance: Int = PreferenceStore.getInt("REPEAT_VOICE_DISTANCE", 1)
    @JvmField var voiceTimeInterval: Int = PreferenceStore.getInt("VOICE_TIME", 1200 * 2)
    /**
     * Calorie goal compared with calories in speakGoals; once reached, a "reached" summary is
     * spoken one time.
     */
    var voiceCaloriesInterval: Int = PreferenceStore.getInt("VOICE_CALORIES", 600)
    /**
     * Opening words of the spoken summary: reachText when a goal is met, goalText for the
     * repeat-distance summaries.
     */
    var goalText: String = ResourceHelper.getString(R.string.sport_goal)
    var reachText: String = ResourceHelper.getString(R.string.gps_voice_exercise_reach)


    /**
     * Unit words appended after the spoken distance, calories and minutes.
     */
    var kmUnit: String = ResourceHelper.getString(R.string.kmdistanceunit)
    var caloriesText: String = ResourceHelper.getString(R.string.sport_detail_calories)
    var minuteUnit: String = ResourceHelper.getString(R.string.minute)

    private var googleMap: GoogleMap? = null
    /**
     * Grows by one point per accepted fix, even before the map is ready, so the first polyline
     * drawn after onMapReady also includes earlier points.
     */
    private val routePoints: MutableList<LatLng> = ArrayList()
    private var polyline: Polyline? = null

    /**
     * Selected center metric: 1 distance, 2 time, 3 heart rate, 4 pace, 5 speed, 6 average speed,
     * 7 max speed, 8 calories, 9 steps.
     */
    private var currentDisplay: Int = 1
    /**
     * When true, calories are left out of the spoken summary.
     */
    private var isCalorieDisabled: Boolean = !AppCustomConfig.getInstance().isGpsCalorieEnabled()
    /**
     * When false, initView hides the three calorie layouts.
     */
    private var isCalorieLayoutVisible: Boolean =
        AppCustomConfig.getInstance().isRemoteThemeHomeCardColor()
    /**
     * Taken from the "select" extra. "DEVICE_YC" hides the map and GPS views, skips location so
     * only the timer runs, makes updateCenterText a no-op and saves the record with deviceType 2.
     */
    @JvmField var deviceType: String = ""

    /**
     * 运动类型
     */
    private var sportModel: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_gps_sport
    }

    override fun initInfo() {

    }

    override fun initView() {
        // A missing extra leaves the empty default in place.
        deviceType = intent.getStringExtra("select") ?: deviceType
        findViewById<LinearLayout>(R.id.ll_data).setBackgroundColor(
            ContextCompat.getColor(
                OSportApplication.getContext(),
                R.color.sport_bg_deep_blue
            )
        )
        paintThemePage(findViewById(R.id.ll_map_bar))
        paintThemePage(findViewById(R.id.rl_lock))
        // A null theme also enters this branch, because null != "" is true in Kotlin.
        if (getThemeColor()?.themeName != "") {
            findViewById<TextView>(R.id.ttv_center_text_2).setTextColor(AppUtils.parseColor(getThemeColor()?.globalTextColor))
            findViewById<TextView>(R.id.ttv_center_belw_text_2).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.ttv_sport_time_2).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.ttv_sport_time_3).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.ttv_heart_2).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.ttv_heart_3).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.ttv_pace_2).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.ttv_pace_3).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.tv_movement_calories2).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )
            findViewById<TextView>(R.id.tv_movement_calories3).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.globalTextColor
                )
            )

            // Labels take the theme's grey color, while the values above take its global text
            // color.
            findViewById<TextView>(R.id.tv_distance).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_time).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_hr).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_pace).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_speed).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_avg_speed).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_max_speed).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_calories).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
            findViewById<TextView>(R.id.tv_step).setTextColor(
                AppUtils.parseColor(
                    getThemeColor()?.grayTextColor
                )
            )
        }
        // INVISIBLE keeps the map and detail calorie slots in the layout, while GONE collapses the
        // one in the edit row.
        if (!isCalorieLayoutVisible) {
            findViewById<LinearLayout>(R.id.ll_sport_map_calories).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.ll_sport_edit_calories).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_sport_detail_calories).visibility = View.INVISIBLE
        }

        sportModel = intent.getIntExtra("model", 1)
        // Models 1 to 16 pick a title string; any other value gives null, and the title keeps its
        // layout text.
        when (sportModel) {
            1 -> R.string.sport_type_walk
            2 -> R.string.sport_type_run
            3 -> R.string.sport_type_runindoor
            4 -> R.string.sport_type_hiking
            5 -> R.string.sport_type_cross_run
            6 -> R.string.sport_type_cycing

            7 -> R.string.sport_type_swim
            8 -> R.string.sport_type_badminton
            9 -> R.string.sport_type_baseball
            10 -> R.string.sport_type_basketball
            11 -> R.string.sport_type_football
            12 -> R.string.sport_type_skipping

            13 -> R.string.sport_type_tabletennis
            14 -> R.string.sport_type_volleyball
            15 -> R.string.sport_type_yoga
            16 -> R.string.sport_type_tennis
            else -> null
        }?.let {
            findViewById<ThemeTextView>(R.id.ttv_model).setText(getString(it))
        }
        // These three views send their clicks to onClick, which chooses an action by view id.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onClick(
                it
            )
        }

        findViewById<ThemeTextView>(R.id.ttv_center_text).setOnClickListener {
            onClick(
                it
            )
        }
        // Restores the metric chosen last time; switchDisplayItem stores it again and fills the
        // center text.
        switchDisplayItem(PreferenceStore.getInt("SPORT_CURR_DISPLAY", 1))

        findViewById<ImageView>(R.id.iv_settings).setOnClickListener {
            onClick(
                it
            )
        }
        // With a 100 ms debounce, a burst of taps yields a single pauseSport call, made once 100
        // ms pass without another tap; resume below works the same way.
        RxView.clicks(findViewById<ImageView>(R.id.iv_pause))
            .debounce(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                pauseSport()
            }
        RxView.clicks(findViewById<CardView>(R.id.iv_restart))
            .debounce(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resumeSport()
            }

        // The watch records this workout, so the map switch and satellite indicator are hidden.
        if (deviceType == "DEVICE_YC") {
            findViewById<ImageView>(R.id.iv_map).visibility = View.INVISIBLE
            findViewById<ThemeTextView>(R.id.ttv_gps).visibility = View.INVISIBLE
        }
    }

    @SuppressLint("MissingPermission")
    override fun initData() {
        // initData reads the extra again itself and does not depend on initView having run first.
        sportModel = intent.getIntExtra("model", 1)
        // 转换为设备端的运动类型
        val sportTypeManager = SportTypeManager.getInstance()
        sportTypeManager.sportType = sportModel
        // Converts the app model to the code sent to the device: run 2 becomes 1, cycling 6
        // becomes 3, walk 1 becomes 8; any unlisted model becomes 1.
        sportTypeManager.sportType = when (sportModel) {
            2 -> 1
            7 -> 2
            6 -> 3
            22 -> 4
            12 -> 6
            10 -> 7
            1 -> 8
            8 -> 9
            11 -> 10
            4 -> 11
            13 -> 12
            27 -> 13
            18 -> 14
            17 -> 15
            20 -> 19
            15 -> 20
            else -> 1
        }
        // Status 0 is sent at start; the end (long press, or showEndConfirmDialog for a short
        // session) sends 1.
        DeviceManager2.getInstance().sendSportStatus(0)

        // Needed for onGetEvent to receive heart rate, satellite, pause, resume and end messages.
        this.registerEventBus(this)
        val bleManager = BleManager.instance
        // Checked first so that a repeated initData does not register the same listener twice.
        if (!bleManager.deviceInfoUpdateListeners.contains(deviceInfoListener)) {
            bleManager.deviceInfoUpdateListeners.add(deviceInfoListener)
        }
        // 3, 2, 1, go: the workout (location, timer) starts when the countdown completes.
        countdownDisposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(TimerDoneRunnable.INSTANCE)
            .doOnComplete { checkLocationSettings() }
            .subscribe(GpsCountdownConsumer(this))


        // The init listener does nothing; pitch 1.2, rate 0.7 and the default locale are applied
        // right after construction.
        textToSpeech = TextToSpeech(this) { }
        textToSpeech?.setPitch(1.2f) //调整语音音调
        textToSpeech?.language = Locale.getDefault()
        textToSpeech?.setSpeechRate(0.7f) //调整语速


        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        stepSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        stepListener = GpsStepListener(this)
        // Samples come at the SENSOR_DELAY_UI rate; the same pair is unregistered on pause and on
        // destroy.
        sensorManager!!.registerListener(stepListener, stepSensor, SensorManager.SENSOR_DELAY_UI)

        val detector = StepDetector()
        stepDetector = detector
        // Each detector callback replaces totalStep with the detector's own running count.
        detector.listener = StepDetector.OnStepListener { steps ->
            totalStep = steps
        }
        stepListener?.stepDetector = detector

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // All GNSS and fused location setup needs fine permission. Without it, the lateinit client
        // and callback stay unset; stopLocationUpdates checks isInitialized, and
        // startLocationUpdates returns before using them.
        if (ContextCompat.checkSelfPermission(
                OSportApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 注册GPS状态回调
            locationManager!!.registerGnssStatusCallback(satelliteCallback)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)// 初始化定位客户端
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Asynchronous: if the last known fix arrives before onMapReady, the map opens
                // centred there; a null result changes nothing.
                fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                    if (location != null) {
                        lastLocation = location
                        currentLatLng = LatLng(location.latitude, location.longitude)
                    }
                }
                // 设置定位回调
                locationCallback = object : LocationCallback() {
                    // Runs on the main looper for each batch; only the batch's last location is
                    // used.
                    override fun onLocationResult(result: LocationResult) {
                        val location = result.lastLocation ?: return
                        // An exact coordinate match with currentLatLng counts as no movement and
                        // is ignored entirely.
                        if (location.latitude == currentLatLng.latitude &&
                            location.longitude == currentLatLng.longitude
                        ) {
                            return
                        }
                        lastLocation = location
                        // Taken before the add, so the distance step uses the previous fix and not
                        // the new one.
                        val previous = trackPoints.lastOrNull()
                        trackPoints.add(location)
                        // Distance (km), speeds (km/h), pace and calories from the fixes, shown live.
                        if (previous != null) {
                            // Two fixes 50 m apart add 0.05 km.
                            totalDistance += LocationUtil.distanceBetween(previous.latitude, previous.longitude, location.latitude, location.longitude) / 1000f
                        }
                        realtimeSpeed = location.speed * 3.6f
                        if (realtimeSpeed > maxSpeed) maxSpeed = realtimeSpeed
                        // Skipped at zero seconds to avoid dividing by zero; before the first tick
                        // avgSpeed stays at its old value.
                        if (sportDuration > 0) avgSpeed = totalDistance * 3600f / sportDuration
                        paceText = PaceFormatter.calculatePace(totalDistance, sportDuration)
                        calories = AppUtils.calcWeightBasedValue(totalDistance)
                        distanceText = PaceFormatter.formatDistance(totalDistance)
                        // Both calls change the screen only when distance (1) or pace (4) is the
                        // selected metric.
                        updateCenterText(distanceText, PaceFormatter.distanceUnit(), 1)
                        updateCenterText(paceText, getString(R.string.sport_avg_pace), 4)
                        currentLatLng = LatLng(location.latitude, location.longitude)

                        // The route grows and the camera follows the newest point at zoom 15.
                        drawRoute(currentLatLng)
                        googleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(currentLatLng, mapZoom)
                        )
                    }
                }
            }
        }

        // 创建 SupportMapFragment 实例
        val mapFragment = SupportMapFragment.newInstance()
        // The map fragment is added into fl_map; getMapAsync calls onMapReady once the map is
        // ready.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fl_map, mapFragment)
        fragmentTransaction.commit()
        mapFragment.getMapAsync(this)


        val progressView = findViewById<LongClickProgressView>(R.id.lpv_long_click_end)

        progressView.setRingColor(
            ContextCompat.getColor(
                OSportApplication.getContext(), R.color.blue_heart_color
            )
        )
        progressView.setCenterImage()
        progressView.setOnLongClickStateListener(object : LongClickProgressView.LongClickStateListener {
            override fun onImageAlphaReached() {
                if (isSportEnded) {
                    return
                }
                // A session below 0.1 km that is also under 180 s asks for confirmation: 0.05 km
                // at 120 s shows the dialog, while 0.05 km at 200 s ends and saves at once.
                if (totalDistance < 0.1 && sportDuration < 180) {
                    showEndConfirmDialog()
                } else {
                    isSportEnded = true
                    saveSport()
                    DeviceManager2.getInstance().sendSportStatus(1)
                }
            }

            override fun onRingProgressReached() {
                AppLogger.log("Ring progress reached ")
            }
        })
        // Heart rate counts only when the "device_support_hr" preference is on and Realm holds at
        // least one HeartRateBean for this device's BLE address.
        val bleAddress = UserDataStore.getInstance().deviceInfo.bleAddress
        val heartrates = HeartRateBean().query { equalTo("macAddress", bleAddress) }
        if (PreferenceStore.getBoolean("device_support_hr", false)) {
            hasHeartRateSupport = heartrates.isNotEmpty()
        } else {
            hasHeartRateSupport = false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_settings -> {
                // The settings click goes to EditDisplayShowListener, which receives this
                // activity.
                EditDisplayShowListener(this).onClick(v)
            }

            R.id.iv_my_location -> {
                // 如果地图已经准备好,移动摄像机到当前位置
                moveToCurrentLocation()
            }

            R.id.iv_distance -> {
                switchDisplayItem(1)
            }

            R.id.iv_time -> {
                switchDisplayItem(2)
            }

            R.id.iv_hr -> {
                switchDisplayItem(3)
            }

            R.id.iv_pace -> {
                switchDisplayItem(4)
            }

            R.id.iv_speed -> {
                switchDisplayItem(5)
            }

            R.id.iv_avg_speed -> {
                switchDisplayItem(6)
            }

            R.id.iv_max_speed -> {
                switchDisplayItem(7)
            }

            R.id.iv_calories -> {
                switchDisplayItem(8)
            }

            R.id.iv_step -> {
                switchDisplayItem(9)
            }

            // Swaps the simple layout for the lock overlay.
            R.id.iv_lock -> {
                findViewById<RelativeLayout>(R.id.rl_simple).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_lock).visibility = View.VISIBLE
            }

            R.id.iv_unlock -> {
                findViewById<RelativeLayout>(R.id.rl_simple).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_lock).visibility = View.GONE

                // Releases and clears the wake lock if one is held, then enables the center text,
                // map and settings views again.
                if (wakeLock != null) {
                    wakeLock!!.release()
                    wakeLock = null
                }
                findViewById<ThemeTextView>(R.id.ttv_center_text).isEnabled = true
                findViewById<ImageView>(R.id.iv_map).isEnabled = true
                findViewById<ImageView>(R.id.iv_settings).isEnabled = true
            }

            R.id.iv_map -> {
                // Hides the detail panel and reveals the map layout in a circle from the map
                // button.
                findViewById<RelativeLayout>(R.id.rl_sport_detail).visibility = View.GONE
                animateReveal(
                    findViewById<ImageView>(R.id.iv_map),
                    findViewById<RelativeLayout>(R.id.rl_map),
                    true
                )
            }

            R.id.iv_exit -> {
                findViewById<RelativeLayout>(R.id.rl_map).visibility = View.GONE
                animateReveal(
                    findViewById<ImageView>(R.id.iv_exit),
                    findViewById<RelativeLayout>(R.id.rl_sport_detail),
                    true
                )
            }
        }
    }

    private var wakeLock: PowerManager.WakeLock? = null

    private var lastLocation: Location? = null
    var locationManager: LocationManager? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback


    /**
     * 切换选择项
     *
     * @param position
     */
    private fun switchDisplayItem(position: Int) {
        findViewById<ImageView>(R.id.iv_distance).setImageResource(R.mipmap.current_distance)
        findViewById<ImageView>(R.id.iv_time).setImageResource(R.mipmap.current_time)
        findViewById<ImageView>(R.id.iv_hr).setImageResource(R.mipmap.current_heartrate)
        findViewById<ImageView>(R.id.iv_pace).setImageResource(R.mipmap.current_avgpace)
        findViewById<ImageView>(R.id.iv_speed).setImageResource(R.mipmap.current_realtimespeed)
        findViewById<ImageView>(R.id.iv_avg_speed).setImageResource(R.mipmap.current_avgspeed)
        findViewById<ImageView>(R.id.iv_max_speed).setImageResource(R.mipmap.current_maxspeed)
        findViewById<ImageView>(R.id.iv_calories).setImageResource(R.mipmap.current_calories)
        findViewById<ImageView>(R.id.iv_step).setImageResource(R.mipmap.current_steps)
        currentDisplay = position
        // Stored so the choice comes back in initView and onResume.
        PreferenceStore.putValue("SPORT_CURR_DISPLAY", position)
        // CURR_UNIT 0 means kilometres; any other value means miles.
        val unit = if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) {
            "kilometer"
        } else {
            "mile"
        }
        when (position) {
            1 -> {
                findViewById<ImageView>(R.id.iv_distance).setImageResource(R.mipmap.current_distance_selected)
                // Position 1 passes the same position to updateCenterText, so the currentDisplay
                // check passes and the value appears at once.
                updateCenterText(distanceText, if (unit == "kilometer") OSportApplication.getContext().resources.getString(R.string.kmdistanceunit) else OSportApplication.getContext().resources.getString(R.string.imdistanceunit), 1)
            }

            2 -> {
                findViewById<ImageView>(R.id.iv_time).setImageResource(R.mipmap.current_time_selected)
                val timeText =
                    DateUtils2.formatTimestamp(sportDuration.toInt())
                updateCenterText(timeText, getString(R.string.sport_chart_time), 2)
            }

            3 -> {
                findViewById<ImageView>(R.id.iv_hr).setImageResource(R.mipmap.current_heartrate_selected)
                updateCenterText(heartRate.toString(), getString(R.string.manage_hr), 3)
            }

            4 -> {
                findViewById<ImageView>(R.id.iv_pace).setImageResource(R.mipmap.current_avgpace_selected)
                updateCenterText(paceText, getString(R.string.sport_avg_pace), 4)
            }

            5 -> {
                // Miles per hour are km/h times 0.6213712: 10 km/h becomes 6.213712. The Float is
                // shown unrounded, for example "9.0".
                val speedText =
                    if (unit == "kilometer") realtimeSpeed else realtimeSpeed * 0.6213712f
                updateCenterText(speedText.toString(), if (unit == "kilometer") OSportApplication.getContext().resources.getString(R.string.sport_chart_pace_unit_km) else OSportApplication.getContext().resources.getString(R.string.imdistanceunit), 5)
                findViewById<ImageView>(R.id.iv_speed).setImageResource(R.mipmap.current_realtimespeed_selected)
            }

            6 -> {
                val avgSpeedText = if (unit == "kilometer") avgSpeed else avgSpeed * 0.6213712f
                updateCenterText(avgSpeedText.toString(), if (unit == "kilometer") OSportApplication.getContext().resources.getString(R.string.sport_chart_pace_unit_km) else OSportApplication.getContext().resources.getString(R.string.imdistanceunit), 6)
                findViewById<ImageView>(R.id.iv_avg_speed).setImageResource(R.mipmap.current_avgspeed_selected)
            }

            7 -> {
                val maxSpeedText = if (unit == "kilometer") maxSpeed else maxSpeed * 0.6213712f
                updateCenterText(maxSpeedText.toString(), if (unit == "kilometer") OSportApplication.getContext().resources.getString(R.string.sport_chart_pace_unit_km) else OSportApplication.getContext().resources.getString(R.string.imdistanceunit), 7)
                findViewById<ImageView>(R.id.iv_max_speed).setImageResource(R.mipmap.current_maxspeed_selected)
            }

            8 -> {
                findViewById<ImageView>(R.id.iv_calories).setImageResource(R.mipmap.current_calories_selected)
                // The separator is forced to '.', so 12.3 shows as "12.30" in every locale.
                val df = DecimalFormat("0.00")
                val symbols = DecimalFormatSymbols(Locale.US)
                symbols.decimalSeparator = '.'
                df.decimalFormatSymbols = symbols
                val caloriesText = df.format(calories)
                updateCenterText(caloriesText, getString(R.string.caloriesunit), 8)
            }

            9 -> {
                findViewById<ImageView>(R.id.iv_step).setImageResource(R.mipmap.current_steps_selected)
                updateCenterText(totalStep.toString(), getString(R.string.steps_unit), 9)
            }
        }
    }

    /**
     * Does nothing for DEVICE_YC, or when the caller's position is not the selected metric.
     * Otherwise it writes the same value and label into all three copies of the center text.
     */
    fun updateCenterText(text: String, belowText: String, position: Int) {
        if (deviceType == "DEVICE_YC") {
            return
        }
        if (currentDisplay != position) {
            return
        }
        findViewById<ThemeTextView>(R.id.ttv_center_text).setText(text)
        findViewById<ThemeTextView>(R.id.ttv_center_text_2).setText(text)
        findViewById<ThemeTextView>(R.id.ttv_center_text_3).setText(text)
        findViewById<ThemeTextView>(R.id.ttv_center_belw_text).setText(belowText)
        findViewById<ThemeTextView>(R.id.ttv_center_belw_text_2).setText(belowText)
        findViewById<ThemeTextView>(R.id.ttv_center_belw_text_3).setText(belowText)
    }

    /**
     * At most one timer runs: startTimer disposes any earlier subscription, and pause and
     * saveSport dispose it.
     */
    private var timerDisposable: Disposable? = null

    // 开始位置监听任务
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // 检查是否具有定位权限
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        startTimer()
        // 请求位置更新
        fusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        )
    }

    /**
     * 开始计时器
     *
     */
    private fun startTimer() {
        AppLogger.log("answerTime ${sportDuration}")
        if (sportStartDate == null) sportStartDate = Date()


        // 开始运动定时器
        if (timerDisposable != null) {
            timerDisposable?.dispose()
            timerDisposable = null
        }

        // The first tick comes one second after the call. The emitted value is not used; each tick
        // adds one to sportDuration, so after a pause at 125 s the next tick shows 126.
        timerDisposable = Flowable.intervalRange(
            sportDuration,
            Int.MAX_VALUE.toLong(),
            1,
            1,
            TimeUnit.SECONDS
        )
            // 指定最后消费事件在AndroidSchedulers.mainThread()，也就是主线程（UI线程）
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            // 每次事件发生，这里会调用一次
            .doOnNext {
                // Ticks after the end change nothing, though they still reach
                // GpsSportDataConsumer.
                if (isSportEnded) {
                    return@doOnNext
                }
                sportDuration += 1
                val timeText =
                    DateUtils2.formatTimestamp(sportDuration.toInt())
                findViewById<ThemeTextView>(R.id.ttv_sport_time).text = timeText
                findViewById<ThemeTextView>(R.id.ttv_sport_time_2).text = timeText
                findViewById<ThemeTextView>(R.id.ttv_sport_time_3).text = timeText
            }
            // 计时结束时调用
            .doOnComplete {
            }
            .subscribe(GpsSportDataConsumer(this))
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // 隐藏地图自带的定位按钮
        val imageView: View =
            (findViewById<FrameLayout>(R.id.fl_map).findViewById<View>(Integer.parseInt("1"))).parent as View
        (imageView.findViewById<View>(Integer.parseInt("2"))).visibility = View.GONE

        val location = lastLocation
        if (location != null) {
            // 检查是否具有定位权限
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 没有权限，暂时返回
                return
            }

            // True outside the box of longitude 72.004 to 137.8347 and latitude 0.8293 to 55.8271;
            // a point at longitude 2.35, latitude 48.85 lies outside, so the my-location layer is
            // turned on.
            val isOutOfChina: Boolean =
                location.longitude < 72.004 || location.longitude > 137.8347 || location.latitude < 0.8293 || location.latitude > 55.8271

            googleMap?.isMyLocationEnabled = isOutOfChina
            // 初始化地图缩放至当前位置
            googleMap?.let {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location.latitude, location.longitude
                    ), mapZoom
                )
                it.moveCamera(cameraUpdate)
            }
        }
    }

    // 移动摄像机到当前位置
    private fun moveToCurrentLocation() {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, mapZoom))
    }

    // 绘制轨迹
    private fun drawRoute(latLng: LatLng) {
        // 将新位置添加到列表中
        routePoints.add(latLng)
        polyline?.remove()
        polyline = googleMap?.addPolyline(
            PolylineOptions().addAll(
                routePoints.toList()
            ).color(Color.RED).width(10f)
        )
    }

    // 停止位置监听
    fun stopLocationUpdates() {
        // The client exists only when initData had fine permission, so this check is what keeps
        // pause and destroy from touching an unset lateinit.
        if (::fusedLocationClient.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    private var textToSpeech: TextToSpeech? = null

    /**
     * 语音播报
     *
     * @param spearString
     */
    fun speakText(spearString: String) {
        if (PreferenceStore.getBoolean("IS_VOICE_OPEN", true)) {
            AppLogger.log("speak  $spearString")
            textToSpeech?.speak(spearString, TextToSpeech.QUEUE_ADD, null, "")
        }
    }

    @SuppressLint("MissingPermission")
    override fun onStart() {
        super.onStart()
        if (locationManager == null) {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                locationManager?.registerGnssStatusCallback(satelliteCallback)
            }
        }
    }

    /**
     * Clearing locationManager is what lets onStart know it must register again; it also makes
     * onGpsStatusChanged return early while stopped.
     */
    override fun onStop() {
        locationManager?.unregisterGnssStatusCallback(satelliteCallback)
        locationManager = null
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    // How many repeat distances have been told, and whether the distance and calorie goals were.
    private var voiceDistanceSteps = 0
    private var isDistanceGoalTold = false
    private var isCaloriesGoalTold = false

    /**
     * On each tick: the summary after every repeat distance (REPEAT_VOICE_DISTANCE halves of the
     * chosen unit), and "reached" once the distance goal (VOICE_DISTANCE km) or the calorie goal
     * (VOICE_CALORIES) is met.
     */
    fun speakGoals() {
        val repeatKm = repeatVoiceDistance / 2f * if (PreferenceStore.getInt("CURR_UNIT", 0) == 0) 1f else 1.609344f
        if ((totalDistance / repeatKm).toInt() > voiceDistanceSteps) {
            voiceDistanceSteps = (totalDistance / repeatKm).toInt()
            speakSportSummary(false)
        }
        // Each goal is announced at most once during this activity.
        if (!isDistanceGoalTold && totalDistance >= voiceDistanceStep) {
            isDistanceGoalTold = true
            speakSportSummary(true)
        }
        if (!isCaloriesGoalTold && calories >= voiceCaloriesInterval) {
            isCaloriesGoalTold = true
            speakSportSummary(true)
        }
    }

    /**
     * 语音播报运动数据
     *
     * @param isStepsReached
     */
    fun speakSportSummary(isStepsReached: Boolean) {

        val speakStringBuffer = StringBuffer()
        if (!PreferenceStore.getBoolean("IS_VOICE_OPEN", true)) {
            isShowDistance = false
            isShowTime = false
            isShowHeart = false
            isShowCalories = false
        }
        if (PreferenceStore.getBoolean("IS_VOICE_OPEN", true)) {
            speakStringBuffer.append(
                if (isStepsReached) reachText else goalText
            )
            if (isShowDistance) {
                speakStringBuffer.append(
                    "... " + NumberFormatUtil.format(totalDistance, "0.00") + " " + kmUnit
                )
            }
            if (isShowTime) {
                // Minutes are truncated: 150 s gives 2.
                speakStringBuffer.append(
                    "... " + (sportDuration / 60.0).toInt() + " " + minuteUnit
                )
            }
            if (isShowCalories && !isCalorieDisabled) {
                speakStringBuffer.append(
                    "... " + NumberFormatUtil.format(calories, "0.00") + " " + caloriesText
                )
            }

            if (isShowHeart) {
                // The localized template's %s is replaced by the current heart rate.
                val value =
                    OSportApplication.getContext().resources.getString(R.string.gps_voice_heartrate)
                        .replace("%s", heartRate.toString())
                speakStringBuffer.append("... $value ")
            }
            AppLogger.log("speak: spearStringBuffer = $speakStringBuffer")
            textToSpeech?.speak(speakStringBuffer, TextToSpeech.QUEUE_ADD, null, "")
        }
    }

    /**
     * 设备信息更新监听
     */
    private val deviceInfoListener = object : BytePairCallback {
        override fun onBytes(type: Byte, status: Byte) {
            AppLogger.log("onReceive: ${byteArrayOf(type, status).contentToString()}")
            if (status == 7.toByte() || status == 5.toByte()) {
                isDeviceConnected = true
            }
        }
    }

    /**
     * Returns true without calling super, so every key-up counts as handled and the default
     * Activity key-up handling never runs.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    /**
     * Releases what initData acquired: speech, both Rx subscriptions, the step sensor, the event
     * bus, location updates and the BLE listener.
     */
    override fun onDestroy() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        countdownDisposable?.dispose()
        timerDisposable?.dispose()
        timerDisposable = null
        sensorManager?.unregisterListener(stepListener, stepSensor)
        unregisterEventBus(this)
        stopLocationUpdates()
        val bleManager = BleManager.instance
        if (bleManager.deviceInfoUpdateListeners.isNotEmpty() &&
            bleManager.deviceInfoUpdateListeners.contains(deviceInfoListener)
        ) {
            bleManager.deviceInfoUpdateListeners.remove(deviceInfoListener)
        }
        super.onDestroy()
    }


    /**
     * Decided once in initData; while false, heart rate events are dropped.
     */
    private var hasHeartRateSupport = false

    /**
     * Null until the first startTimer call.
     */
    private var sportStartDate: Date? = null

    /**
     * Continue is the negative button and only closes the dialog, so the workout keeps running;
     * End sets isSportEnded, saves and sends status 1, like a long press on a longer session.
     */
    private fun showEndConfirmDialog() {
        findViewById<RelativeLayout>(R.id.rl_Long_press_end).visibility = View.GONE
        val dialog = getDialog(
            this, getString(R.string.reminder), getString(R.string.too_short_tip)
        ).setNegtiveText(
            OSportApplication.getContext().resources.getString(R.string.gps_sport_continue)
        ).setPositiveText(
            OSportApplication.getContext().resources.getString(R.string.gps_sport_end)
        )
        setDiologColor(dialog)
        dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
            override fun onOkClick() {
                isSportEnded = true
                saveSport()
                DeviceManager2.getInstance().sendSportStatus(1)
                dialog.dismiss()
            }

            override fun onCancelClick() {
                dialog.cancel()
            }
        }).show()

    }


    /**
     * Grows a circle from 0 to the layout's height, centred at the indicator's screen position.
     * Showing makes the layout visible at once; hiding shrinks the circle and sets GONE when the
     * animation ends. Every call shown passes true.
     */
    private fun animateReveal(
        viewIndicator: View,
        viewMapLayout: View,
        visible: Boolean,
    ) {
        val location = IntArray(2)
        viewIndicator.getLocationOnScreen(location)
        val cx = location[0]
        val cy = location[1]

        val finalRadius = (viewMapLayout.height).toFloat()
        val anim: Animator
        if (visible) {
            anim = ViewAnimationUtils.createCircularReveal(viewMapLayout, cx, cy, 0f, finalRadius)
            viewMapLayout.visibility = View.VISIBLE
        } else {
            anim = ViewAnimationUtils.createCircularReveal(viewMapLayout, cx, cy, finalRadius, 0f)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewMapLayout.visibility = View.GONE
                }
            })
        }
        anim.start()
    }

    /**
     * Stops the timer, then stores the session when distance is at least 0.1 km or duration at
     * least 180 s, unless a record with the same start day and sportTime exists. The activity
     * finishes in every case.
     */
    fun saveSport() {
        this.timerDisposable?.dispose()
        this.timerDisposable = null
        AppLogger.log("saveSport totalStep  $totalStep")

        if (!(totalDistance < 0.1) || sportDuration >= 180L) {
            val currentYear: Int = DateUtil.year(sportStartDate)
            val currentMonth: Int = DateUtil.monthOfYear(sportStartDate)
            val currentDay: Int = DateUtil.dayOfMonth(sportStartDate)
            val currentWeek: Int = DateUtils2.dayOfWeek(sportStartDate ?: Date())

            // The duplicate check matches year, month and day from the start date plus the exact
            // duration in seconds.
            if (SportBean().query {
                    equalTo("year", currentYear)
                    equalTo("month", currentMonth)
                    equalTo("day", currentDay)
                    equalTo("sportTime", sportDuration)
                }.isNotEmpty()) {
                AppLogger.log("GPS 投屏 重复运动")
            } else {
                val sportDataHelper = SportBean()
                // 配速以每公里秒数计, 数值越小越快
                var maxPaceValue = 99999
                var minPaceValue = 0
                for (location in trackPoints) {
                    if (location.speed > 0f) {
                        // Pace in seconds per km from m/s: 2.5 m/s gives 400. maxPaceValue keeps
                        // the smallest, fastest value and minPaceValue the largest; with no moving
                        // fix they stay 99999 and 0.
                        val paceValue = (1000 / location.speed).toInt()
                        if (maxPaceValue > paceValue) {
                            maxPaceValue = paceValue
                        }
                        if (minPaceValue < paceValue) {
                            minPaceValue = paceValue
                        }
                    }
                }
                var avgPaceValue = 0
                if (sportDuration > 0L && totalDistance > 0f) {
                    // Whole seconds per km: 1800 s over 5 km gives 360.
                    avgPaceValue = (sportDuration / totalDistance).toInt()
                }
                // With no samples, min stays 99999, max 0, avg 0 and heartArray empty; samples 80
                // and 90 give avg 85 and "80:90:".
                var minHeartValue = 99999
                var totalHeartValue = 0
                var maxHeartValue = 0
                var heartArrays = ""
                for (heart in heartRates) {
                    if (heart < minHeartValue) {
                        minHeartValue = heart
                    }
                    if (heart > maxHeartValue) {
                        maxHeartValue = heart
                    }
                    totalHeartValue += heart
                    heartArrays += "$heart:"
                }
                val avgHeartValue = if (totalHeartValue > 0) totalHeartValue / heartRates.size else 0
                sportDataHelper.id = sportDataHelper.IncrementaID()
                // date is the save time, while year, month, day and week come from the start date.
                sportDataHelper.date = Date()
                sportDataHelper.step = totalStep
                sportDataHelper.distance = totalDistance
                sportDataHelper.model = sportModel
                sportDataHelper.year = currentYear
                sportDataHelper.month = currentMonth
                sportDataHelper.day = currentDay
                sportDataHelper.week = currentWeek
                sportDataHelper.sportTime = sportDuration
                sportDataHelper.calories = calories
                sportDataHelper.maxHeart = maxHeartValue
                sportDataHelper.minHeart = minHeartValue
                sportDataHelper.avgHeart = avgHeartValue
                sportDataHelper.maxFrequency = 0
                sportDataHelper.minFrequency = 0
                sportDataHelper.avgFrequency = 0
                sportDataHelper.maxPace = maxPaceValue
                sportDataHelper.minPace = minPaceValue
                sportDataHelper.avgPace = avgPaceValue
                sportDataHelper.heartArray = heartArrays
                sportDataHelper.paceArray = ""
                sportDataHelper.frequencyArray = ""
                sportDataHelper.deviceType = if (deviceType == "DEVICE_YC") 2 else 1
                sportDataHelper.save()
                AppLogger.log("保存運動  $sportDataHelper")

                // Writes one GPS row per track point under the new record's id, with converted
                // coordinates when CoordinateConverter returns a value and raw ones otherwise.
                // Each row is stamped with the save time, and pace is 0 for a stationary fix.
                for (location in trackPoints) {
                    val converted = CoordinateConverter.convert(location.latitude, location.longitude)
                    val latitude: Double
                    val longitude: Double
                    if (converted == null) {
                        latitude = location.latitude
                        longitude = location.longitude
                    } else {
                        latitude = converted.lat
                        longitude = converted.lon
                    }

                    val pace: Int = if (location.speed > 0f) {
                        (1000 / location.speed).toInt()
                    } else {
                        0
                    }
                    HealthDataStore.saveGps(
                        sportDataHelper.id,
                        Date(),
                        latitude,
                        longitude,
                        location.altitude.toInt(),
                        0,
                        pace,
                    )
                }

                // Sticky, so the details screen can pick up the record after it starts.
                EventBus.getDefault().postSticky(MessageEvent("SPORT_GPS_DATE", null, sportDataHelper))

                val intent =
                    Intent(this@GpsSportActivity, SportDetailsActivity::class.java)
                startActivity(intent)
            }
        }
        finish()
    }

    /**
     * 暂停运动
     */
    private fun pauseSport() {
        findViewById<CardView>(R.id.iv_restart).visibility = View.VISIBLE
        findViewById<LongClickProgressView>(R.id.lpv_long_click_end).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_pause).visibility = View.GONE
        timerDisposable?.dispose()
        timerDisposable = null
        lastTotalStep = totalStep
        AppLogger.log("pauseShow   lastTotalStep $lastTotalStep  ")
        stopLocationUpdates()
        sensorManager!!.unregisterListener(stepListener, stepSensor)
    }

    /**
     * 恢复运动
     */
    private fun resumeSport() {
        // checkLocationSettings leads to startTimer again, through startLocationUpdates or
        // directly for DEVICE_YC; startTimer disposes this first subscription, so one timer
        // remains.
        startTimer()
        findViewById<CardView>(R.id.iv_restart).visibility = View.GONE
        findViewById<LongClickProgressView>(R.id.lpv_long_click_end).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_pause).visibility = View.VISIBLE
        // Restores the count saved at pause (the detector's count runs on across a pause, and
        // its listener set in initData replaces totalStep with it at the next step).
        totalStep = lastTotalStep
        AppLogger.log("resumeSport   totalStep $totalStep  ")
        sensorManager!!.registerListener(stepListener, stepSensor, SensorManager.SENSOR_DELAY_UI)
        checkLocationSettings()
    }

    /**
     * 检查GPS位置设置
     */
    private fun checkLocationSettings() {
        // A YC watch measures the workout itself: no location, the clock starts at once.
        if (deviceType == "DEVICE_YC") {
            startTimer()
            return
        }
        // Without either permission nothing starts here, not even the timer.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有权限，暂时返回
            return
        }
        // The settings check reuses the same request and completes asynchronously, so location
        // updates begin after this method returns.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        if (deviceType != "DEVICE_YC") {
            // 初始化定位请求监听
            task.addOnSuccessListener {
                startLocationUpdates()
            }
            // Location switched off: the clock and the updates start all the same; fixes come once it is on.
            task.addOnFailureListener {
                AppLogger.log("checkLocationSettings failure ${it.message}")
                startLocationUpdates()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(event: MessageEvent) {
        when (event.messageType) {
            4 -> {
                isDeviceConnected = event.message as Boolean
            }

            2 -> {
                pauseSport()
            }

            3 -> {
                resumeSport()
            }

            1 -> {
                if (!isSportEnded) {
                    if (deviceType == "DEVICE_YC") {
                        if (totalDistance < 0.1 && sportDuration < 180L) {
                            isSportEnded = true
                            findViewById<RelativeLayout>(R.id.rl_Long_press_end).visibility = View.GONE
                            // The single-button dialog only closes and finishes; no record is
                            // written.
                            val dialog = CommonDialog(
                                this, false, false
                            ).setTitle(
                                OSportApplication.getContext().resources.getString(R.string.reminder)
                            ).setMessage(
                                OSportApplication.getContext().resources.getString(R.string.too_short_tip)
                            ).setSingle(true
                            ).setPositiveText(
                                OSportApplication.getContext().resources.getString(R.string.gps_sport_end)
                            )
                            setDiologColor(dialog)
                            dialog.setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                                override fun onOkClick() {
                                    dialog.dismiss()
                                    finish()
                                }

                                override fun onCancelClick() {
                                    dialog.cancel()
                                }
                            }).show()
                        }
                    } else {
                        saveSport()
                    }
                }
            }

            "UPDATE_TYPE_HR" -> {
                // Heart samples are ignored when support was not established in initData. Each
                // accepted value is kept in heartRates for saveSport's min/max/avg, and shown only
                // while the heart display is on.
                if (!hasHeartRateSupport) {
                    return
                }
                val value = event.message

                if (value != null) {
                    heartRate = value as Int
                    heartRates.add(heartRate)
                    if (PreferenceStore.getBoolean("IS_SHOW_HEART", true)) {
                        val currentText = "$heartRate"
                        updateCenterText(currentText, getString(R.string.manage_hr), 3)

                        findViewById<ThemeTextView>(R.id.ttv_heart).text = "$heartRate"
                        findViewById<ThemeTextView>(R.id.ttv_heart_2).text = "$heartRate"
                    }
                }
            }

            "UPDATE_TYPE_GPS_COUNT" -> {

                // Icon thresholds by satellite count: above 30 strong, above 20 medium, above 10
                // weak, else none; 25 gives medium.
                val gpsSignalStrength = event.data as Int
                AppLogger.log("运动接收卫星数量 $gpsSignalStrength ")

                val drawable: Drawable = if (gpsSignalStrength > 30) {
                    ContextCompat.getDrawable(this, R.mipmap.gps_strong)!!
                } else if (gpsSignalStrength > 20) {
                    ContextCompat.getDrawable(this, R.mipmap.gps_medium)!!
                } else if (gpsSignalStrength > 10) {
                    ContextCompat.getDrawable(this, R.mipmap.gps_weak)!!
                } else {
                    ContextCompat.getDrawable(this, R.mipmap.gps_no)!!
                }

                findViewById<ThemeTextView>(R.id.ttv_gps).setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawable, null
                )

            }


            "SportDateType" -> {
                val value = event.message
                if (value != null) {
                    // The map is cast to Map<String, Any>, wrapped in Ref.ObjectRef and applied by
                    // SportDataUpdater; on the main thread, runOnUiThread runs it at once.
                    val data = value as HashMap<*, *>

                    // 确保在主线程中执行 UI 更新
                    AppLogger.log("SportDateType $data")
                    @Suppress("UNCHECKED_CAST")
                    runOnUiThread(SportDataUpdater(Ref.ObjectRef<Map<String, Any>>().apply { element = data as Map<String, Any> }, this))
                }
            }
        }
    }


    @SuppressLint("MissingPermission")
    override fun onGpsStatusChanged(event: Int) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            val gpsStatus: GpsStatus = locationManager?.getGpsStatus(null) ?: return

            // 统计参与定位的卫星数量
            val maxSatellites = gpsStatus.maxSatellites
            val iterator = gpsStatus.satellites.iterator()
            while (iterator.hasNext() && gpsSatelliteCount <= maxSatellites) {
                if (iterator.next().usedInFix()) {
                    gpsSatelliteCount++
                }
            }
            EventBus.getDefault().post(
                MessageEvent(
                    gpsSatelliteCount, "UPDATE_TYPE_GPS_COUNT", gpsSatelliteCount
                )
            )
        }
    }

    private var gpsSatelliteCount: Int = 0


    override fun onResume() {
        super.onResume()
        // Reloads the stored metric choice. The distance preference controls the center value and
        // its label, and the time preference controls the timer and its caption.
        currentDisplay = PreferenceStore.getInt("SPORT_CURR_DISPLAY", 1)
        if (PreferenceStore.getBoolean("IS_SHOW_DISTANCE", true)) {
            findViewById<ThemeTextView>(R.id.ttv_center_text).visibility = View.VISIBLE
            findViewById<ThemeTextView>(R.id.ttv_center_belw_text).visibility = View.VISIBLE
        } else {
            findViewById<ThemeTextView>(R.id.ttv_center_text).visibility = View.INVISIBLE
            findViewById<ThemeTextView>(R.id.ttv_center_belw_text).visibility = View.INVISIBLE
        }

        if (PreferenceStore.getBoolean("IS_SHOW_TIME", true)) {
            findViewById<ThemeTextView>(R.id.ttv_sport_time).visibility = View.VISIBLE
            findViewById<ThemeTextView>(R.id.tv_str_time).visibility = View.VISIBLE
        } else {
            findViewById<ThemeTextView>(R.id.ttv_sport_time).visibility = View.INVISIBLE
            findViewById<ThemeTextView>(R.id.tv_str_time).visibility = View.INVISIBLE
        }

        PreferenceStore.getBoolean("IS_SHOW_HEART", true)
    }

}
