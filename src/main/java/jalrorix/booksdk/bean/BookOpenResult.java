/*
 * Carries the outcome of opening a book. The constructor chosen sets one kind of payload: a parsed
 * engine bean, a legacy BookInitializeBean, an Intent together with its engine type, an error with
 * or without an engine type, or a bare engine type. Fields the constructor does not set stay null,
 * and setters can add more afterwards. preOrder is only set by its setter and is false otherwise.
 */
package jalrorix.booksdk.bean;

import android.content.Intent;

public class BookOpenResult {
    //实体类
    private BookOpenEngineBean engineBean;
    //错误
    private Throwable throwable;
    //引擎类型
    private BookOpenEngineBean.EngineType engineType;
    //旧版点读包装
    private BookInitializeBean initBean;
    //课程书包装
    private Intent postcard;
    //预约类型
    private boolean preOrder;

    public BookOpenResult(BookInitializeBean bean) {
        this.initBean = bean;
    }

    public BookOpenResult(BookOpenEngineBean engineBean) {
        this.engineBean = engineBean;
    }

    public BookOpenResult(Intent postcard, BookOpenEngineBean.EngineType engineType) {
        this.postcard = postcard;
        this.engineType = engineType;
    }

    public BookOpenResult(Throwable throwable) {
        this.throwable = throwable;
    }

    public BookOpenResult(Throwable throwable, BookOpenEngineBean.EngineType engineType) {
        this.throwable = throwable;
        this.engineType = engineType;
    }

    public BookOpenResult(BookOpenEngineBean.EngineType engineType) {
        this.engineType = engineType;
    }

    /**
     * Falls back to the engine_info inside initBean, so a result built from a BookInitializeBean
     * still exposes its engine bean. It returns null only when neither source has one.
     */
    public BookOpenEngineBean getEngineBean() {
        if(engineBean != null) {
            return engineBean;
        } else if (initBean != null && initBean.engine_info != null) {
            return initBean.engine_info;
        } else {
            return null;
        }
    }

    /**
     * Returns only the field set by a constructor or setter. It does not read the engine type
     * inside engineBean.
     */
    public BookOpenEngineBean.EngineType getEngineType() {
        return engineType;
    }

    public BookInitializeBean getInitBean() {
        return initBean;
    }

    public Intent getPostcard() {
        return postcard;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Looks only at the directly held engineBean, so a result built from a BookInitializeBean
     * gives false here even when getEngineBean finds engine_info.
     */
    public boolean isClickRead() {
        return engineBean != null && engineBean.isClickread();
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public void setEngineBean(BookOpenEngineBean engineBean) {
        this.engineBean = engineBean;
    }

    public void setEngineType(BookOpenEngineBean.EngineType engineType) {
        this.engineType = engineType;
    }

    public void setInitBean(BookInitializeBean initBean) {
        this.initBean = initBean;
    }

    public void setPreOrder(boolean preOrder) {
        this.preOrder = preOrder;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
