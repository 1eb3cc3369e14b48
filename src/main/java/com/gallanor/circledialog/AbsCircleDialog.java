/*
 * Builds the whole dialog view in code from the CircleParams that create stores. createView stacks
 * a vertical layout from top to bottom, with background and padding from DialogParams, then title,
 * text, custom body, input, list, choice wheels and check box, adding each only when its params
 * are set, and finally a row holding the buttons that have params. Sizes go through scale, so
 * dimensions in the params are design pixels. The input EditText is kept in a field so the
 * positive button can pass its text to the input listener; negative and neutral always dismiss the
 * dialog, positive only when autoDismiss is set.
 */
package com.gallanor.circledialog;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.circledialog.params.CircleParams;
import com.gallanor.circledialog.params.DialogParams;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.params.ItemsParams;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.circledialog.res.drawable.CircleDrawable;
import com.gallanor.circledialog.res.values.SubtitleChoiceLine;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.scale.ScaleLayoutConfig;
import com.gallanor.circledialog.view.BodyChoiceView;
import com.gallanor.circledialog.view.BodyDoubleChoiceView;
import com.gallanor.circledialog.view.BodyDoubleScrollChoiceView;
import com.gallanor.circledialog.view.ScaleTextView;
import com.gallanor.circledialog.view.TitleView;
import com.gallanor.circledialog.view.listener.choice.IChoiceProcessor;

import java.util.ArrayList;
import java.util.List;

import static com.gallanor.circledialog.scale.ScaleLayoutConfig.scale;

/**
 * The dialog that CircleDialog.Builder shows: title, then the body parts that were set (text,
 * custom view, input, list, wheels, check box), then the buttons (negative, neutral, positive,
 * with the platform ids button2, button3 and button1).
 */
public class AbsCircleDialog extends BaseCircleDialog {
    /** Side padding of the input, list and check box, in design pixels. */
    private static final int SIDE = 60;
    /**
     * Set only by create, so a dialog made any other way has none; createView then dismisses.
     */
    private CircleParams params;
    /**
     * Set by createInput; stays null without an input, in which case onPositive sends an empty
     * string.
     */
    private EditText inputView;

    /**
     * Copies the window settings from DialogParams; the body is built later, in createView.
     */
    static AbsCircleDialog create(CircleParams params) {
        AbsCircleDialog dialog = new AbsCircleDialog();
        dialog.params = params;
        DialogParams dp = params.dialogParams;
        dialog.setGravity(dp.gravity);
        dialog.setWidth(dp.width);
        dialog.yOff = dp.yOff;
        dialog.setCanceledBack(dp.cancelable);
        dialog.setCanceledOnTouchOutside(dp.canceledOnTouchOutside);
        return dialog;
    }

    /** The view with this id in the shown dialog, or null while it has no view. */
    public View findView(int id) {
        View root = getView();
        // getView is null before createView and after the view is destroyed.
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (params == null) {
            // Restored by the system without the builder that made it.
            dismissAllowingStateLoss();
            return root;
        }
        // Runs before the first scale call in this method.
        ScaleLayoutConfig.init(context);
        DialogParams dp = params.dialogParams;
        root.setBackground(new CircleDrawable(dp.backgroundColor, scale(dp.radius)));
        if (dp.padding != null) {
            // The padding array is in left, top, right, bottom order, as setPadding takes it.
            root.setPadding(scale(dp.padding[0]), scale(dp.padding[1]), scale(dp.padding[2]), scale(dp.padding[3]));
        }
        // The title shows when either the title or the subtitle is set.
        if (params.titleParams.text != null || params.titleParams.subText != null) {
            root.addView(new TitleView(context, params));
        }
        if (params.textParams != null) {
            root.addView(createText(context, params.textParams));
        }
        if (params.bodyLayoutId != 0) {
            // The root serves only as parent for the layout params; the view is added explicitly,
            // and the listener receives it to fill in.
            View body = inflater.inflate(params.bodyLayoutId, root, false);
            root.addView(body);
            if (params.bodyViewListener != null) {
                params.bodyViewListener.onCreateBodyView(body);
            }
        }
        if (params.inputParams != null) {
            root.addView(createInput(context, params.inputParams));
        }
        if (params.itemsParams != null) {
            root.addView(createItems(context, params.itemsParams, params.itemsProcessor));
        }
        if (params.choiceParams != null) {
            root.addView(new BodyChoiceView(context, params));
        }
        if (params.doubleChoiceParams != null) {
            root.addView(new BodyDoubleChoiceView(context, params));
        }
        if (params.doubleScrollChoiceParams != null) {
            root.addView(new BodyDoubleScrollChoiceView(context, params));
        }
        if (params.checkBoxParams != null) {
            root.addView(createCheckBox(context, params.checkBoxParams));
        }
        LinearLayout buttons = new LinearLayout(context);
        // buttonMargin pads the whole row, and addButton also uses its first value to space the
        // buttons after the first.
        if (dp.buttonMargin != null) {
            buttons.setPadding(scale(dp.buttonMargin[0]), scale(dp.buttonMargin[1]),
                    scale(dp.buttonMargin[2]), scale(dp.buttonMargin[3]));
        }
        // The call order fixes the left-to-right order: negative, neutral, positive; buttons
        // without params are skipped.
        addButton(buttons, android.R.id.button2, params.negativeParams, v -> onButton(params.negativeListener, v));
        addButton(buttons, android.R.id.button3, params.neutralParams, v -> onButton(params.neutralListener, v));
        addButton(buttons, android.R.id.button1, params.positiveParams, this::onPositive);
        // A row with no buttons is left out, so it adds no empty padding.
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        return root;
    }

    private View createText(Context context, TextParams tp) {
        ScaleTextView text = new ScaleTextView(context);
        text.setText(tp.text);
        if (tp.text instanceof android.text.Spanned) {
            text.setMovementMethod(android.text.method.LinkMovementMethod.getInstance()); // links in the text take taps
        }
        text.setGravity(tp.gravity);
        text.setTextColor(tp.textColor);
        text.setTextSize(tp.textSize);
        text.setBackgroundColor(tp.backgroundColor);
        if (tp.padding != null) {
            text.setScalePadding(tp.padding[0], tp.padding[1], tp.padding[2], tp.padding[3]);
        }
        // minHeight is always applied, and 0 gives no minimum; maxHeight is applied only when
        // positive.
        text.setMinHeight(scale(tp.minHeight));
        if (tp.maxHeight > 0) {
            text.setMaxHeight(scale(tp.maxHeight));
        }
        text.setMovementMethod(tp.text instanceof android.text.Spanned
                ? android.text.method.LinkMovementMethod.getInstance() : ScrollingMovementMethod.getInstance());
        // A positive height fixes the text area; otherwise it wraps its content.
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                tp.height > 0 ? scale(tp.height) : ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    private View createInput(Context context, InputParams ip) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(ip.backgroundColor);
        // Top padding is half the side padding, and the bottom has none.
        box.setPadding(scale(SIDE), scale(SIDE) / 2, scale(SIDE), 0);
        EditText input = new EditText(context);
        inputView = input;
        input.setInputType(ip.inputType);
        input.setTextColor(ip.textColor);
        input.setHintTextColor(ip.hintTextColor);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(ip.textSize));
        input.setHint(ip.hintText);
        if (ip.inputBackgroundResourceId != 0) {
            input.setBackgroundResource(ip.inputBackgroundResourceId);
        }
        if (ip.maxLines > 0) {
            input.setMaxLines(ip.maxLines);
        }
        // The text is set before the filters, so the initial text is not cut to maxLength.
        input.setText(ip.text);
        // setFilters replaces any filters already on the view, and runs them in list order, so the
        // caller's filter runs before the length limit.
        List<InputFilter> filters = new ArrayList<>();
        if (ip.inputFilter != null) {
            filters.add(ip.inputFilter);
        }
        if (ip.maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(ip.maxLength));
        }
        input.setFilters(filters.toArray(new InputFilter[0]));
        int end = input.length();
        // The last dot bounds a name-only selection: "photo.jpg" selects "photo" (0 to 5); with no
        // dot, or only a leading one, the cursor goes to the end.
        int dot = input.getText().toString().lastIndexOf('.');
        if (ip.selectNameOnly && dot > 0) {
            input.setSelection(0, dot);
        } else {
            input.setSelection(end);
        }
        box.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ip.inputHeight > 0 ? scale(ip.inputHeight) : ViewGroup.LayoutParams.WRAP_CONTENT));
        // The counter reads "length/maxLength", such as "3/20", so it appears only when there is a
        // limit.
        if (ip.counter && ip.maxLength > 0) {
            TextView counter = new TextView(context);
            counter.setGravity(Gravity.END);
            counter.setTextColor(ip.hintTextColor);
            counter.setText(input.length() + "/" + ip.maxLength);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Recounted after each edit.
                    counter.setText(s.length() + "/" + ip.maxLength);
                }
            });
            box.addView(counter);
        }
        return box;
    }

    private View createItems(Context context, ItemsParams ip, IChoiceProcessor processor) {
        ListView list = new ListView(context);
        list.setBackgroundColor(ip.backgroundColor);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null item list shows an empty list; getItem is only asked for positions below
                // this count.
                return ip.items == null ? 0 : ip.items.size();
            }

            @Override
            public Object getItem(int position) {
                return ip.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused when the convert view is a TextView; every property is set again
                // below, so nothing carries over from an earlier row.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                Object item = getItem(position);
                // Selection comes from the processor; with no processor no row shows as selected.
                boolean selected = processor != null && processor.isSelectInPosition(position);
                SpannableStringBuilder text = new SpannableStringBuilder(
                        item instanceof TitleChoiceLine ? ((TitleChoiceLine) item).getTitle() : String.valueOf(item));
                if (item instanceof SubtitleChoiceLine && ((SubtitleChoiceLine) item).getSubtitle() != null) {
                    // The subtitle goes on a second line, coloured by selection and at 80% of the
                    // title size; both spans start at the newline.
                    int start = text.length();
                    text.append('\n').append(((SubtitleChoiceLine) item).getSubtitle());
                    text.setSpan(new ForegroundColorSpan(selected ? ip.selectedSubtitleColor : ip.subtitleColor),
                            start, text.length(), 0);
                    text.setSpan(new RelativeSizeSpan(0.8f), start, text.length(), 0);
                }
                row.setText(text);
                row.setTextColor(selected ? ip.selectedTitleColor : ip.titleColor);
                // The single-choice indicator appears at the end of selected rows only; 0 means no
                // drawable.
                row.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? ip.singleIndicator : 0, 0);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // Each row is at least 144 design pixels high.
                row.setMinHeight(scale(144));
                row.setPadding(scale(SIDE), 0, scale(SIDE), 0);
                return row;
            }
        });
        if (processor != null) {
            // The processor handles taps and decides what isSelectInPosition reports.
            list.setOnItemClickListener(processor);
        }
        return list;
    }

    private View createCheckBox(Context context, CheckBoxParams cp) {
        CheckBox box = new CheckBox(context);
        box.setText(cp.getTitle());
        box.setChecked(cp.getDefaultCheck());
        // Keeps the box's own left padding and sets top and bottom to zero; the gap from the
        // dialog's edge comes from the left margin below.
        box.setPadding(box.getPaddingLeft(), 0, scale(SIDE), 0);
        box.setOnCheckedChangeListener((b, checked) -> {
            // The listener is read at each change, so one set after creation is still called.
            if (cp.getListener() != null) {
                cp.getListener().onCheckChange(checked);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = scale(SIDE);
        box.setLayoutParams(lp);
        return box;
    }

    private void addButton(LinearLayout row, int id, ButtonParams bp, View.OnClickListener listener) {
        // A button without params is not added, so findView returns null for its id.
        if (bp == null) {
            return;
        }
        TextView button = new TextView(row.getContext());
        // Platform ids let callers reach the buttons through findView with android.R.id.button1,
        // button2 or button3.
        button.setId(id);
        button.setText(bp.text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(bp.textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(bp.textSize));
        int radius = scale(bp.radius);
        // Order matters because StateListDrawable uses the first matching state: disabled first,
        // then pressed, and the empty set last as the default.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{-android.R.attr.state_enabled}, new CircleDrawable(bp.disabledBackgroundColor, radius));
        bg.addState(new int[]{android.R.attr.state_pressed}, new CircleDrawable(bp.pressedBackgroundColor, radius));
        bg.addState(new int[0], new CircleDrawable(bp.backgroundColor, radius));
        button.setBackground(bg);
        button.setOnClickListener(listener);
        // Zero width with weight 1 shares the row evenly among the buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, scale(bp.height), 1f);
        // Only the buttons after the first get the left gap, so the outer edges keep just the row
        // padding.
        if (row.getChildCount() > 0 && params.dialogParams.buttonMargin != null) {
            lp.leftMargin = scale(params.dialogParams.buttonMargin[0]);
        }
        row.addView(button, lp);
    }

    /**
     * The dialog is dismissed after the listener runs, whether or not there is a listener.
     */
    private void onButton(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismissAllowingStateLoss();
    }

    private void onPositive(View v) {
        // An input listener takes the place of the positive listener; the two are never both
        // called.
        if (params.inputListener != null) {
            params.inputListener.onClick(inputView == null ? "" : inputView.getText().toString(), v);
        } else if (params.positiveListener != null) {
            params.positiveListener.onClick(v);
        }
        // Positive dismisses only with autoDismiss, so an input listener can keep the dialog open,
        // for example to ask again.
        if (params.autoDismiss) {
            dismissAllowingStateLoss();
        }
    }
}
