/*
 * A ContextWrapper that pins one InputMethodManager: requests for the input method service return
 * it, and display contexts made from this wrapper are wrapped again so they keep it.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodContextWrapper extends ContextWrapper {
    public final InputMethodManager inputMethodManager;

    public InputMethodContextWrapper(Context context, InputMethodManager manager) {
        super(context);
        InputMethodManager resolved;
        // With no manager supplied, the wrapped context's own service is looked up once and kept
        // for every later request.
        if (manager == null) {
            Object service = context.getSystemService("input_method");
            resolved = (InputMethodManager) service;
        } else {
            resolved = manager;
        }

        this.inputMethodManager = resolved;
    }

    @Override
    public final Context createDisplayContext(Display display) {
        // Without rewrapping, the new display context would resolve its own manager instead of the
        // pinned one.
        Context context = super.createDisplayContext(display);
        return new InputMethodContextWrapper(context, this.inputMethodManager);
    }

    @Override
    public final Object getSystemService(String name) {
        boolean isInputMethod = "input_method".equals(name);
        if (isInputMethod) {
            InputMethodManager manager = this.inputMethodManager;
            return manager;
        } else {
            return super.getSystemService(name);
        }
    }
}
