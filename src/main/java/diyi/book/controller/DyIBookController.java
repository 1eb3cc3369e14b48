/*
 * Declares the controller contract: page navigation by index with an optional PageChangeCallback,
 * and page data as PagesDTO (whole list, current page, by position, count). It also covers screen
 * areas as RectF, and access to the book's id, name, item and container view.
 */
package diyi.book.controller;

import android.graphics.RectF;
import android.view.ViewGroup;

import com.jalrorix.greendao.entity.BookListItem;

import diyi.book.bean.PagesDTO;
import diyi.book.views.DyComponentClickReadActivity;

import java.util.List;

public interface DyIBookController {
    /**
     * 页面跳转
     * @param pageIndex 页码
     * @param isPlayVoice 是否自动播放语音
     */
    void setPage(int pageIndex,boolean isPlayVoice);

    /**
     * Adds a DyBaseClickReadController.PageChangeCallback to the two-argument setPage; the same
     * callback type is passed to ClickReadView.showPageComponent.
     */
    void setPage(int pageIndex, boolean isPlayVoice, DyBaseClickReadController.PageChangeCallback callback);

    /**
     * 显示Toast
     * @param text 提示文字
     */
    void showToast(String text);

    /**
     * 获取bookId
     */
    String getBookId();

    List<PagesDTO> getBookPageList();

    PagesDTO getCurrentPage();

    PagesDTO getPage(int position);

    /**
     * 返回
     */
    void back();

    RectF getClickReadViewRectF();

    RectF getPagerRectF();

    /**
     * 播放动画
     */
    void startRippleAnim(float x, float y);

    /**
     * 上报时长
     */
    void uploadTime(int duration, boolean isTrack, boolean isCalculate);

    /**
     * Returns the concrete DyComponentClickReadActivity rather than a plain Activity, so callers
     * can reach its own methods.
     */
    DyComponentClickReadActivity getActivity();

    String getJsonUrl();

    void enableScroll(boolean isEnable);

    boolean isActivityFinishing();

    void resetAdapterData(int pagerPosition);

    void changeVersion(boolean isNewVersion);

    void trackTimeDru(boolean isTrack);

    int getCampProductId();

    void refreshBookEngineData(String engineData);

    BookListItem getBookItem();

    void filterAdapterData(String componentId);

    RectF getRootRectF();

    String getBookName();

    String getGradeLetter();

    /**
     * 获取总页数
     */
    int getPageCount();

    ViewGroup getBookContainerView();
}
