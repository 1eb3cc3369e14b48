package diyi.book.controller;

import diyi.book.bean.PagesDTO;
import diyi.book.componnet.DyTitleBaseComponent;

/**
 * What the reader's components ask of the controller beyond the page view itself: page jumps,
 * the reading modes the menus start (repeat, follow, even read, recite, reading evaluation), the
 * more panel and its help guides, and the title component.
 */
public interface BookView extends ClickReadView {

    void jumpToPage(int pageIndex, boolean smoothScroll);

    void jumpToPage(int pageIndex);

    /** Moves to pageIndex, then runs onArrived once that page shows. */
    void jumpToPage(Runnable onArrived, int pageIndex);

    void startRepeat();

    void startFollow();

    void startEvenRead();

    void stopEvenRead();

    void startRecite(boolean fromGuide);

    void startRecite(PagesDTO.ControlInfoBean controlInfo);

    void startReadingEvaluation(PagesDTO.ControlInfoBean controlInfo, boolean done);

    void showReciteEvaluation(PagesDTO.ControlInfoBean controlInfo);

    void showMore();

    void showHelpGuide(PageComponent guide);

    void onMorePanelHidden();

    /** Hides the task progress of the study camp before the next task is shown. */
    void onRelease();

    boolean isReleased();

    DyTitleBaseComponent getTitleProComponent();
}
