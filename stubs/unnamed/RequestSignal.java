// Stand-in for the Mobile Ads SDK's request signal: writes its value into the ad-request Bundle.
package unnamed;

public interface RequestSignal {
    void zza(Object bundle);
}
