/*
 * Builds one greenDAO session over a shared database: for each of 33 entity types it takes that
 * type's table config from the caller's map, gives the copy its own identity scope, wraps it in a
 * DAO bound to this session, and registers that DAO under its entity class. The constructor must
 * run those three phases in that order, because each DAO is built from its config and each
 * registration needs a DAO instance. After construction the session holds no changing state of its
 * own beyond those identity scopes; clear() empties them and the getters hand out the same DAO
 * instances for the session's lifetime.
 */
package diyi.book.greendao.gen;

import com.jalrorix.greendao.entity.AlertAllNumber;
import com.jalrorix.greendao.entity.AlertTodayNumber;
import com.jalrorix.greendao.entity.AudioInfo;
import com.jalrorix.greendao.entity.AudioReadingInfo;
import com.jalrorix.greendao.entity.BehaviorRecordEntity;
import com.jalrorix.greendao.entity.BookAlertInfo;
import com.jalrorix.greendao.entity.BookDrainageInfo;
import com.jalrorix.greendao.entity.BookListItem;
import com.jalrorix.greendao.entity.BookPageRecord;
import com.jalrorix.greendao.entity.BookReadProgress;
import com.jalrorix.greendao.entity.CacheEntity;
import com.jalrorix.greendao.entity.ClickReadEvaluationInfo;
import com.jalrorix.greendao.entity.CurrentUserProfile;
import com.jalrorix.greendao.entity.DigitalBookStatusInfo;
import com.jalrorix.greendao.entity.DyBookStatusInfo;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.greendao.entity.EvaluationStudyInfo;
import com.jalrorix.greendao.entity.ListenBookProgressInfo;
import com.jalrorix.greendao.entity.MPEvaluationInfo;
import com.jalrorix.greendao.entity.OrderEntity;
import com.jalrorix.greendao.entity.PlayHistoryBean;
import com.jalrorix.greendao.entity.PracticeReportInfo;
import com.jalrorix.greendao.entity.PushTag;
import com.jalrorix.greendao.entity.ReadDialogEntiy;
import com.jalrorix.greendao.entity.ReadFinishRecodeEntity;
import com.jalrorix.greendao.entity.ReadRecodeEntity;
import com.jalrorix.greendao.entity.ReadTimeEntity;
import com.jalrorix.greendao.entity.ReadbookPageEntity;
import com.jalrorix.greendao.entity.ReciteEvaluationInfo;
import com.jalrorix.greendao.entity.ReciteInfo;
import com.jalrorix.greendao.entity.RecordUserBookList;
import com.jalrorix.greendao.entity.SearchHistory;
import com.jalrorix.greendao.entity.SubDownloadTaskInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity type, each a private copy of the caller's config so that the identity
     * scope set up on it belongs to this session alone; all 33 are final and assigned exactly once
     * in the constructor.
     */
    private final DaoConfig alertAllNumberDaoConfig;
    private final DaoConfig alertTodayNumberDaoConfig;
    private final DaoConfig audioInfoDaoConfig;
    private final DaoConfig audioReadingInfoDaoConfig;
    private final DaoConfig behaviorRecordEntityDaoConfig;
    private final DaoConfig bookAlertInfoDaoConfig;
    private final DaoConfig bookDrainageInfoDaoConfig;
    private final DaoConfig bookListItemDaoConfig;
    private final DaoConfig bookPageRecordDaoConfig;
    private final DaoConfig bookReadProgressDaoConfig;
    private final DaoConfig cacheEntityDaoConfig;
    private final DaoConfig clickReadEvaluationInfoDaoConfig;
    private final DaoConfig currentUserProfileDaoConfig;
    private final DaoConfig digitalBookStatusInfoDaoConfig;
    private final DaoConfig dyBookStatusInfoDaoConfig;
    private final DaoConfig evaluationInfoDaoConfig;
    private final DaoConfig evaluationStudyInfoDaoConfig;
    private final DaoConfig listenBookProgressInfoDaoConfig;
    private final DaoConfig mPEvaluationInfoDaoConfig;
    private final DaoConfig orderEntityDaoConfig;
    private final DaoConfig playHistoryBeanDaoConfig;
    private final DaoConfig practiceReportInfoDaoConfig;
    private final DaoConfig pushTagDaoConfig;
    private final DaoConfig readDialogEntiyDaoConfig;
    private final DaoConfig readFinishRecodeEntityDaoConfig;
    private final DaoConfig readRecodeEntityDaoConfig;
    private final DaoConfig readTimeEntityDaoConfig;
    private final DaoConfig readbookPageEntityDaoConfig;
    private final DaoConfig reciteEvaluationInfoDaoConfig;
    private final DaoConfig reciteInfoDaoConfig;
    private final DaoConfig recordUserBookListDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig subDownloadTaskInfoDaoConfig;

    /**
     * One DAO per entity type, each created once from the matching config above and kept for the
     * whole session, so every getter below returns the same object on every call.
     */
    private final AlertAllNumberDao alertAllNumberDao;
    private final AlertTodayNumberDao alertTodayNumberDao;
    private final AudioInfoDao audioInfoDao;
    private final AudioReadingInfoDao audioReadingInfoDao;
    private final BehaviorRecordEntityDao behaviorRecordEntityDao;
    private final BookAlertInfoDao bookAlertInfoDao;
    private final BookDrainageInfoDao bookDrainageInfoDao;
    private final BookListItemDao bookListItemDao;
    private final BookPageRecordDao bookPageRecordDao;
    private final BookReadProgressDao bookReadProgressDao;
    private final CacheEntityDao cacheEntityDao;
    private final ClickReadEvaluationInfoDao clickReadEvaluationInfoDao;
    private final CurrentUserProfileDao currentUserProfileDao;
    private final DigitalBookStatusInfoDao digitalBookStatusInfoDao;
    private final DyBookStatusInfoDao dyBookStatusInfoDao;
    private final EvaluationInfoDao evaluationInfoDao;
    private final EvaluationStudyInfoDao evaluationStudyInfoDao;
    private final ListenBookProgressInfoDao listenBookProgressInfoDao;
    private final MPEvaluationInfoDao mPEvaluationInfoDao;
    private final OrderEntityDao orderEntityDao;
    private final PlayHistoryBeanDao playHistoryBeanDao;
    private final PracticeReportInfoDao practiceReportInfoDao;
    private final PushTagDao pushTagDao;
    private final ReadDialogEntiyDao readDialogEntiyDao;
    private final ReadFinishRecodeEntityDao readFinishRecodeEntityDao;
    private final ReadRecodeEntityDao readRecodeEntityDao;
    private final ReadTimeEntityDao readTimeEntityDao;
    private final ReadbookPageEntityDao readbookPageEntityDao;
    private final ReciteEvaluationInfoDao reciteEvaluationInfoDao;
    private final ReciteInfoDao reciteInfoDao;
    private final RecordUserBookListDao recordUserBookListDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SubDownloadTaskInfoDao subDownloadTaskInfoDao;

    /**
     * Precondition: daoConfigMap must hold an entry for every one of the 33 DAO classes used
     * below, otherwise the get(...).clone() chain throws NullPointerException and no session is
     * built. The type argument is applied to all 33 identity scopes alike, so one session cannot
     * mix cached and uncached entity types.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this database handle for its generic operations and transactions;
        // every DAO built below reaches the database through the config it is given.
        super(db);

        // Cloning rather than using the map entry directly means several sessions can be built
        // from the same map without sharing or overwriting each other's identity scope, since the
        // scope is installed on the copy.
        alertAllNumberDaoConfig = daoConfigMap.get(AlertAllNumberDao.class).clone();
        // With IdentityScopeType.Session this gives the config an entity cache keyed by primary
        // key; with IdentityScopeType.None the scope stays null and nothing is cached. This must
        // happen before the DAO is constructed below, because a greenDAO DAO picks up its config's
        // identity scope when it is created.
        alertAllNumberDaoConfig.initIdentityScope(type);

        alertTodayNumberDaoConfig = daoConfigMap.get(AlertTodayNumberDao.class).clone();
        alertTodayNumberDaoConfig.initIdentityScope(type);

        audioInfoDaoConfig = daoConfigMap.get(AudioInfoDao.class).clone();
        audioInfoDaoConfig.initIdentityScope(type);

        audioReadingInfoDaoConfig = daoConfigMap.get(AudioReadingInfoDao.class).clone();
        audioReadingInfoDaoConfig.initIdentityScope(type);

        behaviorRecordEntityDaoConfig = daoConfigMap.get(BehaviorRecordEntityDao.class).clone();
        behaviorRecordEntityDaoConfig.initIdentityScope(type);

        bookAlertInfoDaoConfig = daoConfigMap.get(BookAlertInfoDao.class).clone();
        bookAlertInfoDaoConfig.initIdentityScope(type);

        bookDrainageInfoDaoConfig = daoConfigMap.get(BookDrainageInfoDao.class).clone();
        bookDrainageInfoDaoConfig.initIdentityScope(type);

        bookListItemDaoConfig = daoConfigMap.get(BookListItemDao.class).clone();
        bookListItemDaoConfig.initIdentityScope(type);

        bookPageRecordDaoConfig = daoConfigMap.get(BookPageRecordDao.class).clone();
        bookPageRecordDaoConfig.initIdentityScope(type);

        bookReadProgressDaoConfig = daoConfigMap.get(BookReadProgressDao.class).clone();
        bookReadProgressDaoConfig.initIdentityScope(type);

        cacheEntityDaoConfig = daoConfigMap.get(CacheEntityDao.class).clone();
        cacheEntityDaoConfig.initIdentityScope(type);

        clickReadEvaluationInfoDaoConfig = daoConfigMap.get(ClickReadEvaluationInfoDao.class).clone();
        clickReadEvaluationInfoDaoConfig.initIdentityScope(type);

        currentUserProfileDaoConfig = daoConfigMap.get(CurrentUserProfileDao.class).clone();
        currentUserProfileDaoConfig.initIdentityScope(type);

        digitalBookStatusInfoDaoConfig = daoConfigMap.get(DigitalBookStatusInfoDao.class).clone();
        digitalBookStatusInfoDaoConfig.initIdentityScope(type);

        dyBookStatusInfoDaoConfig = daoConfigMap.get(DyBookStatusInfoDao.class).clone();
        dyBookStatusInfoDaoConfig.initIdentityScope(type);

        evaluationInfoDaoConfig = daoConfigMap.get(EvaluationInfoDao.class).clone();
        evaluationInfoDaoConfig.initIdentityScope(type);

        evaluationStudyInfoDaoConfig = daoConfigMap.get(EvaluationStudyInfoDao.class).clone();
        evaluationStudyInfoDaoConfig.initIdentityScope(type);

        listenBookProgressInfoDaoConfig = daoConfigMap.get(ListenBookProgressInfoDao.class).clone();
        listenBookProgressInfoDaoConfig.initIdentityScope(type);

        mPEvaluationInfoDaoConfig = daoConfigMap.get(MPEvaluationInfoDao.class).clone();
        mPEvaluationInfoDaoConfig.initIdentityScope(type);

        orderEntityDaoConfig = daoConfigMap.get(OrderEntityDao.class).clone();
        orderEntityDaoConfig.initIdentityScope(type);

        playHistoryBeanDaoConfig = daoConfigMap.get(PlayHistoryBeanDao.class).clone();
        playHistoryBeanDaoConfig.initIdentityScope(type);

        practiceReportInfoDaoConfig = daoConfigMap.get(PracticeReportInfoDao.class).clone();
        practiceReportInfoDaoConfig.initIdentityScope(type);

        pushTagDaoConfig = daoConfigMap.get(PushTagDao.class).clone();
        pushTagDaoConfig.initIdentityScope(type);

        readDialogEntiyDaoConfig = daoConfigMap.get(ReadDialogEntiyDao.class).clone();
        readDialogEntiyDaoConfig.initIdentityScope(type);

        readFinishRecodeEntityDaoConfig = daoConfigMap.get(ReadFinishRecodeEntityDao.class).clone();
        readFinishRecodeEntityDaoConfig.initIdentityScope(type);

        readRecodeEntityDaoConfig = daoConfigMap.get(ReadRecodeEntityDao.class).clone();
        readRecodeEntityDaoConfig.initIdentityScope(type);

        readTimeEntityDaoConfig = daoConfigMap.get(ReadTimeEntityDao.class).clone();
        readTimeEntityDaoConfig.initIdentityScope(type);

        readbookPageEntityDaoConfig = daoConfigMap.get(ReadbookPageEntityDao.class).clone();
        readbookPageEntityDaoConfig.initIdentityScope(type);

        reciteEvaluationInfoDaoConfig = daoConfigMap.get(ReciteEvaluationInfoDao.class).clone();
        reciteEvaluationInfoDaoConfig.initIdentityScope(type);

        reciteInfoDaoConfig = daoConfigMap.get(ReciteInfoDao.class).clone();
        reciteInfoDaoConfig.initIdentityScope(type);

        recordUserBookListDaoConfig = daoConfigMap.get(RecordUserBookListDao.class).clone();
        recordUserBookListDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // Last config: by this point all 33 copies exist and carry their identity scopes, so every
        // DAO constructed next sees a fully prepared config.
        subDownloadTaskInfoDaoConfig = daoConfigMap.get(SubDownloadTaskInfoDao.class).clone();
        subDownloadTaskInfoDaoConfig.initIdentityScope(type);

        // Each DAO gets its own config plus a reference back to this session, which is how an
        // entity loaded through one DAO can later reach the session and its other DAOs; the
        // session is still being constructed here, so the DAOs must not be used until the
        // constructor returns.
        alertAllNumberDao = new AlertAllNumberDao(alertAllNumberDaoConfig, this);
        alertTodayNumberDao = new AlertTodayNumberDao(alertTodayNumberDaoConfig, this);
        audioInfoDao = new AudioInfoDao(audioInfoDaoConfig, this);
        audioReadingInfoDao = new AudioReadingInfoDao(audioReadingInfoDaoConfig, this);
        behaviorRecordEntityDao = new BehaviorRecordEntityDao(behaviorRecordEntityDaoConfig, this);
        bookAlertInfoDao = new BookAlertInfoDao(bookAlertInfoDaoConfig, this);
        bookDrainageInfoDao = new BookDrainageInfoDao(bookDrainageInfoDaoConfig, this);
        bookListItemDao = new BookListItemDao(bookListItemDaoConfig, this);
        bookPageRecordDao = new BookPageRecordDao(bookPageRecordDaoConfig, this);
        bookReadProgressDao = new BookReadProgressDao(bookReadProgressDaoConfig, this);
        cacheEntityDao = new CacheEntityDao(cacheEntityDaoConfig, this);
        clickReadEvaluationInfoDao = new ClickReadEvaluationInfoDao(clickReadEvaluationInfoDaoConfig, this);
        currentUserProfileDao = new CurrentUserProfileDao(currentUserProfileDaoConfig, this);
        digitalBookStatusInfoDao = new DigitalBookStatusInfoDao(digitalBookStatusInfoDaoConfig, this);
        dyBookStatusInfoDao = new DyBookStatusInfoDao(dyBookStatusInfoDaoConfig, this);
        evaluationInfoDao = new EvaluationInfoDao(evaluationInfoDaoConfig, this);
        evaluationStudyInfoDao = new EvaluationStudyInfoDao(evaluationStudyInfoDaoConfig, this);
        listenBookProgressInfoDao = new ListenBookProgressInfoDao(listenBookProgressInfoDaoConfig, this);
        mPEvaluationInfoDao = new MPEvaluationInfoDao(mPEvaluationInfoDaoConfig, this);
        orderEntityDao = new OrderEntityDao(orderEntityDaoConfig, this);
        playHistoryBeanDao = new PlayHistoryBeanDao(playHistoryBeanDaoConfig, this);
        practiceReportInfoDao = new PracticeReportInfoDao(practiceReportInfoDaoConfig, this);
        pushTagDao = new PushTagDao(pushTagDaoConfig, this);
        readDialogEntiyDao = new ReadDialogEntiyDao(readDialogEntiyDaoConfig, this);
        readFinishRecodeEntityDao = new ReadFinishRecodeEntityDao(readFinishRecodeEntityDaoConfig, this);
        readRecodeEntityDao = new ReadRecodeEntityDao(readRecodeEntityDaoConfig, this);
        readTimeEntityDao = new ReadTimeEntityDao(readTimeEntityDaoConfig, this);
        readbookPageEntityDao = new ReadbookPageEntityDao(readbookPageEntityDaoConfig, this);
        reciteEvaluationInfoDao = new ReciteEvaluationInfoDao(reciteEvaluationInfoDaoConfig, this);
        reciteInfoDao = new ReciteInfoDao(reciteInfoDaoConfig, this);
        recordUserBookListDao = new RecordUserBookListDao(recordUserBookListDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        // Final DAO creation; only after all 33 exist can registration start, since registerDao
        // needs a live instance.
        subDownloadTaskInfoDao = new SubDownloadTaskInfoDao(subDownloadTaskInfoDaoConfig, this);

        // Registration maps each entity class to its DAO so the session's generic methods, such as
        // insert or delete given only an entity object, can find the right DAO from the object's
        // class. Each class appears once; an entity class left out here would have no DAO for
        // those generic calls even though its typed getter still works.
        registerDao(AlertAllNumber.class, alertAllNumberDao);
        registerDao(AlertTodayNumber.class, alertTodayNumberDao);
        registerDao(AudioInfo.class, audioInfoDao);
        registerDao(AudioReadingInfo.class, audioReadingInfoDao);
        registerDao(BehaviorRecordEntity.class, behaviorRecordEntityDao);
        registerDao(BookAlertInfo.class, bookAlertInfoDao);
        registerDao(BookDrainageInfo.class, bookDrainageInfoDao);
        registerDao(BookListItem.class, bookListItemDao);
        registerDao(BookPageRecord.class, bookPageRecordDao);
        registerDao(BookReadProgress.class, bookReadProgressDao);
        registerDao(CacheEntity.class, cacheEntityDao);
        registerDao(ClickReadEvaluationInfo.class, clickReadEvaluationInfoDao);
        registerDao(CurrentUserProfile.class, currentUserProfileDao);
        registerDao(DigitalBookStatusInfo.class, digitalBookStatusInfoDao);
        registerDao(DyBookStatusInfo.class, dyBookStatusInfoDao);
        registerDao(EvaluationInfo.class, evaluationInfoDao);
        registerDao(EvaluationStudyInfo.class, evaluationStudyInfoDao);
        registerDao(ListenBookProgressInfo.class, listenBookProgressInfoDao);
        registerDao(MPEvaluationInfo.class, mPEvaluationInfoDao);
        registerDao(OrderEntity.class, orderEntityDao);
        registerDao(PlayHistoryBean.class, playHistoryBeanDao);
        registerDao(PracticeReportInfo.class, practiceReportInfoDao);
        registerDao(PushTag.class, pushTagDao);
        registerDao(ReadDialogEntiy.class, readDialogEntiyDao);
        registerDao(ReadFinishRecodeEntity.class, readFinishRecodeEntityDao);
        registerDao(ReadRecodeEntity.class, readRecodeEntityDao);
        registerDao(ReadTimeEntity.class, readTimeEntityDao);
        registerDao(ReadbookPageEntity.class, readbookPageEntityDao);
        registerDao(ReciteEvaluationInfo.class, reciteEvaluationInfoDao);
        registerDao(ReciteInfo.class, reciteInfoDao);
        registerDao(RecordUserBookList.class, recordUserBookListDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        // Registration list ends with the same 33 classes as the config and DAO lists above;
        // adding an entity type means adding a config field, a DAO field, a clone-and-init pair, a
        // DAO construction and a registration, or the new type will be missing from some path.
        registerDao(SubDownloadTaskInfo.class, subDownloadTaskInfoDao);
    }
    
    /**
     * Empties every entity cache so later loads build fresh objects from the database rows instead
     * of returning instances remembered from earlier reads; no rows are changed or deleted.
     * Example: in a Session-scoped session, loading the same AudioInfo key twice yields one shared
     * object, but after clear() the next load of that key yields a new object. In a session built
     * with IdentityScopeType.None the scopes are null and each call here does nothing.
     */
    public void clear() {
        // Every config created in the constructor is cleared in this list; a config added to the
        // constructor but not here would keep stale cached entities after clear().
        alertAllNumberDaoConfig.clearIdentityScope();
        alertTodayNumberDaoConfig.clearIdentityScope();
        audioInfoDaoConfig.clearIdentityScope();
        audioReadingInfoDaoConfig.clearIdentityScope();
        behaviorRecordEntityDaoConfig.clearIdentityScope();
        bookAlertInfoDaoConfig.clearIdentityScope();
        bookDrainageInfoDaoConfig.clearIdentityScope();
        bookListItemDaoConfig.clearIdentityScope();
        bookPageRecordDaoConfig.clearIdentityScope();
        bookReadProgressDaoConfig.clearIdentityScope();
        cacheEntityDaoConfig.clearIdentityScope();
        clickReadEvaluationInfoDaoConfig.clearIdentityScope();
        currentUserProfileDaoConfig.clearIdentityScope();
        digitalBookStatusInfoDaoConfig.clearIdentityScope();
        dyBookStatusInfoDaoConfig.clearIdentityScope();
        evaluationInfoDaoConfig.clearIdentityScope();
        evaluationStudyInfoDaoConfig.clearIdentityScope();
        listenBookProgressInfoDaoConfig.clearIdentityScope();
        mPEvaluationInfoDaoConfig.clearIdentityScope();
        orderEntityDaoConfig.clearIdentityScope();
        playHistoryBeanDaoConfig.clearIdentityScope();
        practiceReportInfoDaoConfig.clearIdentityScope();
        pushTagDaoConfig.clearIdentityScope();
        readDialogEntiyDaoConfig.clearIdentityScope();
        readFinishRecodeEntityDaoConfig.clearIdentityScope();
        readRecodeEntityDaoConfig.clearIdentityScope();
        readTimeEntityDaoConfig.clearIdentityScope();
        readbookPageEntityDaoConfig.clearIdentityScope();
        reciteEvaluationInfoDaoConfig.clearIdentityScope();
        reciteInfoDaoConfig.clearIdentityScope();
        recordUserBookListDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        subDownloadTaskInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Typed accessor; unlike the session's generic methods it needs no lookup by entity class, and
     * it returns the single instance built in the constructor, so any state the DAO holds is
     * shared by all callers of this session.
     */
    public AlertAllNumberDao getAlertAllNumberDao() {
        return alertAllNumberDao;
    }

    public AlertTodayNumberDao getAlertTodayNumberDao() {
        return alertTodayNumberDao;
    }

    public AudioInfoDao getAudioInfoDao() {
        return audioInfoDao;
    }

    public AudioReadingInfoDao getAudioReadingInfoDao() {
        return audioReadingInfoDao;
    }

    public BehaviorRecordEntityDao getBehaviorRecordEntityDao() {
        return behaviorRecordEntityDao;
    }

    public BookAlertInfoDao getBookAlertInfoDao() {
        return bookAlertInfoDao;
    }

    public BookDrainageInfoDao getBookDrainageInfoDao() {
        return bookDrainageInfoDao;
    }

    public BookListItemDao getBookListItemDao() {
        return bookListItemDao;
    }

    public BookPageRecordDao getBookPageRecordDao() {
        return bookPageRecordDao;
    }

    public BookReadProgressDao getBookReadProgressDao() {
        return bookReadProgressDao;
    }

    public CacheEntityDao getCacheEntityDao() {
        return cacheEntityDao;
    }

    public ClickReadEvaluationInfoDao getClickReadEvaluationInfoDao() {
        return clickReadEvaluationInfoDao;
    }

    public CurrentUserProfileDao getCurrentUserProfileDao() {
        return currentUserProfileDao;
    }

    public DigitalBookStatusInfoDao getDigitalBookStatusInfoDao() {
        return digitalBookStatusInfoDao;
    }

    public DyBookStatusInfoDao getDyBookStatusInfoDao() {
        return dyBookStatusInfoDao;
    }

    public EvaluationInfoDao getEvaluationInfoDao() {
        return evaluationInfoDao;
    }

    public EvaluationStudyInfoDao getEvaluationStudyInfoDao() {
        return evaluationStudyInfoDao;
    }

    public ListenBookProgressInfoDao getListenBookProgressInfoDao() {
        return listenBookProgressInfoDao;
    }

    public MPEvaluationInfoDao getMPEvaluationInfoDao() {
        return mPEvaluationInfoDao;
    }

    public OrderEntityDao getOrderEntityDao() {
        return orderEntityDao;
    }

    public PlayHistoryBeanDao getPlayHistoryBeanDao() {
        return playHistoryBeanDao;
    }

    public PracticeReportInfoDao getPracticeReportInfoDao() {
        return practiceReportInfoDao;
    }

    public PushTagDao getPushTagDao() {
        return pushTagDao;
    }

    public ReadDialogEntiyDao getReadDialogEntiyDao() {
        return readDialogEntiyDao;
    }

    public ReadFinishRecodeEntityDao getReadFinishRecodeEntityDao() {
        return readFinishRecodeEntityDao;
    }

    public ReadRecodeEntityDao getReadRecodeEntityDao() {
        return readRecodeEntityDao;
    }

    public ReadTimeEntityDao getReadTimeEntityDao() {
        return readTimeEntityDao;
    }

    public ReadbookPageEntityDao getReadbookPageEntityDao() {
        return readbookPageEntityDao;
    }

    public ReciteEvaluationInfoDao getReciteEvaluationInfoDao() {
        return reciteEvaluationInfoDao;
    }

    public ReciteInfoDao getReciteInfoDao() {
        return reciteInfoDao;
    }

    public RecordUserBookListDao getRecordUserBookListDao() {
        return recordUserBookListDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    /**
     * Last accessor; as with the others the returned DAO works against this session's database and
     * its own identity scope, so objects it loads are cached apart from those of DAOs obtained
     * from another session.
     */
    public SubDownloadTaskInfoDao getSubDownloadTaskInfoDao() {
        return subDownloadTaskInfoDao;
    }

}
