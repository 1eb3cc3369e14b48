package diyi.book.energy;

import android.text.TextUtils;

import diyi.book.bean.PagesDTO;

/**
 * Energy figures of a page control, read from its details.
 */
public final class EnergyCalculator {

    private EnergyCalculator() {
    }

    /**
     * The control's task energy (任务学分), 0 when it has none or it is not a number.
     */
    public static int getTotalEnergy(PagesDTO.ControlInfoBean controlInfo) {
        String total = controlInfo.getDetail("任务学分");
        if (TextUtils.isEmpty(total)) {
            return 0;
        }
        try {
            return Integer.parseInt(total.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
