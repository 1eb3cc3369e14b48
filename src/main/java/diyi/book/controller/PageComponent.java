package diyi.book.controller;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import diyi.book.bean.DyNewBook;
import diyi.book.componnet.BaseGuideComponent;

import jalrorix.booksdk.bean.BookMagicInfo;

/**
 * 页面组件 Interface
 */
public interface PageComponent {
    /**
     * 返回对应的布局资源ID
     */
    @LayoutRes
    int getLayoutId();

    /**
     * 初始化视图(inflate布局)
     */
    View inflateView();

    /**
     * 初始化视图(initView)
     */
    void initView(View contentView);

    /**
     * 释放资源
     */
    void release();

    /**
     * 绑定到BookController
     */
    void attach(@NonNull DyBaseClickReadController bookController);

    /**
     * 获取组件的View
     */
    View getView();

    /**
     * 书籍状态监听
     * @param state 书籍状态
     */
    void onBookStateChanged(int state);

    /**
     * 书籍初始化成功回调
     * 用于在书籍初始化成功后处理初始化数据
     */
    void onBookInitSuccess(DyNewBook book);

    /**
     * 请求书籍 Magic 成功回调
     * 用于在请求书籍 Magic 成功后处理 Magic 数据
     * @param magicInfo Magic 信息
     */
    void onRequestBookMagicSuccess(BookMagicInfo magicInfo);

    /**
     * 页面切换前的回调
     *
     * @param newPosition 新页面位置
     * @param isDruPage 跳转标记
     */
    void onPageBeforeChanged(int newPosition, boolean isDruPage);

    /**
     * 页面切换完成回调
     *
     * @param newPosition 新页面位置
     * @param isDruPage 跳转标记
     */
    void onPageChanged(int newPosition, boolean isDruPage);

    /**
     * 按下返回键回调
     * @return true 表示消费了返回事件, false 表示未消费
     */
    boolean onBackPressed();

    /**
     * Unlike DyIBookController.refreshBookEngineData(String), this method takes no data and
     * returns a boolean.
     */
    boolean refreshBookEngineData();

    /**
     * Supplies a BaseGuideComponent, the same type that ClickReadView.setGuideComponent accepts.
     */
    BaseGuideComponent createGuideComponent();
}
