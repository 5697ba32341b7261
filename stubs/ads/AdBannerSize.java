// Stand-in for the banner sizes of Google's ads library, in dp.
package ads;

public final class AdBannerSize {
    public static final AdBannerSize BANNER = new AdBannerSize(320, 50);
    public static final AdBannerSize STANDARD = BANNER;
    public final int width;
    public final int height;

    private AdBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
