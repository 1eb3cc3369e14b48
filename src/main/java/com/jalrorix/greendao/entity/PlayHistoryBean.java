/*
 * Mutable record pairing an integer video id with an album string under an optional Long id; after
 * the empty constructor, id stays null and video_id is 0.
 */
package com.jalrorix.greendao.entity;

public class PlayHistoryBean {

    private Long id;
    private int video_id;
    private String album;

    public PlayHistoryBean() {
    }

    public PlayHistoryBean(Long id, int video_id, String album) {
        this.id = id;
        this.video_id = video_id;
        this.album = album;
    }

    public String getAlbum() {
        return album;
    }

    public Long getId() {
        return id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }
}
