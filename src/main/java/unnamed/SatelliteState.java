/*
 * Both fields are mutable doubles that stay 0 until a status is written into them.
 */
package unnamed;

/** The geolocator plugin's NmeaClient, as its GNSS status callback writes it: the satellite counts of the last status. */
public final class SatelliteState {
    public double satelliteCount;
    public double usedInFixCount;
}
