package diyi.book.helper;

import com.brirafen.core_evaluation.bean.EvalResult;

import diyi.book.bean.PagesDTO;

/**
 * What a digital-book event is about: the control (and its evaluation result) or the video.
 */
public class DigitalEvent {
    public PagesDTO.ControlInfoBean controlInfo;
    public PagesDTO.VideoInfoBean videoInfo;
    public EvalResult evalResult;

    public DigitalEvent(PagesDTO.ControlInfoBean controlInfo) {
        this.controlInfo = controlInfo;
    }
}
