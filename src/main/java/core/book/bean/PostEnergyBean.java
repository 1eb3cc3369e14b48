package core.book.bean;

import java.util.ArrayList;
import java.util.List;

/** The energy report of a book: the energy that each node of a page earned, sent together. */
public class PostEnergyBean {
    public String bookid;
    public List<NodeEnergy> node_energies = new ArrayList<>();

    /** The energy that one interaction point (or page) earned, with what the user did there. */
    public static class NodeEnergy {
        public String section_id;
        public String page_id;
        public String interaction_id;
        public String user_behavior;
        public String child_behavior;
        public String generate_time;
        public String energy_kind;
        public String obj_kind;
        public String obj_type;
        public int energy;
        public int once_credit;
        public int accumulated_credit;
    }

    @Override
    public String toString() {
        return "PostEnergyBean{bookid='" + bookid + "', node_energies=" + node_energies.size() + '}';
    }
}
