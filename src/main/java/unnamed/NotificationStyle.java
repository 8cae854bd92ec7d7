/*
 * Subclasses change the platform builder through the holder and report their style class name.
 */
package unnamed;

/** AndroidX core's NotificationCompat.Style. */
public abstract class NotificationStyle {
    public abstract void applyStyle(NotificationBuilderHolder holder);

    public abstract String getStyleClassName();
}
