// Stands in for the wheel picker library's label source behind its formatter (the library is not served).
package labels;

public interface LabelSource {
    String labelFor(Integer value);
}
