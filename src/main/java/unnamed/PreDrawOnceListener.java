/*
 * Runs a task once, just before the next draw of a view, then unhooks itself from both the view
 * tree observer and the view's attach callbacks. observeOnPreDraw installs it; detaching the view
 * removes the listener without running the task.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;
    /**
     * Not final because an observer obtained earlier can stop being alive; attaching replaces it
     * with the view's current one.
     */
    public ViewTreeObserver viewTreeObserver;
    public final Runnable runnable;

    public PreDrawOnceListener(View view, Runnable runnable) {
        View view2 = view;
        this.view = view2;
        this.viewTreeObserver = view2.getViewTreeObserver();
        this.runnable = runnable;
    }

    public static void observeOnPreDraw(View view, Runnable runnable) {
        if (view != null) {
            PreDrawOnceListener preDrawOnceListener = new PreDrawOnceListener(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(preDrawOnceListener);
            view.addOnAttachStateChangeListener(preDrawOnceListener);
            return;
        }
        ArgumentErrors.nullArgument("view == null");
    }

    @Override
    public final boolean onPreDraw() {
        // A dead observer cannot have listeners removed, so the view's current observer is used
        // instead.
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.runnable.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.viewTreeObserver = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
