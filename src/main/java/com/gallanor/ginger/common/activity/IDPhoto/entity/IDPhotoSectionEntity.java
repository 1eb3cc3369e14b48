/*
 * Wraps an IDPhotoEntity for a sectioned list adapter and flags whether the row is a section
 * header. The header flag is fixed at construction, while the wrapped entity can be replaced.
 */
package com.gallanor.ginger.common.activity.IDPhoto.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class IDPhotoSectionEntity extends JSectionEntity {

    private boolean header;
    private IDPhotoEntity entity;

    public IDPhotoSectionEntity(boolean isHeader, IDPhotoEntity entity) {
        this.header = isHeader;
        this.entity = entity;
    }

    public IDPhotoEntity getEntity() {
        return entity;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public void setEntity(IDPhotoEntity entity) {
        this.entity = entity;
    }

    /**
     * Returns the same entity as getEntity, typed as Object.
     */
    public Object getItem() {
        return entity;
    }
}
