package app.discover.search;

import com.dalvario.syrovio.data.model.SearchSort;

import app.navigation.SearchFacet;

// Ordinal lookup tables used when switching over filter types and search sorts
public abstract class SearchSortSwitchMap {
    /**
     * Holds the SearchSort table, indexed by ordinal. NEWEST, RELEVANCE and POPULAR give 1 to 3,
     * and other constants give 0.
     */
    public static final int[] $SwitchMap$filters$SearchFilterType;

    static {
        // Slots 0 to 3 are filled by position, so SearchFacet needs at least four constants.
        // ArrayIndexOutOfBoundsException is not caught by these blocks.
        int[] filterMapping = new int[SearchFacet.values().length];
        try {
            filterMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SearchFacet level = SearchFacet.LEVEL;
            filterMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SearchFacet level = SearchFacet.LEVEL;
            filterMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SearchFacet level = SearchFacet.LEVEL;
            filterMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] sortMapping = new int[SearchSort.values().length];
        try {
            sortMapping[SearchSort.NEWEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortMapping[SearchSort.RELEVANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortMapping[SearchSort.POPULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$filters$SearchFilterType = sortMapping;
    }
}
