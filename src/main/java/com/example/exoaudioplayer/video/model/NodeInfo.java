package com.example.exoaudioplayer.video.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A text note of a video at a point of its time line (node_time in seconds).
 */
@Keep
public class NodeInfo implements Serializable {
    public float node_time;
    public String node_content;
}
