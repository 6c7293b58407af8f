/*
 * Receives blood-pressure callbacks from the CRP link. A reading is saved through HealthDataStore
 * only when both values lie in 1..254; continuous, state and history callbacks are only logged.
 */
package app.device.sync

import app.util.AppLogger
import com.crrepa.ble.conn.bean.CRPBloodPressureInfo
import com.crrepa.ble.conn.bean.CRPHistoryBloodPressureInfo
import com.crrepa.ble.conn.listener.CRPBloodPressureChangeListener

class BloodPressureListener : CRPBloodPressureChangeListener {
        override fun onBloodPressureChange(systolic: Int, diastolic: Int) {
            // Example: 120/0 is dropped because the diastolic check fails, so a half reading is
            // never stored.
            if ((systolic in 1..254)) {
                if ((diastolic in 1..254)) {

                    HealthDataStore.saveBloodPressure(systolic, diastolic)
                }
            }

        }

        override fun onContinueBloodPressure(info: CRPBloodPressureInfo?) {
            AppLogger.logger.info("onContinueBloodPressure " + info)

        }

        override fun onContinueState(state: Boolean) {
            AppLogger.logger.info("CRPBloodPressureChangeListener onContinueState $state")

        }

        override fun onHistoryBloodPressure(historyList: MutableList<CRPHistoryBloodPressureInfo>) {
            AppLogger.logger.info("onHistoryBloodPressure " + historyList.size)

        }
    }
