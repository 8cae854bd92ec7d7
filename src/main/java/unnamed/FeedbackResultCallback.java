/*
 * Handles the three possible answers to a feedback send: success, error and unavailable. Each
 * answer first deletes the temporary image file and then updates the views. Success removes the
 * open result view through the service and shows thanks on summary. An error re-enables sendButton
 * and shows the message on formStatus. Unavailable only sets formStatus.
 */
package unnamed;

import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.io.File;

/**
 * The Result of "feedback": sent closes the form and thanks on the results card; an error shows on
 * the form and Send works again; a scanner without feedback says so. The image file is dropped
 * once answered.
 */
public final class FeedbackResultCallback implements RestorationChannel {
    public final String imagePath;
    public final TextView summary;
    public final Button sendButton;
    public final TextView formStatus;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final WindowManager windowManager;
    public final BubbleOverlayService service;

    public FeedbackResultCallback(String imagePath, TextView summary, Button sendButton, TextView formStatus, ValueHolder panel, ValueHolder openItem,
            WindowManager windowManager, BubbleOverlayService service) {
        this.imagePath = imagePath;
        this.summary = summary;
        this.sendButton = sendButton;
        this.formStatus = formStatus;
        this.panel = panel;
        this.openItem = openItem;
        this.windowManager = windowManager;
        this.service = service;
    }

    @Override
    public void restoreValue(Object result) {
        // The file is deleted first, so it goes even if the view updates below throw.
        deleteImage();
        BubbleOverlayService.removeResultView(panel, openItem, windowManager, service);
        summary.setText("Thanks, your feedback was sent.");
    }

    @Override
    public void sendData(String errorCode, String errorMessage, Object errorDetails) {
        deleteImage();
        sendButton.setEnabled(true);
        // A null errorMessage falls back to a generic hint to try again.
        formStatus.setText(errorMessage != null ? errorMessage : "Could not send feedback. Try again.");
    }

    @Override
    public void flush() {
        deleteImage();
        // Unlike an error, this leaves sendButton as it is.
        formStatus.setText("Feedback is unavailable in this scanner.");
    }

    private void deleteImage() {
        if (imagePath != null) {
            // If an earlier answer already removed the file, delete simply returns false; the
            // result is not checked.
            new File(imagePath).delete();
        }
    }
}
