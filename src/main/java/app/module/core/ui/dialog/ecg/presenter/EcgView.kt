package app.module.core.ui.dialog.ecg.presenter

import app.mvp.MvpView
import com.dradanor.orunningplus.bean.ECGBean

/** The ECG tab: shows the day's records the presenter loads. */
interface EcgView : MvpView {
    fun showEcgData(ecgs: List<ECGBean>)

    fun showAlert(message: String, single: Boolean, power: Int, isQuit: Boolean)
}
