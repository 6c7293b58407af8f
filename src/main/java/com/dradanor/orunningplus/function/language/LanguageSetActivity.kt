package com.dradanor.orunningplus.function.language

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.language.ui.LanguageItemClickListener
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.function.welcome.WelcomeActivity

/**
 * The app's language: one row per language (name, language code, country code); picking one
 * switches the app and the watch (LanguageItemClickListener) and restarts the app in it.
 */
class LanguageSetActivity : BaseActivity() {

    val languages: MutableList<Array<String>> = mutableListOf(
        arrayOf("English", "en", "US"),
        arrayOf("Deutsch", "de", "DE"),
        arrayOf("Français", "fr", "FR"),
        arrayOf("Español", "es", "ES"),
        arrayOf("Italiano", "it", "IT"),
        arrayOf("Português", "pt", "PT"),
        arrayOf("Русский", "ru", "RU"),
        arrayOf("日本語", "ja", "JP"),
        arrayOf("中文", "zh", "CN")
    )

    val adapter = LanguageAdapter(languages)

    override fun getLayoutId(): Int = R.layout.activity_language_set

    override fun initView() {
        initToolbar(getString(R.string.setting_language))
        val list = findViewById<RecyclerView>(R.id.rv_language)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener(LanguageItemClickListener(this))
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
    }

    /** Starts the app again from the splash, so every screen shows the new language. */
    fun reStartAPP() {
        startToNewTask(WelcomeActivity::class.java)
        finish()
    }

    /** A row: the language's own name, ticked when it is the app's language (APP_LANGUAGE). */
    class LanguageAdapter(data: MutableList<Array<String>>) :
        BaseQuickAdapter<Array<String>, BaseViewHolder>(R.layout.item_language, data) {
        override fun convert(holder: BaseViewHolder, item: Array<String>) {
            holder.setText(R.id.tv_language, item[0])
            val picked = PreferenceStore.getString("APP_LANGUAGE", "auto") == item[1] + "_" + item[2]
            holder.setVisible(R.id.iv_language_picked, picked)
        }
    }
}
