/*
 * Event describing energy changes, tagged by one of the EVENT_* type strings. One constructor
 * targets a single object by rel_obj_id with its current energy and an animation flag. The other
 * carries a whole map of energies.
 */
package jalrorix.booksdk.event;

import java.util.HashMap;

public class NewClickEnergyRefreshEvent {
    public static String EVENT_PAGE_ENERGY = "event_page_energy";       //每页元素能量改变
    public static String EVENT_SINGLE_REFRESH_ENERGY = "event_single_refresh_energy";
    public static String EVENT_SINGLE_CONTROL_ENERGY = "event_single_control_energy";
    public static String EVENT_SINGLE_CONTROL_ENERGY_SHOW = "event_single_control_energy_show";
    public static String EVENT_SINGLE_CONTROL_ENERGY_HIDE = "event_single_control_energy_hide";


    public  HashMap<String, Integer> energyMap = new HashMap<>() ;
    public int currentEnergy;
    public String rel_obj_id;
    public String eventType;
    public boolean isShowAnimation;


    /**
     * In this form energyMap keeps its fresh empty HashMap.
     */
    public NewClickEnergyRefreshEvent(String eventType, String rel_obj_id, int currentEnergy,boolean isShowAnimation) {
        this.eventType = eventType;
        this.rel_obj_id = rel_obj_id;
        this.currentEnergy = currentEnergy;
        this.isShowAnimation = isShowAnimation;
    }

    /**
     * Replaces the default empty map with the caller's map; rel_obj_id stays null, currentEnergy 0
     * and isShowAnimation false.
     */
    public NewClickEnergyRefreshEvent(String eventType, HashMap<String, Integer> energyMap ) {
        this.eventType = eventType;
        this.energyMap = energyMap;
    }

}
