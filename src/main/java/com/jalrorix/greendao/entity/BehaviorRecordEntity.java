/*
 * Describes one recorded reader action: the book, section and page, the behavior and its id, and
 * an energy number. It also holds the user, plan and section topic the action belongs to.
 * createInstance builds a record from the six content fields and leaves id, user_id, plan_id and
 * section_topic_id unset for the caller to fill. The ten-argument constructor sets every field at
 * once.
 */
package com.jalrorix.greendao.entity;

public class BehaviorRecordEntity {

    /**
     * A boxed Long, so it is null after createInstance or the empty constructor.
     */
    public Long id;
    public String user_id;
    public int plan_id;
    public String book_id;
    public int section_id;
    public int page_id;
    public String behavior;
    public int behavior_id;
    public int energyNum;
    public String section_topic_id;

    /**
     * For example, createInstance("b1", 2, 5, "read", 3, 10) gives book b1, section 2, page 5,
     * behavior "read", behavior_id 3 and energyNum 10. id, user_id and section_topic_id stay null
     * and plan_id stays 0.
     */
    public static BehaviorRecordEntity createInstance(String book_id, int section_id, int page_id,
                                                      String behavior, int behavior_id, int energyNum) {
        BehaviorRecordEntity entity = new BehaviorRecordEntity();
        entity.book_id = book_id;
        entity.section_id = section_id;
        entity.page_id = page_id;
        entity.behavior = behavior;
        entity.behavior_id = behavior_id;
        entity.energyNum = energyNum;
        return entity;
    }

    public BehaviorRecordEntity() {
    }

    /**
     * Parameters follow the order in which the fields are declared, and id may be passed as null.
     */
    public BehaviorRecordEntity(Long id, String user_id, int plan_id, String book_id,
            int section_id, int page_id, String behavior, int behavior_id,
            int energyNum, String section_topic_id) {
        this.id = id;
        this.user_id = user_id;
        this.plan_id = plan_id;
        this.book_id = book_id;
        this.section_id = section_id;
        this.page_id = page_id;
        this.behavior = behavior;
        this.behavior_id = behavior_id;
        this.energyNum = energyNum;
        this.section_topic_id = section_topic_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getPlan_id() {
        return this.plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public String getBook_id() {
        return this.book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getSection_id() {
        return this.section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public int getPage_id() {
        return this.page_id;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public String getBehavior() {
        return this.behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public int getBehavior_id() {
        return this.behavior_id;
    }

    public void setBehavior_id(int behavior_id) {
        this.behavior_id = behavior_id;
    }

    public int getEnergyNum() {
        return this.energyNum;
    }

    public void setEnergyNum(int energyNum) {
        this.energyNum = energyNum;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSection_topic_id()
    {
        return section_topic_id;
    }

    public void setSection_topic_id(String section_topic_id)
    {
        this.section_topic_id = section_topic_id;
    }

}
