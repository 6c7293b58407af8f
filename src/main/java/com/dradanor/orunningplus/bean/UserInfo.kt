package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * The user profile and goals.
 */
open class UserInfo(
    open var name: String? = null,
    open var iconPath: String? = null,
    open var gender: Int = 0,
    open var birthday: Date? = null,
    open var weight: Float = 60f,
    open var height: Float = 170f,
    open var bloodPressure: String? = null,
    open var stepGoal: Int = 8000,
    open var distanceGoal: Float = 5f,
    open var caloriesGoal: Int = 300,
    open var sleepGoal: Int = 480,
    open var latitude: Double = 0.0,
    open var longitude: Double = 0.0,
    open var walkingStride: Float = 0f,
    open var runningStride: Float = 0f,
    open var customWeightUnit: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "UserInfo(name=$name, iconPath=$iconPath, gender=$gender, birthday=$birthday, weight=$weight, height=$height, bloodPressure=$bloodPressure, stepGoal=$stepGoal, distanceGoal=$distanceGoal, caloriesGoal=$caloriesGoal, sleepGoal=$sleepGoal, latitude=$latitude, longitude=$longitude, walkingStride=$walkingStride, runningStride=$runningStride, customWeightUnit=$customWeightUnit)"
    }
}
