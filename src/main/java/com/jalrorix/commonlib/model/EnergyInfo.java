package com.jalrorix.commonlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Energy (learning credit, in g) of one book for the current user, as the book API sends it:
 * today's capped and uncapped totals, the per-kind daily progress, and which user behaviours earn
 * energy. Study times are in seconds.
 */
public class EnergyInfo implements Serializable {
    /** Daily cap of the energy that counts toward today_get_on_limit_energy. */
    public int today_energies_max;
    public int today_get_on_limit_energy;
    public int today_get_energy;
    /** Behaviours that earn energy; any other behaviour earns none. */
    public List<String> behavior_white_list;
    public List<EnergyShowItem> energy_show_list;
    public int todayEnergy;
    public int totalEnergy;
    public int todayClickEnergy;
    public int todayClickEnergyMax;
    public int todayDurationEnergy;
    public int todayDurationEnergyMax;
    public int todayRepeatEnergy;
    public int todayRepeatEnergyMax;
    public int todayReciteEnergy;
    public int todayReciteEnergyMax;
    /** Energy earned today in lessons. */
    public int todayLessonEnergy;
    /** Energy earned today in this book's lessons (listening, videos, click-read). */
    public Integer todayClassEnergy = 0;
    /** Energy earned today in PK games. */
    public int todayPkEnergy;
    public long today_study_time;
    public long total_study_time;

    public long getTodayStudyTime() {
        return today_study_time;
    }

    public long getTotalStudyTime() {
        return total_study_time;
    }

    /** One line of the energy rules: a title, the behaviours it counts and what they earned. */
    public static class EnergyShowItem implements Serializable {
        public String title;
        public int energy;
        public List<String> user_behavior;
    }
}
