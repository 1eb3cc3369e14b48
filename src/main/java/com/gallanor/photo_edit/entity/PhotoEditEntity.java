package com.gallanor.photo_edit.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit history of one photo: the original path first, then the path each edit wrote. Undo
 * and redo move through the history; a new edit drops what was undone.
 */
public class PhotoEditEntity {
    private final List<String> pathList = new ArrayList<>();
    private int index;

    public PhotoEditEntity(String originPath) {
        pathList.add(originPath);
    }

    public List<String> getPathList() {
        return pathList;
    }

    public String getCurrentPath() {
        return pathList.get(index);
    }

    /** Number of edits in the image shown now. */
    public int getEditCount() {
        return index;
    }

    public void addEditPath(String path) {
        while (pathList.size() > index + 1) {
            pathList.remove(pathList.size() - 1);
        }
        pathList.add(path);
        index++;
    }

    public void undo() {
        if (canRevoke()) index--;
    }

    public void redo() {
        if (canRestore()) index++;
    }

    /** Back to the original; the edits are dropped. */
    public void reset() {
        while (pathList.size() > 1) {
            pathList.remove(pathList.size() - 1);
        }
        index = 0;
    }

    public boolean canReset() {
        return pathList.size() > 1;
    }

    public boolean canRevoke() {
        return index > 0;
    }

    public boolean canRestore() {
        return index < pathList.size() - 1;
    }

    public boolean canCompare() {
        return index > 0;
    }
}
