package core.book.bean;

import java.util.List;

/** Answer to an energy report: retcode "FAIL" on failure; data.fail_list holds the interaction ids not saved. */
public class PostEnergyRespones {
    public String retcode;
    public Data data;

    public static class Data {
        public List<Integer> fail_list;
    }
}
