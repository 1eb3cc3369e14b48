/*
 * Bundles one page control point with its optional video info and evaluation result; only the
 * control point is set at construction.
 */
package diyi.book.helper;

import com.brirafen.core_evaluation.bean.SimpleEvalResult;

import diyi.book.bean.PagesDTO;

public final class ControlInfoHolder {
    public PagesDTO.ControlInfoBean controlInfo;
    public PagesDTO.VideoInfoBean videoInfo;

    public SimpleEvalResult evalResult;

    public ControlInfoHolder(PagesDTO.ControlInfoBean controlInfo) {
        this.controlInfo = controlInfo;
    }
}
