/*
 * Handles a click by opening a feedback panel over the screen, unless busyFlag is set. It first
 * draws the attached, non-empty overlay views (the open panel, the service's overlay views and its
 * status card) into a full-screen bitmap at their on-screen positions. Then it calls
 * removeResultView and builds a panel with Bug/Idea toggles, a text field, two include checkboxes,
 * a status label and Cancel/Send buttons. The chosen type lives in a new ValueHolder shared by
 * both toggles and the send listener. panelHolder is pointed at the new panel, and the bitmap and
 * still-valid selection go to FeedbackSubmitListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BubbleFeedbackClickListener implements View.OnClickListener {

    public final ActionFlag busyFlag;
    public final ValueHolder selectedResult;
    public final BubbleOverlayService service;
    public final ValueHolder panelHolder;
    public final int screenWidth;
    public final ArrayList results;
    public final int screenHeight;
    public final ValueHolder openItem;
    public final WindowManager windowManager;
    public final LinkedHashMap resultsByKey;
    public final ArrayList entries;
    public final TextView statusText;

    public BubbleFeedbackClickListener(ActionFlag busyFlag,
            ValueHolder selectedResult, BubbleOverlayService service,
            ValueHolder panelHolder, int screenWidth, ArrayList results,
            int screenHeight, ValueHolder openItem, WindowManager windowManager,
            LinkedHashMap resultsByKey, ArrayList entries,
            TextView statusText) {
        this.busyFlag = busyFlag;
        this.selectedResult = selectedResult;
        this.service = service;
        this.panelHolder = panelHolder;
        this.screenWidth = screenWidth;
        this.results = results;
        this.screenHeight = screenHeight;
        this.openItem = openItem;
        this.windowManager = windowManager;
        this.resultsByKey = resultsByKey;
        this.entries = entries;
        this.statusText = statusText;
    }

    @Override
    public final void onClick(View view) {
        // Starts as the empty list. It serves as the status-view fallback when there is no status
        // card, and is then replaced by a one-element list holding the open panel, if any.
        List list = DefaultLists.EMPTY;
        ActionFlag busyFlag = this.busyFlag;
        ValueHolder selectedResult = this.selectedResult;
        BubbleOverlayService service = this.service;
        ArrayList overlayViews = service.overlayViews;
        ValueHolder panelHolder = this.panelHolder;
        int screenWidth = this.screenWidth;
        ArrayList results = this.results;
        int screenHeight = this.screenHeight;
        ValueHolder openItem = this.openItem;
        WindowManager windowManager = this.windowManager;
        LinkedHashMap resultsByKey = this.resultsByKey;
        ArrayList entries = this.entries;
        TextView statusText = this.statusText;
        // While busy, a click neither captures a screenshot nor replaces the open panel.
        if (busyFlag.value) {
            return;
        }
        Map map = (Map) selectedResult.value;
        // The selection is kept only if something is selected, a panel is open, and the selection
        // is still in results. Otherwise the send listener gets null.
        Map currentResult = map != null && panelHolder.value != null && results.contains(map) ? map : null;
        // Capture the visible overlay views as a screenshot; any failure leaves it null.
        Bitmap bitmap;
        try {
            LinearLayout statusCard = service.statusCard;
            List statusViews = statusCard != null ? ArrayUtil.listOf(statusCard) : list;
            List overlays = ViewListUtil.plus(overlayViews, statusViews);
            Object panel = panelHolder.value;
            if (panel != null) {
                list = ArrayUtil.listOf(panel);
            }
            // The open panel comes first, followed by the overlay views and the status card, as
            // combined by ViewListUtil.
            Iterable views = ViewListUtil.toList(ViewListUtil.toSet(ViewListUtil.plus(list, overlays)));
            ArrayList visibleViews = new ArrayList();

            for (Object nextValue : views) {
                View child = (View) nextValue;
                // Views that are detached or measured to zero width or height are left out of the
                // screenshot.
                if (child.isAttachedToWindow() && child.getWidth() > 0 && child.getHeight() > 0) {
                    visibleViews.add(nextValue);
                }
            }
            // With nothing to draw, no bitmap is made, and the screenshot checkbox below ends up
            // unchecked and disabled.
            if (visibleViews.isEmpty()) {
                bitmap = null;
            } else {
                // The bitmap covers the whole screen at 4 bytes per pixel. For example, 1080 x
                // 2400 needs 10,368,000 bytes.
                bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int index = 0;
                // The background is filled first so that areas no view covers are opaque, not
                // transparent.
                canvas.drawColor(Color.parseColor("#0B1A20"));
                int size = visibleViews.size();
                while (index < size) {
                    View child = (View) visibleViews.get(index);
                    index++;
                    int[] location = new int[2];
                    // Each view is drawn at its on-screen position. save/restore undoes the
                    // translation so offsets do not add up across views.
                    child.getLocationOnScreen(location);
                    canvas.save();
                    canvas.translate((float) location[0], (float) location[1]);
                    child.draw(canvas);
                    canvas.restore();
                }
            }
        } catch (Exception e) {
            // Any exception while capturing just drops the screenshot; the feedback panel still
            // opens.
            bitmap = null;
        }

        // This runs after the capture so that the panel being replaced still appears in the
        // screenshot.
        BubbleOverlayService.removeResultView(panelHolder, openItem, windowManager, service);
        LinearLayout feedbackPanel = new LinearLayout(service);
        feedbackPanel.setOrientation(LinearLayout.VERTICAL);
        feedbackPanel.setPadding((int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)10), (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)8), (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)10), (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)8));
        feedbackPanel.setBackground(BubbleOverlayService.createCardBackground((BubbleOverlayService)service));
        TextView text = BubbleOverlayService.createLabel((BubbleOverlayService)service, "Feedback on this Bubble scan", (float)14.0f);
        feedbackPanel.addView((View)text);
        // Shared by both toggle listeners and the send listener. It starts as "bug".
        ValueHolder typeHolder = new ValueHolder();
        typeHolder.value = "bug";
        LinearLayout row = new LinearLayout(service);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button bugBtn = service.createStyledButton("secondary");
        bugBtn.setText((CharSequence)"Bug");
        bugBtn.setAllCaps(false);
        Button ideaBtn = service.createStyledButton("secondary");
        ideaBtn.setText((CharSequence)"Idea");
        ideaBtn.setAllCaps(false);
        bugBtn.setOnClickListener((View.OnClickListener)new ToggleListener(typeHolder, (Button)bugBtn, (Button)ideaBtn, (int)0));
        ideaBtn.setOnClickListener((View.OnClickListener)new ToggleListener(typeHolder, (Button)bugBtn, (Button)ideaBtn, (int)1));
        // Brings the button styling in line with the initial "bug" type before the row is shown.
        BubbleOverlayService.updateTypeButtons((Button)bugBtn, typeHolder, (Button)ideaBtn);
        // Zero width with weight 1 splits the row equally between the two buttons. The same
        // pattern is used for Cancel and Send.
        LinearLayout.LayoutParams bugBtnParams = new LinearLayout.LayoutParams((int)0, (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)44), (float)1.0f);
        row.addView((View)bugBtn, (ViewGroup.LayoutParams)bugBtnParams);
        LinearLayout.LayoutParams ideaBtnParams = new LinearLayout.LayoutParams((int)0, (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)44), (float)1.0f);
        row.addView((View)ideaBtn, (ViewGroup.LayoutParams)ideaBtnParams);
        feedbackPanel.addView((View)row);
        EditText editText = new EditText(service);
        editText.setHint((CharSequence)"What's wrong, or what would make it better?");
        editText.setHintTextColor(Color.parseColor("#82A8B8"));
        editText.setTextColor(Color.WHITE);
        editText.setMinLines(3);
        editText.setMaxLines(6);
        editText.setTextSize(14.0f);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        feedbackPanel.addView((View)editText, (ViewGroup.LayoutParams)editParams);
        CheckBox includeScan = new CheckBox(service);
        includeScan.setText((CharSequence)"Include this scan (photo with its boxes, and the results)");
        includeScan.setTextColor(Color.WHITE);
        includeScan.setChecked(true);
        feedbackPanel.addView((View)includeScan);
        CheckBox includeScreen = new CheckBox(service);
        includeScreen.setText((CharSequence)"Include a screenshot of this screen");
        includeScreen.setTextColor(Color.WHITE);
        // The screenshot option is offered and preselected only when a bitmap was captured.
        boolean screenEnabled = bitmap != null;
        includeScreen.setChecked(screenEnabled);
        includeScreen.setEnabled(screenEnabled);
        feedbackPanel.addView((View)includeScreen);
        // Starts empty. It is handed to the send listener, along with the checkboxes, text field
        // and button.
        TextView fbText = BubbleOverlayService.createLabel((BubbleOverlayService)service, "", (float)12.0f);
        fbText.setTextColor(Color.parseColor("#FFD166"));
        feedbackPanel.addView((View)fbText);
        LinearLayout row2 = new LinearLayout(service);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelBtn = service.createStyledButton("secondary");
        cancelBtn.setText((CharSequence)"Cancel");
        cancelBtn.setAllCaps(false);
        cancelBtn.setOnClickListener((View.OnClickListener)new CancelListener(panelHolder, openItem, (WindowManager)windowManager, (BubbleOverlayService)service));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams((int)0, (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)48), (float)1.0f);
        row2.addView((View)cancelBtn, (ViewGroup.LayoutParams)cancelParams);
        Button sendBtn = service.createStyledButton("primary");
        sendBtn.setText((CharSequence)"Send");
        sendBtn.setAllCaps(false);
        FeedbackSubmitListener sendListener = new FeedbackSubmitListener((EditText)editText, (CheckBox)includeScan, (CheckBox)includeScreen, (TextView)fbText, (BubbleOverlayService)service, (Button)sendBtn, (Bitmap)bitmap, (Map)currentResult, typeHolder, (ArrayList)results, (LinkedHashMap)resultsByKey, (ArrayList)entries, (TextView)statusText, panelHolder, openItem, (WindowManager)windowManager);
        sendBtn.setOnClickListener((View.OnClickListener)sendListener);
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams((int)0, (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)48), (float)1.0f);
        row2.addView((View)sendBtn, (ViewGroup.LayoutParams)sendParams);
        feedbackPanel.addView((View)row2);
        // Pointing panelHolder at the new panel lets Cancel and later removeResultView calls find
        // and remove it.
        panelHolder.value = feedbackPanel;
        // The width is the smaller of toDp(560) and the screen width minus toDp(24). For example,
        // with a screen of 1080, toDp(560)=1470 and toDp(24)=63, the width is 1017 and x is
        // (1080-1017)/2 = 31, which centres the panel.
        int panelWidth = Math.min((int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)560), (int)(screenWidth - BubbleOverlayService.toDp((BubbleOverlayService)service, (int)24)));
        WindowManager.LayoutParams windowParams = BubbleOverlayService.createOverlayParams((int)panelWidth, WindowManager.LayoutParams.WRAP_CONTENT, (int)((screenWidth - panelWidth) / 2), (int)BubbleOverlayService.toDp((BubbleOverlayService)service, (int)60));
        // Let the panel take focus so the keyboard can show for the text field.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.softInputMode = 36;
        // The panel is added to the window manager before focus is requested, because requestFocus
        // has no effect on a view that is not yet attached.
        windowManager.addView(feedbackPanel, windowParams);
        // Registering the panel in service.overlayViews includes it in later screenshots taken by
        // this listener.
        overlayViews.add(feedbackPanel);
        editText.requestFocus();
    }

}
