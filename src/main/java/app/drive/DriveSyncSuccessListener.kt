/*
 * On a successful Drive upload, stamps the current time on the first stored GoogleDirveSynBean,
 * creating one if none exists. It then reports status 1 and resumes the waiting coroutine with a
 * success message.
 */
package app.drive

import com.dradanor.orunningplus.bean.GoogleDirveSynBean
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.queryFirst
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import java.util.Date

class DriveSyncSuccessListener<TResult> (val driveHelper: DriveHelper, val continuation: Continuation<String>) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        //上传备份数据成功 记录同步时间
        var googleBean = GoogleDirveSynBean().queryFirst()
        if(googleBean==null){
            googleBean = GoogleDirveSynBean()
            // A new record takes its id from incrementaID before it is saved.
            googleBean.id = googleBean.incrementaID()
        }
        googleBean.date = Date()
        googleBean.save()
        driveHelper.onStatus(1)
        continuation.resume("syncDataToDriver success")
    }

}
