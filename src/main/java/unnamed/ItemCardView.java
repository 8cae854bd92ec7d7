/*
 * The constructor builds the whole tile: a header with the number and a select toggle, the
 * optional crop, the text rows and a row of buttons. Taps go to rowState or detailAction depending
 * on selectionMode. setState updates that mode, redraws the background and enables or disables the
 * tile, the toggle and every listed button. The constructor ends with setState(selected, false,
 * true, false), so a new tile starts enabled, closed and out of selection mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.List;

/**
 * One item's tile in the results list: number, crop, title, price, comp prices, label, trade-in
 * line, and Keep / Remove / Trade in. A tap opens the item's card, or selects it in selection mode;
 * a long press or the round toggle selects it.
 */
public final class ItemCardView extends LinearLayout {
    private final int color;
    private final ItemRowState rowState;
    private final CropDialogTask detailAction;
    private final TextView selectToggle;
    /**
     * Every button made by addButton is kept here so setState can enable or disable them together.
     */
    private final List<Button> buttons = new ArrayList<>();
    /**
     * The click listener reads this at tap time, so a setState call changes where the next tap
     * goes.
     */
    private boolean selectionMode;

    public ItemCardView(Context context, int key, int color, String title, String price, ArrayList thumbs, String label, boolean review, Bitmap crop, boolean selected,
            ItemRowState rowState, CropDialogTask detailAction, ItemActionState keepAction, ItemActionState removeAction, String tradeIn, TradeInAction tradeInAction) {
        super(context);
        this.color = color;
        this.rowState = rowState;
        this.detailAction = detailAction;
        setOrientation(VERTICAL);
        // The single value from toDp(context, 6) is used on all four sides.
        int padding = BubbleOverlayService.toDp(context, 6);
        setPadding(padding, padding, padding, padding);
        setContentDescription("Item " + key + ": " + title);
        LinearLayout header = new LinearLayout(context);
        TextView number = BubbleOverlayService.createLabel(context, "#" + key, 12.0f);
        number.setTextColor(color);
        // Width 0 with weight 1 lets the number fill the row and pushes the toggle to the right
        // end; -2 is WRAP_CONTENT.
        header.addView(number, new LinearLayout.LayoutParams(0, -2, 1.0f));
        selectToggle = BubbleOverlayService.createLabel(context, "", 14.0f);
        selectToggle.setContentDescription("Select item " + key);
        selectToggle.setOnClickListener(view -> rowState.invoke());
        header.addView(selectToggle);
        addView(header);
        // With no crop the image row is left out, and the title sits right under the header.
        if (crop != null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(crop);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BubbleOverlayService.toDp(context, 64)));
        }
        TextView titleView = BubbleOverlayService.createLabel(context, title, 12.0f);
        // Long titles stop at two lines with an ellipsis.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
        if (price != null) {
            TextView priceView = BubbleOverlayService.createLabel(context, price, 13.0f);
            priceView.setTypeface(priceView.getTypeface(), Typeface.BOLD);
            addView(priceView);
        }
        // Each thumb must be a PriceEntry whose second is a String; for example, seconds "5" and
        // "7" show as "5 · 7".
        if (!thumbs.isEmpty()) {
            List<String> prices = new ArrayList<>();
            for (Object thumb : thumbs) {
                prices.add((String) ((PriceEntry) thumb).second);
            }
            addView(BubbleOverlayService.createLabel(context, TextUtils.join(" · ", prices), 10.0f));
        }
        TextView labelView = BubbleOverlayService.createLabel(context, label, 10.0f);
        // Only review items change the label's color; the others keep the default text color.
        if (review) {
            labelView.setTextColor(Color.parseColor("#FBBF24"));
        }
        addView(labelView);
        if (tradeIn != null) {
            addView(BubbleOverlayService.createLabel(context, tradeIn, 10.0f));
        }
        LinearLayout actions = new LinearLayout(context);
        addButton(actions, "Keep", "Keep item " + key, keepAction);
        addButton(actions, "Remove", "Remove item " + key, removeAction);
        // The trade-in button exists only when an action is given, and setState then treats it
        // like the other buttons.
        if (tradeInAction != null) {
            addButton(actions, "Trade in", "Trade in item " + key + " at CeX", tradeInAction);
        }
        addView(actions);
        setOnClickListener(view -> {
            if (selectionMode) {
                rowState.invoke();
            } else {
                detailAction.invoke();
            }
        });
        // Returning true consumes the long press, so no ordinary click follows it.
        setOnLongClickListener(view -> {
            rowState.invoke();
            return true;
        });
        setState(selected, false, true, false);
    }

    private void addButton(LinearLayout row, String text, String description, Invokable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(11.0f);
        button.setContentDescription(description);
        button.setOnClickListener(view -> action.invoke());
        // Equal weights with zero width split the row evenly among two or three buttons.
        row.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0f));
        buttons.add(button);
    }

    /** Shows the selection, the open outline and whether the tile takes taps now. */
    public void setState(boolean selected, boolean open, boolean enabled, boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectToggle.setText(selected ? "✓" : "○");
        selectToggle.setSelected(selected);
        setSelected(selected);
        // A new drawable is built on each call, so tiles never share one background object.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(BubbleOverlayService.toDp(getContext(), 10));
        background.setColor(selected ? Color.parseColor("#33FFFFFF") : Color.parseColor("#1AFFFFFF"));
        // An open tile gets a toDp 3 white outline; the others get a toDp 1 outline in the tile's
        // color.
        background.setStroke(BubbleOverlayService.toDp(getContext(), open ? 3 : 1), open ? Color.WHITE : color);
        setBackground(background);
        setEnabled(enabled);
        selectToggle.setEnabled(enabled);
        for (Button button : buttons) {
            button.setEnabled(enabled);
        }
        // Disabled tiles drop to 60% opacity so their state is visible at a glance.
        setAlpha(enabled ? 1.0f : 0.6f);
    }
}
