// Stand-in for the Cast SDK's load request that x_2 builds with e_2.a_2: a plain data holder.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class e_2 {
    public final MediaInfo mediaInfo;
    public final boolean autoplay;
    public final long startPosition;
    public final long[] trackIds;
    public final JSONObject customData;

    e_2(MediaInfo mediaInfo, boolean autoplay, long startPosition, long[] trackIds, JSONObject customData) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.startPosition = startPosition;
        this.trackIds = trackIds;
        this.customData = customData;
    }

    public static class a_2 {
        private MediaInfo mediaInfo;
        private boolean autoplay;
        private long startPosition;
        private long[] trackIds;
        private JSONObject customData;

        public a_2 j(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        public a_2 e(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public a_2 h(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public a_2 b(long[] trackIds) {
            this.trackIds = trackIds;
            return this;
        }

        public a_2 i(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public e_2 a() {
            return new e_2(mediaInfo, autoplay, startPosition, trackIds, customData);
        }
    }
}
