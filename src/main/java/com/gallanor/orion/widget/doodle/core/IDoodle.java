package com.gallanor.orion.widget.doodle.core;

/**
 * A drawing surface over a picture: strokes of one pen size, undo and redo, save.
 */
public interface IDoodle {
    void setSize(float size);

    float getSize();

    void undo();

    void redo(int steps);

    void save();
}
