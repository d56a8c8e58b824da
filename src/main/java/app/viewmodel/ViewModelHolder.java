/*
 * Carries a ConnectionController reference for code that needs it.
 */
package app.viewmodel;

public final class ViewModelHolder {
    public final ConnectionController viewModel;

    public ViewModelHolder(ConnectionController viewModel){
        this.viewModel = viewModel;
    }
}
