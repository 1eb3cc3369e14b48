/*
 * Declares the view side of click-reading. Its methods take PageComponent for binding, attaching,
 * showing, overlaying and removing components, and PagesDTO.ControlInfoBean for showing, updating
 * and highlighting controls. It also handles guide components, and adds visibility toggles and
 * getters for geometry and state. No method here has a body, so call order and behaviour belong to
 * the implementing class.
 */
package diyi.book.controller;

import android.graphics.RectF;
import android.view.ViewGroup;

import com.jalrorix.greendao.entity.BehaviorRecordEntity;

import diyi.book.bean.ClickNoteCommentOverInfo;
import diyi.book.bean.PagesDTO;
import diyi.book.bean.Progress;
import diyi.book.componnet.BaseGuideComponent;
import diyi.book.componnet.RippleComponent;
import diyi.book.listener.ConfirmCancelListener;

import jalrorix.booksdk.bean.BookMagicInfo;

public interface ClickReadView {
    void bindComponent(PageComponent component);

    void unbindComponent(PageComponent component);

    void prepareView();

    void onFinish();

    void showLoading();

    void hideLoading();

    void removeComponent(PageComponent pageComponent);

    /**
     * Takes the same DyBaseClickReadController.PageChangeCallback type that
     * DyIBookController.setPage accepts, together with an int version.
     */
    void showPageComponent(DyBaseClickReadController.PageChangeCallback biFunction, int version);

    void setLoadingVisible(boolean visible);

    void recordBehavior(BehaviorRecordEntity entity);

    void addPageComponent(diyi.book.controller.PageComponent pageComponent);

    String getAppVersion();

    void refreshAdapter();

    void clearState();

    boolean isPageReady();

    void showProgress(Progress progress);

    void setPaperBookInfo(boolean isBindPaper, BookMagicInfo.PaperBook paperBook);

    void setSoundEnabled(boolean isSoundOn);

    void setTouchEnabled(boolean isTouchEnable);

    void setRippleComponent(RippleComponent component);

    void showNoteComment(ClickNoteCommentOverInfo info);

    void showResult();

    void hideResult();

    void showComponent(diyi.book.controller.PageComponent component);

    void showTutorial();

    void setScrollEnabled(boolean b);

    void detachComponent(diyi.book.controller.PageComponent component);


    void registerListener(diyi.book.controller.PageComponent component);

    ViewGroup getControlView();

    /**
     * Returns the same ControlInfoBean type accepted by showControlInfo, updateControl and
     * highlightControl.
     */
    PagesDTO.ControlInfoBean getCurrentClickControlInfo();

    void playEnergyAnim();

    void setEnergyVisible(boolean isEnergyVisible);

    void attachComponent(PageComponent component);

    void showControlInfo(PagesDTO.ControlInfoBean controlBean);

    void dismissDialog();

    /**
     * Returns a RectF, like the rectangle getters of DyIBookController.
     */
    RectF getEnergyRectF();

    /**
     * Receives a ConfirmCancelListener, the listener type that AnswerPasswordCallback confirms
     * after the password dialog succeeds.
     */
    void setAnswerListener(ConfirmCancelListener commonYesNoDialogFragment);

    void showOverlay(PageComponent component);

    boolean isControlShowing();

    void hideControls();

    void resetControls();

    void updateControl(PagesDTO.ControlInfoBean controlBean, boolean changeBtnState);

    void releaseResources();

    void setPageIndex(int pageIndex);

    int getFeatureGuideByVersion();

    boolean isGuideShowing();

    void addGuideComponent(diyi.book.controller.PageComponent pageComponent);

    /**
     * Accepts the BaseGuideComponent type that PageComponent.createGuideComponent returns.
     */
    void setGuideComponent(BaseGuideComponent guideComponent);

    void showGuide();

    void hideGuide();

    void removeOverlay(PageComponent component);

    void showFeedback(int feedbackType, int feedbackBookId, String name);

    void highlightControl(PagesDTO.ControlInfoBean itemBean);

    void clearHighlight();
}
