// Stands in for kotlinx-coroutines' Symbol (kotlinx.coroutines.internal.Symbol), which is internal to that library.
package db;

/** A unique marker object; kind tells the merged roles apart. */
public final class NamedSymbol {

    public final String symbol;
    public final int kind;

    public NamedSymbol(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
