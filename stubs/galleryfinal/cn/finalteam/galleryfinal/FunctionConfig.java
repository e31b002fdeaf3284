// Stands in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal): options of one open call.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    private final boolean enableCrop;
    private final boolean forceCrop;
    private final int mutiSelectMaxSize;

    private FunctionConfig(Builder builder) {
        enableCrop = builder.enableCrop;
        forceCrop = builder.forceCrop;
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
    }

    public boolean isCrop() {
        return enableCrop;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public int getMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {
        private boolean enableCrop;
        private boolean forceCrop;
        private int mutiSelectMaxSize = 1;

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
