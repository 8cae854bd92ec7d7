/*
 * Reacts to a trade-in switch. Each change is stored in a shared ActionFlag and persisted under
 * the "trade_in" preference. Turning the switch on starts a trade-in request through
 * BubbleOverlayService.requestTradeIn; turning it off runs the callback held in callbackRef.
 * Beyond that the listener has no logic of its own. Every other field is state captured at
 * construction and passed unchanged to requestTradeIn.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class TradeInToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Shared with requestTradeIn; it is updated before that call, so the call sees the new state.
     */
    public final ActionFlag tradeInFlag;
    public final SharedPreferences preferences;
    /**
     * Its value must be an Invokable whenever the switch is turned off, since it is then cast and
     * invoked.
     */
    public final ValueHolder callbackRef;
    public final ActionFlag stateFlag;
    public final BubbleOverlayService service;
    public final ArrayList entries;
    public final TextView label;
    public final LinkedHashMap entryMap;
    public final LinkedHashSet uniqueEntries;
    public final int errorCount;
    public final int itemsSkipped;
    public final ValueHolder primaryHandlerRef;
    public final LinkedHashMap primaryMap;
    public final LinkedHashMap secondaryMap;
    public final ActionFlag secondaryFlag;
    public final ValueHolder secondaryHandlerRef;
    public final ActionFlag tertiaryFlag;
    public final ValueHolder tertiaryHandlerRef;
    public final int accent;

    public TradeInToggleListener(ActionFlag tradeInFlag,
            SharedPreferences preferences,
            ValueHolder callbackRef,
            ActionFlag stateFlag,
            BubbleOverlayService service,
            ArrayList entries,
            TextView label,
            LinkedHashMap entryMap,
            LinkedHashSet uniqueEntries,
            int errorCount,
            int itemsSkipped,
            ValueHolder primaryHandlerRef,
            LinkedHashMap primaryMap,
            LinkedHashMap secondaryMap,
            ActionFlag secondaryFlag,
            ValueHolder secondaryHandlerRef,
            ActionFlag tertiaryFlag,
            ValueHolder tertiaryHandlerRef,
            int accent) {
        this.tradeInFlag = tradeInFlag;
        this.preferences = preferences;
        this.callbackRef = callbackRef;
        this.stateFlag = stateFlag;
        this.service = service;
        this.entries = entries;
        this.label = label;
        this.entryMap = entryMap;
        this.uniqueEntries = uniqueEntries;
        this.errorCount = errorCount;
        this.itemsSkipped = itemsSkipped;
        this.primaryHandlerRef = primaryHandlerRef;
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
        this.secondaryFlag = secondaryFlag;
        this.secondaryHandlerRef = secondaryHandlerRef;
        this.tertiaryFlag = tertiaryFlag;
        this.tertiaryHandlerRef = tertiaryHandlerRef;
        this.accent = accent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        tradeInFlag.value = isChecked;
        // apply writes to disk asynchronously, so the preference may not be on disk yet when
        // requestTradeIn runs. The in-memory flag above is already current.
        preferences.edit().putBoolean("trade_in", isChecked).apply();
        // Checked starts the request and returns; unchecked runs the callback instead, so exactly
        // one of the two happens per change.
        if (isChecked) {
            // Arguments go in a different order than the constructor takes them, with callbackRef
            // after entries here. A change to either signature must keep both in step.
            BubbleOverlayService.requestTradeIn(tradeInFlag,
                    stateFlag,
                    service,
                    entries,
                    callbackRef,
                    label,
                    entryMap,
                    uniqueEntries,
                    errorCount,
                    itemsSkipped,
                    primaryHandlerRef,
                    primaryMap,
                    secondaryMap,
                    secondaryFlag,
                    secondaryHandlerRef,
                    tertiaryFlag,
                    tertiaryHandlerRef,
                    accent
            );

            return;
        }
        ((Invokable) callbackRef.value).invoke();
    }
}
