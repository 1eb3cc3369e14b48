package com.gallanor.circledialog.params;

import android.view.View;

import com.gallanor.circledialog.callback.DialogCallback;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.circledialog.view.listener.choice.IChoiceProcessor;

/**
 * Everything a CircleDialog.Builder collects. A body part stays null (or 0) unless the builder
 * set it, and the dialog shows only the parts that are set.
 */
public class CircleParams {
    public DialogParams dialogParams;
    public TitleParams titleParams;
    public TextParams textParams;
    public InputParams inputParams;
    public ItemsParams itemsParams;
    /** Not set by the builder; kept for the title's check of what follows it. */
    public Object menuParams;
    public ChoiceParams choiceParams;
    public DoubleChoiceParams doubleChoiceParams;
    public DoubleScrollChoiceParams doubleScrollChoiceParams;
    public CheckBoxParams checkBoxParams;
    public int bodyLayoutId;
    public OnCreateBodyViewListener bodyViewListener;
    public IChoiceProcessor itemsProcessor;

    public ButtonParams positiveParams;
    public ButtonParams negativeParams;
    public ButtonParams neutralParams;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public View.OnClickListener neutralListener;
    public OnInputClickListener inputListener;
    /** When false the positive button leaves the dialog open; the listener closes it. */
    public boolean autoDismiss = true;
    public DialogCallback dialogCallback;
}
