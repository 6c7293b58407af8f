package app.ixdavio

import androidx.recyclerview.widget.GridLayoutManager
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.IxdaVioBean
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioAdapter
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody

/**
 * The FitCloud sport bin list (by firmware): the response's data array becomes the screen's grid
 * of sports (IxdaVioAdapter, four columns); choosing one sets the download (IxdaVioItemClickListener).
 */
class SportBinByHardwareConsumer(val activity: IxdaVioActivity) : Consumer<ResponseBody> {
    override fun accept(body: ResponseBody) {
        val info = body.string()
        AppLogger.log("运动bin列表：$info")
        val data = JsonParser.parseString(info).asJsonObject.get("data")
        val list = Ref.ObjectRef<List<IxdaVioBean>>()
        list.element = if (data != null && data.isJsonArray) {
            Gson().fromJson(data, Array<IxdaVioBean>::class.java).toList()
        } else {
            emptyList()
        }
        val adapter = IxdaVioAdapter(R.layout.item_sport_push, list.element.toMutableList())
        activity.sportAdapter = adapter
        val grid = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_sport_push)
        grid.layoutManager = GridLayoutManager(activity, 4)
        grid.adapter = adapter
        adapter.setOnItemClickListener(IxdaVioItemClickListener(activity, list))
    }
}
