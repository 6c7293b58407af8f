package app.businesscard;

import android.view.View;

import com.dradanor.orunningplus.function.businessCard.BusinessCardActivity;
import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity;


/**
 * Passes this activity, WechatBusinessCardActivity and card type 2 under key "BusinessCardType" to
 * a new Intent and starts it.
 */
public final class CardType2ClickListener implements View.OnClickListener {


    public final BusinessCardActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new android.content.Intent(activity, WechatBusinessCardActivity.class).putExtra("BusinessCardType", 2));
    }

    public CardType2ClickListener(BusinessCardActivity businessCardActivity) {
        this.activity = businessCardActivity;
    }
}
