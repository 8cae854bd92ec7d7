/*
 * Mutable holder of text styling for four tiers, from primary to quaternary. Each tier has a
 * typeface, font size, text color and background, and there is one extra fallback background.
 * Object fields start as null and font sizes start at 0 until they are assigned.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public final class StyleSet {
    public Typeface primaryTypeface;
    public float primaryFontSize;
    public Integer primaryTextColor;
    public ColorDrawable primaryBackground;
    public Typeface secondaryTypeface;
    public float secondaryFontSize;
    public Integer secondaryTextColor;
    public ColorDrawable secondaryBackground;
    public Typeface tertiaryTypeface;
    public float tertiaryFontSize;
    public Integer tertiaryTextColor;
    public ColorDrawable tertiaryBackground;
    public Typeface quaternaryTypeface;
    public float quaternaryFontSize;
    public Integer quaternaryTextColor;
    public ColorDrawable quaternaryBackground;
    public ColorDrawable fallbackBackground;
}
