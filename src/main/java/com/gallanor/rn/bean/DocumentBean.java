/*
 * Holds one document's descriptive fields: two names, a relative path, a size, a modification
 * date, a media type and a URL. Values are only stored and returned, since neither setter nor
 * constructor checks or converts them, and toString joins them into one line for logging.
 */
package com.gallanor.rn.bean;

public class DocumentBean {
    private String displayName ;
    private String name;
    private String relativePath;

    /**
     * Size and modification date are plain ints, so a value beyond the int range must be reduced
     * before it is stored; this class fixes no unit for either.
     */
    private int size;
    private int modificationDate;
    private String mediaType;
    private String url;

    /**
     * Leaves every string null and both ints zero until the setters fill them.
     */
    public DocumentBean() {
        super();
    }

    public DocumentBean(String displayName, String name, String relativePath, int size, int modificationDate, String mediaType, String url) {
        super();
        this.displayName = displayName;
        this.name = name;
        this.relativePath = relativePath;
        this.size = size;
        this.modificationDate = modificationDate;
        this.mediaType = mediaType;
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getModificationDate() {
        return modificationDate;
    }

    public String getName() {
        return name;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setModificationDate(int modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * String fields are wrapped in single quotes and a null one prints as 'null', e.g. a null name
     * gives name='null', while the two ints print bare.
     */
    @Override
    public String toString() {
        return "DocumentBean{" +
                "displayName='" + displayName + '\'' +
                ", name='" + name + '\'' +
                ", relativePath='" + relativePath + '\'' +
                ", size=" + size +
                ", modificationDate=" + modificationDate +
                ", mediaType='" + mediaType + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
