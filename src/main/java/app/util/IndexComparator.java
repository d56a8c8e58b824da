package app.util;

import com.alrino.audio.data.response.ProductCateInfo;

import java.util.Comparator;

/**
 * Orders list entries by their index; kind 13 orders product categories by their numeric id,
 * lowest first.
 */
public final class IndexComparator implements Comparator<Object> {

    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Ids compare as numbers, so "10" sorts after "9". An id that is not a number throws
        // NumberFormatException.
        return Integer.compare(Integer.parseInt(((ProductCateInfo) first).getCateId()),
                Integer.parseInt(((ProductCateInfo) second).getCateId()));
    }
}
