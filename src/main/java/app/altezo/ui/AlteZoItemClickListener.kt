/*
 * Opens AddAlteZoActivity for a tapped reminder row. The row's item, fetched through
 * AndroidUtils.getAdapterItem and cast to RemindTextBean, goes into the intent under the "remind"
 * key. The activity is started from the fragment, with the fragment's activity as the intent
 * context.
 */
package app.altezo.ui

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.bean.RemindTextBean
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity
import com.dradanor.orunningplus.function.main.alteZo.AlteZoFragment
import app.util.AndroidUtils

class AlteZoItemClickListener(private val fragment: AlteZoFragment) : OnItemClickListener {
    override fun  onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        // Opening the editor is only allowed while the fragment permits editing
        if (fragment.isEditable) {
            val intent = Intent(fragment.activity, AddAlteZoActivity::class.java)
            intent.putExtra("remind", AndroidUtils.getAdapterItem(adapter, position,"null cannot be cast to non-null type com.dradanor.orunningplus.bean.RemindTextBean") as RemindTextBean)
            fragment.startActivity(intent)
        }
    }
}
