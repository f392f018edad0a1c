// Stand-in for GalleryFinal's theme (cn.finalteam.galleryfinal.ThemeConfig): the picker's title bar colour.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig TEAL = new ThemeConfig(0xFF009688);

    final int titleBarBgColor;

    private ThemeConfig(int titleBarBgColor) {
        this.titleBarBgColor = titleBarBgColor;
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig(0xFF3F51B5);
        }
    }
}
