// Stand-in for the ad SDK's video option (an ad service is not rebuilt): the placeholder plays no sound, so no setting is kept.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
