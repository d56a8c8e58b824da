// Stands in for an outside item view (library residue beside PictureSelector, not in the first commit): it holds an action listener and redraws itself on refresh.
package app.dispatch;

import app.action.ActionListener;

public abstract class ItemView {
    public ActionListener listener;

    public abstract void refresh();
}
