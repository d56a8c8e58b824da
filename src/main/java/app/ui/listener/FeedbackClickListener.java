/*
 * Handles every click on the feedback screen, with mode choosing the action. Mode 2 checks the
 * form, shows the loading dialog and submits the description, the contact and the uploaded image
 * values. Modes 3 to 5 start image picking through the storage permission check, and modes 6 to 8
 * remove the first, second or third picked image. Image state lives in two activity collections:
 * imagePaths holds the picked paths in order, and params maps each path to a value that is joined
 * for submission.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.doqaus.audio.R;
import com.alrino.audio.ui.FeedbackActivity;
import com.alrino.audio.ui.FeedbackDeviceActivity;
import app.util.Logger;
import util.StringUtils;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int mode;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.binding.etContact.setText("");
                break;
            case 2:
                String feedbackDescription = String.valueOf(activity.binding.etFeedback.getText());
                String contactInfo = String.valueOf(activity.binding.etContact.getText());

                // Checks run in order: description, then contact, then contact format. Only the
                // first failure is shown.
                if (feedbackDescription.isEmpty()) {
                    activity.showResultDialog(null, activity.getString(R.string.input_feedback_detail_tip), false);
                    return;
                }

                if (contactInfo.isEmpty()) {
                    activity.showResultDialog(null, activity.getString(R.string.input_contact_information_tip), false);
                    return;
                }

                String contact = "contact = " + contactInfo;

                Logger.debug(activity.className, contact);

                // Accepts an email address or an 11-digit number; the second pattern is covered by
                // the third, so any 11 digits pass.
                boolean isEmailOrMobileNumber = StringUtils.matches(contactInfo, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") ||
                                       StringUtils.matches(contactInfo, "^[1]\\d{10}$") ||
                                       StringUtils.matches(contactInfo, "^\\d{11}$");

                if (!isEmailOrMobileNumber) {
                    activity.showResultDialog(null, activity.getString(R.string.mobile_number_or_email_format_error), false);
                    return;
                }

                // Shows the loading dialog only if it is not already added, so repeated taps do
                // not add it twice.
                if (!activity.loadingDialog.isAdded()) {
                    activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.className);
                }

                // With no images the feedback is submitted at once with an empty image string.
                if (activity.imagePaths.isEmpty()) {
                    activity.submitFeedback("", feedbackDescription, contactInfo);
                    return;
                }

                StringBuilder logs = new StringBuilder();
                // Joins the params value for each picked path with commas and skips paths whose
                // value is empty. For paths a and b mapped to u1 and u2, the result is "u1,u2".
                for (int i = 0; i < activity.imagePaths.size(); i++) {
                    String imagePath = activity.imagePaths.get(i);
                    String imagePathValue = activity.params.get(imagePath);

                    if (StringUtils.isEmpty(imagePathValue)) continue;

                    if (i == activity.imagePaths.size() - 1) {
                        logs.append(imagePathValue);
                    } else {
                        logs.append(imagePathValue).append(",");
                    }
                }
                String uploadImagePaths = logs.toString();

                activity.submitFeedback(uploadImagePaths, feedbackDescription, contactInfo);
                Logger.debug(activity.className, uploadImagePaths);
                break;
            case 3:
                activity.checkStoragePermission();
                break;
            case 4:
                activity.checkStoragePermission();
                break;
            case 5:
                activity.checkStoragePermission();
                break;
            case 6:
                // Remove the first image
                activity.params.remove(activity.imagePaths.get(0));
                activity.imagePaths.remove(0);
                activity.refreshImagePreviews();
                break;
            case 7:
                // Remove the second image
                activity.params.remove(activity.imagePaths.get(1));
                activity.imagePaths.remove(1);
                activity.refreshImagePreviews();
                break;
            case 8:
                // Remove the third image
                activity.params.remove(activity.imagePaths.get(2));
                activity.imagePaths.remove(2);
                activity.refreshImagePreviews();
                break;
            default:
                // Any other mode opens the device picker, whose result reaches
                // FeedbackActivityResultCallback.
                activity.pickImageLauncher.launch(new Intent(activity, FeedbackDeviceActivity.class));
                break;
        }

    }
}
