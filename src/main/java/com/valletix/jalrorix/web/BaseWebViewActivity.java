/*
 * Hosts one or more web pages in a full-screen activity, built from intent extras that list URLs,
 * view names, templates and optional tab titles. onCreate turns each template into a window-flag
 * value and each URL into a Page; a single page goes straight into a fragment in the frame layout,
 * while several go into a locked pager whose adapter builds the fragments and switches the current
 * one with pause and resume events. Event-bus handlers close the activity by view name and forward
 * app JS actions to a page. With scale_close set, finishing saves a screenshot and calls the open
 * web listener's onBackBlock.
 */
package com.valletix.jalrorix.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.jalrorix.commonlib.event.ActionAppJsEvent;
import com.jalrorix.commonlib.event.CloseViewTabsEvent;
import com.jalrorix.commonlib.fragment.AbsWebViewFragment;
import com.jalrorix.commonlib.view.HackyViewPager;
import com.jalrorix.tools.StringCheckUtils;
import com.jalrorix.util.BitmapUtils;
import com.jalrorix.util.Utils;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import diyi.book.R;
import jalrorix.booksdk.sdk.SdkBookOpenController;
import jalrorix.sdk.PageLifeListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebViewActivity extends SimpleWebViewActivity {

    HackyViewPager viewPager;
    SegmentControl segmentControl;

    View statusBarPlaceholder;
    private WebPagerAdapter pagerAdapter;

    /**
     * Holds one Page per URL in intent order; the pager's count and items are read from it, and
     * onCreate clears it before refilling.
     */
    private List<Page> pages = new ArrayList<>();

    private String orientation;

    private boolean scaleClose = false;
    private String[] urls;
    private int selectIndex;
    private String parentViewName;
    private String referer;
    private boolean needCapture;
    private boolean useFont;
    private String[] viewNames;
    private String[] titles;
    private String[] templates;
    private boolean keepLoadingShow;
    /**
     * One flag value per template, indexed like pages, handed to each fragment's windowFlags.
     */
    private int[] viewFlags;
    private boolean hideNavbarShadow;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(CloseViewTabsEvent event) {
        // Every attached fragment is cast to AbsWebViewFragment, so all fragments here must be of
        // that type; each one whose viewName matches calls finish.
        for (Fragment fg : getSupportFragmentManager().getFragments()) {
            if (fg != null && ((AbsWebViewFragment) fg).viewName.equals(event.viewName)) {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Only activities opened with the scale_close extra capture the screen and notify the
        // listener on finish.
        if (scaleClose) {
            //webView截图
            overridePendingTransition(0, 0);
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = 0;
            // On a visible notch the stored notch height is cut off the top instead of the visible
            // frame's top offset.
            if (Utils.hasNotch(this) && Utils.isNotchVisible(this)) {
                statusBarHeight = com.jalrorix.util.PreferenceUtil.getNotchHeight(this);
            } else {
                statusBarHeight = frame.top;
            }
            View view = getWindow().getDecorView();
            Bitmap sBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(sBitmap);
            // White is painted first so areas the view leaves undrawn do not come out black in the
            // opaque RGB_565 bitmap.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            // The saved image drops the status-bar rows: on a 1080 by 2000 window with a 60-pixel
            // bar it keeps 1940 rows starting at y 60, compressed at quality 85.
            BitmapUtils.saveBitmap(Bitmap.createBitmap(sBitmap, 0, statusBarHeight, getWindow().getDecorView().getWidth(), getWindow().getDecorView().getHeight() - statusBarHeight), 85, new File(getCacheDir(), "web_view_scale_close.png"));

            SdkBookOpenController controller = SdkBookOpenController.INSTANCE;
            // The listener is looked up by the controller's current open-web key and may be
            // absent, in which case nothing is notified.
            PageLifeListener webLifeListener = (PageLifeListener) controller.getMap().get(controller.getCurrentOpenWebKey());
            if (webLifeListener != null) {
                webLifeListener.onBackBlock();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 实现沉浸式状态栏 */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Hardware acceleration is forced on for the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.activity_fullscreen_webview);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        segmentControl = (SegmentControl) findViewById(R.id.segment_control);
        statusBarPlaceholder = findViewById(R.id.status_bar_placeholder);

        urls = null;
        viewNames = null;
        titles = null;
        templates = null;
        pages.clear();

        Intent intent = getIntent();
        orientation = intent.getStringExtra("orientation");
        urls = intent.getStringArrayExtra("urls");
        viewNames = intent.getStringArrayExtra("view_names");
        titles = intent.getStringArrayExtra("titles");
        templates = intent.getStringArrayExtra("templates");
        if (urls == null) {
            // Fall back to the single-page extras
            urls = new String[1];
            viewNames = new String[1];
            templates = new String[1];

            // In this path titles stays null, so the page is treated as single and its template
            // gets the single-page flag bit.
            String url = intent.getStringExtra("url");
            String viewName = intent.getStringExtra("view_name");
            String template = intent.getStringExtra("template");

            if (viewName == null) {
                viewName = "";
            }
            urls[0] = url;
            viewNames[0] = viewName;
            templates[0] = template;
        }

        selectIndex = intent.getIntExtra("select_index", 0);
        parentViewName = intent.getStringExtra("parent_view_name");
        referer = intent.getStringExtra("referer");
        needCapture = intent.getBooleanExtra("need_capture", false);
        useFont = intent.getBooleanExtra("user_font", false);
        keepLoadingShow = intent.getBooleanExtra("Keep_LoadingShow", false);
        scaleClose = intent.getBooleanExtra("scale_close", false);
        if (parentViewName == null) {
            parentViewName = "";
        }

        // The shadow setting is read only from the first URL's text, yet it then applies to every
        // template's flags.
        if (urls != null && urls.length > 0 && StringCheckUtils.isNotEmpty(urls[0])
                && (urls[0].contains("hide_navbar_shadow=1") || urls[0].contains("hide_navbar_shadow=true"))) {
            hideNavbarShadow = true;
        }

        // Multiple-page mode depends on titles being present, not on the URL count.
        final boolean isMultiple = titles != null;
        //根据模板设置WindowFlag
        viewFlags = new int[templates.length];
        int i = 0;
        // templates must be present even when only urls was passed, since its length sizes
        // viewFlags and each page reads its flag by index.
        for (String template : templates) {
            // Fullscreen and search share a base value picked by hideNavbarShadow and differ only
            // in the extra bit added for a single page.
            if ("fullscreen".equals(template)) {
                if (hideNavbarShadow) {
                    viewFlags[i] = 8456;
                } else {
                    viewFlags[i] = 12552;
                }

                if (!isMultiple) {
                    viewFlags[i] |= 0x400;
                }
            } else if ("search".equals(template)) {
                if (hideNavbarShadow) {
                    viewFlags[i] = 8456;
                } else {
                    viewFlags[i] = 12552;
                }
                // For example a single search page without a hidden shadow ends with 12552 | 0x800
                // = 14600.
                if (!isMultiple) {
                    viewFlags[i] |= 0x800;
                }
            } else if ("fullscreen_notitle".equals(template)) {
                // fullscreen_notitle gets no single-page bit.
                viewFlags[i] = 4;
            } else {
                // Any other template, including null, gets 257, or 257 | 0x200 = 769 for a single
                // page.
                viewFlags[i] = 257;
                if (!isMultiple) {
                    viewFlags[i] |= 0x200;
                }
            }
            i++;
        }

        // The placeholder takes the status bar's height, since the layout-fullscreen flag lets
        // content extend beneath the bar.
        statusBarPlaceholder.getLayoutParams().height = Utils.getStatusBarHeight(this);

        // The segment bar is hidden for a single URL; its texts and click handling are set only
        // when titles were given.
        segmentControl.setVisibility(urls.length == 1 ? View.GONE : View.VISIBLE);

        if (isMultiple) {
            segmentControl.setText(titles);
            segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
                @Override
                public void onSegmentControlClick(int index) {
                    viewPager.setCurrentItem(index, false);
                }
            });
            segmentControl.setSelectedIndex(selectIndex);
        }

        // viewNames must be at least as long as urls, as each page reads its entry by the same
        // index.
        for (int j = 0; j < urls.length; j++) {
            Page page = new Page(urls[j], viewNames[j], parentViewName, referer, needCapture, keepLoadingShow, useFont);
            pages.add(page);
        }

        int size = pages.size();
        if (size == 1) {
            // A single page is shown directly in the frame layout instead of the pager
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            AbsWebViewFragment fragment = new AbsWebViewFragment();
            fragment.windowFlags = viewFlags[0];
            Page page = pages.get(0);
            fragment.setUrl(page.url);
            fragment.viewName = page.viewName;
            fragment.keepLoadingShow = page.needKeepLoadingShow;
            fragment.setParentViewName(page.parentViewName);
            fragment.setReferer(page.referer);
            fragment.setNeedCapture(page.needCapture);
            fragment.setUseFont(page.useFont);
            // The previous current fragment, if any, gets a pause event before the new one becomes
            // current and gets resume; the status icon colour then follows the new page.
            if (getFragment() != fragment) {
                if (getFragment() != null) {
                    getFragment().dispatchLifecycle("pause");
                }
                setFragment(fragment);
                getFragment().dispatchLifecycle("resume");
                setDarkStatusIcon(getFragment().isDarkStatusIcon());
                transaction.replace(R.id.frameLayout, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } else {
            // The pager is locked, and an offscreen limit of size-1 keeps all pages alive: with
            // three pages the limit is 2, so none is destroyed when switching.
            viewPager.setLocked(true);
            viewPager.setOffscreenPageLimit(size == 1 ? 1 : (size-1));
            pagerAdapter = new WebPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The starting tab comes from select_index, matching the segment bar's selection.
            viewPager.setCurrentItem(selectIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // landscape maps to setOrientation(false) and all to setOrientation(4); any other value,
        // null included, takes setOrientation(true).
        if("landscape".equals(orientation)){
            setOrientation(false);
        }else if("all".equals(orientation)){
            setOrientation(4);
        }else{
            setOrientation(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverActionAppJsEvent(ActionAppJsEvent appJsEvent) {
        final String action = appJsEvent.action;
        // An empty or missing action is ignored; otherwise only the current fragment handles it
        // when one is set.
        if (StringCheckUtils.isNotEmpty(action)) {
            if (getFragment() != null) {
                getFragment().handleAppJsAction(action);
                return;
            }
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Without a current page, only the first web fragment handles the action
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof AbsWebViewFragment){
                    AbsWebViewFragment absWebViewFragment = (AbsWebViewFragment) fragment;
                    absWebViewFragment.handleAppJsAction(action);
                    break;
                }
            }
        }
    }

    @Keep
    static class Page {
        String url;
        String viewName;
        String parentViewName;
        String referer;
        boolean needCapture;
        boolean needKeepLoadingShow;
        boolean useFont;
        int number;

        Page(String url, String viewName, String parentViewName, String referer, boolean needCapture, boolean needKeepLoadingShow, boolean useFont) {
            this.url = url;
            this.viewName = viewName;
            this.parentViewName = parentViewName;
            this.referer = referer;
            this.needCapture = needCapture;
            this.needKeepLoadingShow = needKeepLoadingShow;
            this.useFont = useFont;
        }
    }

    /**
     * Builds each pager fragment from the Page and flag value at its position, the same way the
     * single-page path in onCreate does.
     */
    final class WebPagerAdapter extends FragmentPagerAdapter {

        WebPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is attached
            // yet, so these settings are applied once per fragment.
            AbsWebViewFragment f = new AbsWebViewFragment();
            f.windowFlags = viewFlags[position];
            Page page = pages.get(position);
            f.setUrl(page.url);
            f.viewName = page.viewName;
            f.keepLoadingShow = page.needKeepLoadingShow;
            f.setParentViewName(page.parentViewName);
            f.setReferer(page.referer);
            f.setNeedCapture(page.needCapture);
            f.setUseFont(page.useFont);
            return f;
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // This can be called again for the same page, so it returns early unless the primary
            // fragment actually changed.
            if (getFragment() == object) {
                return;
            }
            if (getFragment() != null) {
                getFragment().dispatchLifecycle("pause");
            }
            setFragment((AbsWebViewFragment) object);
            getFragment().dispatchLifecycle("resume");
            setDarkStatusIcon(getFragment().isDarkStatusIcon());
        }

        @Override
        public final int getCount() {
            return pages.size();
        }
    }
}
