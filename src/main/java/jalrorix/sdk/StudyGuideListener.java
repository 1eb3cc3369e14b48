package jalrorix.sdk;

/** Outcome of entering a study guide. */
public interface StudyGuideListener {
    void onStudyGuideSuccess();

    void onStudyGuideFailure(int errorCode, String errorMsg);
}
