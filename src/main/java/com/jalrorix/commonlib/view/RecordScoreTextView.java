/*
 * A compound view showing a whole-number score, a unit label and an optional type label. The
 * three-argument constructor reads sizes and a default color from styled attributes, then inflates
 * and binds the child views. setRecordScore builds the score text through a SpanBuilder and runs a
 * span-assembly pass over the builder's lists, turning each unit into Android spans. It then
 * styles the unit and type views. When the type is hidden it anchors the score group to the
 * parent's top and bottom, and it restores the saved anchors once a type is shown again.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.jalrorix.simplifyspan.SpanBuilder;
import com.jalrorix.simplifyspan.customspan.CustomAbsoluteSizeSpan;
import com.jalrorix.simplifyspan.customspan.CustomClickableSpan;
import com.jalrorix.simplifyspan.customspan.CustomImageSpan;
import com.jalrorix.simplifyspan.customspan.CustomLabelSpan;
import com.jalrorix.simplifyspan.support.SpanMovementMethod;
import com.jalrorix.simplifyspan.unit.BaseSpanUnit;
import com.jalrorix.simplifyspan.unit.ClickableSpanUnit;
import com.jalrorix.simplifyspan.unit.ImageSpanUnit;
import com.jalrorix.simplifyspan.unit.LabelSpanUnit;
import com.jalrorix.simplifyspan.unit.ObjectSpan;
import com.jalrorix.simplifyspan.unit.TextSpanUnit;

import diyi.book.R;

import java.util.Map;

public class RecordScoreTextView extends LinearLayout {

    private TextView tvScore;
    private TextView tvType;
    private TextView tvUnit;
    private ConstraintLayout scoreGroup;
    /**
     * Hold the score group's original top and bottom constraint targets, captured on the first
     * call that hides the type.
     */
    private int originalTopToTop;
    private int originalBottomToBottom;
    /**
     * Guards the capture so later hides do not overwrite the saved anchors with PARENT_ID.
     */
    private boolean constraintsSaved;
    /**
     * Read as plain integers from attributes; the unit and type sizes are later applied in sp,
     * while this one goes to the score span.
     */
    private int scoreTextSize;
    private int unitTextSize;
    /**
     * 0 means the layout's own type text size is kept.
     */
    private int typeTextSize;
    /**
     * Used whenever setRecordScore receives color 0.
     */
    private int scoreTextColor;

    public RecordScoreTextView(@NonNull Context context) {
        this(context, null);
    }

    public void setRecordScore(float score, String unit, String type) {
        // Color 0 selects scoreTextColor.
        setRecordScore(0, score, unit, type);
    }

    public RecordScoreTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Color 0 means "not given", so it falls back to scoreTextColor for both the score and the
     * unit. The int cast truncates toward zero, so 98.7 shows as 98 and -0.5 as 0.
     */
    public void setRecordScore(@ColorInt int color, float score, String unit, String type) {
        SpanBuilder builder = new SpanBuilder(getContext(), tvScore);
        TextSpanUnit colorSpan = new TextSpanUnit(String.valueOf((int) score), color != 0 ? color : scoreTextColor);
        colorSpan.textSize = scoreTextSize;
        String span = colorSpan.getText();
        if (!TextUtils.isEmpty(span)) {
            //记录文本范围
            colorSpan.startPoses = new int[]{builder.contentBuilder.length()};
            builder.contentBuilder.append(span);
            builder.unitList.add(colorSpan);
        }
        // A prefix goes in front of the content, so each recorded unit start and click range start
        // shifts right by the prefix length. For example, with a prefix of length 2, a unit
        // recorded at 0 moves to 2.
        if (builder.prefixBuilder.length() > 0) {
            builder.contentBuilder.insert(0, builder.prefixBuilder);
            if (!builder.unitList.isEmpty()) {
                for (BaseSpanUnit span2 : builder.unitList) {
                    int[] range2 = span2.startPoses;
                    if (range2 == null || range2.length == 0) continue;
                    for (int i = 0; i < range2.length; i++) range2[i] += builder.prefixBuilder.length();
                }
            }
            if (!builder.clickRanges.isEmpty()) {
                for (Map.Entry<ClickableSpanUnit, SpanBuilder.ClickRange> entry : builder.clickRanges.entrySet()) {
                    entry.getValue().start += builder.prefixBuilder.length();
                }
            }
        }
        // Tail click ranges and units are merged only after the shift, so the prefix length is not
        // added to their offsets.
        if (!builder.tailClickRanges.isEmpty()) {
            builder.clickRanges.putAll(builder.tailClickRanges);
        }

        if (!builder.tailUnitList.isEmpty()) {
            builder.unitList.addAll(builder.tailUnitList);
        }
        CharSequence text;
        // Empty content clears the score view, and content with no units becomes plain text
        // without spans.
        if (builder.contentBuilder.length() == 0) {
            text = null;
        } else if (builder.unitList.isEmpty()) {
            text = new SpannableStringBuilder(builder.contentBuilder.toString());
        } else {
            // The full text is handed to the size, image and label spans. It defaults to the
            // content when nothing was built into it.
            if (builder.fullTextBuilder.length() == 0) {
                builder.fullTextBuilder.append(builder.contentBuilder);
            }
            String linkText = builder.fullTextBuilder.toString();
            SpannableStringBuilder s = new SpannableStringBuilder(builder.contentBuilder);
            // Ensures the link movement method is installed at most once per call, whichever unit
            // type first needs clicks.
            boolean hashClick = false;
            for (BaseSpanUnit span2 : builder.unitList) {
                String temp = span2.getText();
                int[] range2 = span2.startPoses;
                // Units with no text or no recorded start are skipped entirely.
                if (TextUtils.isEmpty(temp) || range2 == null || range2.length == 0)
                    continue;// 不合格，就不显示颜色区域和做其它处理
                // Each span covers the unit's text length from every recorded start. For example,
                // score 98 recorded at offset 0 spans [0, 2).
                int span_len = temp.length();
                if (span2 instanceof TextSpanUnit) {
                    TextSpanUnit tcs = (TextSpanUnit) span2;
                    ClickableSpanUnit cs = tcs.clickableUnit;
                    if (cs != null) {
                        // The clickable part inherits the text color and background when its own
                        // values are 0.
                        if (cs.textColor == 0) {
                            cs.textColor = tcs.textColor;
                        }
                        if (cs.backgroundColor == 0) {
                            cs.backgroundColor = tcs.textBackgroundColor;
                        }
                    }
                    //设置颜色、背景色
                    for (int from : range2) {
                        {
                            if (tcs.textColor != 0) {
                                //设置文字颜色
                                s.setSpan(new ForegroundColorSpan(tcs.textColor), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            //可点击的文字不在这里设置背景色
                            if (tcs.textBackgroundColor != 0 && cs == null) {
                                //设置文字背景色
                                s.setSpan(new BackgroundColorSpan(tcs.textBackgroundColor), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (tcs.underline) {
                                //设置下划线
                                s.setSpan(new UnderlineSpan(), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            if (tcs.strikethrough) {
                                //设置文字删除线，
                                s.setSpan(new StrikethroughSpan(), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            if (tcs.textBold) {
                                //设置加粗
                                s.setSpan(new StyleSpan(Typeface.BOLD), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // For the score unit, textSize was set to scoreTextSize, so this is
                            // where the score's size is applied. The value is rounded and passed
                            // to the custom size span together with the TextView and the unit's
                            // gravity.
                            if (tcs.textSize > 0) {
                                //设置字体大小
                                s.setSpan(new CustomAbsoluteSizeSpan(linkText, tcs.getText(), Math.round(tcs.textSize), builder.textView, tcs.getGravity()), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        if (cs != null) {
                            if (!hashClick) {
                                hashClick = true;
                                builder.textView.setMovementMethod(SpanMovementMethod.sharedInstance());
                            }
                            s.setSpan(new CustomClickableSpan(cs), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else if (span2 instanceof ImageSpanUnit) {
                    ImageSpanUnit cs = (ImageSpanUnit) span2;
                    Bitmap bitmap = cs.bitmap;
                    // Downscales only when both target dimensions are positive and strictly
                    // smaller than the bitmap's. The original is recycled only after a thumbnail
                    // was produced, so the unit always keeps a drawable bitmap.
                    if (cs.width > 0 && cs.height > 0) {//压缩到指定大小
                        int w = bitmap.getWidth(), h = bitmap.getHeight();
                        if (cs.width < w && cs.height < h) {//小于原始尺寸才压缩
                            Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, cs.width, cs.height);
                            if (thumb != null) {
                                bitmap.recycle();//回收原始位图
                                cs.bitmap = thumb;//用压缩后的图片
                            }
                        }
                    }

                    for (int from : range2) {
                        CustomImageSpan gcs = new CustomImageSpan(builder.context, linkText, cs);
                        s.setSpan(gcs, from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (cs.clickable) {
                            // Clickable images are tracked through the builder's click ranges
                            // rather than a clickable span.
                            builder.addClickRange(from, from + span_len, gcs);
                        }
                    }
                } else if (span2 instanceof LabelSpanUnit) {
                    LabelSpanUnit zcs = (LabelSpanUnit) span2;
                    // Converts the label size from sp to pixels by scaledDensity, writing the
                    // result back into the unit itself.
                    zcs.textSize *= builder.context.getResources().getDisplayMetrics().scaledDensity;
                    for (int from : range2) {
                        CustomLabelSpan zcsp = new CustomLabelSpan(linkText, zcs);
                        s.setSpan(zcsp, from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (zcs.clickable) {
                            builder.addClickRange(from, from + span_len, zcsp);
                        }
                    }
                } else if (span2 instanceof ClickableSpanUnit) {
                    ClickableSpanUnit cs = (ClickableSpanUnit) span2;
                    if (!hashClick) {
                        hashClick = true;
                        builder.textView.setMovementMethod(SpanMovementMethod.sharedInstance());
                    }
                    // Plain clickable units and object units use only their first recorded start.
                    int from = range2[0];
                    s.setSpan(new CustomClickableSpan(cs), from, from + span_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (span2 instanceof ObjectSpan) {
                    ObjectSpan cs = (ObjectSpan) span2;
                    int from = range2[0];
                    // An ObjectSpan supplies both its own span object and its own flags.
                    s.setSpan(cs.span, from, from + span_len, cs.flags);
                }
            }
            text = s;
        }
        tvScore.setText(text);
        tvUnit.setText(unit);
        // The unit uses the same resolved color as the score, and its size is applied in sp.
        tvUnit.setTextColor(color != 0 ? color : scoreTextColor);
        tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, unitTextSize);
        // The type is hidden when it is null or empty and shown otherwise.
        tvType.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        tvType.setText(type);
        // The type size is overridden only when the attribute supplied a nonzero value.
        if (typeTextSize != 0) {
            tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP, typeTextSize);
        }
        // With the type gone, the score group is centred on the parent. The original anchors are
        // saved only the first time, so a later restore returns the layout values.
        if (tvType.getVisibility() == View.GONE) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scoreGroup.getLayoutParams();
            if (!constraintsSaved) {
                originalTopToTop = layoutParams.topToTop;
                originalBottomToBottom = layoutParams.bottomToBottom;
                constraintsSaved = true;
            }
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
            scoreGroup.setLayoutParams(layoutParams);
        } else if (constraintsSaved) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scoreGroup.getLayoutParams();
            layoutParams.topToTop = originalTopToTop;
            layoutParams.bottomToBottom = originalBottomToBottom;
            scoreGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the attributes, then inflates and binds the child views. setRecordScore relies on
     * these view fields, so it works only after construction has finished.
     */
    public RecordScoreTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecordScoreTextView);
        int typeTextMarginTop = ta.getDimensionPixelSize(R.styleable.RecordScoreTextView_typeMarginTop, 0);
        // getInteger reads these sizes as unitless numbers; the defaults come from integer
        // resources.
        scoreTextSize = ta.getInteger(R.styleable.RecordScoreTextView_scoreTextSize, context.getResources().getInteger(R.integer.record_score_text_size));
        unitTextSize = ta.getInteger(R.styleable.RecordScoreTextView_unitTextSize, context.getResources().getInteger(R.integer.record_score_unit_text_size));
        typeTextSize = ta.getInteger(R.styleable.RecordScoreTextView_typeTextSize, 0);
        scoreTextColor = ta.getColor(R.styleable.RecordScoreTextView_scoreTextColor, ContextCompat.getColor(context, R.color.record_score_text_color));
        ta.recycle();
        // Inflation must follow ta.recycle() and precede the lookups, because the views below are
        // found among the newly attached children.
        View view = LayoutInflater.from(context).inflate(R.layout.record_score_text_layout, this, true);
        scoreGroup = view.findViewById(R.id.score_group);
        tvScore = view.findViewById(R.id.score);
        tvType = view.findViewById(R.id.type);
        tvUnit = view.findViewById(R.id.unit);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvType.getLayoutParams();
        // The attribute top margin is applied only when it is nonzero and the type view already
        // has layout params.
        if (typeTextMarginTop != 0 && layoutParams != null) {
            layoutParams.topMargin = typeTextMarginTop;
            tvType.setLayoutParams(layoutParams);
        }
    }
}
