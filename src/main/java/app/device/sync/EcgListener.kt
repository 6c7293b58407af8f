/*
 * Receives ECG callbacks from the CRP link and discards every one: completion, transfer, cancel,
 * failure and sample arrays all do nothing.
 */
package app.device.sync

import com.crrepa.ble.conn.listener.CRPBleECGChangeListener

import java.util.Date

class EcgListener : CRPBleECGChangeListener {
        override fun onMeasureComplete() {

        }

        override fun onTransCpmplete(date: Date) {
        }

        override fun onCancel() {
        }

        override fun onFail() {
        }

        override fun onECGChange(ecg: IntArray) {
        }

    }
