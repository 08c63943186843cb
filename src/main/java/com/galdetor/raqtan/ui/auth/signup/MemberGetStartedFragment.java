/*
 * Shows the member welcome step: it greets the saved user by name, shows the owner's name, title
 * and photo when present, and reports GET_START or KILL_APP to the hosting activity through
 * MemberGetStartedListener. All shown data comes from the user stored in SharedPrefManager and is
 * read once when the view is inflated. While the view is built, the screen also fetches the user's
 * team permissions and stores a code for them in SharedPrefManager, and it never reads that code
 * itself. Back presses report KILL_APP right away, with no confirmation dialog.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.data.api.RetrofitApiClient;
import com.galdetor.raqtan.data.api.TeamPermissionsService;
import com.galdetor.raqtan.databinding.FragmentMemberGetStartedBinding;
import com.galdetor.raqtan.models.LoginModel.User;
import com.galdetor.raqtan.models.team_permissions.user_permissions.UserPermissionResponse;
import com.galdetor.raqtan.utils.HelperUtils;
import com.galdetor.raqtan.utils.SharedPrefManager;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberGetStartedFragment extends BaseFragment {

    /**
     * Action codes for onMemberGetStartedListener; the shared-elements argument is always null
     * here.
     */
    public static final int KILL_APP = 1; // when you back press
    public static final int GET_START = 2; // when you click Get start

    private FragmentMemberGetStartedBinding binding;
    private MemberGetStartedListener mListener;

    public MemberGetStartedFragment() {
        // Required empty public constructor
    }

    public interface MemberGetStartedListener {
        void onMemberGetStartedListener(int action, List<Pair<View, String>> sharedElements);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_get_started, container, false);
        setData();
        setClicks();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mListener.onMemberGetStartedListener(KILL_APP, null);
            }
        };
        // The callback is registered against the view lifecycle, so it goes away with the view;
        // because it is enabled, back never pops this screen by itself, and the activity decides
        // what KILL_APP does.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    private void setData() {
        User user = SharedPrefManager.getINSTANCE(context).getUser();
        // Builds the greeting from the stored user: first name Ana and last name Ruiz give the
        // R.string.hi text followed by " Ana Ruiz".
        String name = user.getFirstName() + " " + user.getLastName();
        name = getString(R.string.hi) + " " + name;
        binding.tvName.setText(name);
        // The request starts here, so each inflation of the view starts one permissions request.
        getUserPermissions();
        // The owner name and title replace the layout's text only when they are non-null and
        // non-empty; otherwise the layout's own text stays.
        if (user.getOwner_name() != null && !user.getOwner_name().equals("")) {
            binding.tvOwnerName.setText(user.getOwner_name());
        }
        if (user.getCustomer_title() != null && !user.getCustomer_title().equals("")) {
            binding.tvOwnerRest.setText(user.getCustomer_title());
        }
        // profile_placeholder is passed for both drawables of the options; with no owner image
        // Glide is not called and ivOwner keeps its layout drawable. Clipping to the outline makes
        // the photo follow the view's outline shape.
        RequestOptions options = HelperUtils.requestOptions(R.drawable.profile_placeholder, R.drawable.profile_placeholder);
        if (user.getOwner_image()!=null&&!user.getOwner_image().equals("")){
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(user.getOwner_image())
                    .into(binding.ivOwner);
            binding.ivOwner.setClipToOutline(true);
        }
    }

    private void setClicks() {
        binding.llButton.setOnClickListener(view -> mListener.onMemberGetStartedListener(GET_START, null));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement MemberGetStartedListener, or this cast throws
        // ClassCastException.
        mListener = (MemberGetStartedListener) context;
    }
    private void getUserPermissions() {
        String token = SharedPrefManager.getINSTANCE(context).getToken();
        String userId = SharedPrefManager.getINSTANCE(context).getUserId();
        RetrofitApiClient.getClient().create(TeamPermissionsService.class).userPermissions(token, userId).enqueue(new Callback<UserPermissionResponse>() {

            @Override
            public void onResponse(@NotNull Call<UserPermissionResponse> call, @NotNull Response<UserPermissionResponse> response) {
                try {
                    // Stored codes: 1 when the body reports all permissions, and 2 when it does
                    // not or when there is no body, which Retrofit also gives for non-2xx replies.
                    // The code is -1 when handling throws or when the request fails at the network
                    // level. For example, an HTTP 403 stores 2, while no connection stores -1.
                    if (response.body() != null) {
                        if (response.body().isIsAllPermission()) {
                            SharedPrefManager.getINSTANCE(context).storeUserPermission(1);
                        } else {
                            SharedPrefManager.getINSTANCE(context).storeUserPermission(2);

                        }
                    } else {
                        SharedPrefManager.getINSTANCE(context).storeUserPermission(2);

                    }
                } catch (Exception e) {
                    SharedPrefManager.getINSTANCE(context).storeUserPermission(-1);
                }
            }

            @Override
            public void onFailure(@NotNull Call<UserPermissionResponse> call, @NotNull Throwable t) {
                SharedPrefManager.getINSTANCE(context).storeUserPermission(-1);
            }
        });
}
}
