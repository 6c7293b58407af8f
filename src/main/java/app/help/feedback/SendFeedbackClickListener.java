/*
 * Builds and sends a feedback email from the feedback screen. On click it checks the message,
 * model and brand fields, showing a toast for each empty one and setting useDefaultColor to false;
 * that flag then decides whether the email chooser opens. The body joins app, phone and language
 * details with the brand, device type and issue text. The attachments are the selected pictures
 * plus a JSON file from the log directory, after the output of buildFeedbackJson has been passed
 * to DeviceIdUtil.
 */
package app.help.feedback;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.benda.fitpro.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DeviceIdUtil;
import com.dradanor.orunningplus.function.help.feedback.FeedBackActivity;

import app.util.StoragePaths;
import app.core.ViewIds;
import app.util.AppLogger;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SendFeedbackClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public SendFeedbackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index;
        boolean isBlankString;
        String sendMail;
        final FeedBackActivity feedBackActivity = this.activity;
        List<? extends LocalMedia> selectedMedia = feedBackActivity.selectedMedia;
        // useDefaultColor starts true and serves as the all-fields-valid flag; each failed check
        // below sets it false, and the chooser is started only while it stays true.
        feedBackActivity.useDefaultColor = true;
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        StringBuilder newBuilderString = AppUtils.newBuilderString("sendMail ");
        newBuilderString.append(feedBackActivity.feedTags);
        AppLogger.instance.log(newBuilderString.toString());
        // feedTags is put in as the email's recipient extra.
        intent.putExtra("android.intent.extra.EMAIL", feedBackActivity.feedTags);
        // The fields are checked and the body is built whether or not READ_PHONE_STATE is granted.
        {
            String rawMessage = ((EditText) feedBackActivity._$_findCachedViewById(ViewIds.et_message)).getText().toString();
            boolean trimmingEnd = false;
            // Manual trim: start and end close in from both ends, and trimmingEnd switches from
            // scanning the front to scanning the back once a non-blank character is found at the
            // front.
            int end = rawMessage.length() - 1;
            int start = 0;
            // Strip characters up to ' ' from both ends of the message
            while (start <= end) {
                if (trimmingEnd) {
                    index = end;
                } else {
                    index = start;
                }
                // Any char with code up to 32 (space and control characters) counts as blank; for
                // "  hi " start stops at 2 and end at 3, giving "hi".
                if (Intrinsics.compare(rawMessage.charAt(index), 32) <= 0) {
                    isBlankString = true;
                } else {
                    isBlankString = false;
                }
                if (!trimmingEnd) {
                    if (!isBlankString) {
                        trimmingEnd = true;
                    } else {
                        start++;
                    }
                } else if (!isBlankString) {
                    break;
                } else {
                    end--;
                }
            }
            String message = rawMessage.subSequence(start, end + 1).toString();
            // All-blank input leaves start past end, so the result is empty and the describe tip
            // is shown.
            boolean isMessageEmpty = message.length() == 0;
            int describeTip = R.string.tip_describe;
            if (isMessageEmpty) {
                // The checks do not stop early: all three run, so one click can show several
                // toasts.
                feedBackActivity.showToast(describeTip);
                feedBackActivity.useDefaultColor = false;
            }
            String model = ((EditText) feedBackActivity._$_findCachedViewById(ViewIds.et_model)).getText().toString();
            // The model uses Kotlin trim, which strips by Character whitespace rules rather than
            // the code-32 rule used for the message.
            boolean isModelEmpty = StringsKt.trim((CharSequence) model).toString().length() == 0;
            int firmwareTip = R.string.tip_firmware;
            if (isModelEmpty) {
                feedBackActivity.showToast(firmwareTip);
                feedBackActivity.useDefaultColor = false;
            }
            // The brand field is read only while brandName is empty, so a non-empty brandName
            // already on the activity is kept and the field is ignored.
            if (Intrinsics.areEqual(feedBackActivity.brandName, "")) {
                feedBackActivity.brandName = StringsKt.trim((CharSequence) ((EditText) feedBackActivity._$_findCachedViewById(ViewIds.et_brand)).getText().toString()).toString();
            }
            // The double negation comes down to this: show the brand tip when brandName is empty.
            if (!(true ^ (feedBackActivity.brandName.length() == 0))) {
                feedBackActivity.showToast(R.string.tip_device_brand);
                feedBackActivity.useDefaultColor = false;
            }
            // issueBuilder holds brand, device type and the issue text, each as a localized label,
            // a tab, then the value.
            StringBuilder issueBuilder = new StringBuilder();
            OSportApplication.Companion companion = OSportApplication.companion;
            Resources resources = companion.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getContext().resources");
            issueBuilder.append(resources.getString(R.string.brand) + ":\t");
            issueBuilder.append(feedBackActivity.brandName);
            issueBuilder.append("\n");
            Resources deviceTypeResources = companion.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(deviceTypeResources, "getContext().resources");
            issueBuilder.append(deviceTypeResources.getString(R.string.feedback_devicetype) + ":\t");
            // String.valueOf turns a null bleNameNoSpace into the text "null" rather than
            // throwing.
            issueBuilder.append(String.valueOf(feedBackActivity.bleNameNoSpace));
            issueBuilder.append("\n");
            Resources issueResources = companion.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(issueResources, "getContext().resources");
            issueBuilder.append(issueResources.getString(R.string.feedbackissure) + ":\t\n");
            issueBuilder.append(message);
            issueBuilder.append("\n");
            // infoBuilder collects app name, version name and code, phone brand and model, Android
            // release and language code; it ends with no newline, so one is added when the two
            // parts are joined.
            StringBuilder infoBuilder = AppUtils.newBuilderString("APP:\t");
            AppUtils.Companion appUtils = AppUtils.Companion;
            infoBuilder.append(appUtils.getAppName(feedBackActivity) + "," + appUtils.getVersionName(feedBackActivity) + ",Build:" + appUtils.getVersionCode(feedBackActivity));
            infoBuilder.append("\n");
            Resources deviceNameResources = companion.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(deviceNameResources, "getContext().resources");
            infoBuilder.append(deviceNameResources.getString(R.string.feedback_devicename) + ":\t");
            infoBuilder.append(Build.BRAND + " " + Build.MODEL);
            infoBuilder.append("\n");
            Resources systemOsResources = companion.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(systemOsResources, "getContext().resources");
            infoBuilder.append(systemOsResources.getString(R.string.feedback_system_os) + ":\t");
            infoBuilder.append("Android " + Build.VERSION.RELEASE);
            infoBuilder.append("\n");
            Resources languageResources = companion.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(languageResources, "getContext().resources");
            infoBuilder.append(languageResources.getString(R.string.setting_language) + ":\t");
            infoBuilder.append(Locale.getDefault().getLanguage());
            // The final body puts the app and phone details before the user's issue.
            sendMail = infoBuilder.toString() + "\n" + issueBuilder;
        }
        intent.putExtra("android.intent.extra.TEXT", sendMail);
        intent.putExtra("android.intent.extra.SUBJECT", " Android " + AppUtils.Companion.getAppName(feedBackActivity));
        ArrayList arrayList = new ArrayList();
        for (LocalMedia localMedia : selectedMedia) {
            // Each selected item's stored path is parsed into a Uri as it is.
            arrayList.add(Uri.parse(localMedia.getPath()));
        }
        StringBuffer stringBuffer = new StringBuffer();
        // A failure while building the JSON is only printed; the empty buffer then skips the save,
        // but the log file is still attached below.
        try {
            stringBuffer.append(feedBackActivity.buildFeedbackJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stringBuffer.length() > 0) {
            DeviceIdUtil.saveDeviceAuthorityManagement(stringBuffer.toString(), OSportApplication.companion.getContext());
        }
                String logDirectory = StoragePaths.getLogDirectory().getAbsolutePath() + File.separator;
        File file = new File(logDirectory, "DoNotDeleteDiagnosticLogs.json");
        // FileProvider gives the log file a content Uri under the app's provider authority, so the
        // receiving app can read it.
        Uri uri = Uri.parse(String.valueOf(FileProvider.getUriForFile(OSportApplication.companion.getContext(), StoragePaths.getFileProviderAuthority(), file)));
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        arrayList.add(uri);
        // SEND_MULTIPLE with this list of streams lets the pictures and the log file go out in one
        // message.
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        intent.setType("image/*");
        AppLogger.instance.log("sendMail== " + arrayList);
        // The chooser is built even when a check failed; it is just not started then.
        intent = Intent.createChooser(intent, feedBackActivity.getString(R.string.choose_email));
        if (feedBackActivity.useDefaultColor) {
            feedBackActivity.startActivity(intent);
        }
    }
}
