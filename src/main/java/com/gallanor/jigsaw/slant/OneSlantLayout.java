package com.gallanor.jigsaw.slant;

import com.gallanor.jigsaw.widget.PuzzleLayout;

/** The one-piece slanted layout: one photo fills the frame, for every index. */
public class OneSlantLayout extends PuzzleLayout {

    public OneSlantLayout(int layoutIndex) {
    }

    @Override
    public void setupLines() {
        // One piece: the frame is not cut.
    }
}
