/*
 * Implements RestorationChannel with behaviour chosen by kind, and target and payload are cast to
 * whatever that kind expects. Kind 0 adds a coach tip to a status card in restoreValue. Kind 1
 * wraps another handler and reposts work to the main thread. Kind 2 answers a MessageChannel with
 * codec-encoded success or error replies. Any other kind logs errors and stores bytes into a
 * RestorationStore.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.Objects;

public final class ChannelResultHandler implements RestorationChannel {
    public final Object payload;
    public final Object target;
    public final int kind;

    /**
     * Kind 0 keeps the service as payload and the status card layout as target.
     */
    public ChannelResultHandler(BubbleOverlayService service, LinearLayout layout) {
        this.kind = 0;
        this.payload = service;
        this.target = layout;
    }

    public ChannelResultHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    private void clearPending() {
    }

    public ChannelResultHandler(ChannelResultHandler channelResultHandler) {
        this.kind = 1;
        // Work posted through this handler runs on the main thread. The wrapped handler is kept as
        // payload for flush.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.target = mainHandler;
        this.payload = channelResultHandler;
    }

    private void cancelPending() {
    }

    @Override // unnamed.RestorationChannel
    public void flush() {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                final Handler handler = (Handler) this.target;
                final ChannelResultHandler channel = (ChannelResultHandler) this.payload;
                // Fails at once on a null wrapped handler instead of inside the posted runnable.
                Objects.requireNonNull(channel);
                handler.post(new PostRunnable(17, channel));
                break;
            }
            case 2:
                ((MessageChannel) this.payload).reply(null);
                break;
        }
    }

    @Override // unnamed.RestorationChannel
    public void sendData(String key, String value, Object rawData) {
        switch (this.kind) {
            case 0:
                // The only effect is a NullPointerException when key is null.
                key.getClass();
                break;
            case 1:
                ((Handler) this.target).post(new ForwardingRunnable(this, key, value, rawData, 2));
                break;
            case 2: {
                MessageChannel channel = (MessageChannel) payload;
                // For kind 2, target must be a ChannelCallHandler whose channel is a CodecChannel
                // holding an EnvelopeCodec.
                CodecChannel codecChannel = (CodecChannel) ((ChannelCallHandler) target).channel;
                EnvelopeCodec codec = (EnvelopeCodec) codecChannel.codec;
                channel.reply(codec.encodeError(key, value, rawData));
                break;
            }
            // This branch covers every kind other than 0, 1 and 2.
            default:
                String message = "Error " + key + " while sending restoration data to framework: " + value;
                Log.e("RestorationChannel", message);
                break;
        }
    }

    @Override // unnamed.RestorationChannel
    public void restoreValue(Object rawData) {
        switch (this.kind) {
            case 0: {
                LinearLayout value = (LinearLayout) this.target;
                BubbleOverlayService service = (BubbleOverlayService) this.payload;
                String str = rawData instanceof String ? (String) rawData : null;
                // Only non-blank strings are used. Null, non-string or blank input adds nothing.
                String validated = str != null ? !TextUtil.isBlank(str) ? str : null : null;
                if (validated == null) break;
                // Skipped if the service's status card is no longer the layout this handler was
                // built with.
                if (service.statusCard != value) break;
                TextView view = new TextView(service);
                view.setText("Coach: " + validated);
                view.setTextSize(12.0f);
                view.setTextColor(Color.parseColor("#FBBF24"));
                view.setPadding(BubbleOverlayService.toDp(service, 10), BubbleOverlayService.toDp(service, 6), BubbleOverlayService.toDp(service, 10), BubbleOverlayService.toDp(service, 6));
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(BubbleOverlayService.toDp(service, 8));
                background.setColor(Color.argb(200, 46, 42, 24));
                view.setBackground(background);
                view.setContentDescription("Coach tip: " + validated + ". Tap to hide");
                view.setOnClickListener(new CoachTipListener(value, view, 2));
                // Inserted as the card's second child. The card must already hold at least one
                // child, or addView throws IndexOutOfBoundsException.
                value.addView(view, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
            }
            case 1:
                ((Handler) this.target).post(new ValuePostRunnable(this, rawData, 2));
                break;
            case 2: {
                MessageChannel channel = (MessageChannel) this.payload;
                CodecChannel codecChannel = (CodecChannel) ((ChannelCallHandler) this.target).channel;
                EnvelopeCodec codec = (EnvelopeCodec) codecChannel.codec;
                channel.reply(codec.encodeSuccess(rawData));
                break;
            }
            // For other kinds, payload must be a byte array and target a RestorationStore; those
            // bytes become the store's data.
            default: {
                byte[] bytes = (byte[]) this.payload;
                RestorationStore store = (RestorationStore) this.target;
                store.data = bytes;
                break;
            }
        }
    }
}
