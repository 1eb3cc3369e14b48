package com.jalrorix.commonlib.event;

import java.util.List;

/** The images the user picked for a page. */
public class ImageSelectResultEvent {
    public List<String> paths;

    public ImageSelectResultEvent(List<String> paths) {
        this.paths = paths;
    }
}
