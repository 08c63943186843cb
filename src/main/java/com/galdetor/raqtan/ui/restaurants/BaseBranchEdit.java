package com.galdetor.raqtan.ui.restaurants;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.R;

/**
 * Base of the branch edit screens. Besides the shared fragment helpers of BaseFragment it wires
 * the location row of the branch form (tvLocation) to enableLocationSettings, which each screen
 * implements: check that device location is on (asking the user to turn it on if needed), then
 * ask for the location permission and open the map picker.
 */
public abstract class BaseBranchEdit extends BaseFragment {

    /**
     * Makes sure location settings and permission allow picking the branch position, then starts
     * the picker.
     */
    protected abstract void enableLocationSettings();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View locationRow = view.findViewById(R.id.tvLocation);
        if (locationRow != null) {
            locationRow.setOnClickListener(v -> enableLocationSettings());
        }
    }
}
