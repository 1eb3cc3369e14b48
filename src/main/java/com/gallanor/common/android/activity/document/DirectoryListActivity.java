/*
 * Shows a fixed list of document folders and routes a tap to the screen for that folder. initData
 * fills two parallel lists, folder paths and display names from a string array. The adapter draws
 * the names, and the click handler reads the path at the same row position. Taps are debounced.
 * The scanned folder opens directly, and the QQ and WeChat rows on API 30 and up open guide
 * screens. Every other row asks for storage read permission before a sort screen starts. Page
 * start and end events are logged in onResume and onPause.
 */
package com.gallanor.common.android.activity.document;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallanor.common.android.R;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.CommonBaseActivity;
import com.gallanor.common.android.common.PermissionCallback;
import com.gallanor.common.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirectoryListActivity extends CommonBaseActivity {

    private ListView folderListView;
    private LinearLayout titleBar;

    private List<String> displayNames;
    private List<String> folderPaths;

    private DirectoryAdapter folderAdapter;
    private long lastClickTime = 0;

    /**
     * Starts the target screen by class name only after storage read permission is granted, using
     * request code 1001. On denial a dialog explains the missing permission and nothing is
     * started.
     */
    private void requestStoragePermissionThenStart(final Intent intent, final String className) {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.allow_storage_permission_txt), 1001, new PermissionCallback() {
            @Override
            public void onDenied(int requestCode) {
                showPermissionDeniedDialog(getString(R.string.no_storage_permission_txt));
            }

            @Override
            public void onGranted(int requestCode) {
                startActivityByClassName(intent, className);
            }
        });
    }

    /**
     * Builds the row model. folderPaths has six entries in a fixed order that the click handler
     * relies on: row 0 is the scanned folder, rows 1 and 2 are the QQ and WeChat paths, and the
     * last row is the external storage root.
     */
    private void initData() {
        displayNames = new ArrayList<>();
        folderPaths = new ArrayList<>();

        folderPaths.add(AppPaths.scannedPath);
        folderPaths.add(DocumentLoader.qqPath);
        folderPaths.add(DocumentLoader.wechatPath);
        folderPaths.add(DocumentLoader.appFolderPath);
        folderPaths.add(DocumentLoader.otherAppFolderPath);
        folderPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());

        // The row count is this array's length, and each clicked row index is looked up in
        // folderPaths. The array must therefore list its names in the same order as folderPaths.
        String[] categoryNames = getResources().getStringArray(R.array.file_browser_folders);
        displayNames.addAll(Arrays.asList(categoryNames));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_list);
        initData();
        // The not-found placeholder is hidden up front, and nothing in this screen shows it again.
        getActivity().findViewById(R.id.layout_not_found).setVisibility(View.GONE);
        titleBar = getActivity().findViewById(R.id.title_bar);
        TitleBarHelper.initTitleBar(false, getActivity(), titleBar);
        TextView titleView = getActivity().findViewById(R.id.title_bar_title);
        titleView.setText(R.string.home_navi_doc_title);
        View returnView = getActivity().findViewById(R.id.title_bar_return);
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        folderListView = getActivity().findViewById(R.id.dialog_browser_list_view);
        folderListView.setDividerHeight(0);
        folderAdapter = new DirectoryAdapter();
        folderListView.setAdapter(folderAdapter);

        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, final View view, final int position, long id) {
                // Ignores taps within 1500 ms of the last accepted one. A tap at T is taken, one
                // at T+1000 is dropped, and one at T+1600 is taken. lastClickTime moves only when
                // a tap is accepted.
                long currentTimestamp = System.currentTimeMillis();
                if ((currentTimestamp - lastClickTime) > 1500) {
                    lastClickTime = currentTimestamp;
                    Intent intent = null;
                    // On API level 30 and above (SDK_INT > 29), the QQ and WeChat rows open guide
                    // screens through a plain startActivity instead of browsing their folder.
                    if (position == 1 && Build.VERSION.SDK_INT > 29) {
                        intent = new Intent(DirectoryListActivity.this, QQGuideActivity.class);
                    } else if (position == 2 && Build.VERSION.SDK_INT > 29) {
                        intent = new Intent(DirectoryListActivity.this, WechatGuideActivity.class);
                    } else {
                        // Every other row passes its folder as DirPath with jobType 3 and leaves
                        // the intent without a target. The class name is given to
                        // startActivityByClassName later.
                        intent = new Intent();
                        intent.putExtra("DirPath", folderPaths.get(position));
                        intent.putExtra("jobType", 3);
                        // The scanned folder opens without the storage permission request, after
                        // logging its own tap event.
                        if (folderPaths.get(position).equals(AppPaths.scannedPath)) { //已扫描
                            LogUtils.EventTracker.trackEvent(DirectoryListActivity.this.getActivity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_SCANED");
                            startActivityByClassName(intent, DocumentScannedActivity.class.getName());
                            return;
                        }
                        Class nextActivity = null;
                        // The last row, the storage root, goes to the second sort screen. All
                        // other folder rows go to the first sort screen and log an event chosen by
                        // matching the path. In that else-if chain, a path that matches several
                        // tests logs only the first matching event.
                        if (position == folderPaths.size() - 1) {//手机存储根目录
                            nextActivity = DocumentSortActivity2.class;
                        } else {
                            nextActivity = DocumentSortActivity.class;
                            /**
                             *收集事件
                             * QQ目录：QQ;
                             * /tencent/MicroMsg/Download/：微信;
                             * /Documents/：WPS;
                             * Environment.getExternalStorageDirectory().getAbsolutePath()：Other
                             * **/
                            if (folderPaths.get(position).equals(DocumentLoader.qqPath)) {
                                LogUtils.EventTracker.trackEvent(DirectoryListActivity.this.getActivity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_QQ");
                            } else if (folderPaths.get(position).contains("/tencent/MicroMsg/Download/")) {
                                LogUtils.EventTracker.trackEvent(DirectoryListActivity.this.getActivity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_WX");
                            } else if (folderPaths.get(position).contains("/Documents/")) {
                                LogUtils.EventTracker.trackEvent(DirectoryListActivity.this.getActivity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_WPS");
                            } else if (folderPaths.get(position).contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                                LogUtils.EventTracker.trackEvent(DirectoryListActivity.this.getActivity(), "GINGER_TAP_EVENT_DOCUMENT_PRINT_OTHER");
                            }
                        }
                        requestStoragePermissionThenStart(intent, nextActivity.getName());
                        return;
                    }
                    // Only the two guide-screen branches reach this line, because the folder
                    // branches return before it.
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.EventTracker.onPageEnd("GINGER_PAGE_EVENT_DOCUMENT_PRINT");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.EventTracker.onPageStart("GINGER_PAGE_EVENT_DOCUMENT_PRINT");
    }

    /**
     * Draws one row per display name with a folder icon. The count view is hidden, and the divider
     * is looked up but left unchanged.
     */
    private class DirectoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return displayNames.size();
        }

        @Override
        public Object getItem(int i) {
            return displayNames.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Reuses a recycled row and its cached ViewHolder when one is given, and inflates and
            // tags a new row only when convertView is null.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(DirectoryListActivity.this).inflate(R.layout.item_actity_file_browser, null);
                holder.nameView = view.findViewById(R.id.browser_item_name);
                holder.countView = view.findViewById(R.id.browser_item_count);
                holder.typeView = view.findViewById(R.id.browser_item_type);
                holder.divider = view.findViewById(R.id.v_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(displayNames.get(position));
            holder.countView.setVisibility(View.GONE);

            holder.typeView.setBackgroundResource(R.mipmap.icon_directory);

            return view;
        }
    }


    private class ViewHolder {
        private ImageView typeView;
        private TextView nameView;
        private TextView countView;
        private View divider;
    }
}
