package app.drive

import com.dradanor.orunningplus.bean.GoogleDirveSynBean
import com.vicpin.krealmextensions.a
import com.vicpin.krealmextensions.l
import h.q.a.b.s.e_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import java.util.Date

class DriveSyncSuccessListener<TResult> (val driveHelper: Preferences, val continuation: Continuation<String>) : e_2<Void> {
    override fun onSuccess(result: Void?) {
        //上传备份数据成功 记录同步时间
        var googleBean = GoogleDirveSynBean().l()
        if(googleBean==null){
            googleBean = GoogleDirveSynBean()
            googleBean.id = googleBean.incrementaID()
        }
        googleBean.date = Date()
        googleBean.a()
        // Status 1 marks success and is set before the caller resumes.
        driveHelper.onStatus(1)
        continuation.resume("syncDataToDriver success")
    }

}
