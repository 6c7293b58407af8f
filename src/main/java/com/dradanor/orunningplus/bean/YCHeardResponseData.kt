/*
 * Wraps one Gson-parsed response of heart rate records with its code and dataType.
 */
package com.dradanor.orunningplus.bean

import com.google.gson.annotations.SerializedName

data class YCHeardResponseData(

    val code:Int,
    val data:List<YCHeardBaseInfo>,

    @SerializedName(value = "dataType")
    val dataType:Int
)
