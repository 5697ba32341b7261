// Stand-in for the ad unit settings of a banner of Google's ads library.
package adconfig;

public final class AdUnitConfig {
    public String adUnitId;
}
