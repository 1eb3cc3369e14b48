/*
 * Carries the result of cutting a homework image: task id, image URL, numeric status, subject, a
 * list of cropped boxes and a rotation value, all mapped from JSON keys by Gson. Each box pairs an
 * index with a list of integer coordinates.
 */
package com.gallanor.comres.entity.orion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkCutResultEntity {

    @SerializedName("task_id")
    private String taskId;
    @SerializedName("url")
    private String url;
    @SerializedName("status")
    private int status;
    @SerializedName("subject")
    private String subject;
    @SerializedName("crop_bbox")
    private List<CropBboxEntity> cropBbox;
    /**
     * Defaults to -1 and keeps that value when the JSON has no rotate key, because the class keeps
     * Java's implicit no-arg constructor, which Gson uses.
     */
    @SerializedName("rotate")
    private int rotate = -1;

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    /**
     * Returns the stored list as is; it is null when the JSON had no crop_bbox key.
     */
    public List<CropBboxEntity> getCropBbox() {
        return cropBbox;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject == null ? "" : subject;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setCropBbox(List<CropBboxEntity> cropBbox) {
        this.cropBbox = cropBbox;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject == null ? "" : subject;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId == null ? "" : taskId;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing HomeworkCutResultEntity
     * instance.
     */
    public class CropBboxEntity {
        /**
         * "idx": 0,
         * "bbox": [
         * 156,
         * 350,
         * 706,
         * 379
         * ]
         */

        @SerializedName("idx")
        private int idx;
        @SerializedName("bbox")
        private List<Integer> bbox;

        public List<Integer> getBbox() {
            return bbox;
        }

        public int getIdx() {
            return idx;
        }

        public void setBbox(List<Integer> bbox) {
            this.bbox = bbox;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }
    }
}
