package com.gallanor.visa_photo.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the saved photo list: a section header naming a size type, or one photo.
 */
public class IDPhotoSectionEntity extends JSectionEntity {
    private final boolean header;
    private final IDPhotoEntity photo;

    public IDPhotoSectionEntity(boolean header, IDPhotoEntity photo) {
        this.header = header;
        this.photo = photo;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public IDPhotoEntity getPhoto() {
        return photo;
    }
}
