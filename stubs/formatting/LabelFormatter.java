// Stands in for the wheel picker library's item formatter (the library is not served).
package formatting;

public interface LabelFormatter {
    String format(Object value);
}
