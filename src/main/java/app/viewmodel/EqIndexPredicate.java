/*
 * Predicate matching EqItems by index, used by deleteEq with removeIf; a non-EqItem argument
 * throws ClassCastException.
 */
package app.viewmodel;

import com.alrino.audio.data.EqItem;

import java.util.function.Predicate;

/**
 * 功能为 `index` 匹配：对应 lambda
 * `(EqItem fs) -> fs.getIndex() == index`。
 */
public final class EqIndexPredicate implements Predicate {
    public final int index;

    public EqIndexPredicate(int index) {
        this.index = index;
    }

    @Override
    public final boolean test(Object obj) {
        return ((EqItem) obj).getIndex() == index;
    }
}
