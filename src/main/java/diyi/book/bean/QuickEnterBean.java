package diyi.book.bean;

import diyi.book.controller.DyBaseClickReadController;

/**
 * One entry of a quick-navigation list: a page with its unit and title. status 1 opens the page,
 * 2 is a page locked behind the purchase, 3 a page without content yet.
 */
public class QuickEnterBean {
    public int pageId;
    public int pageIndex;
    public int chaperId;
    public String title;
    public String unit;
    public int status;
    public boolean isSelect;

    public void initStatus(DyBaseClickReadController controller, PagesDTO pagesDTO) {
        if (pagesDTO.imageUrl == null || pagesDTO.imageUrl.isEmpty()) {
            status = 3;
        } else if (controller.isNotBought() && pageIndex >= controller.getMaxExpPage() && !pagesDTO.isExp) {
            status = 2;
        } else {
            status = 1;
        }
    }
}
