/*
 * Holds correction-screen logic shared by its subclasses. It builds a JSON request body from a
 * result's questions, decides whether the wrong-question button shows, fills the right and wrong
 * count views and later shifts those counts, and sets up the bottom share button. initTab stores
 * both counts as Integer tags on the two TextViews, and changeCountToUI reads those tags back, so
 * counts must be filled by initTab first. The service API field is created only in attachView.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceApi;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionEntity;
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionType;
import com.garrora.monkey.lib_sdk.module.correction.view.BaseExplainView;
import com.garrora.monkey.lib_sdk.utils.CommonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 批改,home , 订正，相关逻辑
 */


public class BaseExplainPresenter<T extends BaseExplainView> extends BasePresenter<T> {

    /**
     * Null until attachView runs.
     */
    protected CorrectionServiceApi correctionServiceApi;

    /**
     * 组装请求参数，无可用题目时返回null
     */
    private String getRequestData(CorrectionEntity bean, boolean isWord) {
        // Builds a JSON object keyed by question id. In word mode it keeps corrected-type
        // questions not marked right that have text, each mapped to an object holding the text and
        // the handwriting positions. Otherwise it keeps only similar-type questions, each mapped
        // to its text. It returns null for a null bean, no questions or no matches.
        if (bean == null) {
            return null;
        }
        try {
            List<QuestionEntity> item = bean.getQuestionImgs();
            if (item == null || item.size() == 0) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            for (QuestionEntity sub : item) {
                if (isWord) {
                    if (sub.getAns_result() != 1 //答案0：错  1：对
                            && sub.getCorrect_type() == QuestionType.Correct.getType() //批改类型；1：批改；2：同类题
                            && !TextUtils.isEmpty(sub.getQuestion_context())) {
                        JSONObject object = new JSONObject();
                        object.put("question", sub.getQuestion_context());
                        object.put("position", new JSONArray(sub.getHandwritten()));
                        // JSONObject.put replaces an existing key, so of two questions with the
                        // same id only the later one is kept.
                        jsonObject.put(sub.getQues_id(), object);
                    }
                } else {
                    if (sub.getCorrect_type() == QuestionType.Similar.getType()) { //批改类型；1：批改；2：同类题
                        jsonObject.put(sub.getQues_id(), sub.getQuestion_context());
                    }
                }
            }

            // Returns null rather than "{}" when no question matched.
            if (jsonObject.length() == 0) {
                return null;
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 题目全对或无题目时不展示
     */
    public static boolean initWrongBtn(CorrectionEntity info, View btnWrongExercise) {
        // Shows the button and returns true only if at least one corrected-type question is not
        // marked right. Similar-type questions never count, even when wrong. A null button is
        // allowed, and only the result is reported. A null info throws inside the try, so the
        // method returns false without touching the button.
        try {
            boolean isWrong = false;
            if (!CommonUtils.isEmpty(info.getQuestionImgs())) {
                for (QuestionEntity sub : info.getQuestionImgs()) {
                    if (sub.getCorrect_type() == QuestionType.Correct.getType() //批改类型；1：批改；2：同类题
                            && sub.getAns_result() != 1) { //答案0：错  1：对
                        isWrong = true;
                        break;
                    }
                }
                if (!isWrong) { //无错题不展示
                    if (btnWrongExercise != null) {
                        btnWrongExercise.setVisibility(View.GONE);
                    }
                    return false;
                }
            } else {
                if (btnWrongExercise != null) {
                    btnWrongExercise.setVisibility(View.GONE);
                }
                return false;
            }
            if (btnWrongExercise != null) {
                btnWrongExercise.setVisibility(View.VISIBLE);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //错题变更时 修改UI文字
    public void changeCountToUI(int changeCount, TextView tvRightCount, TextView tvWrongCount) {
        // A missing tag means the counts were never filled. initTab also leaves the tags unset
        // when both counts are zero.
        if (tvRightCount.getTag() == null || tvWrongCount.getTag() == null) {
            return;
        }
        // changeCount moves questions from wrong to right, and a negative value moves them back.
        // For example, with tags of right 3 and wrong 2, changeCount 1 gives 4 and 1. changeCount
        // 3 would give wrong -1, so nothing changes.
        int wrong = (int) tvWrongCount.getTag() - changeCount;
        if (wrong < 0) {
            return;
        }
        int right = (int) tvRightCount.getTag() + changeCount;

        tvRightCount.setText(right + "题");
        tvRightCount.setTag(right);

        tvWrongCount.setText(wrong + "题");
        tvWrongCount.setTag(wrong);
    }


    public void initBottomButton(Activity context, boolean isAutoCorrect) {
        try {
            // The activity must implement View.OnClickListener and contain btnShare. Otherwise the
            // ClassCastException or NullPointerException is caught and printed, and the button is
            // left untouched.
            View.OnClickListener onClickListener = (View.OnClickListener) context;
            View btnShareBottom = context.findViewById(R.id.btnShare);
            if (isAutoCorrect) {
                btnShareBottom.setVisibility(View.GONE);
            } else {
                btnShareBottom.setVisibility(View.VISIBLE);
                btnShareBottom.setOnClickListener(onClickListener);
                btnShareBottom.setVisibility(View.GONE);//去掉分享
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示对题数和错题数，均为0时隐藏
     */
    public void initTab(CorrectionEntity bean, View questionCount) {
        if (questionCount == null || bean == null) {
            return;
        }
        // The outer container is shown whenever both arguments are present, even if the count row
        // inside it is then hidden.
        questionCount.setVisibility(View.VISIBLE);

        View llQuestionCount = questionCount.findViewById(R.id.llQuestionCount);
        TextView tvRightCount = (TextView) questionCount.findViewById(R.id.tvRightCount);
        TextView tvWrongCount = (TextView) questionCount.findViewById(R.id.tvWrongCount);

        int right = bean.getQuestionImgsCorrectNum();
        int wrong = bean.getQuestion_imgs_wrong_num(); //错题数

        // When both counts are zero the row is hidden and no tags are set, so later
        // changeCountToUI calls return early.
        if (right == 0 && wrong == 0) {
            llQuestionCount.setVisibility(View.GONE);
        } else {
            llQuestionCount.setVisibility(View.VISIBLE);
            tvRightCount.setText(right + "题");
            tvRightCount.setTag(right);

            tvWrongCount.setText(wrong + "题");
            tvWrongCount.setTag(wrong);
        }
    }

    /**
     * 获取分析接口
     */
    public void getAnalyze(CorrectionEntity bean) {

    }

    @Override
    public void attachView(@NonNull T view) {
        super.attachView(view);
        // Built after super.attachView, using the presenter's tag field.
        correctionServiceApi = new CorrectionServiceApi(tag);
    }
}
