/*
 * Shows the invite-team step of signup and reports the user's choice to the hosting activity
 * through InviteTeamListener as one of three action codes. The activity becomes the listener in
 * onAttach, the Skip and main buttons are wired when the view is inflated, and a back press asks
 * for confirmation before reporting KILL_APP. When built with the profile-complete flag, the
 * screen also posts a completion marker to the server once its view exists, without waiting for or
 * using the reply.
 */
package com.galdetor.raqtan.ui.auth.signup;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.Helpers.DialogHelper;
import com.galdetor.raqtan.Interfaces.DialogBoxTwoButtonCallback;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.network.NetworkCallback;
import com.galdetor.raqtan.data.network.RequestHandler;
import com.galdetor.raqtan.databinding.FragmentInviteTeamBinding;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;

import java.util.HashMap;
import java.util.List;

public class InviteTeamFragment extends BaseFragment {

    /**
     * Action codes passed as the first argument of onInviteTeamListener; every call from this
     * class passes null for the shared elements.
     */
    public static final int SKIP_INVITE = 1; // when you click Skip
    public static final int NEXT = 2; // when you click the main button
    public static final int KILL_APP = 3; // when you back press

    private FragmentInviteTeamBinding binding;
    private InviteTeamListener mListener;
    private boolean isCallProfileComplete=false;

    /**
     * The flag is set on the instance and also stored in the arguments, because a fragment
     * recreated by the system through the empty constructor keeps only its arguments.
     */
    public static InviteTeamFragment newInstance(boolean _isCallProfileComplete) {
        InviteTeamFragment fragment = new InviteTeamFragment();
        fragment.isCallProfileComplete=_isCallProfileComplete;
        Bundle args = new Bundle();
        args.putBoolean("isCallProfileComplete", _isCallProfileComplete);
        fragment.setArguments(args);
        return fragment;
    }

    public InviteTeamFragment() {
        // Required empty public constructor
    }

    public interface InviteTeamListener {
        void onInviteTeamListener(int action, List<Pair<View, String>> sharedElements);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reads the flag back from the arguments, so a recreated fragment still knows whether to
        // post the completion marker.
        if (getArguments() != null) isCallProfileComplete = getArguments().getBoolean("isCallProfileComplete");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_team, container, false);
        setClicks();
        return binding.getRoot();
    }

    private void setClicks() {
        // Both clicks go through ClickRateLimitedListener before reaching mListener, which
        // onAttach sets before the view can be clicked.
        binding.tvSkip.setOnClickListener(new ClickRateLimitedListener(view -> mListener.onInviteTeamListener(
                SKIP_INVITE, null)));
        binding.llButton.setOnClickListener(new ClickRateLimitedListener(view -> mListener.onInviteTeamListener(
                NEXT, null)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement InviteTeamListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mListener = (InviteTeamListener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so a view recreated while the flag is true sends the
        // completion request again.
        if (isCallProfileComplete){
            markProfileComplete();
        }
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new DialogHelper().twoButonDialogBox(context, getString(R.string.alert),
                        getString(R.string.do_you_want_to_quit_this_app), new DialogBoxTwoButtonCallback() {
                            @Override
                            public void onSuccess() {
                                // Only the confirming button reports KILL_APP; onFailure does
                                // nothing, so the screen stays as it is.
                                mListener.onInviteTeamListener(KILL_APP, null);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
            }
        };
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed;
        // while it is enabled it replaces the default back handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);

    }

    private void markProfileComplete(){

        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("spherey_profile_completed","1");

        // Both callbacks are empty, so a failed update is neither retried nor shown to the user.
        RequestHandler.callPostRequest("update/spherey-profile-completed", hashMap, new NetworkCallback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(String responseObject) {
                /*NO-IMPLEMENTATION*/
            }

            @Override
            public void onError(String error) {
               /*NO-IMPLEMENTATION*/
            }
        });
    }
}
