/*
 * Flattens a list of sections into RecyclerView adapter positions, where each section contributes
 * a header, its items and an optional footer. Subclasses report section counts, item counts and
 * footer presence, and the adapter builds parallel arrays that map each flat position to a
 * section, a row and header or footer flags. The arrays are rebuilt on attach, on each change
 * notification heard by its own data observer, and lazily when a lookup finds them unset. View
 * type lookup, holder creation and binding then dispatch to the subclass hooks for header, item or
 * footer.
 */
package com.gallanor.ginger.common.widget.scaleview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_HEADER = -1;
    protected static final int TYPE_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * Parallel arrays indexed by flat position and all sized itemCount; each slot holds the
     * section, the row inside it (0 for headers and footers), and whether it is a header or a
     * footer.
     */
    private int[] sectionIndices = null;
    private int[] itemIndices = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;
    /**
     * Stays 0 until the first rebuild, so the adapter reports no rows before it is attached or
     * notified.
     */
    private int itemCount = 0;

    /**
     * Registering here makes each notify call on this adapter trigger a full rebuild of the
     * position arrays.
     */
    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new SectionDataObserver());
    }

    private void allocateArrays(int size) {
        sectionIndices = new int[size];
        itemIndices = new int[size];
        headerFlags = new boolean[size];
        footerFlags = new boolean[size];
    }

    /**
     * Each section counts one header plus its items, plus one more if it has a footer; for a
     * section of 2 items with a footer and a section of 1 item without, the total is 4 + 2 = 6.
     */
    private int countTotalItems() {
        int count = 0;
        int sectionCount = getSectionCount();
        int counter = 0;
        while (counter < sectionCount) {
            int itemCount = getSectionItemCount(counter);
            int groupLength = 1 + itemCount;
            if (hasFooter(counter)) {
                groupLength++;
            }
            count += groupLength;
            counter++;
        }
        return count;
    }

    /**
     * Must run after allocateArrays with the count from countTotalItems, since it fills exactly
     * that many slots; in the example above, positions 0 to 3 are the header, rows 0 and 1, and
     * footer of section 0, and positions 4 and 5 are the header and row 0 of section 1.
     */
    private void mapPositions() {
        int sectionCount = getSectionCount();
        int index = 0;
        int counter = 0;
        while (counter < sectionCount) {
            int itemCount = getSectionItemCount(counter);
            setPosition(index, true, false, counter, 0);
            int i = index + 1;
            int index2 = 0;
            while (index2 < itemCount) {
                setPosition(i, false, false, counter, index2);
                index2++;
                i++;
            }
            if (hasFooter(counter)) {
                setPosition(i, false, true, counter, 0);
                i++;
            }
            counter++;
            index = i;
        }
    }

    private void setPosition(int index, boolean header, boolean footer, int section, int row) {
        headerFlags[index] = header;
        footerFlags[index] = footer;
        sectionIndices[index] = section;
        itemIndices[index] = row;
    }

    /**
     * Recomputes the total, replaces all arrays, then refills them, so a changed section layout is
     * picked up by a full remap rather than an incremental update.
     */
    private void rebuildPositions() {
        itemCount = countTotalItems();
        allocateArrays(itemCount);
        mapPositions();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.sectionIndices == null) {
            rebuildPositions();
        }
        int index = sectionIndices[position];
        int row = itemIndices[position];

        // Header and footer checks come first, so the placeholder row 0 stored for them is not
        // passed to getItemType.
        if (isHeader(position)) {
            return getHeaderViewType(index);
        }
        if (isFooter(position)) {
            return getFooterViewType(index);
        }

        return getItemType(index, row);
    }

    protected abstract int getSectionItemCount(int section);

    protected abstract int getSectionCount();

    protected int getFooterViewType(int section) {
        return TYPE_FOOTER;
    }

    protected int getHeaderViewType(int section) {
        return TYPE_HEADER;
    }

    protected int getItemType(int section, int offset) {
        return TYPE_ITEM;
    }

    protected abstract boolean hasFooter(int section);

    public boolean isFooter(int position) {
        if (this.footerFlags == null) {
            rebuildPositions();
        }
        return footerFlags[position];
    }

    /**
     * A subclass that returns its own header or footer types from getHeaderViewType or
     * getFooterViewType must also override the matching type check, or onCreateViewHolder will
     * build an item holder for those rows.
     */
    protected boolean isFooterViewType(int viewType) {
        return viewType == TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rebuildPositions();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads the arrays directly, without the lazy rebuild used elsewhere, so a rebuild must
        // already have run; the casts hold as long as each view type was routed to the matching
        // create method.
        int index = sectionIndices[position];
        int row = itemIndices[position];

        if (isHeader(position)) {
            bindHeaderViewHolder((H) holder, index);
        } else if (isFooter(position)) {
            bindFooterViewHolder((F) holder, index);
        } else {
            bindItemViewHolder((VH) holder, index, row);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (isHeaderViewType(viewType)) {
            holder = createHeaderViewHolder(parent, viewType);
        } else if (isFooterViewType(viewType)) {
            holder = createFooterViewHolder(parent, viewType);
        } else {
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    public boolean isHeader(int position) {
        if (this.headerFlags == null) {
            rebuildPositions();
        }
        return headerFlags[position];
    }

    protected boolean isHeaderViewType(int viewType) {
        return viewType == TYPE_HEADER;
    }

    protected abstract void bindItemViewHolder(VH holder, int section, int row);

    protected abstract void bindFooterViewHolder(F holder, int section);

    protected abstract void bindHeaderViewHolder(H holder, int section);

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract H createHeaderViewHolder(ViewGroup parent, int viewType);

    class SectionDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuildFromObserver(SectionedRecyclerViewAdapter.this);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebuildFromObserver(SectionedRecyclerViewAdapter.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildFromObserver(SectionedRecyclerViewAdapter.this);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildFromObserver(SectionedRecyclerViewAdapter.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildFromObserver(SectionedRecyclerViewAdapter.this);
        }
    }

    static void rebuildFromObserver(SectionedRecyclerViewAdapter sectionedRecyclerViewAdapter) {
        sectionedRecyclerViewAdapter.rebuildPositions();
    }
}
