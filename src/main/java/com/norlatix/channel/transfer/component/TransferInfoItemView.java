/*
 * Builds a row with a title taken from android:text in XML, a content text and a copy control.
 * setContent shows content through the optional IFormatter. A copy click runs the shown text back
 * through clean before putting it on the clipboard, so clean should turn formatted text into the
 * value the user copies.
 */
package com.norlatix.channel.transfer.component;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlatix.channel.transfer.R;
import com.norlatix.sdk.common.listener.SimpleClickListener;
import com.norlatix.sdk.common.utils.Utils;
import com.norlatix.sdk.common.utils.ViewUtils;

/**
 * The class contains a title, a content and a copy button.
 */
public class TransferInfoItemView extends ConstraintLayout {

    private static final String TAG = "TransferInfoItemView";
    private TextView mContentView;
    /**
     * Applied only when setContent runs; setting it later leaves already shown text unformatted,
     * while copy then cleans with the new formatter.
     */
    private IFormatter mFormatter;

    public TransferInfoItemView(Context context) {
        this(context, null);
    }

    public TransferInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(getContext(), R.layout.ucashier_transfer_info_item, this);
        TextView tvTitle = view.findViewById(R.id.tv_title_transfer_info_item);
        // The title is set only when inflated from XML; the one-argument constructor passes null
        // attrs and keeps the layout's own title text.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UCashier_TransferItem);
            tvTitle.setText(a.getString(R.styleable.UCashier_TransferItem_android_text));
            a.recycle();
        }
        mContentView = view.findViewById(R.id.tv_content_transfer_info_item);

        View tvCopy = view.findViewById(R.id.tv_copy_transfer_info_item);
        // Widens the copy control's touch area by 20 so it is easier to hit than its drawn size.
        ViewUtils.setTouchDelegate(tvCopy, 20);
        tvCopy.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void doClick(View v) {
                super.doClick(v);
                // copy contentView string to system clipboard
                String text = mContentView.getText().toString();
                if (mFormatter != null) {
                    text = mFormatter.clean(text);
                }

                // Empty content, or content that clean reduces to empty, copies nothing and shows
                // no toast.
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                @SuppressWarnings("ConstantConditions")
                ClipboardManager clipboard =
                        (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", text);
                clipboard.setPrimaryClip(clip);
                Utils.showToast(v.getContext(), R.string.ucashier_copied);
            }
        });
    }

    public void setContent(String content) {
        mContentView.setText(mFormatter != null ? mFormatter.format(content) : content);
    }

    public void setFormatter(IFormatter formatter) {
        mFormatter = formatter;
    }

    /**
     * format turns a raw value into display text; clean turns the displayed text back into the
     * value to copy.
     */
    public interface IFormatter {

        String format(String text);

        String clean(String text);
    }
}
