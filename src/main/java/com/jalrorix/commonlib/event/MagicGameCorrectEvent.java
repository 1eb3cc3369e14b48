/*
 * Event that holds a game round's question total, correct count, energy, lesson id, PK flag and
 * eid in public fields, with a toString that prints every field.
 */
package com.jalrorix.commonlib.event;

public class MagicGameCorrectEvent {

    public int totalNum;
    public int rightNum;
    public int energy;
    public String milessonId;
    public boolean isPK;  //是否PK领取的能量
    public String eid;


    /**
     * Stores the six arguments as given, with no range checks.
     */
    public MagicGameCorrectEvent(int totalNum, int rightNum, int energy, String milessonId, boolean isPK, String eid) {
        this.totalNum = totalNum;
        this.rightNum = rightNum;
        this.energy = energy;
        this.milessonId = milessonId;
        this.isPK = isPK;
        this.eid = eid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes; a null one prints as 'null'.
        return "MagicGameCorrectEvent{" +
                "totalNum=" + totalNum +
                ", rightNum=" + rightNum +
                ", energy=" + energy +
                ", milessonId='" + milessonId + '\'' +
                ", isPK=" + isPK +
                ", eid='" + eid + '\'' +
                '}';
    }
}
