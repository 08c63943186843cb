/*
 * Callbacks a list view sends out: item taps, and the start and end of loading, optionally with an
 * item to show in a dialog.
 */
package com.galdetor.raqtan.Asset.iOT.IOTBluetooth.view;

public interface ListInteractionListener<T> {
    void onItemClick(T item);

    void startLoading();

    void endLoading(boolean state);

    void endLoadingWithDialog(boolean state, T device);

}
