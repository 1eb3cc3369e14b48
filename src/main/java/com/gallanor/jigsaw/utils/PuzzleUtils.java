/*
 * Gathers puzzle layouts from the slant and straight helpers and from the layout classes directly.
 * getAllLayouts returns the full catalogue, and createLayout builds one layout from a family, a
 * piece count and a variant index. The two list methods return the variants for a single piece
 * count.
 */
package com.gallanor.jigsaw.utils;

import com.gallanor.jigsaw.slant.OneSlantLayout;
import com.gallanor.jigsaw.slant.SlantLayoutHelper;
import com.gallanor.jigsaw.slant.ThreeSlantLayout;
import com.gallanor.jigsaw.slant.TwoSlantLayout;
import com.gallanor.jigsaw.straight.EightStraightLayout;
import com.gallanor.jigsaw.straight.FiveStraightLayout;
import com.gallanor.jigsaw.straight.FourStraightLayout;
import com.gallanor.jigsaw.straight.NineStraightLayout;
import com.gallanor.jigsaw.straight.OneStraightLayout;
import com.gallanor.jigsaw.straight.SevenStraightLayout;
import com.gallanor.jigsaw.straight.SixStraightLayout;
import com.gallanor.jigsaw.straight.StraightLayoutHelper;
import com.gallanor.jigsaw.straight.ThreeStraightLayout;
import com.gallanor.jigsaw.straight.TwoStraightLayout;
import com.gallanor.jigsaw.widget.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    private static final String TAG = "PuzzleUtils";

    /**
     * The order is slant 2 and 3, then straight 2 to 9. The straight part alone holds
     * 8+8+8+17+12+9+11+8 = 81 layouts. Count 1 is requested from neither helper.
     */
    public static List<PuzzleLayout> getAllLayouts() {
        List<PuzzleLayout> puzzleLayoutList = new ArrayList<>();
        puzzleLayoutList.addAll(SlantLayoutHelper.getSlantLayouts(2));
        puzzleLayoutList.addAll(SlantLayoutHelper.getSlantLayouts(3));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(2));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(3));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(4));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(5));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(6));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(7));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(8));
        puzzleLayoutList.addAll(StraightLayoutHelper.getStraightLayouts(9));
        return puzzleLayoutList;
    }

    /**
     * blockPosition 0 picks the slant family and any other value picks the straight family.
     * layoutPosition picks the piece-count class, and line becomes that class's variant index. For
     * example, createLayout(1, 3, 2) gives ThreeStraightLayout(2): a vertical cut of area 0 at one
     * half, then a horizontal cut of area 0 at one half.
     */
    public static PuzzleLayout createLayout(int blockPosition, int layoutPosition, int line) {
        PuzzleLayout puzzleLayout = null;
        if (blockPosition == 0) {
            // slant layout
            switch (layoutPosition) {
                case 1:
                    puzzleLayout = new OneSlantLayout(line);
                    break;
                case 2:
                    puzzleLayout = new TwoSlantLayout(line);
                    break;
                case 3:
                    puzzleLayout = new ThreeSlantLayout(line);
                    break;
                // Slant counts other than 1 to 3 fall back to the one-piece slant class instead of
                // leaving the result null.
                default:
                    puzzleLayout = new OneSlantLayout(line);
                    break;
            }
        } else {
            // straight layout
            switch (layoutPosition) {
                case 1:
                    puzzleLayout = new OneStraightLayout(line);
                    break;
                case 2:
                    // The int-only constructor is used, so the cut ratio stays at one half.
                    puzzleLayout = new TwoStraightLayout(line);
                    break;
                case 3:
                    puzzleLayout = new ThreeStraightLayout(line);
                    break;
                case 4:
                    puzzleLayout = new FourStraightLayout(line);
                    break;
                case 5:
                    puzzleLayout = new FiveStraightLayout(line);
                    break;
                case 6:
                    puzzleLayout = new SixStraightLayout(line);
                    break;
                case 7:
                    puzzleLayout = new SevenStraightLayout(line);
                    break;
                case 8:
                    puzzleLayout = new EightStraightLayout(line);
                    break;
                case 9:
                    puzzleLayout = new NineStraightLayout(line);
                    break;
                // Straight counts outside 1 to 9 fall back to the one-piece straight class, so
                // every branch of the method returns a new layout and never null.
                default:
                    puzzleLayout = new OneStraightLayout(line);
                    break;
            }
        }
        return puzzleLayout;
    }

    /**
     * Wraps the helper's result in another ArrayList; counts outside 1 to 9 give an empty list.
     */
    public static List<PuzzleLayout> getStraightLayouts(int lineNumber) {
        return new ArrayList<>(StraightLayoutHelper.getStraightLayouts(lineNumber));
    }

    /**
     * Slant variants come first, so the straight variants start at the index equal to the size of
     * the slant part.
     */
    public static List<PuzzleLayout> getSlantAndStraightLayouts(int lineNumber) {
        List<PuzzleLayout> puzzleLayouts = new ArrayList<>();
        puzzleLayouts.addAll(SlantLayoutHelper.getSlantLayouts(lineNumber));
        puzzleLayouts.addAll(StraightLayoutHelper.getStraightLayouts(lineNumber));
        return puzzleLayouts;
    }
}
