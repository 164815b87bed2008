/*
 * Flattens a list of sections into adapter positions: each section takes a header row,
 * getItemCountForSection item rows and an optional footer row, in that order. getItemCount sums
 * those row counts, and locate walks the sections again to map a position back to its section, row
 * type and item index. getItemViewType and onBindViewHolder use that result to route each row to
 * the subclass's header, item or footer callbacks. Nothing is cached: the counts are asked of the
 * subclass on every call, so they must already match the data when the adapter is notified of a
 * change.
 */
package com.mg.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组列表适配器: the list is made of sections, each laid out as a header row, its item rows and,
 * when {@link #hasFooterInSection(int)} says so, a footer row.
 *
 * @param <H>  view holder of the section headers
 * @param <VH> view holder of the items
 * @param <F>  view holder of the section footers
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row types are negative; onCreateViewHolder sends every type other than the two section
     * types to onCreateItemViewHolder.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        // The total is recomputed on each call by walking all sections.
        int count = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            count += rowCountForSection(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // place[1] is one of the three TYPE_ constants.
        int[] place = locate(position);
        return place[1];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION_HEADER:
                return onCreateSectionHeaderViewHolder(parent, viewType);
            case TYPE_SECTION_FOOTER:
                return onCreateSectionFooterViewHolder(parent, viewType);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    /**
     * The casts are unchecked and hold only if each create callback returns the holder type that
     * matches its row type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        int section = place[0];
        switch (place[1]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                // place[2] is the item's index within its section, starting at 0, not the adapter
                // position.
                onBindItemViewHolder((VH) holder, section, place[2]);
                break;
        }
    }

    /** Rows taken by a section: its header, its items and its optional footer. */
    private int rowCountForSection(int section) {
        // A section with zero items still takes one row for its header, plus one when it has a
        // footer.
        return 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
    }

    /**
     * Finds the row at an adapter position.
     *
     * @return {section, row type, item position within the section (items only, else -1)}
     */
    private int[] locate(int position) {
        int start = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            int items = getItemCountForSection(section);
            // Same count as rowCountForSection, computed inline so that the item count is at hand
            // for the offset test below.
            int rows = 1 + items + (hasFooterInSection(section) ? 1 : 0);
            // Example: a section of 2 items with a footer (4 rows) then one of 3 items without (4
            // rows); position 5 gives start 4 and offset 1, item 0 of section 1; position 3 gives
            // offset 3, past 2 items, so the footer of section 0.
            if (position < start + rows) {
                int offset = position - start;
                if (offset == 0) {
                    return new int[]{section, TYPE_SECTION_HEADER, -1};
                }
                if (offset <= items) {
                    return new int[]{section, TYPE_ITEM, offset - 1};
                }
                return new int[]{section, TYPE_SECTION_FOOTER, -1};
            }
            start += rows;
        }
        // Reached when position is at or past the total row count, which start holds by now.
        throw new IndexOutOfBoundsException("position " + position + " is out of " + start + " rows");
    }
}
