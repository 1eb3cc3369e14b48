/*
 * Process-wide singleton holding the state of one ID-card scan session: step, image paths and
 * bitmaps, preview list, pending edit slot, copies, mode, source type, card type and result title.
 * startScan clears the session, stores mode and source type, then launches the scan activity.
 * setStep also posts the step on a sticky bus event so the UI can refresh. Preview entries are
 * appended, or replace the slot chosen with setEditIndex. Printing and going home are handed to
 * the router's scan service.
 */
package com.gallanor.idcardscan;

import android.content.Context;
import android.graphics.Bitmap;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.idcardscan.activity.IdCardScanActivity;

import java.util.ArrayList;

public class IdCardScanController {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static IdCardScanController instance;

    /**
     * setSideText acts only on steps 1 to 4, and startScan begins at 1 in mode 0 and at 0
     * otherwise.
     */
    private int step = 0;

    private String frontPath;//正面
    private String extraPath;
    private String backPath;//反面
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    private Bitmap mergedBitmap;

    private ArrayList<PreviewImageBean> previewImages = new ArrayList<>();//预览图片列表

    private int editIndex = -1; //替换位置，-1 时追加到末尾

    public int copies = 0;
    private int sourceType;
    private int mode; //为 0 时从第 1 步开始
    private String cardType;

    private String resultTitle;

    private IdCardScanController() {
    }

    public static IdCardScanController getInstance() {
        if (instance == null) {
            synchronized (IdCardScanController.class) {
                if (instance == null) {
                    instance = new IdCardScanController();
                }
            }
        }
        return instance;
    }

    /**
     * The edit slot is single-use. With editIndex 2 and four previews, the entry at 2 is swapped,
     * the size stays 4, and later adds append again. editIndex must be a valid index, or the
     * ArrayList remove throws.
     */
    public void addOrReplacePreview(PreviewImageBean image) {
        if (editIndex < 0) {
            previewImages.add(image);
        } else {
            previewImages.remove(editIndex);
            previewImages.add(editIndex, image);
            editIndex = -1;
        }
    }

    /**
     * Paths and strings become empty rather than null, which hasData relies on. Bitmaps, mode and
     * source type are kept. setStep(1) runs only in mode 0, and it posts the refresh event.
     */
    public void reset() {
        editIndex = -1;
        frontPath = "";
        backPath = "";
        extraPath = "";
        resultTitle = "";
        copies = 0;
        cardType = "";
        previewImages.clear();
        if (mode == 0) setStep(1);
    }

    public void backHome(Context context) {
        RouterUtil.getIdCardScanService().getBackHomeResponse().invoke(context);
    }

    /**
     * Steps 1 and 3 store the text as the front path, and steps 2 and 4 store it as the back path.
     * Any other step leaves both unchanged.
     */
    public void setSideText(String tvLeft){
        if(step==1){
            frontPath = tvLeft;
        }else if(step == 2){
            backPath = tvLeft;
        }else if(step==3){
            frontPath = tvLeft;
        }else if(step == 4){
            backPath = tvLeft;
        }
    }

    public int getTargetIndex() {
        // Without a pending edit this is the last index, which is -1 when the list is empty.
        if (editIndex == -1) {
            return previewImages.size() - 1;
        } else {
            return editIndex;
        }
    }

    public void startScan(Context context, String cardType, int mode, int sourceType) {
        // reset runs before the new mode is stored, so its step check sees the previous session's
        // mode.
        reset();
        this.mode = mode;
        this.sourceType = sourceType;
        // The step is assigned directly here, so unlike setStep no refresh event is posted.
        if (mode == 0) step = 1;
        else step = 0;
        context.startActivity(IdCardScanActivity.createIntent(context, cardType));
    }

    public void print(DocModuleResultEntity entity) {
        RouterUtil.getIdCardScanService().getPrintResponse().invoke(entity);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
        // A sticky post means observers that subscribe later still receive the latest step.
        LiveDataBus.INSTANCE.with("EVENT_REFRESH_IDCARD_SCAN_UI").postStickData(step);
    }

    public Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    public void setFrontBitmap(Bitmap frontBitmap) {
        this.frontBitmap = frontBitmap;
    }

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public Bitmap getMergedBitmap() {
        return mergedBitmap;
    }

    public void setMergedBitmap(Bitmap mergedBitmap) {
        this.mergedBitmap = mergedBitmap;
    }

    public void setEditIndex(int editIndex) {
        this.editIndex = editIndex;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the live list, so changes made by callers alter the session state.
     */
    public ArrayList<PreviewImageBean> getPreviewImages() {return previewImages;}

    public int getCopies() {
        return copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {        this.cardType = cardType;    }

    public String getResultTitle() {
        return resultTitle;
    }

    public String getFrontPath() {
        return frontPath;
    }

    public void setFrontPath(String path) {
        this.frontPath = path;
    }

    public String getExtraPath() {
        return extraPath;
    }

    public void setExtraPath(String extraPath) {
        this.extraPath = extraPath;
    }

    public String getBackPath() {
        return backPath;
    }


    public void setBackPath(String backPath) {
        this.backPath = backPath;
    }

    public boolean hasData() {
        // Calls isEmpty on all three paths, so they must have been set, as reset does, before this
        // is called.
        return !frontPath.isEmpty() || !backPath.isEmpty() || !extraPath.isEmpty();
    }

    public void removePreview(PreviewImageBean selectedImage) {
        // Removes the first equal entry and does nothing if the image is absent. editIndex is not
        // adjusted.
        previewImages.remove(selectedImage);
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }
}
