package diyi.book.bean;

/**
 * A photo moved in the clock-in photo list, from one position to another.
 */
public class ClockInChangeImgPositionModel {
    public final int fromPosition;
    public final int toPosition;

    public ClockInChangeImgPositionModel(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }
}
