/*
 * Stores body-temperature history from the device under the Bluetooth address of the device
 * recorded in UserDataStore. Each record's time is parsed from its TimeData [yyyy-MM-dd HH:mm:ss]
 * text. Once the whole list is saved, an UPDATE_TYPE_TEMP message is posted on the default
 * EventBus. Progress callbacks are ignored.
 */
package com.dradanor.orunningplus.manager

import app.util.AppUtils
import app.device.sync.HealthDataStore
import app.util.Logger
import com.evmero.protocol.listener.data.ITemptureDataListener
import com.evmero.protocol.model.datas.TemptureData
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date

class TemperatureHistoryListener: ITemptureDataListener {
 override fun onReadOriginComplete() {
  Logger.log("onReadOriginComplete")
 }

 override fun onReadOriginProgress(progress: Float) {}
 override fun onReadOriginProgressDetail(day: Int, date: String, state: Int, len: Int) {}
 override fun onTemptureDataListDataChange(temptureDataList: List<TemptureData>) {

  Logger.log("onTemptureDataListDataChange:" + temptureDataList.size)
  val mac = app.device.sync.UserDataStore.getInstance().getDeviceInfo().bleAddress
  for (value in temptureDataList) {
   val dateString = AppUtils.newBuilderString("").append(value.getmTime()).toString()
   // If a record's time text does not match this pattern, parse throws, which stops the loop
   // before the update message is posted.
   val date: Date = SimpleDateFormat("'TimeData ['yyyy-MM-dd HH:mm:ss']'").parse(dateString)
   val temp = value.getTempture()
   HealthDataStore.saveBodyTempByMac(mac,temp,date)
  }
  AppUtils.postMessage("UPDATE_TYPE_TEMP", EventBus.getDefault())
 }
}
