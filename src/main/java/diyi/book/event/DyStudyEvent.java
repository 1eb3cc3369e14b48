package diyi.book.event;

import diyi.book.bean.PagesDTO;

/**
 * Payload of the page event that applies a practice score to a control.
 */
public class DyStudyEvent {
    public static class DyStudyEventStatus {
        public PagesDTO.ControlInfoBean controlInfoBean;

        public DyStudyEventStatus(PagesDTO.ControlInfoBean controlInfoBean) {
            this.controlInfoBean = controlInfoBean;
        }
    }
}
