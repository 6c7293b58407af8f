package app.businesscard

import android.content.Intent
import android.view.View
import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity

/** The card picture: picks the QR image of the card from the phone's pictures. */
class CardImageClickListener(private val activity: WechatBusinessCardActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(intent, activity.requestCode)
    }
}
