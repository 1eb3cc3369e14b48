package com.jalrorix.commonlib.model;

import java.util.ArrayList;

/**
 * A clock-in post of a book page: text (kind 0), images (kind 1) or a video (kind 2). The local
 * images are uploaded first and their addresses collected in img_listoss; a video's fields are
 * copied from videoModel onto the flat video_* fields before posting.
 */
public class ClockInRequestModel {
    public int kind;
    public String bookid;
    public int page_id;
    public int interaction_node_id;
    public int section_id;
    public String section_name;
    public String section_sub_name;
    public String content;
    public ArrayList<String> Localeimg_list = new ArrayList<>();
    public ArrayList<String> img_listoss = new ArrayList<>();
    public ArrayList<String> img_list = new ArrayList<>();
    public String video_url;
    public String video_img_url;
    public float video_wh_ratio;
    public long video_duration;
    public transient VideoModel videoModel;

    public static class VideoModel {
        public String video_url;
        public String video_url_local;
        public String video_url_local_origin;
        public String img_url;
        public String img_url_local;
        public float wh_ratio;
        public long duration;

        @Override
        public String toString() {
            return "VideoModel{video_url=" + video_url + ", img_url=" + img_url + ", wh_ratio=" + wh_ratio
                    + ", duration=" + duration + ", video_url_local=" + video_url_local + '}';
        }
    }
}
