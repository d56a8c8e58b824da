// Stands in for the action an outside item view holds (library residue beside PictureSelector, not in the first commit): run when the view's action is asked for.
package app.action;

public interface ActionListener {
    void invoke();
}
