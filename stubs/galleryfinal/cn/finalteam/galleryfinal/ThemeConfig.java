// Stands in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal): the gallery's colours.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private final int checkSelectedColor;
    private final int titleBarBgColor;
    private final int fabNornalColor;

    private ThemeConfig(Builder builder) {
        checkSelectedColor = builder.checkSelectedColor;
        titleBarBgColor = builder.titleBarBgColor;
        fabNornalColor = builder.fabNornalColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getFabNornalColor() {
        return fabNornalColor;
    }

    public static class Builder {
        private int checkSelectedColor;
        private int titleBarBgColor;
        private int fabNornalColor;

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNornalColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
