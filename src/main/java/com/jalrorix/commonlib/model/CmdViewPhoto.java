package com.jalrorix.commonlib.model;

import java.util.ArrayList;
import java.util.List;

/** The page's "view_photos" message: the photos to show, starting at index. */
public class CmdViewPhoto {
    public List<String> urls = new ArrayList<>();
    public int index;
}
