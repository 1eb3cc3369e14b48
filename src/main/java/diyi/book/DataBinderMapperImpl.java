/*
 * Maps this module's data-binding layouts to their generated binding classes for the AndroidX data
 * binding runtime. A layout resource id is first turned into a small local index through
 * layoutIds. The root view's tag string then picks the concrete binding class, so a layout with a
 * size-qualified variant such as dialog_edit_pwd can yield different classes. getLayoutId works in
 * the opposite direction, from tag string to resource id, and convertBrIdToString turns binding
 * variable ids into names. collectDependencies adds the base-adapters mapper so lookups can reach
 * ids outside this module.
 */
package diyi.book;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import diyi.book.databinding.ActivityClockInactivityBindingImpl;
import diyi.book.databinding.ActivityListenBookDetailBindingImpl;
import diyi.book.databinding.ActivityPrintPreviewBindingImpl;
import diyi.book.databinding.ActivityTestBDataBindingImpl;
import diyi.book.databinding.ActivityTimerComponentBindingImpl;
import diyi.book.databinding.ClockActivityPunchVideoPreviewLayoutBindingImpl;
import diyi.book.databinding.ComponentCoinRuleBindingImpl;
import diyi.book.databinding.DialogAnswerParsingBindingImpl;
import diyi.book.databinding.DialogEditPwdBindingImpl;
import diyi.book.databinding.DialogEditPwdBindingLargeImpl;
import diyi.book.databinding.DyBookBottomAdvertisementCampLayoutBindingImpl;
import diyi.book.databinding.FragmentListenBookDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each resource id to a local case index from 1 to 11. SparseIntArray.get yields 0 for an
     * id that is not listed, and getDataBinder treats 0 as a layout it does not handle. The 11 is
     * only an initial capacity.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        layoutIds.put(R.layout.activity_clock_inactivity, 1);
        layoutIds.put(R.layout.activity_listen_book_detail, 2);
        layoutIds.put(R.layout.activity_print_preview, 3);
        layoutIds.put(R.layout.activity_test_b_data, 4);
        layoutIds.put(R.layout.activity_timer_component, 5);
        layoutIds.put(R.layout.clock_activity_punch_video_preview_layout, 6);
        layoutIds.put(R.layout.component_coin_rule, 7);
        layoutIds.put(R.layout.dialog_answer_parsing, 8);
        layoutIds.put(R.layout.dialog_edit_pwd, 9);
        layoutIds.put(R.layout.dy_book_bottom_advertisement_camp_layout, 10);
        layoutIds.put(R.layout.fragment_listen_book_detail, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below. The runtime merges it, so binding
        // lookups can also reach the mapper of the AndroidX base-adapters module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the id to the local index. For example, R.layout.component_coin_rule becomes
        // 7, while any layout not in the table becomes 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the root names the exact resource variant that was inflated, and the
            // binding class cannot be chosen without it. A missing tag is therefore an error
            // rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own tag and throws IllegalArgumentException for any other
            // value. A view inflated from one layout but passed with another layout's id therefore
            // fails at once.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_clock_inactivity_0".equals(tag)) {
                        return new ActivityClockInactivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_clock_inactivity is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_listen_book_detail_0".equals(tag)) {
                        return new ActivityListenBookDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_listen_book_detail is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_print_preview_0".equals(tag)) {
                        return new ActivityPrintPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_print_preview is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_test_b_data_0".equals(tag)) {
                        return new ActivityTestBDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test_b_data is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_timer_component_0".equals(tag)) {
                        return new ActivityTimerComponentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_timer_component is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/clock_activity_punch_video_preview_layout_0".equals(tag)) {
                        return new ClockActivityPunchVideoPreviewLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for clock_activity_punch_video_preview_layout is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/component_coin_rule_0".equals(tag)) {
                        return new ComponentCoinRuleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for component_coin_rule is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/dialog_answer_parsing_0".equals(tag)) {
                        return new DialogAnswerParsingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_answer_parsing is invalid. Received: " + tag);
                }
                case  9: {
                    // Two variants share this layout id. The large-screen tag is tested first and
                    // yields the Large binding, and the default tag yields the plain one. For
                    // example, tag layout-large/dialog_edit_pwd_0 returns
                    // DialogEditPwdBindingLargeImpl.
                    if ("layout-large/dialog_edit_pwd_0".equals(tag)) {
                        return new DialogEditPwdBindingLargeImpl(bindingComponent, view);
                    }
                    if ("layout/dialog_edit_pwd_0".equals(tag)) {
                        return new DialogEditPwdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_pwd is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/dy_book_bottom_advertisement_camp_layout_0".equals(tag)) {
                        return new DyBookBottomAdvertisementCampLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dy_book_bottom_advertisement_camp_layout is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_listen_book_detail_0".equals(tag)) {
                        return new FragmentListenBookDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_listen_book_detail is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds, because every case above either
        // returns or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse lookup from a root tag. A null tag, or one not in InnerLayoutIdLookup, yields 0,
        // meaning no known layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check guards the unboxing, since HashMap.get returns null for an unknown key.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root form: a null or empty array returns null before any lookup, and only the
        // first view's tag is inspected.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No layout in this module has a case here, so a known layout whose first view has a
            // tag still ends in null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the variable name for a BR id. An id not in InnerBrLookup gives null, since
        // SparseArray.get defaults to null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    static final class InnerBrLookup {
        /**
         * Index 0 is the catch-all entry, and 1 and 2 are the binding variables named data and
         * name.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "name");
        }
    }

    static final class InnerLayoutIdLookup {
        /**
         * Maps tag strings to layout resource ids. Both dialog_edit_pwd tags map to the same id,
         * which is why there are 12 keys for 11 layouts.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            sKeys.put("layout/activity_clock_inactivity_0", R.layout.activity_clock_inactivity);
            sKeys.put("layout/activity_listen_book_detail_0", R.layout.activity_listen_book_detail);
            sKeys.put("layout/activity_print_preview_0", R.layout.activity_print_preview);
            sKeys.put("layout/activity_test_b_data_0", R.layout.activity_test_b_data);
            sKeys.put("layout/activity_timer_component_0", R.layout.activity_timer_component);
            sKeys.put("layout/clock_activity_punch_video_preview_layout_0", R.layout.clock_activity_punch_video_preview_layout);
            sKeys.put("layout/component_coin_rule_0", R.layout.component_coin_rule);
            sKeys.put("layout/dialog_answer_parsing_0", R.layout.dialog_answer_parsing);
            sKeys.put("layout-large/dialog_edit_pwd_0", R.layout.dialog_edit_pwd);
            sKeys.put("layout/dialog_edit_pwd_0", R.layout.dialog_edit_pwd);
            sKeys.put("layout/dy_book_bottom_advertisement_camp_layout_0", R.layout.dy_book_bottom_advertisement_camp_layout);
            sKeys.put("layout/fragment_listen_book_detail_0", R.layout.fragment_listen_book_detail);
        }
    }
}
