/*
 * Screen that builds a migration presenter, attaches itself to it as the view, and hands clicks on
 * the check button to a separate listener. After the splash it opens either the privacy policy
 * screen or the main screen, depending on a stored first-run flag.
 */
package com.dradanor.orunningplus.function.dataMigration

import android.view.View
import android.widget.Button
import app.core.ViewIds
import app.migration.CheckClickListener
import app.migration.MigrationPresenter
import app.migration.MigrationPresenterImpl
import app.migration.MigrationView
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.main.MainActivity
import com.dradanor.orunningplus.function.welcome.PrivacyPolicyActivity

class DataMigrationActivity : BaseActivity(), MigrationView {

    lateinit var presenter: MigrationPresenter

    override fun navigateAfterSplash() {
        // The flag defaults to true when it is absent, so a fresh install with nothing stored goes
        // to the privacy policy screen.
        if (PreferenceStore.instance.getBoolean("IS_FIRST", true)) {
            startToNewTask(PrivacyPolicyActivity::class.java)
        } else {
            startToNewTask(MainActivity::class.java)
        }
    }

    override fun initInfo() {

    }


    override fun initView() {

        // The presenter field is lateinit, so reading it before this assignment runs throws.
        presenter = MigrationPresenterImpl()
        presenter.attachView(this)

        findViewById<Button>(ViewIds.btn_check).setOnClickListener(
            CheckClickListener(
                this
            )
        )
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_data_migration
    }

    override fun initData() {
    }

    override fun onClick(v: View) {

    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
