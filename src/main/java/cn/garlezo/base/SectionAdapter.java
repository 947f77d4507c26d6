/*
 * Flattens sections into one RecyclerView list in which each section is a header row, its item
 * rows and an optional footer row. rebuildIndex asks the subclass for counts and fills four
 * parallel arrays that map each flat position to its section, its index in that section, and
 * whether it is a header or footer. Type lookup, holder creation and binding all read these
 * arrays.
 */
package cn.garlezo.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The arrays must already be sized from computeTotalCount.
     */
    private final void setPosition(int position, boolean isHeader, boolean isFooter,
                                   int sectionIndex, int itemIndex) {
        headerFlags[position] = isHeader;
        footerFlags[position] = isFooter;
        sectionIndexes[position] = sectionIndex;
        itemIndexes[position] = itemIndex;
    }

    /**
     * Indexed by flat position; header and footer rows store item index 0.
     */
    private int[] sectionIndexes = null;
    private int[] itemIndexes = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;
    /**
     * Stays 0 until the first rebuild, so the list reports empty before attach or a data-set
     * change.
     */
    private int totalCount = 0;

    public SectionAdapter() {
        // The observer calls rebuildIndex() from its onChanged(), keeping the arrays in step with the
        // section counts.
        registerAdapterDataObserver(new SectionDataObserver(this));
    }

    /**
     * Counting comes first because the arrays are sized from it. Range notifications never reach
     * this method, so after changing sections call notifyDataSetChanged or the arrays keep the old
     * layout.
     */
    final void rebuildIndex() {
        totalCount = computeTotalCount();
        allocateArrays(totalCount);
        buildPositions();
    }

    private int computeTotalCount() {
        int sectionCount = getSectionCount();
        int totalCount = 0;
        // Example: section 0 with 2 items and a footer, section 1 with 1 item and none, gives
        // (1+2+1)+(1+1+0)=6.
        for (int i = 0; i < sectionCount; i++) {
            // 一个区块的个数 ＝ 数据总和+ 1（header） + (是否有 footer ) ？ 1 ： 0 ；
            totalCount += 1 + getSectionItemCount(i) + (hasFooter(i) ? 1 : 0);
        }
        return totalCount;
    }

    private void buildPositions() {
        int position = 0;
        for (int i = 0, sectionCount = getSectionCount(); i < sectionCount; i++) {
            // For that example: 0 header s0, 1 and 2 items of s0, 3 footer s0, 4 header s1, 5 item
            // of s1.
            setPosition(position++, true, false, i, 0);

            for (int j = 0; j < getSectionItemCount(i); j++) {
                setPosition(position++, false, false, i, j);
            }

            if (hasFooter(i)) {
                setPosition(position++, false, true, i, 0);
            }
        }
    }

    private void allocateArrays(int totalCount) {
        sectionIndexes = new int[totalCount];
        itemIndexes = new int[totalCount];
        headerFlags = new boolean[totalCount];
        footerFlags = new boolean[totalCount];
    }

    @Override
    public int getItemCount() {
        return totalCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rebuildIndex();
    }

    @Override
    public int getItemViewType(int position) {
        // Builds the index lazily if neither onAttachedToRecyclerView nor the observer has run yet.
        if (null == sectionIndexes) {
            rebuildIndex();
        }

        int section = sectionIndexes[position];
        int item = itemIndexes[position];
        return isHeader(position) ? getHeaderType(section) :
                isFooter(position) ? getFooterType(section) : getItemType(section, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dispatches on the type value alone, so a subclass that returns its own header or footer
        // types must override isHeaderType or isFooterType to match.
        return isHeaderType(viewType) ? createHeaderViewHolder(parent, viewType) :
                isFooterType(viewType) ? createFooterViewHolder(parent, viewType) : createItemViewHolder(parent, viewType);
    }

    protected abstract void bindFooter(F holder, int section);

    protected abstract boolean hasFooter(int section);

    protected abstract void bindHeader(H holder, int section);

    protected abstract void bindItem(VH holder, int section, int position);

    /**
     * Custom item types must avoid -1 and -2, which the default checks read as header and footer.
     */
    protected int getItemType(int section, int position) {
        return  -3;
    }

    protected int getFooterType(int section) {
        return -2;
    }

    protected int getHeaderType(int section) {
        return -1;
    }

    protected boolean isFooterType(int viewType) {
        return viewType== -2;
    }

    protected boolean isHeaderType(int viewType) {
        return viewType==-1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder sectionedViewHolder, int position) {
        int section = sectionIndexes[position];
        int item = itemIndexes[position];
        if (isHeader(position)) {
            // The casts are unchecked; a holder whose class does not match H, VH or F fails with
            // ClassCastException once the subclass method receives it.
            bindHeader((H) sectionedViewHolder, section);
        } else if (isFooter(position)) {
            bindFooter((F) sectionedViewHolder, section);
        } else {
            bindItem((VH) sectionedViewHolder, section, item);
        }
    }

    /**
     * Builds the index on demand, so it works before the adapter is attached.
     */
    public boolean isHeader(int position) {
        if (null == headerFlags) {
            rebuildIndex();
        }
        return  headerFlags[position];
    }

    public boolean isFooter(int position) {
        if (null == footerFlags) {
            rebuildIndex();
        }
        return footerFlags[position];
    }

    protected abstract int getSectionCount();

    protected abstract int getSectionItemCount(int section);

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract H createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);
}
