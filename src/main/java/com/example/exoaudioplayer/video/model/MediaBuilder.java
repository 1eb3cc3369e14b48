/*
 * Immutable description of one video, filled field by field through Builder and read by
 * VideoFragment. build copies the builder's current values, so a Builder can be changed and built
 * again without touching earlier results. Fields never set keep Java defaults: null strings, 0 for
 * numbers and false for autoPlay.
 */
package com.example.exoaudioplayer.video.model;

/** What a VideoFragment plays: the address, its title and cover, where to start (seconds) and whether at once. */
public class MediaBuilder {
    public final int type;
    public final String uri;
    public final String title;
    public final String thumbnail;
    public final boolean autoPlay;
    public final int duration;
    /**
     * Start offset in seconds; 0 or less plays from the start.
     */
    public final int seekTime;

    private MediaBuilder(Builder b) {
        type = b.type;
        uri = b.uri;
        title = b.title;
        thumbnail = b.thumbnail;
        autoPlay = b.autoPlay;
        duration = b.duration;
        seekTime = b.seekTime;
    }

    /**
     * Each setter returns the builder so calls chain; build does not check that a uri was set.
     */
    public static class Builder {
        private int type;
        private String uri;
        private String title;
        private String thumbnail;
        private boolean autoPlay;
        private int duration;
        private int seekTime;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setSeekTime(int seekTime) {
            this.seekTime = seekTime;
            return this;
        }

        public MediaBuilder build() {
            return new MediaBuilder(this);
        }
    }
}
