/*
 * Lists the ID photos saved for the current user in a four-column grid, grouped by photo type, and
 * lets the user preview, select and delete them. Photos are read from per-type folders on disk
 * into one flat list, in which a header entry precedes each non-empty group. The adapter, the
 * selection counter and the delete controls all work on that list. The title-bar edit button
 * switches to edit mode, where taps toggle selection instead of opening a preview. Confirming a
 * delete removes the selected files and rebuilds the list from disk.
 */
package com.gallanor.visa_photo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.log.LogUtils;
import com.gallanor.visa_photo.R;
import com.gallanor.visa_photo.adapter.IDPhotoAdapter;
import com.gallanor.visa_photo.entity.IDPhotoEntity;
import com.gallanor.visa_photo.entity.IDPhotoSectionEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Registered under the same route path that VisaPhotoImpl.openMyVisaPhoto navigates to.
 */
@Route(path = "/Visa/MyIdPhotoActivity")
public class MyIdPhotoActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    private IDPhotoAdapter adapter;
    /**
     * Flat list shared with the adapter: for each non-empty type, a header entry followed by that
     * type's photos, newest first. A header wraps the same IDPhotoEntity object as the first photo
     * below it, so setting the selected flag through either entry changes both.
     */
    private List<IDPhotoSectionEntity> dataList;
    private boolean editMode = false; //当前是否编辑模式
    private RecyclerView recyclerView;
    private ImageView deleteButton; //下方的删除按钮
    private TextView deleteText; //下方的删除文字
    private RelativeLayout deleteLayout;// 删除按钮布局
    private RelativeLayout emptyLayout;//无数据布局
    private TextView titleText; //标题文字
    private ImageView returnButton; //返回按钮
    /**
     * Counts selected photos only, never headers, and must be kept in step by hand with the
     * selected flags in dataList.
     */
    private int selectedCount; //总共选中数量

    private ImageView nextButton; //标题栏右侧按钮图标
    private FrameLayout titleBarNext; //标题栏右侧按钮区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_photo);
        // initTitleBar must run before initView, because initView may hide titleBarNext when there
        // are no photos.
        initTitleBar();
        initView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        //设置状态栏,标题栏
        setImmersionBar(findViewById(R.id.title_bar));

        titleText = findViewById(R.id.title_bar_title);
        titleText.setText(getString(R.string.id_navi_main_title));

        findViewById(R.id.title_bar_return).setOnClickListener(this); //点击返回
        returnButton = findViewById(R.id.iv_return);

        nextButton = findViewById(R.id.iv_next);
        // Outside edit mode the right button shows the edit icon, and setEditMode swaps it for the
        // select-all icon.
        nextButton.setImageResource(R.mipmap.ic_title_edit);
        titleBarNext = findViewById(R.id.title_bar_next);
        titleBarNext.setVisibility(View.VISIBLE);
        titleBarNext.setOnClickListener(this);//点击进入编辑模式
    }


    /**
     * 初始化界面数据
     */
    private void initView() {
        recyclerView = findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        deleteLayout = findViewById(R.id.visa_delete_layout);
        deleteLayout.setOnClickListener(this);
        TextView textDesc = findViewById(R.id.tv_empty_desc);
        textDesc.setText(getString(R.string.my_visa_photo_noting));
        emptyLayout = findViewById(R.id.layout_noting);

        deleteButton = findViewById(R.id.iv_delete);
        // The delete controls start disabled and are enabled only while at least one photo is
        // selected.
        deleteButton.setEnabled(false);

        deleteText = findViewById(R.id.tv_delete);
        deleteText.setEnabled(false);

        //初始化数据列表
        loadAllPhotos();

        // The adapter is created only when photos exist. With none, the edit button is hidden, so
        // edit mode and every path that touches adapter stay unreachable.
        if (dataList != null && dataList.size() > 0) {
            LogUtils.e("dataList==>" + dataList);
            adapter = new IDPhotoAdapter(R.layout.layout_id_photo_item, R.layout.layout_id_photo_head, dataList, this);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            emptyLayout.setVisibility(View.GONE);
        } else {
            LogUtils.e("dataList is null");
            recyclerView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            titleBarNext.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载存储在本地的所有证件照
     */
    private void loadAllPhotos() {
        // Each call replaces dataList with a new list object, so anything holding the old
        // reference, such as the adapter, keeps the old data until it is handed the new list.
        dataList = new ArrayList<>();
        List<IDPhotoSectionEntity> allListUS = loadPhotosOfType("US");
        List<IDPhotoSectionEntity> allListJP = loadPhotosOfType("JP");
        List<IDPhotoSectionEntity> allListWorld = loadPhotosOfType("WORLD");
        List<IDPhotoSectionEntity> allListOne = loadPhotosOfType("ONE");
        List<IDPhotoSectionEntity> allListTwo = loadPhotosOfType("TWO");
        //每个分组内按时间倒序排列
        allListUS.sort(new FileComparator());
        allListJP.sort(new FileComparator());
        allListWorld.sort(new FileComparator());
        allListOne.sort(new FileComparator());
        allListTwo.sort(new FileComparator());

        // The on-screen group order is fixed as ONE, TWO, US, JP, then WORLD. An empty group adds
        // nothing, not even a header.
        addSection(allListOne);
        addSection(allListTwo);
        addSection(allListUS);
        addSection(allListJP);
        addSection(allListWorld);
    }

    //按照IDPhotoSectionEntity中的IDPhotoEntity的时间排序
    private static class FileComparator implements Comparator<IDPhotoSectionEntity> {
        @Override
        public int compare(IDPhotoSectionEntity file1, IDPhotoSectionEntity file2) {
            // The arguments are swapped so larger timestamps sort first: photos stamped 100 and
            // 200 come out as 200, 100.
            return Long.compare(file2.getPhoto().getTimestamp(), file1.getPhoto().getTimestamp());
        }
    }

    /**
     * 加载所有特定类型的图片数据
     *
     * @param type 指定的证件照类型
     * @return 属于该类型的所有证件照数据列表
     */
    private List<IDPhotoSectionEntity> loadPhotosOfType(String type) {
        // Each entry listed in the folder named after the type, under the current uid's ID-photo
        // root, becomes one non-header entry stamped with its last-modified time. A missing
        // folder, or a null or empty listing, gives an empty list.
        List<IDPhotoSectionEntity> allList = new ArrayList<>();
        // 获取当前用户的证件照目录
        File typeFiles = new File(FilePathUtil.INSTANCE.getIdPhotoPath(ModuleConfig.getUid()), type);
        LogUtils.e("typeFiles==>" + typeFiles);
        if (!typeFiles.exists()) {
            return allList; // 如果目录不存在，返回空列表
        }

        File[] listFile = typeFiles.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                // 创建IDPhotoEntity对象，并使用构造函数填充数据
                LogUtils.e("file==>" + file.getPath());
                IDPhotoEntity photoEntity = new IDPhotoEntity(this, file.getName(), type, file.getPath(), file.lastModified());
                allList.add(new IDPhotoSectionEntity(false, photoEntity));
            }
        }
        return allList;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBackPressed() {
        // adapter is non-null here, because edit mode can only be entered from the edit button,
        // and that button stays hidden whenever no adapter was created.
        if (editMode) {
            setEditMode(false);
            selectedCount = 0;
            adapter.setEdit(false);
            //退出编辑，选中数量置0
            for (int i = 0; i < dataList.size(); i++) {
                //重置选中状态
                dataList.get(i).getPhoto().setSelected(false);
            }
            //更新标题栏
            updateTitle();
            editMode = false;
            deleteButton.setEnabled(false);
            deleteText.setEnabled(false);
            // Overwrites the count text that updateTitle has just written, so the plain screen
            // title shows again after edit mode ends.
            titleText.setText(R.string.id_navi_main_title);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 开启/关闭编辑模式
     *
     * @param isEditMode boolean 开启/关闭
     */
    private void setEditMode(boolean isEditMode) {
        // Only switches the icons and the delete bar. Selection state, the adapter's edit flag and
        // the title are left to the caller.
        editMode = isEditMode;
        if (isEditMode) {
            returnButton.setImageResource(R.mipmap.ic_cancel);
            nextButton.setImageResource(R.mipmap.ic_title_select_all);
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            returnButton.setImageResource(R.drawable.selector_title_bar_return_black);
            nextButton.setImageResource(R.mipmap.ic_title_edit);
            deleteLayout.setVisibility(View.GONE);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location); // 参数是一个int数组，方法会填充该数组为组件的x和y坐标
        // With no photos the edit button does nothing. Otherwise it enters edit mode, or, when
        // already in edit mode, toggles between selecting everything and selecting nothing.
        if (view.getId() == R.id.title_bar_next) {
            //判断有无证件照
            if (dataList.size() == 0) {
                return;
            }
            //判断是否在编辑模式
            if (editMode) {
                //判断是否全选了
                if (selectedCount == countSelectableItems()) {//是，则全不选

                    // Everything was selected, so every flag is cleared (headers included) and the
                    // count drops to 0.
                    for (int i = 0; i < dataList.size(); i++) {
                        //修改选择状态
                        dataList.get(i).getPhoto().setSelected(false);
                    }
                    selectedCount = 0;
                    nextButton.setImageResource(R.mipmap.ic_title_select_all);
                    deleteButton.setEnabled(false);
                    deleteText.setEnabled(false);
                } else {
                    //全选
                    //更新列表布局
                    selectedCount = dataList.size();
                    // Selects every entry and subtracts the headers from the count. For header,
                    // photo, photo, header, photo the count goes 5, then 4, then 3, ending at 3.
                    for (int i = 0; i < dataList.size(); i++) {
                        //修改选择状态
                        dataList.get(i).getPhoto().setSelected(true);
                        if (dataList.get(i).isHeader()) {
                            selectedCount -= 1;
                        }
                    }
                    deleteButton.setEnabled(true);
                    deleteText.setEnabled(true);
                    nextButton.setImageResource(R.mipmap.ic_title_select_all_selected);
                }

                //更新标题栏
                updateTitle();
                adapter.notifyDataSetChanged();
            } else {
                //开启编辑模式
                adapter.setEdit(true);
                // The adapter is switched to its edit display before enterEditMode swaps the icons
                // and shows the count title.
                adapter.notifyDataSetChanged();
                enterEditMode();
            }

        } else if (view.getId() == R.id.title_bar_return) {
            //返回键跟物理返回处理逻辑放到onBackPressed()
            onBackPressed();
        } else if (view.getId() == R.id.visa_delete_layout) {
            //判断是否选中了item
            if (selectedCount > 0) {
                // Nothing happens when no photo is selected. Files are removed only from the
                // dialog's positive button, and the negative button's listener is empty.
                new CircleDialog.Builder(this)
                        .setTitle(getString(R.string.xh_app_dialog_title_default))
                        .setText(getString(R.string.xh_app_dialog_text_de_delete))
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.height = 210;
                                params.padding = new int[]{108, 75, 108, 75};
                            }
                        })
                        .setGravity(Gravity.BOTTOM)
                        .setNegative(getString(R.string.button_cancel), view1 -> {
                        })
                        .setPositive(getString(R.string.button_determine), this::deleteSelected)
                        .show();
            }
        }
    }

    /**
     * 点击了item进行预览
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
        // The same position is used for adapter.getItem and for dataList below, which relies on
        // the adapter holding dataList itself.
        IDPhotoSectionEntity entity = adapter.getItem(position);
        //判断是否为头部布局
        if (entity.isHeader()) {
            return;
        }
        if (editMode) {
            //判断当前的选择状态 true:是 false:取消
            if (entity.getPhoto().isSelected()) {
                // The count is adjusted from the flag before the flag is flipped below: unselected
                // gives +1, selected gives -1. Any deselection restores the plain select-all icon.
                selectedCount -= 1;
                nextButton.setImageResource(R.mipmap.ic_title_select_all);
            } else {
                selectedCount += 1;
                //判断是否选中的是全部
                if (selectedCount == countSelectableItems()) {
                    nextButton.setImageResource(R.mipmap.ic_title_select_all_selected);
                }
            }
            //改变当前选择状态
            dataList.get(position).getPhoto().setSelected(!entity.getPhoto().isSelected());
            adapter.notifyDataSetChanged();
            //修改删除图标
            deleteButton.setEnabled(selectedCount > 0);
            // The delete controls follow whether anything is still selected.
            deleteText.setEnabled(selectedCount > 0);
            //标记删除状态更新标题栏文字
            updateTitle();
            return;// 编辑模式不用预览，下面的走预览流程，return
        }
        // On this device type the preview runs only from the callback of the high-ink-consumption
        // dialog, and the callback returns null as its result. Other device types preview at once.
        if (DeviceType.GINGER.equals(ModuleConfig.getDeviceType())) {
            DialogUtils.showHighInkConsumptionDialog(this, () -> {
                previewEntity(entity);
                return null;
            });
        } else {
            previewEntity(entity);
        }
    }

    /**
     * 预览对象
     *
     * @param entity 要预览的证件照
     */
    private void previewEntity(@NonNull IDPhotoSectionEntity entity) {
        showPrintPreview(entity);
    }

    private void showPrintPreview(IDPhotoSectionEntity entity) {
        // 从本地读取到的图片地址转成 Bean 对象
        DocModuleResultEntity docModuleResultEntity = new DocModuleResultEntity(entity.getPhoto().getPhotoPath());
        docModuleResultEntity.setJobType(2);
        // The photo's type folder name picks the card type passed to the print preview service.
        RouterUtil.getPrintPreviewService().showDocPreview(docModuleResultEntity, toCardType(entity.getPhoto().getTypeCode()));
    }

    /**
     * 进入编辑模式,更新标题
     */
    private void enterEditMode() {
        setEditMode(true);
        //修改标题
        updateTitle();
    }

    /***
     * 更新标题
     */
    @SuppressLint("StringFormatMatches")
    private void updateTitle() {
        // Formats the current selectedCount into the title, so callers must update the count
        // first.
        titleText.setText(String.format(getString(R.string.xh_app_doc_print_title_selected_items), selectedCount));
    }

    /**
     * 添加分组
     *
     * @param list 输入新的数据列表并生成头部数据
     */
    private void addSection(List<IDPhotoSectionEntity> list) {
        // The header reuses the group's first entity (the newest after sorting), not a copy, so it
        // carries that group's type and photo.
        if (list.size() > 0) {
            //组装分组数据
            IDPhotoSectionEntity section = new IDPhotoSectionEntity(true, list.get(0).getPhoto());
            //分组头部数据
            dataList.add(section);
            //分组类型数据
            dataList.addAll(list);
        }
    }

    /**
     * 计算所有可选item的数量
     * 因为所有item包含分组数量，需要减去头部分组数量
     *
     * @return 可选择的item数量
     */
    private int countSelectableItems() {
        // Total entries minus headers: five entries with two headers gives 3.
        int count = dataList.size();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isHeader()) {
                count -= 1;
            }
        }
        return count;
    }

    /**
     * 确定删除照片按钮
     */
    @SuppressLint("NotifyDataSetChanged")
    private void deleteSelected(View view) {
        // Only non-header entries are checked. A header's photo is the same object as a listed
        // photo, so skipping headers loses no selection.
        for (int i = 0; i < dataList.size(); i++) {
            IDPhotoSectionEntity entity = dataList.get(i);
            //判断当前数据是否为分组头部
            if (!entity.isHeader()) {
                //判断是否被选中
                if (entity.getPhoto().isSelected()) {
                    File file = new File(entity.getPhoto().getPhotoPath());
                    // Only an existing regular file at the stored path is removed.
                    if (file.exists() && file.isFile()) {
                        boolean deleted = file.delete();
                    }
                }
            }
        }
        // Rebuilds dataList from disk. Because new entities are created, every selection flag is
        // cleared.
        loadAllPhotos();
        //重置选择
        selectedCount = 0;
        deleteButton.setEnabled(false);
        deleteText.setEnabled(false);
        updateTitle();
        // The adapter must be given the new list object, because loadAllPhotos replaced dataList.
        adapter.setNewData(dataList);
        // Edit mode stays on after a delete unless no photos remain, in which case the empty
        // layout takes the list's place.
        if (dataList.size() == 0) {
            setEditMode(false);
            recyclerView.setVisibility(View.GONE);
            titleText.setText(R.string.id_navi_main_title);
            titleBarNext.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private CardType toCardType(String type) {
        // Maps the folder name back to a card type. Any unknown name falls back to VISA_US.
        switch (type) {
            case "US":
                return CardType.VISA_US;
            case "JP":
                return CardType.VISA_JP;
            case "WORLD":
                return CardType.VISA_OTHER;
            case "ONE":
                return CardType.VISA_ONE_INCH;
            case "TWO":
                return CardType.VISA_TWO_INCH;
            default:
                return CardType.VISA_US;
        }
    }
}
