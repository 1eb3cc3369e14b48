/*
 * Holds the scan arguments and the tab tree, tracks which tab and sub-tab are selected, and turns
 * the selected sub-tab's settings into LiveData flags for the camera UI. selectTab updates the tab
 * and delegates to selectSubTab, which sets currentSubTab and posts the flags; findFuncPosition
 * maps a function type back to tab indices. scanEntity and tabEntities must be assigned before
 * these calls, since they dereference them without null checks.
 */
package com.gallanor.camera.scan.vm;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.comres.entity.arguments.CameraScanEntity;
import com.gallanor.comres.plugin.camera.SubTabEntity;
import com.gallanor.comres.plugin.camera.TabEntity;

import java.util.List;

/**
 * 相机扫描参数保存在这里(scanEntity)
 * 项目中选中的功能tab和子tab(selected..., current...)
 */
public class ConfigViewModel extends BaseViewModel {

    public CameraScanEntity scanEntity;
    public List<TabEntity> tabEntities;
    public TabEntity currentTab;

    public MutableLiveData<List<SubTabEntity>> subTabs = new MutableLiveData<>();
    /**
     * -1 means no tab has been selected yet, which lets the first selectTab call keep its
     * requested sub-tab.
     */
    public int selectedTab = -1;
    public int selectedSubTab = 0;
    /**
     * Read directly by subclasses to route captures; keeps its previous value when a tab has no
     * sub-tabs.
     */
    public SubTabEntity currentSubTab;
    public MutableLiveData<Integer> funcType = new MutableLiveData<>();

    public MutableLiveData<Boolean> locked = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> multiPage = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> canSelectMore = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> showQuestion = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> toolbarVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> imgImportEnabled = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> docImportEnabled = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> gridVisible = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> autoCropEnabled = new MutableLiveData<>(false);
    public MutableLiveData<Integer> maskType = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> hasSubTabs = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isIdCardMode = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> hasTips = new MutableLiveData<>(false);
    public MutableLiveData<String> tips = new MutableLiveData<>();
    public MutableLiveData<String> funcName = new MutableLiveData<>();

    public ConfigViewModel() {

    }

    /**
     * Scans tabs and their sub-tabs in order and returns the first match. Example: tabs [A: types
     * 10, 11] and [B: type 20] with funcType 20 gives (1, 0). No match also gives (0, 0),
     * indistinguishable from a match at the very first sub-tab.
     */
    public Pair<Integer, Integer> findFuncPosition(int funcType) {
        int tabIndex = 0;
        int subTabIndex = 0;
        boolean find = false;
        for (int i = 0; i < tabEntities.size() && !find; i++) {
            TabEntity tabEntity = tabEntities.get(i);
            List<SubTabEntity> subTabs = tabEntity.getSubTabEntityList();
            if (subTabs != null && !subTabs.isEmpty()) {
                for (int j = 0; j < subTabs.size(); j++) {
                    if (subTabs.get(j).getFuncType() == funcType) {
                        tabIndex = i;
                        subTabIndex = j;
                        find = true;
                        break;
                    }
                }
            }
        }

        return new Pair<>(tabIndex, subTabIndex);
    }

    /**
     * Switching from one selected tab to another resets the sub-tab to 0. Example: with
     * selectedTab 2, selectTab(3, 4) selects sub-tab 0, while selectTab(2, 4) or a first call with
     * selectedTab -1 keeps 4.
     */
    public void selectTab(int tabPosition, int subTabPosition) {
        currentTab = tabEntities.get(tabPosition);
        subTabs.postValue(tabEntities.get(tabPosition).getSubTabEntityList());
        hasSubTabs.postValue(currentTab.getHasSubItem() == 1);

        if (selectedTab != -1 && selectedTab != tabPosition) {
            subTabPosition = 0; //每次切换一级功能，默认选中二级功能第一项
        }
        selectedTab = tabPosition;
        selectedSubTab = subTabPosition;

        selectSubTab(subTabPosition);
    }

    /**
     * A missing or empty sub-tab list returns early, leaving currentSubTab and all flags from the
     * previous selection; an out-of-range position falls back to 0, e.g. position 5 among 3
     * sub-tabs selects sub-tab 0.
     */
    public void selectSubTab(int position) {
        List<SubTabEntity> subTabEntities = currentTab.getSubTabEntityList();
        if (subTabEntities == null || subTabEntities.isEmpty()) {
            return;
        }

        if (position < 0 || position >= subTabEntities.size()) {
            position = 0;
        }
        selectedSubTab = position;

        currentSubTab = subTabEntities.get(position);

        locked.postValue(scanEntity.isLockStatus());

        // 20: 证件照
        isIdCardMode.postValue(currentSubTab.getFuncType() == 20);

        // allowPages 3 enables multi-page and more selection, 1 enables more selection only, and
        // any other value disables both.
        boolean mp = currentSubTab.getAllowPages() == 3;
        multiPage.postValue(mp);
        if (mp) {
            canSelectMore.postValue(true);
        } else {
            canSelectMore.postValue(currentSubTab.getAllowPages() == 1);
        }
        showQuestion.postValue(currentSubTab.getShowQuestion());
        // Every sub-tab selection shows the toolbar again.
        toolbarVisible.postValue(true);
        imgImportEnabled.postValue(currentSubTab.getImgImport() == 1);
        docImportEnabled.postValue(currentSubTab.getDocImport() == 1);
        gridVisible.postValue(currentSubTab.getGrid() == 1);
        maskType.postValue(currentSubTab.getMask());
        hasTips.postValue(!TextUtils.isEmpty(currentSubTab.getTips()));
        tips.postValue(currentSubTab.getTips());
        funcName.postValue(currentSubTab.getFuncName());
        funcType.postValue(currentSubTab.getFuncType());
    }
}
