package app.module.core.ui.dialog.ecg.presenter

import app.mvp.Presenter
import java.util.Date

/** Loads the bound watch's ECG records of one day for the ECG tab. */
interface EcgPresenter : Presenter<EcgView> {
    fun loadEcgData(date: Date)
}
