package com.brirafen.view.view;

/** The corner of the crop frame being dragged. */
public enum CropPosition {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
