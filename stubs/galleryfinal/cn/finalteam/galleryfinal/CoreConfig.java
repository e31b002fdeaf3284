// Stands in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal): context, image loader and theme. The
// system camera and picker show the images, so only the context is kept.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;

    private CoreConfig(Builder builder) {
        context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context.getApplicationContext();
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
