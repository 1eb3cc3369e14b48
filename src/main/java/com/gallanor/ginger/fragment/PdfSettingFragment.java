/*
 * Bottom settings panel for a PDF print preview. It shows rows for colour, paper size, paper type,
 * copies, page range, quality, orientation and page fit, and opens a picker dialog when a row is
 * tapped. Each picker opens on the index kept in a field, and color, size, type, quality, copies
 * and range choices are forwarded to a SelectListener the host installs. An education flag, read
 * from the host activity's intent in onCreateView, picks the default colour and hides or disables
 * rows in onViewCreated. The copies list is built in onViewCreated; the page list exists only
 * after setPageCount, and until then the range row does nothing.
 */
package com.gallanor.ginger.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.res.values.ChoiceType;
import com.gallanor.circledialog.view.listener.OnDoubleChoiceListener;
import com.gallanor.circledialog.widget.ScrollChoice;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.GBaseFragment;
import com.gallanor.ginger.R;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.widget.preview.PreviewDialogUtils;
import com.gallanor.ginger.common.widget.preview.QualitySettingDialogAdapter;
import com.gallanor.ginger.common.widget.preview.SettingParams;
import com.gallanor.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * One instance serves as the click listener for every settings row, so onClick tells rows apart by
 * view id.
 */
public class PdfSettingFragment extends GBaseFragment implements View.OnClickListener {

    private LinearLayout colorLayout;
    private TextView colorLabel;

    private LinearLayout paperSizeLayout;
    private ImageView paperSizeIcon;
    private TextView paperSizeLabel;

    private LinearLayout paperTypeLayout;
    private TextView paperTypeLabel;

    private LinearLayout pagerNumberLayout;
    private TextView printNumber;

    private LinearLayout rangeLayout;
    private TextView rangeLabel;
    private ImageView rangeIcon;

    private LinearLayout directionLayout;
    private TextView directionLabel;
    private ImageView directionIcon;

    private LinearLayout qualityLayout;
    private TextView qualityLabel;
    private ImageView qualityIcon;

    private LinearLayout pageAdaptationLayout;
    private TextView pageAdaptationLabel;

    /**
     * Index into the two-item colour array built in onClick (0 is black and white, 1 is colour).
     * It is passed to the dialog as the preselected item.
     */
    private int colorIndex;
    private int sizeIndex;
    private int typeIndex;
    /**
     * savedCopies is what the copies wheel reopens on, and copies is what is shown and reported.
     * The confirm button sets both to the same value, and both start at 1.
     */
    private int copies = 1;
    private int savedCopies = 1;
    /**
     * startPage and endPage are the committed, 1-based, inclusive page range. The picked fields
     * hold wheel positions while the range dialog is open and are copied over only on confirm.
     */
    private int startPage = 1;
    private int pickedStartPage = 1;
    private int endPage = 1;
    private int pickedEndPage = 1;
    private int qualityIndex;
    private int directionIndex;
    private int adaptationIndex;
    /**
     * Working copy count for an open copies dialog. It is reset to savedCopies each time the
     * dialog opens, so cancelling leaves the committed count unchanged.
     */
    private int pickedCopies;
    private int pageCount;
    private List<String> copyNumbers;
    /**
     * Stays null until setPageCount runs, and the range click handler returns early while it is
     * null.
     */
    private List<String> pageNumbers;
    private SelectListener listener;
    private boolean isEducation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdf_bottom_setting_layout, container, false);
        // Read here so the flag is already set when onViewCreated chooses the default colour and
        // row visibility.
        isEducation = getHostActivity().getIntent().getBooleanExtra("intent_key_is_education", false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        colorLayout = view.findViewById(R.id.color_layout);
        colorLabel = view.findViewById(R.id.color_label);
        // Education mode starts on colour (index 1, matching ColorParams.Color at 182); otherwise
        // it starts on black and white (index 0).
        if (isEducation) {
            colorIndex = 1;
            colorLabel.setText(getString(R.string.button_print_set_color));
        } else {
            colorIndex = 0;
            colorLabel.setText(getString(R.string.button_filter_bw));
        }
        colorLayout.setOnClickListener(this);

        paperSizeLayout = view.findViewById(R.id.paper_size_layout);
        paperSizeIcon = view.findViewById(R.id.paper_size_icon);
        paperSizeLabel = view.findViewById(R.id.paper_size_label);
        paperSizeLayout.setOnClickListener(this);

        paperTypeLayout = view.findViewById(R.id.paper_type_layout);
        paperTypeLabel = view.findViewById(R.id.paper_type_label);
        paperTypeLayout.setOnClickListener(this);

        pagerNumberLayout = view.findViewById(R.id.pager_number_layout);
        printNumber = view.findViewById(R.id.print_number);
        pagerNumberLayout.setOnClickListener(this);

        rangeLayout = view.findViewById(R.id.range_layout);
        rangeLabel = view.findViewById(R.id.range_label);
        rangeIcon = view.findViewById(R.id.range_icon);
        rangeLayout.setOnClickListener(this);

        qualityLayout = view.findViewById(R.id.quality_layout);
        qualityLabel = view.findViewById(R.id.quality_label);
        qualityIcon = view.findViewById(R.id.quality_icon);
        qualityLayout.setOnClickListener(this);

        directionLayout = view.findViewById(R.id.direction_layout);
        directionLabel = view.findViewById(R.id.direction_label);
        directionIcon = view.findViewById(R.id.direction_icon);
        directionLayout.setOnClickListener(this);

        pageAdaptationLayout = view.findViewById(R.id.page_adaptation_layout);
        pageAdaptationLabel = view.findViewById(R.id.page_adaptation_label);
        pageAdaptationLayout.setOnClickListener(this);

        // Starts at "1" and lets each step parse the previous string and add one.
        // Integer.parseInt("1") + 98 limits the list to 99 items, "1" through "99", so wheel
        // position p means p + 1 copies.
        copyNumbers = Stream.iterate("1", s -> incrementPageNumber(s)).limit(Integer.parseInt("1")+98).collect(Collectors.toList());

        // qualityIndex defaults to 0, which is Middle in the quality array at 284, so outside
        // Chinese locales the label is set to match that default.
        if (!LanguageUtils.isChinese()) {
            qualityLabel.setText(R.string.copy_set_mid_sub);
        }

        // Must run after every view above has been looked up, because it changes the range,
        // quality, paper size and paper type views.
        updateEducationState();
    }

    /**
     * Parses a decimal string and returns the next integer as text, e.g. "7" gives "8". Only its
     * own earlier outputs are fed to it, starting from "1".
     */
    private static String incrementPageNumber(String page) {
        int number = Integer.parseInt(page);
        return String.valueOf(++number);
    }

    /**
     * Same body as incrementPageNumber; setPageCount uses it to build the page-number list.
     */
    private static String incrementPageNumberText(String page) {
        int number = Integer.parseInt(page);
        return String.valueOf(++number);
    }

    /**
     * In education mode the range, quality and paper type rows are hidden. The paper size row
     * stays visible but is disabled with its icon and label, so it draws as disabled and its click
     * listener does not fire. The else branch restores all of them.
     */
    private void updateEducationState() {
        if (isEducation) {
            rangeLayout.setVisibility(View.GONE);
            qualityLayout.setVisibility(View.GONE);
            paperSizeLayout.setEnabled(false);
            paperSizeIcon.setEnabled(false);
            paperSizeLabel.setEnabled(false);
            paperTypeLayout.setVisibility(View.GONE);
        } else {
            rangeLayout.setVisibility(View.VISIBLE);
            qualityLayout.setVisibility(View.VISIBLE);
            paperSizeLayout.setEnabled(true);
            paperSizeIcon.setEnabled(true);
            paperSizeLabel.setEnabled(true);
            paperTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * After the matching branch opens its dialog, control falls through to the shared
     * trackViewOnClick at the end. The range branch's early return makes that call itself before
     * leaving.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.color_layout) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_COLOR_SELECT");
            SettingParams[] colorParams = {SettingParams.ColorParams.BlackAndWhite, SettingParams.ColorParams.Color};
            // The dialog gets the current index to preselect and the label to update. The callback
            // stores the new index and notifies the listener.
            PreviewDialogUtils.showSettingDialog(getHostActivity(), colorParams, getString(R.string.scan_set_color_sub), colorIndex, colorLabel, (param, selected) -> {
                onColorSelected(param, selected);
            });
        } else if (v.getId() == R.id.paper_size_layout) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_SIZE");
            SettingParams[] sizeParams = {SettingParams.SizeParams.FOUR_A, SettingParams.SizeParams.FOUR_X_SIX};
            PreviewDialogUtils.showSettingDialog(getHostActivity(), sizeParams, getString(R.string.pape_size_sub), sizeIndex, paperSizeLabel, (param, selected) -> {
                onSizeSelected(param, selected);
            });
        } else if (v.getId() == R.id.paper_type_layout) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_TYPE");
            SettingParams[] typeParams = {SettingParams.TypeParams.Normal, SettingParams.TypeParams.Special};
            PreviewDialogUtils.showSettingDialog(getHostActivity(), typeParams, getString(R.string.button_papper_type), typeIndex, paperTypeLabel, (param, selected) -> {
                onTypeSelected(param, selected);
            });
        } else if (v.getId() == R.id.pager_number_layout) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_COPIES");
            // savedCopies - 1 turns the 1-based count into a 0-based wheel position, e.g. 3 copies
            // opens the wheel at position 2.
            pickedCopies = savedCopies;
            new CircleDialog.Builder(getHostActivity())
                    .setTitle(getString(R.string.servings_sub))
                    .setScrollChoice(copyNumbers, savedCopies - 1, new com.gallanor.circledialog.widget.ScrollChoice.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(com.gallanor.circledialog.widget.ScrollChoice scrollChoice, int position, String name) {
                            // Converts the 0-based wheel position back to a count, e.g. position 4
                            // gives 5 copies.
                            pickedCopies = position + 1;
                        }
                    })
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Commits the picked count only on confirm, then refreshes the row
                            // text and tells the listener.
                            savedCopies = pickedCopies;
                            copies = savedCopies;
                            printNumber.setText(String.valueOf(copies));
                            if (listener != null) {
                                listener.onCopiesSelected(copies);
                            }
                            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CONFIRM");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PHOTO_PREVIEW_COPIES_CANCEL");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.range_layout) {
            // Without a page list there is nothing to choose from, so the tap is only tracked.
            if (pageNumbers == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Resets the working values to the committed range so an earlier cancelled dialog
            // leaves no trace.
            pickedStartPage = startPage;
            pickedEndPage = endPage;
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_RANG");
            new CircleDialog.Builder(getHostActivity())
                    .setTitle(getString(R.string.set_pages_sub))
                    .setRangeItems(pageNumbers, startPage - 1, getString(R.string.set_pages_start_sub), pageNumbers, endPage - 1, getString(R.string.set_pages_end_sub), new OnDoubleChoiceListener() {
                        @Override
                        public void onDoubleChoiceSelected(ScrollChoice left, int leftPosition, String leftText, ScrollChoice right, int rightPosition, String rightText, ChoiceType choiceType) {
                            LogUtils.log("leftPosition = " + leftPosition + " leftText = " + leftText + " rightPosition = " + rightPosition +
                                    " rightText = " + rightText + " choiceType = " + choiceType);
                            // These run on every scroll of either wheel, so confirm takes the last
                            // positions reported to this listener.
                            pickedStartPage = leftPosition + 1;
                            pickedEndPage = rightPosition + 1;
                            // keep the start page from going past the end page
                            if (choiceType == ChoiceType.LEFT) {
                                if (leftPosition > rightPosition) {
                                    // The start wheel moved past the end, so the end wheel is
                                    // pulled forward to match, e.g. start 6 and end 4 moves the
                                    // end wheel to 6.
                                    right.setSelectedItemPosition(leftPosition);
                                }
                            } else if (choiceType == ChoiceType.RIGHT) {
                                if (leftPosition > rightPosition) {
                                    // The end wheel moved before the start, so the start wheel is
                                    // pulled back to match it.
                                    left.setSelectedItemPosition(rightPosition);
                                }
                            }
                        }
                    })
                    .setPositive(getString(R.string.button_confirm), new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Commits the range, then picks the label. With 10 pages, 1 to 10
                            // shows the "all" text, 4 to 4 uses the single-page format, and 2 to 7
                            // shows "2-7".
                            startPage = pickedStartPage;
                            endPage = pickedEndPage;
                            if (startPage == 1 && endPage == pageNumbers.size()) {
                                rangeLabel.setText(R.string.print_doc_all_txt);
                            } else if (startPage == endPage) {
                                rangeLabel.setText(String.format(getString(R.string.set_pages_one_txt), "" + startPage));
                            } else {
                                rangeLabel.setText("" + startPage + "-" + endPage);
                            }
                            if (listener != null) {
                                listener.onRangeSelected(startPage, endPage);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setNegative(getString(R.string.button_cancel), null)
                    .show();
        } else if (v.getId() == R.id.quality_layout) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_QUALITY");
            SettingParams[] qualityParams = {SettingParams.QualityParams.Middle, SettingParams.QualityParams.High,
                    SettingParams.QualityParams.Low};
            // The quality dialog gets both the icon and the label so it can refresh the row
            // itself. This handler only stores the index, notifies the listener and logs.
            PreviewDialogUtils.showQualityDialog(getHostActivity(), qualityParams, qualityIcon, qualityLabel, qualityIndex, new QualitySettingDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SettingParams params, int checkedPos) {
                    qualityIndex = checkedPos;
                    if (listener != null) {
                        listener.onSettingSelected(params, checkedPos);
                    }

                    // The final else covers Low, the only other value in the quality array.
                    if (params == SettingParams.QualityParams.Middle) {
                        MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_QUALITY_MID");
                    } else if (params == SettingParams.QualityParams.High) {
                        MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_QUALITY_HIGH");
                    } else {
                        MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_QUALITY_LOW");
                    }
                }
            });
        } else if (v.getId() == R.id.direction_layout) {
            SettingParams[] directionParams = {SettingParams.DirectionParams.HORIZONTAL, SettingParams.DirectionParams.VERTICAL};
            // onDirectionSelected stores the index and swaps the row icon. The listener gets no
            // call for orientation.
            PreviewDialogUtils.showSettingDialog(getHostActivity(), directionParams, getString(R.string.txt_paper_longitudinal), directionIndex, directionLabel, (param, selected) -> {
                onDirectionSelected(param, selected);
            });
        } else if (v.getId() == R.id.page_adaptation_layout) {
            SettingParams[] pageAdaptationParams = {SettingParams.AdaptationParams.WRAP_CONTENT, SettingParams.AdaptationParams.MATCH_PARENT};
            // A null label is passed here, so the row text is set by onAdaptationSelected instead
            // of the dialog.
            PreviewDialogUtils.showSettingDialog(getHostActivity(), pageAdaptationParams, getString(R.string.txt_suitable_for_page), adaptationIndex, null, (param, selected) -> {
                onAdaptationSelected(param, selected);
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the index so the next colour dialog opens on it, notifies the listener, then logs an
     * event for whichever of the two colour values was chosen.
     */
    private void onColorSelected(SettingParams param, int selected) {
        colorIndex = selected;
        if (listener != null) {
            listener.onSettingSelected(param, selected);
        }
        if (param == SettingParams.ColorParams.BlackAndWhite) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_COLOR_B_W");
        } else {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_COLOR_COLOR");
        }
    }

    /**
     * Same pattern as onColorSelected for the two paper sizes. Any value other than FOUR_A is
     * logged as the 4x6 event.
     */
    private void onSizeSelected(SettingParams param, int selected) {
        sizeIndex = selected;
        if (listener != null) {
            listener.onSettingSelected(param, selected);
        }
        if (param == SettingParams.SizeParams.FOUR_A) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_SIZE_FOUR");
        } else {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_SIZE_SIX");
        }
    }

    /**
     * Same pattern for paper type. Any value other than Normal is logged under the photo-paper
     * event.
     */
    private void onTypeSelected(SettingParams param, int selected) {
        typeIndex = selected;
        if (listener != null) {
            listener.onSettingSelected(param, selected);
        }
        if (param == SettingParams.TypeParams.Normal) {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_TYPE_NORMAL");
        } else {
            MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_TYPE_PIC");
        }
    }

    /**
     * Only the icon reflects the choice here: any value other than HORIZONTAL shows the vertical
     * icon.
     */
    private void onDirectionSelected(SettingParams param, int selected) {
        directionIndex = selected;
        if (param == SettingParams.DirectionParams.HORIZONTAL) {
            directionIcon.setImageResource(R.mipmap.setting_direction_horizontal);
        } else {
            directionIcon.setImageResource(R.mipmap.setting_direction_vertical);
        }
    }

    private void onAdaptationSelected(SettingParams param, int selected) {
        adaptationIndex = selected;
        // Fills the page-fit format string with the chosen option's name resource, so the row text
        // follows the selected fit.
        pageAdaptationLabel.setText(String.format(getString(R.string.format_specify_page), getString(param.getName())));
    }

    /**
     * Replaces any earlier listener. Until this is called, selections only update this fragment's
     * fields and views.
     */
    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host. onSettingSelected receives colour, size, type and quality choices
     * with their array index. onRangeSelected receives 1-based inclusive pages. onCopiesSelected
     * receives a count from 1 to 99.
     */
    public interface SelectListener {
        void onSettingSelected(SettingParams param, int selected);
        void onRangeSelected(int start, int end);
        void onCopiesSelected(int copies);
    }

    /**
     * Sets the end page to the last page, so the range defaults to the whole document when
     * startPage is still 1. It also rebuilds the page list, e.g. 5 gives "1" to "5". Stream.limit
     * throws IllegalArgumentException for a negative count.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        endPage = pageCount;
        pageNumbers = Stream.iterate("1", s -> incrementPageNumberText(s)).limit(pageCount).collect(Collectors.toList());
    }
}
