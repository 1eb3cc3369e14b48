package com.garrora.monkey.lib_sdk.module.correction.customview.gesture;

/**
 * Receives the selected region and the translation-limit state from gesture handling.
 */
public interface OnGestureTouchListener {

    /**
     * 区域选择
     *
     * @param x        左上的x
     * @param y        左上的y
     * @param width    宽
     * @param height   高
     * @param scale    当前缩放
     */
    void onTouch(float x, float y, float width, float height, float scale, float offsetCX, float offsetCY);

    void isMaxTranslation(boolean isMax);

}
