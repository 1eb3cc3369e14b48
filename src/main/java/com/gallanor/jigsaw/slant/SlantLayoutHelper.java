package com.gallanor.jigsaw.slant;

import com.gallanor.jigsaw.widget.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/** The slanted layouts of a piece count: a horizontal and a vertical shape each. */
public class SlantLayoutHelper {
    private SlantLayoutHelper() {
    }

    public static List<PuzzleLayout> getSlantLayouts(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            if (count == 1) {
                layouts.add(new OneSlantLayout(i));
            } else if (count == 2) {
                layouts.add(new TwoSlantLayout(i));
            } else if (count == 3) {
                layouts.add(new ThreeSlantLayout(i));
            }
        }
        return layouts;
    }
}
