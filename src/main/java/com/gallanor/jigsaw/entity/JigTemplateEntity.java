package com.gallanor.jigsaw.entity;

import com.gallanor.jigsaw.widget.PuzzleLayout;

/** A template of the collage picker: its layout and the picture of it in the template list. */
public class JigTemplateEntity {
    private final PuzzleLayout puzzleLayout;
    private final int imageRes;

    public JigTemplateEntity(PuzzleLayout puzzleLayout, int imageRes) {
        this.puzzleLayout = puzzleLayout;
        this.imageRes = imageRes;
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public int getImageRes() {
        return imageRes;
    }
}
