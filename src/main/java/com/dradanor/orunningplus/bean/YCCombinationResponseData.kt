/*
 * Wraps one Gson-parsed response: a status code, a dataType tag and the combined records.
 */
package com.dradanor.orunningplus.bean

import com.google.gson.annotations.SerializedName

data class YCCombinationResponseData (

    val code: Int,

    val data: List<YCCombinationBaseInfo>,

    /**
     * 数据类型
     */
    @SerializedName(value = "dataType")
    val dataType: Int
)
