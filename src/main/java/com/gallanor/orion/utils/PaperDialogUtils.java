/*
 * Builds the exam-paper dialogs on the CircleDialog builder. There are single pickers for source,
 * grade, semester and subject, a combined subject/grade/semester picker, a light and a night
 * rename dialog, a payment prompt with agreement links, and two sample dialogs. Every picker keeps
 * its choice in static fields of this class, not in the dialog: a show method seeds the field from
 * its init argument, radio listeners overwrite it on each change, and the positive button reads it
 * back through a getter for the caller's callback. Because that state is shared, two dialogs of
 * one kind open at once would overwrite each other's fields.
 */
package com.gallanor.orion.utils;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigButton;
import com.gallanor.circledialog.callback.ConfigDialog;
import com.gallanor.circledialog.callback.ConfigTitle;
import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.DialogParams;
import com.gallanor.circledialog.params.TitleParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common.web.WebActivity;
import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSrc;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.entity.ExamPaperTime;
import com.gallanor.common_config.entity.ExamPaperTimeOrder;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.IUserCenterService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.filter.FileNameInputFilter;
import com.gallanor.comres.view.RadioGroupX;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.design.ScreenKt;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.foundation.utils.FastClickUtils;
import com.gallanor.orion.R;
import com.gallanor.orion.entity.LocalGradeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * All members are static, so the fields below hold one selection per process, shared by every
 * dialog this class opens and by every listener and callback those dialogs install.
 */
public class PaperDialogUtils {
    /**
     * Committed source choice. showSrcDialog seeds it, the source radio listener overwrites it on
     * each change, and the confirm button reads it through getSrc.
     */
    private static ExamPaperSrc src = ExamPaperSrc.EXAM_PAPER_SRC_ALL;
    private static ExamPaperTime time = ExamPaperTime.EXAM_PAPER_TIME_ALL;
    private static ExamPaperTimeOrder timeOrder = ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE;
    /**
     * Committed subject, grade and semester. The single pickers write them on every radio change.
     * The combined picker sets them to its init values when it opens. The rename flows set them
     * from that picker's confirm callback and read them again when the rename is confirmed.
     */
    private static ExamPaperSubject subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL;
    private static ExamPaperGrade grade = ExamPaperGrade.EXAM_PAPER_GRAGE_ALL;
    private static ExamPaperSemester semester = ExamPaperSemester.EXAM_PAPER_SEMESTER_ALL;

    /**
     * Pending subject, grade and semester, used only by the combined picker. Its radio listeners
     * write here instead of into the committed fields, so only the confirm callback receives these
     * values and a canceled pick leaves the committed fields as they were at open.
     */
    private static ExamPaperSubject pendingSubject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL;
    private static ExamPaperGrade pendingGrade = ExamPaperGrade.EXAM_PAPER_GRAGE_ALL;
    private static ExamPaperSemester pendingSemester = ExamPaperSemester.EXAM_PAPER_SEMESTER_ALL;

    /**
     * File name typed in a rename dialog. It is null until the first resetDefaults, since it has
     * no initializer. After that the EditText's text watcher keeps it equal to the field's
     * content, and both rename dialogs refuse to confirm while it is empty.
     */
    private static String examPaperName;
    /**
     * Display text of the chosen subject, grade and semester, as shown on the rename dialog's
     * title button. An empty value blocks the rename confirm, so the user must make a pick
     * whenever the dialog opens without one.
     */
    private static String subjectGradeText;

    /**
     * Shows the source picker. src is set to initSrc before the dialog is built, so confirming
     * without touching the radios returns initSrc unchanged. The body callback runs later, when
     * the dialog creates its view, and checks the matching radio before installing the change
     * listener.
     */
    public static DialogFragment showSrcDialog(FragmentActivity activity, ExamPaperSrc initSrc
            , Function1<ExamPaperSrc, Unit> confirmCB) {
        src = initSrc;
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_src, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        // This picker uses a plain RadioGroup; the grade, semester and subject
                        // pickers use RadioGroupX with its own listener interface.
                        RadioGroup rg = (RadioGroup)view.findViewById(R.id.src_rg);
                        // Pre-checks the radio for the initial source, and any other value falls
                        // back to the 'all' radio. The listener is attached only after this
                        // switch, so the initial check never reaches setSrc. When the fallback is
                        // taken, src still holds initSrc, not ALL, until the user taps a radio.
                        switch (initSrc) {
                            case EXAM_PAPER_SRC_ALL:
                                rg.check(R.id.exam_paper_src_all);
                                break;
                            case EXAM_PAPER_SRC_PRINTER:
                                rg.check(R.id.exam_paper_src_printer);
                                break;
                            case EXAM_PAPER_SRC_WECHAT:
                                rg.check(R.id.exam_paper_src_wechat);
                                break;
                            default:
                                rg.check(R.id.exam_paper_src_all);
                                break;
                        }
                        // Maps each checked radio id back to its enum and stores it at once in the
                        // shared field. An id not listed changes nothing.
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                if (checkedId == R.id.exam_paper_src_all) {
                                    setSrc(ExamPaperSrc.EXAM_PAPER_SRC_ALL);
                                } else if (checkedId == R.id.exam_paper_src_printer) {
                                    setSrc(ExamPaperSrc.EXAM_PAPER_SRC_PRINTER);
                                } else if (checkedId == R.id.exam_paper_src_wechat) {
                                    setSrc(ExamPaperSrc.EXAM_PAPER_SRC_WECHAT);
                                }
                            }
                        });
                    }
                })
                .setTitle(activity.getString(R.string.xh_app_pr_title_choose))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the shared field at click time, so the last radio change before
                        // the tap is what the caller receives.
                        confirmCB.invoke(getSrc());
                    }
                })
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * Shows the grade picker. It follows the same seed, listen and confirm flow as the source
     * picker, writing into grade through setGrade.
     */
    public static DialogFragment showGradeDialog(FragmentActivity activity, ExamPaperGrade initGrade
            , Function1<ExamPaperGrade, Unit> confirmCB) {
        grade = initGrade;
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_grade, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        // Margin for the buttons in the first column: half of the space that the
                        // 322dp dialog leaves on the screen. For example, a 1080 px wide screen
                        // and a dialog that converts to 966 px give (1080 - 966) / 2 = 57 px. A
                        // screen narrower than the dialog gives a negative margin.
                        int screenWidth = ScreenKt.getScreenWidth();
                        int dialogWidth = DisplayUtils.dpToPx(activity, 322.0F);
                        int rightMargin = (screenWidth - dialogWidth)/2;

                        // The layout params of these buttons are cast to GridLayout.LayoutParams,
                        // so the buttons must sit directly in a GridLayout or the cast throws
                        // ClassCastException. Only the 'all' and first-grade buttons receive the
                        // margin.
                        RadioGroupX rg = (RadioGroupX)view.findViewById(R.id.grade_rg);
                        RadioButton allBtn = (RadioButton)view.findViewById(R.id.exam_paper_grade_all);
                        GridLayout.LayoutParams allLayoutParams = (GridLayout.LayoutParams)allBtn.getLayoutParams();
                        allLayoutParams.rightMargin = rightMargin;
                        // Setting the params back on the view makes it lay out again with the new
                        // margin; changing the params object alone is not applied until then.
                        allBtn.setLayoutParams(allLayoutParams);
                        RadioButton grade1Btn = (RadioButton)view.findViewById(R.id.exam_paper_grade_1);
                        GridLayout.LayoutParams grade1LayoutParams = (GridLayout.LayoutParams)grade1Btn.getLayoutParams();
                        grade1LayoutParams.rightMargin = rightMargin;
                        grade1Btn.setLayoutParams(grade1LayoutParams);

                        // Pre-checks the initial grade, and unmatched values select the 'all'
                        // radio. As in the source picker, the field itself keeps initGrade,
                        // because the listener is not attached yet.
                        switch (initGrade) {
                            case EXAM_PAPER_GRAGE_ALL:
                                rg.check(R.id.exam_paper_grade_all);
                                break;
                            case EXAM_PAPER_GRAGE_1:
                                rg.check(R.id.exam_paper_grade_1);
                                break;
                            case EXAM_PAPER_GRAGE_2:
                                rg.check(R.id.exam_paper_grade_2);
                                break;
                            case EXAM_PAPER_GRAGE_3:
                                rg.check(R.id.exam_paper_grade_3);
                                break;
                            case EXAM_PAPER_GRAGE_4:
                                rg.check(R.id.exam_paper_grade_4);
                                break;
                            case EXAM_PAPER_GRAGE_5:
                                rg.check(R.id.exam_paper_grade_5);
                                break;
                            case EXAM_PAPER_GRAGE_6:
                                rg.check(R.id.exam_paper_grade_6);
                                break;
                            case EXAM_PAPER_GRAGE_7:
                                rg.check(R.id.exam_paper_grade_7);
                                break;
                            case EXAM_PAPER_GRAGE_8:
                                rg.check(R.id.exam_paper_grade_8);
                                break;
                            case EXAM_PAPER_GRAGE_9:
                                rg.check(R.id.exam_paper_grade_9);
                                break;
                            case EXAM_PAPER_GRAGE_SENIOR_HIGH_1:
                                rg.check(R.id.exam_paper_grade_senior_high_1);
                                break;
                            case EXAM_PAPER_GRAGE_SENIOR_HIGH_2:
                                rg.check(R.id.exam_paper_grade_senior_high_2);
                                break;
                            case EXAM_PAPER_GRAGE_SENIOR_HIGH_3:
                                rg.check(R.id.exam_paper_grade_senior_high_3);
                                break;
                            case EXAM_PAPER_GRAGE_OTHER:
                                rg.check(R.id.exam_paper_grade_other);
                                break;
                            default:
                                rg.check(R.id.exam_paper_grade_all);
                                break;
                        }
                        // Each listed radio id stores its grade at once. Ids not listed leave
                        // grade as it was.
                        rg.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_grade_all) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_ALL);
                                } else if (checkedId == R.id.exam_paper_grade_1) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_1);
                                } else if (checkedId == R.id.exam_paper_grade_2) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_2);
                                } else if (checkedId == R.id.exam_paper_grade_3) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_3);
                                } else if (checkedId == R.id.exam_paper_grade_4) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_4);
                                } else if (checkedId == R.id.exam_paper_grade_5) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_5);
                                } else if (checkedId == R.id.exam_paper_grade_6) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_6);
                                } else if (checkedId == R.id.exam_paper_grade_7) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_7);
                                } else if (checkedId == R.id.exam_paper_grade_8) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_8);
                                } else if (checkedId == R.id.exam_paper_grade_9) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_9);
                                } else if (checkedId == R.id.exam_paper_grade_senior_high_1) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_SENIOR_HIGH_1);
                                } else if (checkedId == R.id.exam_paper_grade_senior_high_2) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_SENIOR_HIGH_2);
                                } else if (checkedId == R.id.exam_paper_grade_senior_high_3) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_SENIOR_HIGH_3);
                                } else if (checkedId == R.id.exam_paper_grade_other) {
                                    setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_OTHER);
                                }
                            }
                        });
                    }
                })
                .setTitle(activity.getString(R.string.xh_app_pr_title_choose))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the committed grade as it stands at the moment of the tap.
                        confirmCB.invoke(getGrade());
                    }
                })
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * Shows the semester picker with the same seed, listen and confirm flow, writing into semester
     * through setSemester.
     */
    public static DialogFragment showSemesterDialog(FragmentActivity activity, ExamPaperSemester initSemester
            , Function1<ExamPaperSemester, Unit> confirmCB) {
        semester = initSemester;
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_semester, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        // Same margin formula as the grade picker, applied here to the 'all' and
                        // first-semester buttons.
                        int screenWidth = ScreenKt.getScreenWidth();
                        int dialogWidth = DisplayUtils.dpToPx(activity, 322.0F);
                        int rightMargin = (screenWidth - dialogWidth)/2;

                        RadioGroupX rg = (RadioGroupX)view.findViewById(R.id.semester_rg);
                        RadioButton allBtn = (RadioButton) view.findViewById(R.id.exam_paper_semester_all);
                        GridLayout.LayoutParams allLayoutParams = (GridLayout.LayoutParams)allBtn.getLayoutParams();
                        allLayoutParams.rightMargin = rightMargin;
                        allBtn.setLayoutParams(allLayoutParams);
                        RadioButton semester1Btn = (RadioButton) view.findViewById(R.id.exam_paper_semester_1);
                        GridLayout.LayoutParams semester1LayoutParams = (GridLayout.LayoutParams)semester1Btn.getLayoutParams();
                        semester1LayoutParams.rightMargin = rightMargin;
                        semester1Btn.setLayoutParams(semester1LayoutParams);

                        // Pre-checks the initial semester. An unmatched initSemester leaves every
                        // radio unchecked, and semester still equals initSemester until the user
                        // picks.
                        switch (initSemester) {
                            case EXAM_PAPER_SEMESTER_ALL:
                                rg.check(R.id.exam_paper_semester_all);
                                break;
                            case EXAM_PAPER_SEMESTER_1:
                                rg.check(R.id.exam_paper_semester_1);
                                break;
                            case EXAM_PAPER_SEMESTER_2:
                                rg.check(R.id.exam_paper_semester_2);
                                break;
                            case EXAM_PAPER_SEMESTER_NONE:
                                rg.check(R.id.exam_paper_semester_none);
                                break;
                            default:
                                break;
                        }
                        // Maps the four semester radios to their enum values; other ids change
                        // nothing.
                        rg.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_semester_all) {
                                    setSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_ALL);
                                } else if (checkedId == R.id.exam_paper_semester_1) {
                                    setSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_1);
                                } else if (checkedId == R.id.exam_paper_semester_2) {
                                    setSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_2);
                                } else if (checkedId == R.id.exam_paper_semester_none) {
                                    setSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_NONE);
                                }
                            }
                        });
                    }
                })
                .setTitle(activity.getString(R.string.xh_app_pr_title_choose))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads semester at tap time, so a confirm without any radio change
                        // returns initSemester.
                        confirmCB.invoke(getSemester());
                    }
                })
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * Shows the subject picker. The flow is the same as the other single pickers, writing into
     * subject through setSubject.
     */
    public static DialogFragment showSubjectDialog(FragmentActivity activity, ExamPaperSubject initSubject
            , Function1<ExamPaperSubject, Unit> confirmCB) {
        subject = initSubject;
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_subject, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        // Same margin formula as the grade picker, applied here to the 'all' and
                        // Chinese buttons.
                        int screenWidth = ScreenKt.getScreenWidth();
                        int dialogWidth = DisplayUtils.dpToPx(activity, 322.0F);
                        int rightMargin = (screenWidth - dialogWidth)/2;

                        RadioGroupX rg = (RadioGroupX)view.findViewById(R.id.subject_rg);
                        RadioButton allBtn = (RadioButton) view.findViewById(R.id.exam_paper_subject_all);
                        GridLayout.LayoutParams allLayoutParams = (GridLayout.LayoutParams)allBtn.getLayoutParams();
                        allLayoutParams.rightMargin = rightMargin;
                        allBtn.setLayoutParams(allLayoutParams);
                        RadioButton chineseBtn = (RadioButton) view.findViewById(R.id.exam_paper_subject_chinese);
                        GridLayout.LayoutParams chineseLayoutParams = (GridLayout.LayoutParams)chineseBtn.getLayoutParams();
                        chineseLayoutParams.rightMargin = rightMargin;
                        chineseBtn.setLayoutParams(chineseLayoutParams);

                        // Pre-checks the initial subject, and unmatched values fall back to the
                        // 'all' radio. The politics radio id is paired with the enum constant
                        // spelled POLITISC, so both names must change together.
                        switch (initSubject) {
                            case EXAM_PAPER_SUBJECT_ALL:
                                rg.check(R.id.exam_paper_subject_all);
                                break;
                            case EXAM_PAPER_SUBJECT_CHINESE:
                                rg.check(R.id.exam_paper_subject_chinese);
                                break;
                            case EXAM_PAPER_SUBJECT_MATHS:
                                rg.check(R.id.exam_paper_subject_maths);
                                break;
                            case EXAM_PAPER_SUBJECT_ENGLISH:
                                rg.check(R.id.exam_paper_subject_english);
                                break;
                            case EXAM_PAPER_SUBJECT_SCIENCE:
                                rg.check(R.id.exam_paper_subject_science);
                                break;
                            case EXAM_PAPER_SUBJECT_PHYSICS:
                                rg.check(R.id.exam_paper_subject_physics);
                                break;
                            case EXAM_PAPER_SUBJECT_CHEMISTRY:
                                rg.check(R.id.exam_paper_subject_chemistry);
                                break;
                            case EXAM_PAPER_SUBJECT_BIOLOGY:
                                rg.check(R.id.exam_paper_subject_biology);
                                break;
                            case EXAM_PAPER_SUBJECT_GEOGRAPHY:
                                rg.check(R.id.exam_paper_subject_geography);
                                break;
                            case EXAM_PAPER_SUBJECT_HISTORY:
                                rg.check(R.id.exam_paper_subject_history);
                                break;
                            case EXAM_PAPER_SUBJECT_POLITISC:
                                rg.check(R.id.exam_paper_subject_politics);
                                break;
                            case EXAM_PAPER_SUBJECT_OTHER:
                                rg.check(R.id.exam_paper_subject_other);
                                break;
                            default:
                                rg.check(R.id.exam_paper_subject_all);
                                break;
                        }

                        // Each listed radio id stores its subject at once. The listener is set
                        // after the pre-check, so the pre-check itself does not write subject.
                        rg.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_subject_all) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL);
                                } else if (checkedId == R.id.exam_paper_subject_chinese) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_CHINESE);
                                } else if (checkedId == R.id.exam_paper_subject_maths) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_MATHS);
                                }  else if (checkedId == R.id.exam_paper_subject_english) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_ENGLISH);
                                }  else if (checkedId == R.id.exam_paper_subject_science) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_SCIENCE);
                                }  else if (checkedId == R.id.exam_paper_subject_physics) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_PHYSICS);
                                }  else if (checkedId == R.id.exam_paper_subject_chemistry) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_CHEMISTRY);
                                }  else if (checkedId == R.id.exam_paper_subject_biology) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_BIOLOGY);
                                }  else if (checkedId == R.id.exam_paper_subject_geography) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_GEOGRAPHY);
                                }  else if (checkedId == R.id.exam_paper_subject_history) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_HISTORY);
                                }  else if (checkedId == R.id.exam_paper_subject_politics) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_POLITISC);
                                }  else if (checkedId == R.id.exam_paper_subject_other) {
                                    setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_OTHER);
                                }
                            }
                        });
                    }
                })
                .setTitle(activity.getString(R.string.xh_app_pr_title_choose))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the committed subject as it stands when the button is tapped.
                        confirmCB.invoke(getSubject());
                    }
                })
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * Base class for the two agreement link spans. Subclasses supply only onClick, and this class
     * gives both links the same look.
     */
    private abstract static class DefaultClickableSpan extends ClickableSpan {

        /**
         * Replaces ClickableSpan's default drawing, which takes the text view's link color, with a
         * fixed ARGB color and an underline.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //设置链接的颜色
            ds.setColor(Color.parseColor("#FFBC9B70"));
            //设置下划线
            ds.setUnderlineText(true);
        }
    }

    /**
     * Makes the agreement text clickable. Each link substring is found in contentStr with indexOf
     * and, if present, covered by a span that opens its page. Only the first occurrence of each
     * substring is linked, and a substring that is absent stays plain text. For example, content
     * "Read A and B" with links "A" and "B" gives spans over indexes 5 to 6 and 11 to 12.
     */
    private static CharSequence buildAgreementSpan(FragmentActivity activity, String contentStr, String reserAgreementStr, String policyStr) {
        int reserStart = contentStr.indexOf(reserAgreementStr);
        int privacyStart = contentStr.indexOf(policyStr);
        SpannableString spannableString = new SpannableString(contentStr);
        // indexOf returns -1 when the substring is absent, and then no span is added for it.
        if (reserStart > -1) {
            // The span covers the range from reserStart up to, but not including, reserStart plus
            // the link length. SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start join the
            // span and text inserted at the end stay outside it.
            spannableString.setSpan(new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Guards against repeated taps: a tap for which isFastClick(1000L) reports
                    // true does nothing.
                    if (FastClickUtils.isFastClick(1000L)) {
                        return;
                    }
                    // Opens WebActivity with the agreement page's address under the extra key
                    // 'intent_key_web_url', started from the activity captured by this span.
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("intent_key_web_url", "https://agreements.example/s/h5/agreements/VipPolicy_zh.html");
                    activity.startActivity(intent);
                }
            }, reserStart, reserStart + reserAgreementStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (privacyStart > -1) {
            // Same span range rules as the first link, applied to the privacy substring.
            spannableString.setSpan(new DefaultClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (FastClickUtils.isFastClick(1000L)) {
                        return;
                    }
                    // The privacy link is handled by the user-center service that RouterUtil
                    // returns. When that lookup gives null, a debug toast is shown and nothing
                    // opens.
                    IUserCenterService miUserCenterService = RouterUtil.getMiUserCenterService();
                    if (miUserCenterService == null) {
                        GallanorToast.debugToast("IUserCenterService is null");
                        return;
                    }
                    // Asks the service to open the privacy agreement from the captured activity.
                    miUserCenterService.startGallanorPrivacyAgreement(activity);
                }
            }, privacyStart, privacyStart + policyStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Restores every shared field to its initializer value and sets the name and title text to
     * empty strings. Both rename dialogs call it first, so no choice or name from an earlier
     * dialog carries into the new one.
     */
    private static void resetDefaults() {
        src = ExamPaperSrc.EXAM_PAPER_SRC_ALL;
        time = ExamPaperTime.EXAM_PAPER_TIME_ALL;
        timeOrder = ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE;
        subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL;
        grade = ExamPaperGrade.EXAM_PAPER_GRAGE_ALL;
        semester = ExamPaperSemester.EXAM_PAPER_SEMESTER_ALL;
        pendingSubject = ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL;
        pendingGrade = ExamPaperGrade.EXAM_PAPER_GRAGE_ALL;
        pendingSemester = ExamPaperSemester.EXAM_PAPER_SEMESTER_ALL;
        examPaperName = "";
        subjectGradeText = "";
    }

    /**
     * Builds the title text by joining three localized strings, subject then grade then semester,
     * with no separator. The 'all' value and any unmatched value fall back to the first entry of
     * each list: Chinese, first grade and first semester. For example, MATHS, GRAGE_3 and
     * SEMESTER_2 give the maths, third-grade and second-semester strings in that order.
     */
    private static String buildPaperTitle(FragmentActivity activity, ExamPaperSubject subject, ExamPaperGrade grade, ExamPaperSemester semester){
        // The parameters shadow the static fields of the same names, so this method reads only its
        // arguments and never the shared state.
        String subjectText, gradeText, semesterText;
        switch (subject) {
            case EXAM_PAPER_SUBJECT_ALL:
            case EXAM_PAPER_SUBJECT_CHINESE:
                subjectText = activity.getString(R.string.xh_app_pr_chinese);
                break;
            case EXAM_PAPER_SUBJECT_MATHS:
                subjectText = activity.getString(R.string.xh_app_pr_maths);
                break;
            case EXAM_PAPER_SUBJECT_ENGLISH:
                subjectText = activity.getString(R.string.xh_app_pr_english);
                break;
            case EXAM_PAPER_SUBJECT_SCIENCE:
                subjectText = activity.getString(R.string.xh_app_pr_science);
                break;
            case EXAM_PAPER_SUBJECT_PHYSICS:
                subjectText = activity.getString(R.string.xh_app_pr_physics);
                break;
            case EXAM_PAPER_SUBJECT_CHEMISTRY:
                subjectText = activity.getString(R.string.xh_app_pr_chemistry);
                break;
            case EXAM_PAPER_SUBJECT_BIOLOGY:
                subjectText = activity.getString(R.string.xh_app_pr_biology);
                break;
            case EXAM_PAPER_SUBJECT_GEOGRAPHY:
                subjectText = activity.getString(R.string.xh_app_pr_geography);
                break;
            case EXAM_PAPER_SUBJECT_HISTORY:
                subjectText = activity.getString(R.string.xh_app_pr_history);
                break;
            case EXAM_PAPER_SUBJECT_POLITISC:
                subjectText = activity.getString(R.string.xh_app_pr_politics);
                break;
            case EXAM_PAPER_SUBJECT_OTHER:
                subjectText = activity.getString(R.string.xh_app_pr_other);
                break;
            default:
                subjectText = activity.getString(R.string.xh_app_pr_chinese);
                break;
        }
        // ALL shares the first-grade branch, so a title built from 'all' reads as first grade.
        switch (grade) {
            case EXAM_PAPER_GRAGE_ALL:
            case EXAM_PAPER_GRAGE_1:
                gradeText = activity.getString(R.string.xh_app_pr_grade_1);
                break;
            case EXAM_PAPER_GRAGE_2:
                gradeText = activity.getString(R.string.xh_app_pr_grade_2);
                break;
            case EXAM_PAPER_GRAGE_3:
                gradeText = activity.getString(R.string.xh_app_pr_grade_3);
                break;
            case EXAM_PAPER_GRAGE_4:
                gradeText = activity.getString(R.string.xh_app_pr_grade_4);
                break;
            case EXAM_PAPER_GRAGE_5:
                gradeText = activity.getString(R.string.xh_app_pr_grade_5);
                break;
            case EXAM_PAPER_GRAGE_6:
                gradeText = activity.getString(R.string.xh_app_pr_grade_6);
                break;
            case EXAM_PAPER_GRAGE_7:
                gradeText = activity.getString(R.string.xh_app_pr_grade_7);
                break;
            case EXAM_PAPER_GRAGE_8:
                gradeText = activity.getString(R.string.xh_app_pr_grade_8);
                break;
            case EXAM_PAPER_GRAGE_9:
                gradeText = activity.getString(R.string.xh_app_pr_grade_9);
                break;
            case EXAM_PAPER_GRAGE_SENIOR_HIGH_1:
                gradeText = activity.getString(R.string.xh_app_pr_senior_high_1);
                break;
            case EXAM_PAPER_GRAGE_SENIOR_HIGH_2:
                gradeText = activity.getString(R.string.xh_app_pr_senior_high_2);
                break;
            case EXAM_PAPER_GRAGE_SENIOR_HIGH_3:
                gradeText = activity.getString(R.string.xh_app_pr_senior_high_3);
                break;
            case EXAM_PAPER_GRAGE_OTHER:
                gradeText = activity.getString(R.string.xh_app_pr_other);
                break;
            default:
                gradeText = activity.getString(R.string.xh_app_pr_grade_1);
                break;
        }
        // ALL shares the first-semester branch in the same way.
        switch (semester) {
            case EXAM_PAPER_SEMESTER_ALL:
            case EXAM_PAPER_SEMESTER_1:
                semesterText = activity.getString(R.string.xh_app_pr_semester_1);
                break;
            case EXAM_PAPER_SEMESTER_2:
                semesterText = activity.getString(R.string.xh_app_pr_semester_2);
                break;
            case EXAM_PAPER_SEMESTER_NONE:
                semesterText = activity.getString(R.string.xh_app_pr_semester_none);
                break;
            default:
                semesterText = activity.getString(R.string.xh_app_pr_semester_1);
                break;
        }

        // Plain string concatenation; the result has no spaces unless the resource strings contain
        // them.
        return subjectText + gradeText + semesterText;
    }

    /**
     * Wires the rename body view. It fills the title button and name field from the given texts,
     * lets the title button open the combined picker, and limits and tracks the name field. Empty
     * texts leave both the views and the shared fields as resetDefaults left them.
     */
    private static void initRenameView(View view, FragmentActivity activity, String subjectGradeSemesterText
            , String fileNameText, boolean isNightTheme) {
        TextView subBtn = (TextView) view.findViewById(R.id.tv_select_subject_grade);
        // Only a non-empty title is shown and stored. Otherwise the shared subjectGradeText stays
        // empty, which keeps the confirm button refusing until a pick is made.
        if (!TextUtils.isEmpty(subjectGradeSemesterText)) {
            subBtn.setText(subjectGradeSemesterText);
            setSubjectGradeText(subjectGradeSemesterText);
        }

        EditText editText = (EditText) view.findViewById(R.id.et_exam_paper_name);
        // The initial name is set before the filters and the watcher are installed, so it is
        // neither cut to the length limit nor reported by the watcher. setExamPaperName records it
        // directly instead.
        if (!TextUtils.isEmpty(fileNameText)) {
            editText.setText(fileNameText);
            setExamPaperName(fileNameText);
        }

        // Opens the combined picker seeded with the committed subject, grade and semester. That
        // call at once overwrites both the committed and pending fields with these values. Its
        // fallback branches may then reset them to Chinese, first grade and first semester when
        // the picker's view is built.
        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a second pick starts from whatever the first confirmed pick
                // committed.
                ExamPaperSubject subjectParam = PaperDialogUtils.getSubject();
                ExamPaperGrade gradeParam = PaperDialogUtils.getGrade();
                ExamPaperSemester semesterParam = PaperDialogUtils.getSemester();
                showSubjectGradeSemesterDialog(activity, subjectParam, gradeParam
                        , semesterParam, isNightTheme, new Function3<ExamPaperSubject, ExamPaperGrade, ExamPaperSemester, Unit>() {
                            @Override
                            public Unit invoke(ExamPaperSubject examPaperSubject, ExamPaperGrade examPaperGrade, ExamPaperSemester examPaperSemester) {
                                // The picker hands back its pending values, and storing them here
                                // is what commits the choice. A canceled picker never reaches this
                                // callback.
                                setSubject(examPaperSubject);
                                setGrade(examPaperGrade);
                                setSemester(examPaperSemester);
                                // Rebuilds the title from the committed fields just set. This
                                // local shadows the static field, which is updated through the
                                // setter two lines below.
                                String subjectGradeText = getPaperTitle(activity, PaperDialogUtils.getSubject()
                                        , PaperDialogUtils.getGrade(), PaperDialogUtils.getSemester());
                                subBtn.setText(subjectGradeText);
                                setSubjectGradeText(subjectGradeText);
                                // A name is generated only while the field is empty, so a name the
                                // user typed survives a later change of subject. The format string
                                // receives the title text as its argument.
                                if (TextUtils.isEmpty(getExamPaperName())) {
                                    PaperDialogUtils.setExamPaperName(activity.getString(R.string.xh_app_pr_exam_paper, subjectGradeText));
                                    // setText runs the text through the field's input filters and
                                    // fires the text watcher, which stores the possibly shortened
                                    // text back into examPaperName.
                                    editText.setText(examPaperName);
                                }
                                return null;
                            }
                        });
            }
        });

        // The length filter cuts input at 20 characters. The file-name filter runs after it, and
        // its listener shows a format toast whenever the filter reports an illegal character.
        InputFilter lengthFilter = new InputFilter.LengthFilter(20);
        FileNameInputFilter filenameFilter = new FileNameInputFilter(new FileNameInputFilter.InputFilterListener() {
            @Override
            public void onFilter(boolean hasIllegalChar) {
                // A report without an illegal character shows nothing.
                if(hasIllegalChar) {
                    GallanorToast.toast(activity.getString(R.string.file_name_format_toast));
                }
            }
        });
        // Replaces any filters declared in the layout with exactly these two, in this order.
        editText.setFilters(new InputFilter[] { lengthFilter , filenameFilter});
        // Only afterTextChanged does work. Every edit, including a programmatic setText, copies
        // the full text into examPaperName, so once the view is set up the shared field always
        // matches the field's content.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole current text, not just the changed part; clearing the field
                // stores an empty string, which blocks confirm.
                PaperDialogUtils.setExamPaperName(s.toString());
            }
        });
    }

    /**
     * 试卷重命名弹框
     * @param confirmCB 参数，科目ExamPaperSubject，年级ExamPaperGrade，学期ExamPaperSemester，文件名String
     */
    public static DialogFragment showRenameDialog(FragmentActivity activity
            , String title, ExamPaperEntity inf
            , Function4<ExamPaperSubject, ExamPaperGrade, ExamPaperSemester, String, Unit> confirmCB) {
        // Starts from defaults, so a previous dialog's name, title text or pending values do not
        // carry over into this rename.
        resetDefaults();

        //初始化文按默认字名称、科目、年级、学期参数
        int subjectParam = inf.getFolderId();
        // Each stored index must be a valid ordinal of its enum. Any index outside 0 to length - 1
        // is replaced by 1; for example a folder id of -1 becomes 1, the second constant.
        if (subjectParam < 0 || subjectParam >= ExamPaperSubject.values().length) {
            subjectParam = 1;
        }
        int gradeParam = inf.getGrade();
        // The grade index from the paper is checked the same way against the number of grade
        // constants.
        if (gradeParam < 0 || gradeParam >= ExamPaperGrade.values().length) {
            gradeParam = 1;
        }
        int semesterParam = inf.getTerm();
        // The term index from the paper is checked the same way against the number of semester
        // constants.
        if (semesterParam < 0 || semesterParam >= ExamPaperSemester.values().length) {
            semesterParam = 1;
        }

        // The checked indexes are used as ordinals, so these assignments depend on the declaration
        // order of the three enums.
        setSubject(ExamPaperSubject.values()[subjectParam]);
        setGrade(ExamPaperGrade.values()[gradeParam]);
        setSemester(ExamPaperSemester.values()[semesterParam]);

        String subjectGradeSemesterText;
        // An index of 0 in any of the three leaves the title text empty, which forces a pick
        // through the combined picker before confirming. Replaced indexes are already 1, so only a
        // stored 0 leads here. For example folder id 3, grade 0 and term 2 give an empty title.
        if (subjectParam == 0 || gradeParam == 0 || semesterParam == 0) {
            subjectGradeSemesterText = "";
        } else {
            // Reads the static fields just set by the three setters above, since the parameters
            // are the same values.
            subjectGradeSemesterText = buildPaperTitle(activity, subject, grade, semester);
        }

        // The dialog's title comes from the caller, and a fixed save tip is set as the subtitle.
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_rename, new OnCreateBodyViewListener() {
                    // The body callback runs when the dialog builds its view, after the fields
                    // above are set. The initial name comes from
                    // ExamPaperUtils.getPaperDisplayName for this paper, and false selects the
                    // light theme for the combined picker.
                    @Override
                    public void onCreateBodyView(View view) {
                        //文件名称
                        initRenameView(view, activity, subjectGradeSemesterText, ExamPaperUtils.getPaperDisplayName(activity, inf), false);
                    }
                })
                .setTitle(title)
                .setSubTitle(activity.getString(R.string.xh_app_pr_save_tip))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the name and the title text must be non-empty; otherwise a toast
                        // asks for input and the callback does not run.
                        if (TextUtils.isEmpty(getExamPaperName()) || TextUtils.isEmpty(getSubjectGradeText())) {
                            GallanorToast.toast(activity.getString(R.string.input_cannot_nil));
                        } else {
                            // Passes the committed subject, grade and semester, which change
                            // during this dialog only when the combined picker is confirmed.
                            confirmCB.invoke(getSubject(), getGrade(), getSemester(), getExamPaperName());
                        }
                    }
                }, false)
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * 试卷黑暗版重命名弹框
     * @param confirmCB 参数，科目ExamPaperSubject，年级ExamPaperGrade，学期ExamPaperSemester，文件名String
     */
    public static DialogFragment showRenameBlackDialog(FragmentActivity activity
            , Function4<ExamPaperSubject, ExamPaperGrade, ExamPaperSemester, String, Unit> confirmCB) {
        // Clears the shared state first. The body view later gets an empty name and title, so the
        // user must choose again, while the committed subject, grade and semester are seeded from
        // the last saved choice.
        resetDefaults();
        /* 初始化文按默认字名称、科目、年级、学期参数 */
        //夜间模式，默认使用上一次保存的科目、年级、学期参数。
        int backgroundId = activity.getColor(R.color.ht_night_dialog_background);
        // The night colors are resolved once here and captured by the config callbacks below.
        int titleTextColorId = activity.getColor(R.color.white_80_transparent);
        int msgTextColorId = activity.getColor(R.color.white_40_transparent);
        int btnTextColorId = activity.getColor(R.color.white_70_transparent);
        int btnTextBackgroundId = activity.getColor(R.color.white_20_transparent);
        // Reads the last confirmed choice, stored as JSON under
        // 'share_preferences_local_save_grade_entity'; an empty value means none has been saved
        // yet.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        String json = (String) sharedPreferencesHelper.get("share_preferences_local_save_grade_entity", "");
        // Defaults used when nothing is saved or the JSON does not parse into an entity: Chinese,
        // first grade and first semester. These overwrite the ALL values that resetDefaults set.
        subject = ExamPaperSubject.EXAM_PAPER_SUBJECT_CHINESE;
        grade = ExamPaperGrade.EXAM_PAPER_GRAGE_1;
        semester = ExamPaperSemester.EXAM_PAPER_SEMESTER_1;
        if (!TextUtils.isEmpty(json)) {
            // A null result from parseJson keeps the defaults above.
            LocalGradeEntity entity = JsonUtil.parseJson(json, LocalGradeEntity.class);
            if (entity != null) {
                subject = entity.getSubject();
                grade = entity.getGrade();
                semester = entity.getSemester();
            }
        }
        // The title and subtitle are fixed strings here, unlike the light rename dialog, which
        // takes its title from the caller.
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_rename_black, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        // Empty texts leave the title button and name field blank, and the shared
                        // title text stays empty from resetDefaults, so confirm is refused until
                        // the user picks in the combined picker.
                        String subjectGradeText = "";
                        String examPaperName = "";

                        // true makes the combined picker opened from the title button use its
                        // night layout and colors.
                        initRenameView(view, activity, subjectGradeText, examPaperName, true);
                    }
                })
                .setTitle(activity.getString(R.string.xh_app_pr_save_paper))
                .setSubTitle(activity.getString(R.string.xh_app_pr_save_tip))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same check as the light rename: an empty name or title shows a toast and
                        // nothing is saved or passed on.
                        if (TextUtils.isEmpty(getExamPaperName()) || TextUtils.isEmpty(getSubjectGradeText())) {
                            GallanorToast.toast(activity.getString(R.string.input_cannot_nil));
                        } else {

                            // Saves the confirmed choice as JSON under the same key read above, so
                            // the next night rename opens with it as the committed default. Saving
                            // happens before the callback runs.
                            LocalGradeEntity entity = new LocalGradeEntity(getSubject(), getGrade(), getSemester());
                            String gradeJson = JsonUtil.toJson(entity);
                            sharedPreferencesHelper.put("share_preferences_local_save_grade_entity", gradeJson);

                            // The callback receives the same committed values that were just
                            // saved.
                            confirmCB.invoke(getSubject(), getGrade(), getSemester(), getExamPaperName());
                        }
                    }
                }, false)
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .configTitle(new ConfigTitle() {
                    // Applies the night background, title color and subtitle color to the title
                    // area.
                    @Override
                    public void onConfig(TitleParams titleParams) {
                        titleParams.backgroundColor = backgroundId;
                        titleParams.textColor = titleTextColorId;
                        titleParams.subtitleTextColor = msgTextColorId;
                    }
                })
                .configNegative(new ConfigButton() {
                    // Only the negative button is restyled here; no config is set for the positive
                    // button.
                    @Override
                    public void onConfig(ButtonParams buttonParams) {
                        buttonParams.backgroundColor = btnTextBackgroundId;
                        buttonParams.textColor = btnTextColorId;
                    }
                })
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        // The chained assignment gives both the dialog background and the divider
                        // background the same night color.
                        params.backgroundColor = params.divideBgColor = backgroundId;//圆角的背景颜色
                    }
                })
                .show();
    }

    /**
     * 科目年级学期选择
     * @param isNightTheme 是否夜间模式
     */
    public static DialogFragment showSubjectGradeSemesterDialog(FragmentActivity activity
            , ExamPaperSubject initSubject, ExamPaperGrade initGrade, ExamPaperSemester initSemester, boolean isNightTheme
            , Function3<ExamPaperSubject, ExamPaperGrade, ExamPaperSemester, Unit> confirmCB) {
        // Both committed and pending fields start at the init values. The radios change only the
        // pending ones, and the positive button passes the pending values to confirmCB, so the
        // caller decides whether to commit them. Cancel runs no callback and leaves the pending
        // values unused.
        subject = initSubject;
        pendingSubject = initSubject;
        grade = initGrade;
        pendingGrade = initGrade;
        semester = initSemester;
        pendingSemester = initSemester;
        // Night mode uses a separate layout. The body code looks up the same radio ids in either
        // one and dereferences them without null checks, so both layouts must contain all of them.
        int layoutId = R.layout.dialog_exam_paper_subject_grade_semester;
        if (isNightTheme) {
            layoutId = R.layout.dialog_exam_paper_subject_grade_semester_black;
        }
        // The builder is kept in a local so night styling can be added to it before show.
        CircleDialog.Builder builder = new CircleDialog.Builder(activity)
                .setBodyView(layoutId, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        // Same margin formula as the single pickers. Here it goes to the first two
                        // buttons of each of the three groups.
                        int screenWidth = ScreenKt.getScreenWidth();
                        int dialogWidth = DisplayUtils.dpToPx(activity, 322.0F);
                        int rightMargin = (screenWidth - dialogWidth)/2;

                        RadioGroupX subjectRg = (RadioGroupX) view.findViewById(R.id.subject_rg);
                        RadioGroupX gradeRg = (RadioGroupX) view.findViewById(R.id.grade_rg);
                        RadioGroupX semesterRg = (RadioGroupX) view.findViewById(R.id.semester_rg);

                        RadioButton chineseBtn = (RadioButton) view.findViewById(R.id.exam_paper_subject_chinese);
                        GridLayout.LayoutParams chineseLayoutParams = (GridLayout.LayoutParams)chineseBtn.getLayoutParams();
                        chineseLayoutParams.rightMargin = rightMargin;
                        chineseBtn.setLayoutParams(chineseLayoutParams);
                        RadioButton mathBtn = (RadioButton) view.findViewById(R.id.exam_paper_subject_maths);
                        GridLayout.LayoutParams mathLayoutParams = (GridLayout.LayoutParams)mathBtn.getLayoutParams();
                        mathLayoutParams.rightMargin = rightMargin;
                        mathBtn.setLayoutParams(mathLayoutParams);

                        RadioButton grade1Btn = (RadioButton) view.findViewById(R.id.exam_paper_grade_1);
                        GridLayout.LayoutParams grade1LayoutParams = (GridLayout.LayoutParams)grade1Btn.getLayoutParams();
                        grade1LayoutParams.rightMargin = rightMargin;
                        grade1Btn.setLayoutParams(grade1LayoutParams);
                        RadioButton grade2Btn = (RadioButton) view.findViewById(R.id.exam_paper_grade_2);
                        GridLayout.LayoutParams grade2LayoutParams = (GridLayout.LayoutParams)grade2Btn.getLayoutParams();
                        grade2LayoutParams.rightMargin = rightMargin;
                        grade2Btn.setLayoutParams(grade2LayoutParams);

                        RadioButton semester1Btn = (RadioButton) view.findViewById(R.id.exam_paper_semester_1);
                        GridLayout.LayoutParams semester1LayoutParams = (GridLayout.LayoutParams)semester1Btn.getLayoutParams();
                        semester1LayoutParams.rightMargin = rightMargin;
                        semester1Btn.setLayoutParams(semester1LayoutParams);
                        RadioButton semester2Btn = (RadioButton) view.findViewById(R.id.exam_paper_semester_2);
                        GridLayout.LayoutParams semester2LayoutParams = (GridLayout.LayoutParams)semester2Btn.getLayoutParams();
                        semester2LayoutParams.rightMargin = rightMargin;
                        semester2Btn.setLayoutParams(semester2LayoutParams);

                        // This picker has no 'all' case: ALL and any other unmatched subject take
                        // the default branch, which sets Chinese in both fields and checks its
                        // radio. The listener is attached only afterwards, so the initial check
                        // does not pass through setPendingSubject, which is why the default branch
                        // sets pending directly.
                        switch (initSubject) {
                            case EXAM_PAPER_SUBJECT_CHINESE:
                                subjectRg.check(R.id.exam_paper_subject_chinese);
                                break;
                            case EXAM_PAPER_SUBJECT_MATHS:
                                subjectRg.check(R.id.exam_paper_subject_maths);
                                break;
                            case EXAM_PAPER_SUBJECT_ENGLISH:
                                subjectRg.check(R.id.exam_paper_subject_english);
                                break;
                            case EXAM_PAPER_SUBJECT_SCIENCE:
                                subjectRg.check(R.id.exam_paper_subject_science);
                                break;
                            case EXAM_PAPER_SUBJECT_PHYSICS:
                                subjectRg.check(R.id.exam_paper_subject_physics);
                                break;
                            case EXAM_PAPER_SUBJECT_CHEMISTRY:
                                subjectRg.check(R.id.exam_paper_subject_chemistry);
                                break;
                            case EXAM_PAPER_SUBJECT_BIOLOGY:
                                subjectRg.check(R.id.exam_paper_subject_biology);
                                break;
                            case EXAM_PAPER_SUBJECT_GEOGRAPHY:
                                subjectRg.check(R.id.exam_paper_subject_geography);
                                break;
                            case EXAM_PAPER_SUBJECT_HISTORY:
                                subjectRg.check(R.id.exam_paper_subject_history);
                                break;
                            case EXAM_PAPER_SUBJECT_POLITISC:
                                subjectRg.check(R.id.exam_paper_subject_politics);
                                break;
                            case EXAM_PAPER_SUBJECT_OTHER:
                                subjectRg.check(R.id.exam_paper_subject_other);
                                break;
                            default:
                                setSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_CHINESE);
                                setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_CHINESE);
                                subjectRg.check(R.id.exam_paper_subject_chinese);
                                break;
                        }
                        // Radio changes write only the pending subject; the committed subject
                        // keeps its value from open.
                        subjectRg.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_subject_chinese) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_CHINESE);
                                } else if (checkedId == R.id.exam_paper_subject_maths) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_MATHS);
                                } else if (checkedId == R.id.exam_paper_subject_english) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_ENGLISH);
                                }  else if (checkedId == R.id.exam_paper_subject_science) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_SCIENCE);
                                }  else if (checkedId == R.id.exam_paper_subject_physics) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_PHYSICS);
                                }  else if (checkedId == R.id.exam_paper_subject_chemistry) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_CHEMISTRY);
                                }  else if (checkedId == R.id.exam_paper_subject_biology) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_BIOLOGY);
                                }  else if (checkedId == R.id.exam_paper_subject_geography) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_GEOGRAPHY);
                                }  else if (checkedId == R.id.exam_paper_subject_history) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_HISTORY);
                                }  else if (checkedId == R.id.exam_paper_subject_politics) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_POLITISC);
                                }  else if (checkedId == R.id.exam_paper_subject_other) {
                                    setPendingSubject(ExamPaperSubject.EXAM_PAPER_SUBJECT_OTHER);
                                }
                            }
                        });

                        // Same pattern for grade: ALL or an unmatched value becomes first grade in
                        // both fields, and its radio is checked.
                        switch (initGrade) {
                            case EXAM_PAPER_GRAGE_1:
                                gradeRg.check(R.id.exam_paper_grade_1);
                                break;
                            case EXAM_PAPER_GRAGE_2:
                                gradeRg.check(R.id.exam_paper_grade_2);
                                break;
                            case EXAM_PAPER_GRAGE_3:
                                gradeRg.check(R.id.exam_paper_grade_3);
                                break;
                            case EXAM_PAPER_GRAGE_4:
                                gradeRg.check(R.id.exam_paper_grade_4);
                                break;
                            case EXAM_PAPER_GRAGE_5:
                                gradeRg.check(R.id.exam_paper_grade_5);
                                break;
                            case EXAM_PAPER_GRAGE_6:
                                gradeRg.check(R.id.exam_paper_grade_6);
                                break;
                            case EXAM_PAPER_GRAGE_7:
                                gradeRg.check(R.id.exam_paper_grade_7);
                                break;
                            case EXAM_PAPER_GRAGE_8:
                                gradeRg.check(R.id.exam_paper_grade_8);
                                break;
                            case EXAM_PAPER_GRAGE_9:
                                gradeRg.check(R.id.exam_paper_grade_9);
                                break;
                            case EXAM_PAPER_GRAGE_SENIOR_HIGH_1:
                                gradeRg.check(R.id.exam_paper_grade_senior_high_1);
                                break;
                            case EXAM_PAPER_GRAGE_SENIOR_HIGH_2:
                                gradeRg.check(R.id.exam_paper_grade_senior_high_2);
                                break;
                            case EXAM_PAPER_GRAGE_SENIOR_HIGH_3:
                                gradeRg.check(R.id.exam_paper_grade_senior_high_3);
                                break;
                            case EXAM_PAPER_GRAGE_OTHER:
                                gradeRg.check(R.id.exam_paper_grade_other);
                                break;
                            default:
                                setGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_1);
                                setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_1);
                                gradeRg.check(R.id.exam_paper_grade_1);
                                break;
                        }
                        // Radio changes write only the pending grade.
                        gradeRg.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_grade_1) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_1);
                                } else if (checkedId == R.id.exam_paper_grade_2) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_2);
                                } else if (checkedId == R.id.exam_paper_grade_3) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_3);
                                } else if (checkedId == R.id.exam_paper_grade_4) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_4);
                                } else if (checkedId == R.id.exam_paper_grade_5) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_5);
                                } else if (checkedId == R.id.exam_paper_grade_6) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_6);
                                } else if (checkedId == R.id.exam_paper_grade_7) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_7);
                                } else if (checkedId == R.id.exam_paper_grade_8) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_8);
                                } else if (checkedId == R.id.exam_paper_grade_9) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_9);
                                } else if (checkedId == R.id.exam_paper_grade_senior_high_1) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_SENIOR_HIGH_1);
                                } else if (checkedId == R.id.exam_paper_grade_senior_high_2) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_SENIOR_HIGH_2);
                                } else if (checkedId == R.id.exam_paper_grade_senior_high_3) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_SENIOR_HIGH_3);
                                } else if (checkedId == R.id.exam_paper_grade_other) {
                                    setPendingGrade(ExamPaperGrade.EXAM_PAPER_GRAGE_OTHER);
                                }
                            }
                        });

                        // Same pattern for semester: ALL or an unmatched value becomes first
                        // semester in both fields.
                        switch (initSemester) {
                            case EXAM_PAPER_SEMESTER_1:
                                semesterRg.check(R.id.exam_paper_semester_1);
                                break;
                            case EXAM_PAPER_SEMESTER_2:
                                semesterRg.check(R.id.exam_paper_semester_2);
                                break;
                            case EXAM_PAPER_SEMESTER_NONE:
                                semesterRg.check(R.id.exam_paper_semester_none);
                                break;
                            default:
                                setSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_1);
                                setPendingSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_1);
                                semesterRg.check(R.id.exam_paper_semester_1);
                                break;
                        }
                        // Radio changes write only the pending semester.
                        semesterRg.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_semester_1) {
                                    setPendingSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_1);
                                } else if (checkedId == R.id.exam_paper_semester_2) {
                                    setPendingSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_2);
                                } else if (checkedId == R.id.exam_paper_semester_none) {
                                    setPendingSemester(ExamPaperSemester.EXAM_PAPER_SEMESTER_NONE);
                                }
                            }
                        });
                    }
                })
                .setTitle(activity.getString(R.string.xh_app_pr_please_select))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    // Hands over the pending values. The committed fields still hold the init or
                    // fallback values set when the picker opened, and the callback decides whether
                    // to copy the pending values into them.
                    @Override
                    public void onClick(View v) {
                        //确认后再真正设置科目、年级、学期
                        confirmCB.invoke(getPendingSubject(), getPendingGrade(), getPendingSemester());
                    }
                })
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true);

        // Night mode adds the same title, negative button and background colors as the night
        // rename dialog, then shows the styled builder. Otherwise the plain builder is shown.
        if (isNightTheme) {
            int backgroundId = activity.getColor(R.color.ht_night_dialog_background);
            int titleTextColorId = activity.getColor(R.color.white_80_transparent);
            int msgTextColorId = activity.getColor(R.color.white_40_transparent);
            int btnTextColorId = activity.getColor(R.color.white_70_transparent);
            int btnTextBackgroundId = activity.getColor(R.color.white_20_transparent);
            return builder.configTitle(new ConfigTitle() {
                @Override
                public void onConfig(TitleParams titleParams) {
                    titleParams.backgroundColor = backgroundId;
                    titleParams.textColor = titleTextColorId;
                    titleParams.subtitleTextColor = msgTextColorId;
                }
            })
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams buttonParams) {
                            buttonParams.backgroundColor = btnTextBackgroundId;
                            buttonParams.textColor = btnTextColorId;
                        }
                    })
                    .configDialog(new ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            // Dialog and divider share the night background, matching the night
                            // rename dialog.
                            params.backgroundColor = params.divideBgColor = backgroundId;//圆角的背景颜色
                        }
                    })
                    .show();
        }

        return builder.show();
    }

    /**
     * 图片转ofc支付弹框
     */
    public static DialogFragment showPayDialog(FragmentActivity activity
            , String payText, Function0 vipPayCB, Function0 oncePayCB) {
        // Shows a payment choice. The upgrade button calls vipPayCB at once, while the one-time
        // pay button calls oncePayCB only when the agreement checkbox is checked and otherwise
        // shows a toast. No positive or negative button is set, so these two taps are the dialog's
        // only actions.
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_img2ofc_pay, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {
                        TextView tvUpgradeVip = view.findViewById(R.id.tv_vip);
                        TextView tvPayText = view.findViewById(R.id.tv_once_pay);
                        TextView tvPrivacyText = view.findViewById(R.id.tv_privacy);
                        CheckBox cbPrivacy = view.findViewById(R.id.cb_privacy);
                        // payText is shown on the one-time pay button, which is a TextView.
                        tvPayText.setText(payText);
                        String reserAgreementStr = activity.getString(R.string.img2ofc_dialog_member_service_agreement_txt);
                        String policyStr = activity.getString(R.string.img2ofc_dialog_vip_privacy_agreement_txt);
                        // The content string is formatted with both link texts as its arguments.
                        // The link substrings therefore appear inside it, and buildAgreementSpan
                        // can find them with indexOf.
                        String contentStr = activity.getString(R.string.img2ofc_dialog_privacy_vip_txt, reserAgreementStr, policyStr);
                        CharSequence charSequence = getAgreementText(activity, contentStr, reserAgreementStr, policyStr);
                        // LinkMovementMethod routes taps on the text to the ClickableSpans;
                        // without it the links would be drawn but would not react.
                        tvPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
                        tvPrivacyText.setText(charSequence);

                        // The upgrade action does not check the agreement box.
                        tvUpgradeVip.setOnClickListener(v -> vipPayCB.invoke());
                        tvPayText.setOnClickListener(v -> {
                            // The checkbox is read at tap time, so checking it after the dialog
                            // opens is enough.
                            if (cbPrivacy.isChecked()) {
                                oncePayCB.invoke();
                            }else {
                                GallanorToast.toast(activity.getString(R.string.xh_app_toast_argeement_privacy));
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        // The dialog's width parameter is set to 0.9f, and the body is centered by
                        // the gravity set above.
                        params.width = 0.9f;
                    }
                })
                .show();
    }

    /**
     * 试卷观看样例
     */
    public static DialogFragment showSampleDialog(FragmentActivity activity) {
        // Shows the exam-paper sample layout with one OK button that has no listener. The body
        // needs no setup, and the dialog can be canceled by a tap outside or by back.
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_sample, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {

                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.width = 0.9f;
                        // Fixed width and padding array for this dialog; the prelesson sample
                        // dialog uses the same values.
                        params.padding = new int[]{180,60,180,96};
                    }
                })
                .show();
    }

    /**
     * 预习单观看样例
     */
    public static DialogFragment showPrelessonSampleDialog(FragmentActivity activity) {
        // Same shape as the exam-paper sample dialog, with the prelesson layout and its own OK
        // text.
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_prelesson_sample, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View view) {

                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setPositive(activity.getString(R.string.prelesson_dialog_button_ok), null)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.width = 0.9f;
                        params.padding = new int[]{180,60,180,96};
                    }
                })
                .show();
    }

    /**
     * The accessors below are package-private and only read or write the shared static fields. The
     * listeners and callbacks above go through them, so every path updates the same state.
     */
    static ExamPaperGrade getGrade() {
        return grade;
    }

    static ExamPaperSemester getSemester() {
        return semester;
    }

    static ExamPaperSrc getSrc() {
        return src;
    }

    static ExamPaperSubject getSubject() {
        return subject;
    }

    /**
     * The pending getters return values written only by the combined picker's init code and radio
     * listeners.
     */
    static ExamPaperSubject getPendingSubject() {
        return pendingSubject;
    }

    static ExamPaperGrade getPendingGrade() {
        return pendingGrade;
    }

    static ExamPaperSemester getPendingSemester() {
        return pendingSemester;
    }

    /**
     * The setters do not validate, so null or any enum value is stored as given.
     */
    static void setSrc(ExamPaperSrc src) {
        PaperDialogUtils.src = src;
    }

    static void setGrade(ExamPaperGrade grade) {
        PaperDialogUtils.grade = grade;
    }

    static void setSemester(ExamPaperSemester semester) {
        PaperDialogUtils.semester = semester;
    }

    static void setSubject(ExamPaperSubject subject) {
        PaperDialogUtils.subject = subject;
    }

    static void setPendingSubject(ExamPaperSubject pendingSubject) {
        PaperDialogUtils.pendingSubject = pendingSubject;
    }

    static void setPendingGrade(ExamPaperGrade pendingGrade) {
        PaperDialogUtils.pendingGrade = pendingGrade;
    }

    static void setPendingSemester(ExamPaperSemester pendingSemester) {
        PaperDialogUtils.pendingSemester = pendingSemester;
    }

    /**
     * Returns null before the first resetDefaults, since the field has no initializer.
     */
    static String getExamPaperName() {
        return examPaperName;
    }

    static void setExamPaperName(String examPaperName) {
        PaperDialogUtils.examPaperName = examPaperName;
    }

    /**
     * Also null before the first resetDefaults. Afterwards it is empty until a title is shown or a
     * pick is confirmed.
     */
    static String getSubjectGradeText() {
        return subjectGradeText;
    }

    static void setSubjectGradeText(String subjectGradeText) {
        PaperDialogUtils.subjectGradeText = subjectGradeText;
    }

    /**
     * Entry point to buildAgreementSpan for the pay dialog; the activity is captured by the spans
     * to start the link targets.
     */
    static CharSequence getAgreementText(FragmentActivity activity, String contentStr, String reserAgreementStr, String policyStr) {
        return buildAgreementSpan(activity, contentStr, reserAgreementStr, policyStr);
    }

    /**
     * Entry point to buildPaperTitle, used to rebuild the title text after the combined picker
     * confirms.
     */
    static String getPaperTitle(FragmentActivity activity, ExamPaperSubject subject, ExamPaperGrade grade, ExamPaperSemester semester) {
        return buildPaperTitle(activity, subject, grade, semester);
    }
}
