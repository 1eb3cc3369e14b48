/*
 * Collects the settings of one dialog in a single CircleParams object through a fluent Builder,
 * then hands that object to AbsCircleDialog.create when show is called. The dialog and title parts
 * exist from the start. The text, input and button parts are made on first use, and each is filled
 * once with defaults from a ThemeProvider built on the activity. Many setters are aliases that
 * forward to one implementation. The config methods pass the live params object to a callback, so
 * a caller can override any theme default, and setters only write fields until show.
 */
package com.gallanor.circledialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.callback.ConfigButton;
import com.gallanor.circledialog.callback.ConfigDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.callback.DialogCallback;
import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.circledialog.params.ChoiceParams;
import com.gallanor.circledialog.params.CircleParams;
import com.gallanor.circledialog.params.DialogParams;
import com.gallanor.circledialog.params.DoubleChoiceParams;
import com.gallanor.circledialog.params.DoubleScrollChoiceParams;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.params.ItemsParams;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.circledialog.view.listener.OnDoubleChoiceListener;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.circledialog.view.listener.choice.IChoiceProcessor;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.circledialog.widget.ScrollChoice;

import java.util.List;

/**
 * Dialogs of the app: {@code new CircleDialog.Builder(activity).setTitle(..).setText(..)
 * .setPositive(..).show()}. The theme (ThemeProvider) gives each part its defaults.
 */
public final class CircleDialog {

    /**
     * Never instantiated; the class only holds Builder.
     */
    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final ThemeProvider theme;
        /**
         * The one object every setter writes into. Each call to show passes this same object to
         * AbsCircleDialog.create.
         */
        private final CircleParams params = new CircleParams();

        /**
         * Only the dialog and title parts are made here, so setTitle and configDialog can write to
         * them directly. Every other part stays null until a setter touches it.
         */
        public Builder(FragmentActivity activity) {
            this.activity = activity;
            theme = new ThemeProvider(activity);
            params.dialogParams = new DialogParams();
            theme.applyDialogParams(params.dialogParams);
            params.titleParams = new TitleParams();
            theme.applyTitleParams(params.titleParams);
        }

        /**
         * Creates the text part and applies theme defaults on the first call only. Later calls
         * return the same object, so values set earlier are not reset by the theme.
         */
        private TextParams text() {
            if (params.textParams == null) {
                params.textParams = new TextParams();
                theme.applyTextParams(params.textParams);
            }
            return params.textParams;
        }

        /**
         * Same lazy pattern as text(): created and themed once, then reused.
         */
        private InputParams input() {
            if (params.inputParams == null) {
                params.inputParams = new InputParams();
                theme.applyInputParams(params.inputParams);
            }
            return params.inputParams;
        }

        /**
         * Same lazy pattern; the positive button gets the theme's positive defaults.
         */
        private ButtonParams positive() {
            if (params.positiveParams == null) {
                params.positiveParams = new ButtonParams();
                theme.applyPositiveButtonParams(params.positiveParams);
            }
            return params.positiveParams;
        }

        /**
         * Same lazy pattern with the theme's negative-button defaults.
         */
        private ButtonParams negative() {
            if (params.negativeParams == null) {
                params.negativeParams = new ButtonParams();
                theme.applyNegativeButtonParams(params.negativeParams);
            }
            return params.negativeParams;
        }

        public Builder setTitle(String title) {
            params.titleParams.text = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            params.titleParams.subText = subTitle;
            return this;
        }

        public Builder setText(CharSequence text) {
            text().text = text;
            return this;
        }

        /**
         * Alias of setText; a String is already a CharSequence, so nothing is converted.
         */
        public Builder setMessage(String text) {
            return setText(text);
        }

        public Builder setTextGravity(int gravity) {
            text().gravity = gravity;
            return this;
        }

        /**
         * The callback gets the live TitleParams after the theme filled them, so its changes win
         * over the defaults.
         */
        public Builder configTitle(ConfigTitle config) {
            config.onConfig(params.titleParams);
            return this;
        }

        /**
         * Going through text() creates the text part, even if setText is never called.
         */
        public Builder configText(ConfigText config) {
            config.onConfig(text());
            return this;
        }

        public Builder configInput(ConfigInput config) {
            config.onConfig(input());
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(params.dialogParams);
            return this;
        }

        /** Applies the same look to the positive and the negative button. */
        public Builder configButtons(ConfigButton config) {
            // Both helpers create their part if it is missing, so a negative ButtonParams exists
            // after this call even without setNegative.
            config.onConfig(positive());
            config.onConfig(negative());
            return this;
        }

        /**
         * The array is stored by reference, so later changes the caller makes to it are seen too.
         */
        public Builder setMargins(int[] margins) {
            params.dialogParams.margin = margins;
            return this;
        }

        /** Moves the dialog this many pixels from where its gravity puts it. */
        public Builder setYoff(int yOff) {
            params.dialogParams.yOff = yOff;
            return this;
        }

        public Builder setInputHeight(int height) {
            input().inputHeight = height;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negative());
            return this;
        }

        /** Where the dialog sits on the screen, a Gravity value. */
        public Builder setGravity(int gravity) {
            params.dialogParams.gravity = gravity;
            return this;
        }

        /** Whether the back key closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            params.dialogParams.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.dialogParams.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositive(String text) {
            return setPositive(text, null);
        }

        /**
         * Passes true for autoDismiss; a null listener leaves the button with no click handler of
         * its own.
         */
        public Builder setPositive(String text, View.OnClickListener listener) {
            return setPositive(text, listener, true);
        }

        /** With autoDismiss false the dialog stays open after the click. */
        public Builder setPositive(String text, View.OnClickListener listener, boolean autoDismiss) {
            positive().text = text;
            params.positiveListener = listener;
            // params.autoDismiss is a single flag, so a later setPositive or setPositiveInput
            // overwrites the value stored here.
            params.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setNegative(String text) {
            return setNegative(text, null);
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            // Takes no autoDismiss argument and leaves params.autoDismiss as it was.
            negative().text = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setNeutral(String text, View.OnClickListener listener) {
            // Each call builds a fresh neutral part styled with the negative button's theme
            // defaults, so earlier neutral settings are dropped.
            params.neutralParams = new ButtonParams();
            theme.applyNegativeButtonParams(params.neutralParams);
            params.neutralParams.text = text;
            params.neutralListener = listener;
            return this;
        }

        /** The positive button of an input dialog; the listener gets the entered text. */
        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            return setPositiveInput(text, listener, true);
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener, boolean autoDismiss) {
            // Called only so the input part exists with theme defaults when no other input setter
            // was used.
            input();
            // Passes a null click listener, clearing any positiveListener set before; the click is
            // then handled through inputListener.
            setPositive(text, null, autoDismiss);
            params.inputListener = listener;
            return this;
        }

        public Builder setPositiveInputAutoDismiss(String text, OnInputClickListener listener, boolean autoDismiss) {
            return setPositiveInput(text, listener, autoDismiss);
        }

        public Builder setInputText(String text) {
            input().text = text;
            return this;
        }

        public Builder setInputHint(String hint) {
            input().hintText = hint;
            return this;
        }

        /** Caps the input at maxLength and shows how much of it is used. */
        public Builder setInputCounter(int maxLength) {
            // Both lines go through input(), which returns the same object on the second call.
            input().maxLength = maxLength;
            input().counter = true;
            return this;
        }

        public Builder setInputMaxLength(int maxLength) {
            input().maxLength = maxLength;
            return this;
        }

        public Builder setMaxInputLength(int maxLength) {
            return setInputMaxLength(maxLength);
        }

        public Builder setInputSize(int maxLength) {
            return setInputMaxLength(maxLength);
        }

        /** maxLines or maxLength of 0 or less leave that side without a cap. */
        public Builder setInputLimit(int maxLines, int maxLength) {
            // maxLines is stored here, and maxLength through the shared setter.
            input().maxLines = maxLines;
            return setInputMaxLength(maxLength);
        }

        public Builder setInputStyle(int maxLines, int maxLength) {
            return setInputLimit(maxLines, maxLength);
        }

        /** The input starts with the file name before its extension selected. */
        public Builder setSelectNameOnly() {
            // Like every input setter, this creates the input part if it does not exist yet.
            input().selectNameOnly = true;
            return this;
        }

        public Builder setBodyView(int layoutId) {
            return setBodyView(layoutId, null);
        }

        /**
         * The one-argument overload passes null, so that form stores no listener.
         */
        public Builder setBodyView(int layoutId, OnCreateBodyViewListener listener) {
            params.bodyLayoutId = layoutId;
            params.bodyViewListener = listener;
            return this;
        }

        /** A list to choose from; items are TitleChoiceLine or SubtitleChoiceLine or plain text. */
        public Builder setItems(List<?> items, IChoiceProcessor processor) {
            // Every call replaces itemsParams with a new theme-filled object, so item settings
            // from an earlier call are lost; the list is stored by reference.
            params.itemsParams = new ItemsParams();
            theme.applyItemsParams(params.itemsParams);
            params.itemsParams.items = items;
            params.itemsProcessor = processor;
            return this;
        }

        public Builder setChoiceItems(List<?> items, IChoiceProcessor processor) {
            return setItems(items, processor);
        }

        public Builder setSingleChoiceItems(List<?> items, IChoiceProcessor processor) {
            return setItems(items, processor);
        }

        /** A list whose clicks report the position and the title; no wheel takes part. */
        public Builder setSubtitleItems(List<?> items, ScrollChoice.OnItemSelectedListener listener) {
            return setItems(items, new SingleChoiceProcessor() {
                @Override
                public void onItemSelectChanged(int position) {
                    // The anonymous class captures items, and position indexes that list. For
                    // example, a plain String "A" at position 2 reports (null, 2, "A"), a
                    // TitleChoiceLine reports its getTitle(), and a null item reports "null"
                    // through String.valueOf.
                    Object item = items.get(position);
                    listener.onItemSelected(null, position, item instanceof TitleChoiceLine
                            ? ((TitleChoiceLine) item).getTitle() : String.valueOf(item));
                }
            });
        }

        /** A wheel of items starting at defaultPosition. */
        public Builder setItems(List<String> items, int defaultPosition, ScrollChoice.OnItemSelectedListener listener) {
            // The wheel goes into choiceParams, separate from itemsParams, so this overload does
            // not clear a list set by the other setItems.
            ChoiceParams choice = new ChoiceParams();
            theme.applyChoiceParams(choice);
            choice.items = items;
            choice.defaultPosition = defaultPosition;
            choice.onItemSelectedListener = listener;
            params.choiceParams = choice;
            return this;
        }

        public Builder setScrollChoice(List<String> items, int defaultPosition, ScrollChoice.OnItemSelectedListener listener) {
            return setItems(items, defaultPosition, listener);
        }

        public Builder setScrollItems(List<String> items, int defaultPosition, ScrollChoice.OnItemSelectedListener listener) {
            return setItems(items, defaultPosition, listener);
        }

        /** Two independent wheels side by side, such as the first and last page of a range. */
        public Builder setRangeItems(List<String> leftItems, int leftPosition, String leftDesc,
                                     List<String> rightItems, int rightPosition, String rightDesc,
                                     OnDoubleChoiceListener listener) {
            // Each call builds a new theme-filled object and replaces any earlier range wheels.
            DoubleChoiceParams choice = new DoubleChoiceParams();
            theme.applyDoubleChoiceParams(choice);
            choice.leftItems = leftItems;
            choice.leftDefPos = leftPosition;
            choice.leftDesc = leftDesc;
            choice.rightItems = rightItems;
            choice.rightDefPos = rightPosition;
            choice.rightDesc = rightDesc;
            choice.onDoubleChoiceListener = listener;
            params.doubleChoiceParams = choice;
            return this;
        }

        /** Two wheels where the right one lists rightItems[left position]. */
        public Builder setLinkageItems(List<String> leftItems, List<? extends List<String>> rightItems,
                                       int leftPosition, int rightPosition, String leftDesc, String rightDesc,
                                       OnDoubleChoiceListener listener) {
            // Unlike setRangeItems, positions come before descriptions in the arguments;
            // rightItems is a list of lists stored as given.
            DoubleScrollChoiceParams choice = new DoubleScrollChoiceParams();
            theme.applyDoubleScrollChoiceParams(choice);
            choice.leftItems = leftItems;
            choice.rightItems = rightItems;
            choice.leftDefPos = leftPosition;
            choice.rightDefPos = rightPosition;
            choice.leftDesc = leftDesc;
            choice.rightDesc = rightDesc;
            choice.onDoubleChoiceListener = listener;
            params.doubleScrollChoiceParams = choice;
            return this;
        }

        public Builder setLinkedChoice(List<String> leftItems, List<? extends List<String>> rightItems,
                                       int leftPosition, int rightPosition, String leftDesc, String rightDesc,
                                       OnDoubleChoiceListener listener) {
            // Alias of setLinkageItems with the same argument order.
            return setLinkageItems(leftItems, rightItems, leftPosition, rightPosition, leftDesc, rightDesc, listener);
        }

        public Builder setCheckBox(CheckBoxParams checkBoxParams) {
            // Stored as given, without theme defaults applied.
            params.checkBoxParams = checkBoxParams;
            return this;
        }

        public Builder setDialogCallback(DialogCallback callback) {
            params.dialogCallback = callback;
            return this;
        }

        public AbsCircleDialog show() {
            AbsCircleDialog dialog = AbsCircleDialog.create(params);
            // The callback gets the new dialog before it reaches the fragment manager, so it can
            // change the dialog before it is shown.
            if (params.dialogCallback != null) {
                params.dialogCallback.onCallback(dialog);
            }
            // Every builder uses the same fragment tag.
            dialog.show(activity.getSupportFragmentManager(), "CircleDialog");
            return dialog;
        }
    }
}
