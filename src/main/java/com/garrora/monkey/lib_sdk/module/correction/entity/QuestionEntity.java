/*
 * Holds one recognized question or answer region from a correction result. It stores the id and
 * text, a box within the page image (left_x/top_y plus width/height), a second box for the list
 * item, correction flags and nested sub-questions. Instances pass between Android components as
 * Parcelables, so writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order. A multi-type adapter reads them through getItemType, which returns correct_type. A
 * few derived getters turn the stored integer codes into booleans or a combined feedback key.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目信息或者答案信息
 */
public class QuestionEntity implements Parcelable, MultiItemEntity {

    // 答案结果
    private int             ans_result;
    // 题目左侧 X 坐标
    private int             left_x;
    // 题目的记录 ID
    private String          ques_id;
    // 题目内容
    private String          question_context;
    // 题目高度
    private int             question_height;
    // 题目宽度
    private int             question_width;
    // 题目顶部 Y 坐标
    private int             top_y;
    /**
     * Marked transient so Java serialization skips it, yet writeToParcel still writes it as a
     * Parcelable, so a parcelled copy carries the bitmap.
     */
    private transient Bitmap bitmap;
    /**
     * Written last in the parcel; any field added after it must be appended after it in both
     * writeToParcel and the Parcel constructor.
     */
    private String          origin_img;

    /**
     * Public unlike the other fields, so callers read it directly; it is parcelled as an int
     * between the image size and the handwritten list.
     */
    public int rotation_angle;
    //手写涂抹
    private List<Integer> handwritten;

    private String correct_txt;
    /**
     * Defaults to 1 and doubles as the adapter view type returned by getItemType; isDrawFullRect
     * compares it with the full-page type.
     */
    private int correct_type = 1;
    private String correct_url;
    //判断是否有解析
    private int isHasContent = -1;
    //题目类型
    private int type;
    //item的坐标信息 题目左顶点x坐标
    private int left_x_item;
    //题目顶点y坐标
    private int top_y_item;
    //题目的高和宽
    private int question_height_item;
    private int question_width_item;
    /**
     * Nested entities of a compound question, each parcelled recursively with all of its own
     * fields.
     */
    private List<QuestionEntity> subList;
    private int imageWidth;
    private int imageHeight;
    //判断是否有两道以上的题判断错误
    private boolean isErrorMoreThanTwo;
    //判断该组合题是否已批改
    private boolean hasCorrect;
    //0 表示无答案
    private int user_has_answer;
    //用户更改当前题目的对错状态 1:改为正确；2：改为错误
    private int user_change_type;

    /**
     * Leaves correct_type at 1 and isHasContent at -1; every other field keeps Java's default
     * until set.
     */
    public QuestionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fields in a fixed sequence that the Parcel constructor reads back one for one.
     * Parcel values carry no names, so reordering or inserting a write on only one side shifts
     * every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ans_result);
        dest.writeInt(this.left_x);
        dest.writeString(this.ques_id);
        dest.writeString(this.question_context);
        dest.writeInt(this.question_height);
        dest.writeInt(this.question_width);
        dest.writeInt(this.top_y);
        dest.writeParcelable(this.bitmap, flags);
        dest.writeInt(this.imageHeight);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.rotation_angle);
        dest.writeList(this.handwritten);
        dest.writeString(this.correct_txt);
        dest.writeInt(this.correct_type);
        dest.writeInt(this.isHasContent);
        dest.writeInt(this.type);
        dest.writeString(this.correct_url);
        dest.writeInt(this.left_x_item);
        dest.writeInt(this.question_height_item);
        dest.writeInt(this.question_width_item);
        dest.writeInt(this.top_y_item);
        dest.writeList(this.subList);
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(this.isErrorMoreThanTwo ? 1 : 0);
        dest.writeInt(this.hasCorrect ? 1 : 0);
        dest.writeInt(this.user_has_answer);
        dest.writeInt(this.user_change_type);
        dest.writeString(this.origin_img);
    }

    /**
     * Rebuilds an entity from a parcel by reading fields in the same sequence writeToParcel wrote
     * them; CREATOR.createFromParcel calls it.
     */
    protected QuestionEntity(Parcel in) {
        this.ans_result = in.readInt();
        this.left_x = in.readInt();
        this.ques_id = in.readString();
        this.question_context = in.readString();
        this.question_height = in.readInt();
        this.question_width = in.readInt();
        this.top_y = in.readInt();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.imageHeight = in.readInt();
        this.imageWidth = in.readInt();
        this.rotation_angle = in.readInt();
        // Fresh lists are filled by readList, so a list that was null when written comes back
        // empty rather than null.
        this.handwritten = new ArrayList<Integer>();
        in.readList(this.handwritten, null);
        this.correct_txt = in.readString();
        this.correct_type = in.readInt();
        this.isHasContent = in.readInt();
        this.type = in.readInt();
        this.correct_url = in.readString();
        this.left_x_item = in.readInt();
        this.question_height_item = in.readInt();
        this.question_width_item = in.readInt();
        this.top_y_item = in.readInt();
        this.subList = new ArrayList<QuestionEntity>();
        // The class loader lets readList recreate the QuestionEntity elements of the nested list.
        in.readList(this.subList, QuestionEntity.class.getClassLoader());
        // Only a stored 1 maps back to true, matching the 1/0 encoding used when writing.
        this.isErrorMoreThanTwo = in.readInt() == 1;
        this.hasCorrect = in.readInt() == 1;
        this.user_has_answer = in.readInt();
        this.user_change_type = in.readInt();
        this.origin_img = in.readString();
    }

    public int getAns_result() {
        return ans_result;
    }

    public void setAns_result(int ans_result) {
        this.ans_result = ans_result;
    }

    public int getLeft_x() {
        return left_x;
    }

    public void setLeft_x(int left_x) {
        this.left_x = left_x;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getQuestion_context() {
        return question_context;
    }

    public void setQuestion_context(String question_context) {
        this.question_context = question_context;
    }

    public int getQuestion_height() {
        return question_height;
    }

    public void setQuestion_height(int question_height) {
        this.question_height = question_height;
    }

    public int getQuestion_width() {
        return question_width;
    }

    public void setQuestion_width(int question_width) {
        this.question_width = question_width;
    }

    public int getTop_y() {
        return top_y;
    }

    public void setTop_y(int top_y) {
        this.top_y = top_y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getOrigin_img() {
        return origin_img;
    }

    public void setOrigin_img(String origin_img) {
        this.origin_img = origin_img;
    }

    public List<Integer> getHandwritten() {
        return handwritten;
    }

    public void setHandwritten(List<Integer> handwritten) {
        this.handwritten = handwritten;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCorrect_txt() {
        return correct_txt;
    }

    public void setCorrect_txt(String correct_txt) {
        this.correct_txt = correct_txt;
    }

    public int getCorrect_type() {
        return correct_type;
    }

    public void setCorrect_type(int correct_type) {
        this.correct_type = correct_type;
    }

    public String getCorrect_url() {
        return correct_url;
    }

    public void setCorrect_url(String correct_url) {
        this.correct_url = correct_url;
    }

    public int getLeft_x_item() {
        return left_x_item;
    }

    public void setLeft_x_item(int left_x_item) {
        this.left_x_item = left_x_item;
    }

    public int getTop_y_item() {
        return top_y_item;
    }

    public void setTop_y_item(int top_y_item) {
        this.top_y_item = top_y_item;
    }

    public int getQuestion_height_item() {
        return question_height_item;
    }

    public void setQuestion_height_item(int question_height_item) {
        this.question_height_item = question_height_item;
    }

    public int getQuestion_width_item() {
        return question_width_item;
    }

    public void setQuestion_width_item(int question_width_item) {
        this.question_width_item = question_width_item;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Includes only the id, text, answer result, correction text and URL, and the page-box fields;
     * the rest are left out.
     */
    @Override
    public String toString() {
        return "QuestionEntity{" +
                "ans_result=" + ans_result +
                ", left_x=" + left_x +
                ", ques_id='" + ques_id + '\'' +
                ", question_context='" + question_context + '\'' +
                ", correct_url='" + correct_url + '\'' +
                ", correct_txt='" + correct_txt + '\'' +
                ", question_height=" + question_height +
                ", question_width=" + question_width +
                ", top_y=" + top_y +
                '}';
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<QuestionEntity> CREATOR = new Creator<QuestionEntity>() {
        @Override
        public QuestionEntity createFromParcel(Parcel source) {
            return new QuestionEntity(source);
        }

        @Override
        public QuestionEntity[] newArray(int size) {
            return new QuestionEntity[size];
        }
    };

    public static Creator<QuestionEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns correct_type, so a multi-item adapter picks the item layout from the correction
     * type; if it was never set, the value is 1.
     */
    @Override
    public int getItemType() {
        return correct_type;
    }

    public List<QuestionEntity> getSubList() {
        return subList;
    }

    public void setSubList(List<QuestionEntity> subList) {
        this.subList = subList;
    }

    /**
     * Joins the id and the four page-box numbers by string concatenation with no separator. For
     * example, ques_id "q7", left_x 10, top_y 20, width 300 and height 40 give "q7102030040". A
     * null id yields text that starts with "null".
     */
    public String getFeedBackId() {
        return ques_id + left_x + top_y + question_width + question_height;
    }

    public boolean isErrorMoreThanTwo() {
        return isErrorMoreThanTwo;
    }

    public void setErrorMoreThanTwo(boolean errorMoreThanTwo) {
        isErrorMoreThanTwo = errorMoreThanTwo;
    }

    public boolean getHasCorrect() {
        return hasCorrect;
    }

    public void setHasCorrect(boolean hasCorrect) {
        this.hasCorrect = hasCorrect;
    }

    /**
     * Returns true only when the stored value is 0, the code the field comment gives for no
     * answer; any other value gives false.
     */
    public boolean getUser_has_answer() {
        return user_has_answer == 0;
    }

    public void setUser_has_answer(int user_has_answer) {
        this.user_has_answer = user_has_answer;
    }


    public int getUser_change_type() {
        return user_change_type;
    }

    public void setUser_change_type(int user_change_type) {
        this.user_change_type = user_change_type;
    }

    /**
     * True when the correction type is the full-page type and hasCorrect is still false.
     */
    public boolean isDrawFullRect() {
        return correct_type == QuestionType.FullPage.getType() && !hasCorrect;
    }

    /**
     * 1 means the user changed the result to right and 2 to wrong; 0 or any other value makes both
     * this and isChangeToWrong false.
     */
    public boolean isChangeToRight() {
        return user_change_type == 1;
    }

    public boolean isChangeToWrong() {
        return user_change_type == 2;
    }

    /**
     * Returns the raw int rather than a boolean; it stays -1 until setHasContent is called or a
     * parcel supplies another value.
     */
    public int isHasContent() {
        return isHasContent;
    }

    public void setHasContent(int hasContent) {
        isHasContent = hasContent;
    }

}
