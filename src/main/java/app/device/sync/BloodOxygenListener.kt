/*
 * Receives blood-oxygen callbacks from the CRP link. Single and timed readings between 1 and 254
 * are saved through HealthDataStore; history lists, continuous records and state changes are only
 * logged.
 */
package app.device.sync

import app.util.AppLogger
import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo
import com.crrepa.ble.conn.bean.CRPHistoryBloodOxygenInfo
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener

class BloodOxygenListener : CRPBloodOxygenChangeListener {
        override fun onHistoryBloodOxygen(historyList: MutableList<CRPHistoryBloodOxygenInfo>) {
            AppLogger.logger.info("onHistoryBloodOxygen " + historyList.size)

        }

        override fun onTimingMeasure(bloodOxygen: Int) {
            AppLogger.logger.info("onTimingMeasure " + bloodOxygen)
            // Readings of 0, or of 255 and above, are dropped. onBloodOxygen applies the same
            // range but saves without logging.
            if ((bloodOxygen in 1..254)) {
                HealthDataStore.saveBloodOxygen(bloodOxygen)

            }


        }

        override fun onBloodOxygen(bloodOxygen: Int) {
            if ((bloodOxygen in 1..254)) {
                HealthDataStore.saveBloodOxygen(bloodOxygen)

            }
        }

        override fun onContinueBloodOxygen(info: CRPBloodOxygenInfo?) {
            AppLogger.logger.info("onContinueBloodOxygen " + info)

        }

        override fun onContinueState(state: Boolean) {
            AppLogger.logger.info("CRPBloodOxygenChangeListener onContinueState $state")

        }

    }
