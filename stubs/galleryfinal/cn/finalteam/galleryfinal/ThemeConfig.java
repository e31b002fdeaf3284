// Stands in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal): the gallery's colours. The system
// camera and picker have their own look, so the colours are not kept.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
