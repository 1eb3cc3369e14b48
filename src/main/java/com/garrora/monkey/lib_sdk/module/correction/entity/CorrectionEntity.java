/*
 * Holds the correction result for one page image and builds it from a CorrectionNewEntity. The
 * static adapter walks the source questions in order. It makes a single QuestionEntity for each
 * type 1 question and hands questions of other types that have answers to adapterFullPage2, which
 * builds a parent with scored sub-entities and pulls expected answers through concatAnswer.
 * convertBbox turns fractional boxes into pixels using the stored image size. adapter then tallies
 * correct and wrong counts and mirrors boxes when the page is turned 180 degrees, and fetchRemark
 * and markQuestionRight later apply user marks to those questions and counters.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garrora.monkey.lib_sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CorrectionEntity implements Parcelable {
    /**
     * Both direction and rotation_angle receive the source rotation angle in adapter, but only
     * rotation_angle drives the 180-degree mirroring and is copied onto each question.
     */
    private int direction;
    private float end_time;
    private String img_url;
    public int rotation_angle;
    private String img_id;
    private int img_width;
    private int img_height;
    private List<QuestionEntity> question_imgs;
    /**
     * Tallies filled by adapter from ans_result values: 1 counts as correct and anything above 1
     * as wrong, and the total is their sum, so results of 0 or below count in neither.
     * markQuestionRight later moves counts from wrong to correct without changing the total.
     */
    private int question_imgs_correct_num;
    private int question_imgs_wrong_num;
    private int question_imgs_num;
    private float start_time;
    private String text;
    private String localPath;
    private CorrectRewardEntity reward;
    private CorrectQuoteEntity quote;
    private String top_title;
    private int evaluate;
    private String evaluate_new;
    private String id;
    private int addCoin;

    /**
     * Not set by adapter; it travels only through the parcel, in the last string slot.
     */
    public String trace_id;


    /**
     * Converts the new response shape into this one. The image size must be stored before any
     * convertBbox call because boxes are scaled by it. After the per-question loop, the counters
     * are tallied and boxes are mirrored for a half-turn.
     */
    public static CorrectionEntity adapter(CorrectionNewEntity newEntity) {
        CorrectionEntity entity = new CorrectionEntity();
        entity.start_time = newEntity.getStart_time();
        entity.end_time = newEntity.getEnd_time();
        entity.direction = newEntity.getRotation_angle();
        entity.img_id = newEntity.getImg_id();
        entity.img_url = newEntity.getImg_url();
        entity.setImg_height(newEntity.getImg_height());
        entity.img_width = newEntity.getImg_width();
        entity.text = newEntity.getText();
        entity.setTop_title(newEntity.getTop_title());
        entity.setEvaluate(newEntity.getEvaluate());
        entity.setEvaluate_new(newEntity.getEvaluate_new());
        entity.setAddCoin(newEntity.getAddCoin());
        entity.rotation_angle = newEntity.getRotation_angle();

        ArrayList<QuestionEntity> questionEntities = new ArrayList<>();

        // Assumes a non-null question list; iterating a null one throws.
        Iterator<CorrectionNewEntity.QuestionsDTO> iterator = newEntity.getQuestions().iterator();
        Map<String, CorrectionNewEntity.CorrectQuestionsDTO> correctQuestions = newEntity.getCorrect_questions();
        // Advances for every source question, including ones dropped below, so generated ids
        // reflect the position in the source list; for example the third question with an empty id
        // becomes kousuan_2.
        int index = 0;

        int correctCount = 0;
        int wrongCount = 0;
        while (iterator.hasNext()) {
            CorrectionNewEntity.QuestionsDTO dto = iterator.next();

            // A question takes the full-page route when its type is not 1 and it has at least one
            // answer; type 1 questions always take the single-question branch.
            boolean fullPage = dto.getType() != 1
                    && dto.getAnswers() != null
                    && dto.getAnswers().size() > 0;

            if (fullPage) {
                adapterFullPage2(entity, questionEntities, dto, correctQuestions, index);
            } else {
                QuestionEntity questionEntity = new QuestionEntity();

                String quesId = dto.getQues_id();
                if (TextUtils.isEmpty(quesId)) {
                    quesId = "kousuan_" + index;
                }

                questionEntity.setQues_id(quesId);

                // Sets the main box from the question's own bbox; convertBbox leaves the box
                // fields untouched when that list is null or empty.
                convertBbox(entity, questionEntity, dto.getBbox(), false);

                questionEntity.setQuestion_context(dto.getText());
                questionEntity.setUser_has_answer(dto.getUser_has_answer());
                questionEntity.setUser_change_type(dto.getUser_change_type());
                questionEntity.setAns_result(dto.getAns_result());
                questionEntity.setType(dto.getType());


                List<CorrectionNewEntity.QuestionsDTO.AnswersDTO> answers = dto.getAnswers();
                if (answers != null && answers.size() > 0) {
                    // Only the first answer supplies the expected text, the handwriting and the
                    // fallback box; any further answers are ignored in this branch.
                    CorrectionNewEntity.QuestionsDTO.AnswersDTO answersDTO = answers.get(0);
                    questionEntity.setCorrect_txt(answersDTO.getCorrect());
                    questionEntity.setHandwritten(answersDTO.getHandwritten());

                    // The answer's box is used only when the question itself has no box, so a
                    // question box always wins.
                    if (dto.getBbox() == null || dto.getBbox().size() == 0) {
                        convertBbox(entity, questionEntity, answersDTO.getBbox(), false);
                    }

                    if (TextUtils.isEmpty(dto.getText())) {
                        questionEntity.setQuestion_context(answersDTO.getText());
                    }
                }
                // Only type 1 questions are added here; a question of another type that reached
                // this branch because it had no answers is built and then discarded.
                if (dto.getType() == 1) {
                    questionEntity.setCorrect_type(QuestionType.Correct.getType());
                    questionEntities.add(questionEntity);
                }
            }

            index++;
        }


        entity.question_imgs = questionEntities;

        // Counts results per scored unit: a Correct question counts once, while a FullPage parent
        // counts each of its sub-entities. A page with sub-results 1, 2 and 3 adds one correct and
        // two wrong.
        for (QuestionEntity q : questionEntities) {
            if (q.getCorrect_type() == QuestionType.Correct.getType()) {
                if (q.getAns_result() == 1) {
                    correctCount++;
                } else if (q.getAns_result() > 1) {
                    wrongCount++;
                }
            } else if (q.getCorrect_type() == QuestionType.FullPage.getType()) {
                // getSubList is non-null here because adapterFullPage2 adds a parent only after
                // setting a non-empty sub-list.
                for (QuestionEntity subQ : q.getSubList()) {
                    if (subQ.getAns_result() == 1) {
                        correctCount++;
                    } else if (subQ.getAns_result() > 1) {
                        wrongCount++;
                    }
                }
            }

            q.rotation_angle = entity.rotation_angle;
            // Mirrors the main box within the image for a half-turn: with image width 1000, left
            // 100 and box width 200, the new left is 1000 - 100 - 200 = 700. Item boxes and
            // sub-entity boxes are not changed.
            if (entity.rotation_angle == 180) {
                q.setLeft_x(entity.getImgWidth() - q.getLeft_x() - q.getQuestion_width());
                q.setTop_y(entity.getImgHeight() - q.getTop_y() - q.getQuestion_height());
            }

        }

        // Reverses the list so the order follows the mirrored positions: the question that was
        // last in source order comes first.
        if (entity.rotation_angle == 180) {
            Collections.reverse(entity.getQuestionImgs());
        }


        entity.question_imgs_correct_num = correctCount;
        entity.question_imgs_wrong_num = wrongCount;
        entity.question_imgs_num = correctCount + wrongCount;

        return entity;
    }

    private static void adapterFullPage(CorrectionEntity entity, ArrayList<QuestionEntity> objects, CorrectionNewEntity.QuestionsDTO dto, int mainQuestionIndex) {

        Iterator<CorrectionNewEntity.QuestionsDTO.AnswersDTO> iterator1 = dto.getAnswers().iterator();

        List<QuestionEntity> subQuestionEntities = new ArrayList<>();

        int fullPageIndex = 0;

        while (iterator1.hasNext()) {

            try {
                CorrectionNewEntity.QuestionsDTO.AnswersDTO answersDTO = iterator1.next();

                QuestionEntity questionEntity = new QuestionEntity();

                String quesId = dto.getQues_id();
                if (TextUtils.isEmpty(quesId)) {
                    quesId = "no_id";
                }

                questionEntity.setQues_id(quesId + "_" + mainQuestionIndex + "_" + "_full_" + fullPageIndex);
                questionEntity.setQuestion_context(answersDTO.getText());


                questionEntity.setHandwritten(answersDTO.getHandwritten());

                questionEntity.setCorrect_txt(answersDTO.getCorrect());

                questionEntity.setCorrect_url(answersDTO.getAns_url());

                questionEntity.setType(dto.getType());
                questionEntity.setCorrect_type(QuestionType.FullPage.getType());

                if (dto.getType() == 5) {
                    convertBbox(entity, questionEntity, dto.getBbox(), false);
                    questionEntity.setAns_result(dto.getAns_result());
                } else {
                    convertBbox(entity, questionEntity, answersDTO.getBbox(), false);
                    questionEntity.setAns_result(answersDTO.getResult());
                }


                convertBbox(entity, questionEntity, dto.getBbox(), true);

                if (questionEntity.getQuestion_width() > 0 && questionEntity.getQuestion_height() > 0) {
                    objects.add(questionEntity);
                    subQuestionEntities.add(questionEntity);
                } else {
                    continue;
                }

                if (dto.getType() == 5) {
                    break;
                }

                fullPageIndex++;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one FullPage parent for a question and its scored parts. The id joins the question
     * id, the source index and a fixed suffix, so ques_id q7 at index 3 gives q7_3__full_0, and an
     * empty id gives no_id_3__full_0. The parent is added only when it gets at least one
     * sub-entity and a box of positive size.
     */
    private static void adapterFullPage2(CorrectionEntity entity, ArrayList<QuestionEntity> questions, CorrectionNewEntity.QuestionsDTO dto, Map<String, CorrectionNewEntity.CorrectQuestionsDTO> correctQuestions, int mainQuestionIndex) {
        QuestionEntity questionEntity = new QuestionEntity();

        String quesId = dto.getQues_id();
        if (TextUtils.isEmpty(quesId)) {
            quesId = "no_id";
        }

        questionEntity.setQues_id(quesId + "_" + mainQuestionIndex + "_" + "_full_" + 0);

        questionEntity.setType(dto.getType());
        questionEntity.setCorrect_type(QuestionType.FullPage.getType());
        questionEntity.setAns_result(dto.getAns_result());
        questionEntity.setUser_has_answer(dto.getUser_has_answer());
        questionEntity.setUser_change_type(dto.getUser_change_type());
        List<QuestionEntity> subQuestionEntities = new ArrayList<>();
        // Assumes a non-null answer list; adapter only calls this method when that list has at
        // least one entry.
        Iterator<CorrectionNewEntity.QuestionsDTO.AnswersDTO> iterator1 = dto.getAnswers().iterator();

        int wrongSub = 0;
        // Type 5 yields at most one sub-entity, taken from the question's own result and box, and
        // only when that result is at least 1. Otherwise no sub-entity is made and the parent is
        // dropped.
        if (dto.getType() == 5) {
            if (dto.getAns_result() >= 1) {
                QuestionEntity subQuestionEntity = new QuestionEntity();
                subQuestionEntity.setCorrect_type(QuestionType.FullPage.getType());
                subQuestionEntity.setAns_result(dto.getAns_result());

                convertBbox(entity, subQuestionEntity, dto.getBbox(), false);

                subQuestionEntities.add(subQuestionEntity);
            }
        } else {
            // Every other type turns each answer into a sub-entity with its own result and box;
            // wrongSub counts results other than 1, including 0.
            while (iterator1.hasNext()) {
                CorrectionNewEntity.QuestionsDTO.AnswersDTO answersDTO = iterator1.next();
                QuestionEntity subQuestionEntity = new QuestionEntity();
                subQuestionEntity.setCorrect_type(QuestionType.FullPage.getType());
                subQuestionEntity.setAns_result(answersDTO.getResult());

                convertBbox(entity, subQuestionEntity, answersDTO.getBbox(), false);

                if (subQuestionEntity.getAns_result() != 1) {
                    wrongSub++;
                }

                subQuestionEntities.add(subQuestionEntity);
            }
        }

        // Set once two or more sub-results differ from 1; the type 5 path never sets it because
        // wrongSub stays 0 there.
        if (wrongSub > 1) {
            questionEntity.setErrorMoreThanTwo(true);
        }

        if (subQuestionEntities.size() > 0) {
            questionEntity.setHasCorrect(true);
            questionEntity.setSubList(subQuestionEntities);
            // The question bbox feeds both the main box and the item box of the parent, so the two
            // start equal.
            convertBbox(entity, questionEntity, dto.getBbox(), false);
            convertBbox(entity, questionEntity, dto.getBbox(), true);

            // The expected-answer URL comes from item_ans_url when present. Otherwise answers are
            // gathered from correctQuestions by the comma-separated correct_question_ids, or by
            // item_id alone when that string has no comma, so a single id without a comma is not
            // looked up.
            if (!TextUtils.isEmpty(dto.getItem_ans_url())) {
                questionEntity.setCorrect_url(dto.getItem_ans_url());
            } else {
                String idList = dto.getCorrect_question_ids();
                if (!TextUtils.isEmpty(idList) && idList.contains(",")) {
                    String[] objIds = idList.split(",");
                    for (String id : objIds) {
                        // Ids missing from the map are skipped; each match appends to what earlier
                        // ids already added.
                        if (correctQuestions != null && correctQuestions.containsKey(id)) {
                            concatAnswer(correctQuestions, questionEntity, id);
                        }
                    }
                } else {
                    String id = String.valueOf(dto.getItem_id());
                    if (correctQuestions != null && correctQuestions.containsKey(id)) {
                        concatAnswer(correctQuestions, questionEntity, id);
                    }
                }
            }
            // A parent whose box has zero width or height, for example from a bbox with a single
            // point, is left out even though it has sub-entities.
            if (questionEntity.getQuestion_width() > 0 && questionEntity.getQuestion_height() > 0) {
                questions.add(questionEntity);
            }
        }
    }

    /**
     * Appends the stored answers for one id onto the parent's current text and URL. Texts are
     * joined with a full-width comma and URLs with three asterisks, then one trailing separator is
     * cut: existing A plus answers B and C gives A，B，C. Callers check that the id is in the map
     * first.
     */
    private static void concatAnswer(Map<String, CorrectionNewEntity.CorrectQuestionsDTO> correctQuestions, QuestionEntity questionEntity, String id) {
        CorrectionNewEntity.CorrectQuestionsDTO correctQuestionsDTO = correctQuestions.get(id);
        List<CorrectionNewEntity.CorrectQuestionsDTO.CorrectAnswersDTO> answer = correctQuestionsDTO.getAnswer();
        if (answer != null && answer.size() > 0) {
            Iterator<CorrectionNewEntity.CorrectQuestionsDTO.CorrectAnswersDTO> iterator2 = answer.iterator();

            String correctTxt = questionEntity.getCorrect_txt();

            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(correctTxt)) {
                sb.append(correctTxt + "，");
            }

            String correctUrl = questionEntity.getCorrect_url();

            StringBuilder urlBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(correctUrl)) {
                urlBuilder.append(correctUrl + "***");
            }

            while (iterator2.hasNext()) {
                CorrectionNewEntity.CorrectQuestionsDTO.CorrectAnswersDTO correctAnswersDTO = iterator2.next();
                // Empty texts and URLs are skipped so no empty item sits between separators.
                if (!TextUtils.isEmpty(correctAnswersDTO.getText())) {
                    sb.append(correctAnswersDTO.getText()).append("，");
                }

                if (!TextUtils.isEmpty(correctAnswersDTO.getAns_url())) {
                    urlBuilder.append(correctAnswersDTO.getAns_url()).append("***");
                }
            }

            // When nothing was gathered, the current values stay as they were. Otherwise the
            // trailing full-width comma, one character, is cut from the text, and the trailing
            // three asterisks are cut from the URL.
            if (!TextUtils.isEmpty(sb.toString())) {
                questionEntity.setCorrect_txt(sb.substring(0, sb.length() - 1));
            }

            if (!TextUtils.isEmpty(urlBuilder.toString())) {
                questionEntity.setCorrect_url(urlBuilder.substring(0, urlBuilder.length() - 3));
            }
        }
    }

    /**
     * Turns a flat list of fractional points x0, y0, x1, y1 and so on into an axis-aligned pixel
     * rectangle. Even positions are scaled by the image width and odd ones by the height, then the
     * extremes give left, top, width and height, truncated to int. With a 1000 by 800 image, 0.1,
     * 0.2, 0.3, 0.5 gives left 100, top 160, width 200 and height 240.
     */
    private static void convertBbox(CorrectionEntity entity, QuestionEntity questionEntity, List<Float> bbox, boolean item) {
        if (bbox == null || bbox.size() == 0) {
            return;
        }

        // Minimums start high and maximums start at 0, so a maximum never falls below 0 even if
        // every coordinate is negative; an odd-length list leaves its last x without a y.
        float minX = Integer.MAX_VALUE, maxX = 0;
        float minY = Integer.MAX_VALUE, maxY = 0;

        for (int i = 0; i < bbox.size(); i += 2) {
            Float xFloat = bbox.get(i);
            float x = xFloat * entity.getImgWidth();
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
        }

        for (int i = 1; i < bbox.size(); i += 2) {
            Float yFloat = bbox.get(i);
            float y = yFloat * entity.getImgHeight();
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }

        int top_y = (int) minY;
        int left_x = (int) minX;
        int height = (int) (maxY - minY);
        int width = (int) (maxX - minX);

        // item chooses which rectangle is written: the *_item fields, or the main box that adapter
        // mirrors and size-checks.
        if (item) {
            questionEntity.setTop_y_item(top_y);
            questionEntity.setLeft_x_item(left_x);
            questionEntity.setQuestion_height_item(height);
            questionEntity.setQuestion_width_item(width);
        } else {
            questionEntity.setTop_y(top_y);
            questionEntity.setLeft_x(left_x);
            questionEntity.setQuestion_height(height);
            questionEntity.setQuestion_width(width);
        }
    }

    public static final Creator<CorrectionEntity> CREATOR = new Creator<CorrectionEntity>() {
        @Override
        public CorrectionEntity createFromParcel(Parcel source) {
            return new CorrectionEntity(source);
        }

        @Override
        public CorrectionEntity[] newArray(int size) {
            return new CorrectionEntity[size];
        }
    };

    public static Parcelable.Creator<CorrectionEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * Applies user marks to the converted questions. A mark matches when its ques_id contains the
     * question's id as a substring, so one mark can match several questions; kousuan_12, for
     * example, also matches kousuan_1. Each match records the mark's result and passes the mark to
     * markQuestionRight; nothing happens when CommonUtils.isEmpty reports either list empty.
     */
    public void fetchRemark(List<QuestionMarkEntity> mlist) {
        if (!CommonUtils.isEmpty(question_imgs) && !CommonUtils.isEmpty(mlist)) {
            for (QuestionEntity item : question_imgs) {
                for (QuestionMarkEntity it : mlist) {
                    if (item.getQues_id() != null && it.getQues_id() != null) {
                        if (it.getQues_id().contains(item.getQues_id())) {
                            item.setUser_change_type(it.getResult());
                            markQuestionRight(item, it);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only result 1 changes anything: it sets the question's result to 1 and moves counts from
     * wrong to correct. A Correct question adds 1 if it was not already 1, while a FullPage parent
     * flips each sub-entity not yet at 1 and counts them, so sub-results 1, 2, 2 move two counts.
     * Other results leave the entity as it is.
     */
    public void markQuestionRight(QuestionEntity item, QuestionMarkEntity markEntity) {
        int result = markEntity.getResult();
        int addCount = 0;
        switch (result) {
            case 0:
                break;
            case 1:
                int previousResult = item.getAns_result();
                item.setAns_result(1);

                if (item.getCorrect_type() == QuestionType.Correct.getType()) {
                    if (previousResult != 1) {
                        addCount = 1;
                    }
                } else if (item.getCorrect_type() == QuestionType.FullPage.getType()) {
                    if (item.getSubList() != null) {
                        for (QuestionEntity entity : item.getSubList()) {
                            if (entity.getAns_result() != 1) {
                                entity.setAns_result(1);
                                addCount++;
                            }
                        }
                    }
                }

                // Repeating the same mark moves nothing more, since items already at 1 are not
                // counted again.
                question_imgs_correct_num += addCount;
                question_imgs_wrong_num -= addCount;

                break;
            case -1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    public int getAddCoin() {
        return addCoin;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getEvaluate_new() {
        return evaluate_new;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The wrong count comes after
     * evaluate and the total comes last, so moving any write or read without its partner shifts
     * every later field.
     */
    protected CorrectionEntity(Parcel in) {
        this.direction = in.readInt();
        this.end_time = in.readFloat();
        this.img_url = in.readString();
        this.rotation_angle = in.readInt();
        this.img_id = in.readString();
        this.img_width = in.readInt();
        this.img_height = in.readInt();
        this.question_imgs = in.createTypedArrayList(QuestionEntity.CREATOR);
        this.question_imgs_correct_num = in.readInt();
        this.start_time = in.readFloat();
        this.text = in.readString();
        this.localPath = in.readString();
        // reward and quote are nested parcelables, each read with its own class loader; isAllRight
        // copes with a null reward.
        this.reward = in.readParcelable(CorrectRewardEntity.class.getClassLoader());
        this.quote = in.readParcelable(CorrectQuoteEntity.class.getClassLoader());
        this.top_title = in.readString();
        this.evaluate = in.readInt();
        this.question_imgs_wrong_num = in.readInt();
        this.evaluate_new = in.readString();
        this.addCoin = in.readInt();
        this.id = in.readString();
        this.trace_id = in.readString();
        this.question_imgs_num = in.readInt();
    }

    public CorrectionEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.direction);
        dest.writeFloat(this.end_time);
        dest.writeString(this.img_url);
        dest.writeInt(this.rotation_angle);
        dest.writeString(this.img_id);
        dest.writeInt(this.img_width);
        dest.writeInt(this.img_height);
        // Written as a typed list and rebuilt with QuestionEntity.CREATOR, so QuestionEntity's own
        // parcel code decides what of each question survives.
        dest.writeTypedList(this.question_imgs);
        dest.writeInt(this.question_imgs_correct_num);
        dest.writeFloat(this.start_time);
        dest.writeString(this.text);
        dest.writeString(this.localPath);
        dest.writeParcelable(this.reward, flags);
        dest.writeParcelable(this.quote, flags);
        dest.writeString(this.top_title);
        dest.writeInt(this.evaluate);
        dest.writeInt(this.question_imgs_wrong_num);
        dest.writeString(this.evaluate_new);
        dest.writeInt(this.addCoin);
        dest.writeString(this.id);
        dest.writeString(this.trace_id);
        dest.writeInt(this.question_imgs_num);
    }

    /**
     * Difference of the two timestamps in the source's unit; it is negative if the end comes
     * before the start.
     */
    public float getAnswerTime() {
        return end_time - start_time;
    }

    public String getImgId() {
        return img_id;
    }

    public String getImgUrl() {
        return img_url;
    }

    public int getImgWidth() {
        return img_width;
    }

    public int getImgHeight() {
        return img_height;
    }

    public List<QuestionEntity> getQuestionImgs() {
        return question_imgs;
    }

    public int getQuestionImgsCorrectNum() {
        return question_imgs_correct_num;
    }

    public String getText() {
        return text;
    }

    public String getLocalPath() {
        return localPath;
    }

    public CorrectRewardEntity getReward() {
        return reward;
    }

    /**
     * Reports false when no reward object is attached.
     */
    public boolean isAllRight() {
        if (reward != null) {
            return reward.isAllright();
        } else {
            return false;
        }
    }

    public int getQuestion_imgs_wrong_num() {
        return question_imgs_wrong_num;
    }

    public int getQuestionImgsNum() {
        return question_imgs_num;
    }

    public String getTop_title() {
        return top_title;
    }

    public CorrectQuoteEntity getQuote() {
        return quote;
    }

    public void setQuote(CorrectQuoteEntity quote) {
        this.quote = quote;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setQuestion_imgs_wrong_num(int question_imgs_wrong_num) {
        this.question_imgs_wrong_num = question_imgs_wrong_num;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    public void setAddCoin(int addCoin) {
        this.addCoin = addCoin;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvaluate_new(String evaluate_new) {
        this.evaluate_new = evaluate_new;
    }

    /**
     * Debug text covering the fields up to reward; quote, top_title, the evaluate fields, the
     * wrong count, the total, addCoin and the ids are not printed, and rotation_angle is quoted
     * like a string.
     */
    @Override
    public String toString() {
        return "CorrectionEntity{" +
                "direction=" + direction +
                ", end_time=" + end_time +
                ", img_url='" + img_url + '\'' +
                ", rotation_angle='" + rotation_angle + '\'' +
                ", img_id='" + img_id + '\'' +
                ", img_width=" + img_width +
                ", img_height=" + img_height +
                ", question_imgs=" + question_imgs +
                ", question_imgs_correct_num=" + question_imgs_correct_num +
                ", start_time=" + start_time +
                ", text='" + text + '\'' +
                ", localPath='" + localPath + '\'' +
                ", reward=" + reward +
                '}';
    }
}
