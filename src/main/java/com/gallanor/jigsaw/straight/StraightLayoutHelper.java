/*
 * Builds the list of straight puzzle layouts for one piece count. The count picks a layout class,
 * which is instantiated once for each variant index from 0 up to a fixed bound for that count.
 * Counts 1 to 9 are handled, and every other count gives an empty list.
 */
package com.gallanor.jigsaw.straight;

import com.gallanor.jigsaw.widget.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class StraightLayoutHelper {
    /**
     * Private constructor, so the class is used only through its static method.
     */
    private StraightLayoutHelper(){}

    /**
     * Returns a new list on every call, in index order. The variants per count are 1:6, 2:8, 3:8,
     * 4:8, 5:17, 6:12, 7:9, 8:11 and 9:8.
     */
    public static List<PuzzleLayout> getStraightLayouts(int lineCount) {
        List<PuzzleLayout> straightLayouts = new ArrayList<>();
        switch (lineCount) {
            case 1:
                for (int i = 0; i < 6; i++) {
                    straightLayouts.add(new OneStraightLayout(i));
                }
                break;
            case 2:
                // These eight indices line up with the eight cases TwoStraightLayout switches on,
                // and the same holds for ThreeStraightLayout below.
                for (int i = 0; i < 8; i++) {
                    straightLayouts.add(new TwoStraightLayout(i));
                }
                break;
            case 3:
                for (int i = 0; i < 8; i++) {
                    straightLayouts.add(new ThreeStraightLayout(i));
                }
                break;
            case 4:
                for (int i = 0; i < 8; i++) {
                    straightLayouts.add(new FourStraightLayout(i));
                }
                break;
            case 5:
                for (int i = 0; i < 17; i++) {
                    straightLayouts.add(new FiveStraightLayout(i));
                }
                break;
            case 6:
                for (int i = 0; i < 12; i++) {
                    straightLayouts.add(new SixStraightLayout(i));
                }
                break;
            case 7:
                for (int i = 0; i < 9; i++) {
                    straightLayouts.add(new SevenStraightLayout(i));
                }
                break;
            case 8:
                for (int i = 0; i < 11; i++) {
                    straightLayouts.add(new EightStraightLayout(i));
                }
                break;
            case 9:
                for (int i = 0; i < 8; i++) {
                    straightLayouts.add(new NineStraightLayout(i));
                }
                break;
            default:
                break;
        }
        return straightLayouts;
    }
}
