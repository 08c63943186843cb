/*
 * Shows one level of a tree of problem options in a list and keeps the selection marks in step
 * with the host activity's selected items and the options held in JobDataClass. The host builds it
 * through newInstance with a list and a map, and setViews, run from onCreateView, sets the header
 * for a top level or a nested level, fills the adapter and re-marks the tree. Adapter callbacks
 * either hand an option with more levels to the host through ProductOptionsFrgListener, or add or
 * remove it on the activity and re-run showSelectedData. That method redraws the marks and turns
 * the request button on or off.
 */
package com.galdetor.raqtan.RequestIssueNew.TechData;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetor.raqtan.Base.BaseFragment;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssueNew.DataHold.JobDataClass;
import com.galdetor.raqtan.RequestIssueNew.NewUploadMedia.NewUploadMediaActivity;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItem;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.SelectedOptionsItem;
import com.galdetor.raqtan.databinding.FragmentProductOptionsBinding;
import com.galdetor.raqtan.utils.ClickRateLimitedListener;
import com.galdetor.raqtan.utils.LanguagePref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductOptionsFragment extends BaseFragment implements ProductOptionsAdapter.ProductOptionsListener {

    private FragmentProductOptionsBinding binding;
    private List<OptionsChildItem> listOptions = new ArrayList<>();
    private ProductOptionsAdapter productOptionsAdapter;
    private boolean isForChild = false;
    /**
     * Code passed to the host when a tapped option must open its children; it is the only code
     * this fragment sends.
     */
    public static final int CALL_CHILD = 0;
    private HashMap<String, String> idParentIds;
    private List<OptionsChildItem> selectedOptionsList = new ArrayList<>();
    /**
     * Encoded ids of the currently selected options, rebuilt by setSelectedTree; updateTree marks
     * an item selected only when its id is in here.
     */
    private List<String> childToParentList = new ArrayList<>();
    private String lang;
    private ProductOptionsFrgListener mListener;
    private SelectedOptionsItem selectedOptionsItem;
    /**
     * Chooses the header and back action: true for a nested level opened for
     * stackOptionsChildItem, false for the top level, where back closes the activity.
     */
    private boolean isInStack = false;
    private OptionsChildItem stackOptionsChildItem;

    public static ProductOptionsFragment newInstance(List<OptionsChildItem> listOptions,
                                                     HashMap<String, String> idParentIds) {
        ProductOptionsFragment productOptionsFragment = new ProductOptionsFragment();
        // The caller's list is kept as the same object, so the clear and addAll in setSelectedTree
        // rewrite the caller's list too.
        productOptionsFragment.listOptions = listOptions;
        productOptionsFragment.idParentIds = idParentIds;
        return productOptionsFragment;
    }

    public static ProductOptionsFragment newInstance(List<OptionsChildItem> listOptions,
                                                     HashMap<String, String> idParentIds, boolean isInStack
            , OptionsChildItem stackOptionsChildItem) {

        ProductOptionsFragment productOptionsFragment = new ProductOptionsFragment();
        productOptionsFragment.listOptions = listOptions;
        productOptionsFragment.idParentIds = idParentIds;
        productOptionsFragment.isInStack = isInStack;
        productOptionsFragment.stackOptionsChildItem = stackOptionsChildItem;

        return productOptionsFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_options
                , container, false);
        setViews();
        return binding.getRoot();
    }

    /**
     * Needs lang and stackOptionsChildItem already set, which holds because setViews reads lang
     * before calling this.
     */
    private void setInStack() {
        binding.rlActionBar.barIcon.setOnClickListener((view -> {
            popStack();
        }));

        binding.tvSubHeading.setVisibility(View.VISIBLE);
        String heading = getString(R.string.please_tell_us_more_about);
        String subHeading = "";
        // Any language equal to "ar", ignoring case, shows the parent option's Arabic title; every
        // other value shows the English one.
        if (lang.equalsIgnoreCase("ar")) {
            subHeading = subHeading + stackOptionsChildItem.getTitleAr();
        } else {
            subHeading = subHeading + stackOptionsChildItem.getTitleEn();
        }

        binding.tvHeading.setText(heading);
        binding.tvSubHeading.setText(subHeading);
    }

    private void setInParent() {
        binding.rlActionBar.barIcon.setOnClickListener((view -> {
            // At the top level back closes the whole host activity rather than one stack entry.
            context.finish();
        }));

        binding.tvSubHeading.setVisibility(View.GONE);
        binding.tvHeading.setText(getString(R.string.please_select_the_problem_you_are_facing));
    }

    private void setViews() {
        // Read first, because both the adapter and setInStack use lang.
        lang = LanguagePref.getInstance(context).getLanguage();

        binding.rlActionBar.barTitle.setText(getString(R.string.request_service));
        binding.rlActionBar.barIcon.setImageResource(R.drawable.back_icon_white_issues);

        //launch adapter rv
        productOptionsAdapter = new ProductOptionsAdapter(context, lang);
        productOptionsAdapter.setProductOptionsListener(this);
        binding.rvQuestions.setLayoutManager(new LinearLayoutManager(context));
        binding.rvQuestions.setAdapter(productOptionsAdapter);


        if (isInStack) {
            setInStack();
        } else {
            setInParent();
        }

        // The adapter must exist before showSelectedData, since setSelectedTree pushes the
        // re-marked list into it.
        productOptionsAdapter.addAll(listOptions);
        showSelectedData();

        // The button only reacts once showNext has enabled it.
        binding.llRequestIssue.setOnClickListener(new ClickRateLimitedListener(view -> {
            startActivityWithAnimation();
        }));
    }

    private void showSelectedData() {

        // Merges the activity's selected items with every value in JobDataClass's selected
        // options; an option found in both appears twice here, but findParentIdsByChildIds adds
        // each id to childToParentList only once.
        List<OptionsChildItem> selectedList = ((ProductOptionsActivity) context).getSelectedData();
        // Other texts come from JobDataClass only, keyed by encoded id.
        HashMap<String, String> others = getSelectedTexts();

        HashMap<String, OptionsChildItem> selectedOptions = JobDataClass.getInstance().getSelectedOptions();
        for (Map.Entry<String, OptionsChildItem> entry : selectedOptions.entrySet()) {
            selectedList.add(entry.getValue());
        }

        selectedOptionsList.clear();
        // Example: with nothing selected in either source the list is empty, so the button is
        // disabled; one item from either source enables it.
        if (selectedList.size() > 0) {
            selectedOptionsList.addAll(selectedList);
            showNext();
        } else {
            hideNext();
        }

        setSelectedTree(selectedOptionsList, others);
    }

    private void startActivityWithAnimation() {
        startActivity(new Intent(context, NewUploadMediaActivity.class));
    }

    /**
     * Show and hide both keep llBottom gone; only the divider and the request button's background
     * and enabled state differ.
     */
    private void showNext() {
        binding.iView.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.GONE);

        binding.llRequestIssue.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_blue));
        binding.llRequestIssue.setClickable(true);
        binding.llRequestIssue.setEnabled(true);
    }

    private void hideNext() {
        binding.iView.setVisibility(View.GONE);
        binding.llBottom.setVisibility(View.GONE);

        binding.llRequestIssue.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_blue_disabled));
        binding.llRequestIssue.setClickable(false);
        binding.llRequestIssue.setEnabled(false);
    }


    public void setSelectedTree(List<OptionsChildItem> selectedOptionsList,
                                HashMap<String, String> others) {
        // Cleared first so options unselected since the last pass lose their mark.
        childToParentList.clear();
        for (OptionsChildItem optionsChildItem : selectedOptionsList) {
            findParentIdsByChildIds(idParentIds, optionsChildItem.getIdEncoded()
                    , childToParentList);
        }

        // updateTree returns a new list holding the same item objects, so listOptions can be
        // cleared and refilled from it without losing them.
        List<OptionsChildItem> tempList = updateTree(listOptions, others);
        listOptions.clear();
        listOptions.addAll(tempList);
        productOptionsAdapter.addAll(tempList);
    }

    /**
     * Maps each selected option's encoded id to its other text; a null or empty selection map
     * gives an empty map.
     */
    public HashMap<String, String> getSelectedTexts() {
        HashMap<String, String> otherTextsById = new HashMap<>();
        HashMap<String, OptionsChildItem> selectedOptions = JobDataClass.getInstance().getSelectedOptions();
        if (selectedOptions != null) {
            if (selectedOptions.size() > 0) {
                for (Map.Entry<String, OptionsChildItem> entry : selectedOptions.entrySet()) {
                    otherTextsById.put(entry.getKey(), entry.getValue().getOtherText());
                }
            }
        }
        return otherTextsById;
    }

    /**
     * Walks the tree depth first, setting each item's selected flag from childToParentList and
     * restoring its other text from others or blanking it. Only top-level items go into the
     * returned list; nested lists are changed in place and the recursive result is dropped.
     * Example: if only child C of top item T is selected, T is unmarked, C is marked, and the
     * result is [T].
     */
    private List<OptionsChildItem> updateTree(List<OptionsChildItem> list, HashMap<String, String> others) {
        List<OptionsChildItem> tempList = new ArrayList<>();
        for (OptionsChildItem optionsChildItem : list) {
            if (childToParentList.contains(optionsChildItem.getIdEncoded())) {
                optionsChildItem.setSelected(true);
                if(others.containsKey(optionsChildItem.getIdEncoded())) {
                    optionsChildItem.setOtherText(others.get(optionsChildItem.getIdEncoded()));
                } else {
                    optionsChildItem.setOtherText("");
                }
            } else {
                optionsChildItem.setSelected(false);

                optionsChildItem.setOtherText("");
            }
            if (optionsChildItem.getChild() != null && optionsChildItem.getChild().size() > 0) {
                updateTree(optionsChildItem.getChild(), others);
            }
            tempList.add(optionsChildItem);
        }
        return tempList;
    }

    /**
     * Adds optId to returnList unless it is already there and returns that same list, so repeated
     * selections of one id leave one entry.
     */
    private List<String> findParentIdsByChildIds(HashMap<String, String> idParentIds, String
            optId, List<String> returnList) {

        if (!returnList.contains(optId)) {
            returnList.add(optId);
        }
        return returnList;
    }

    @Override
    public void onProductOptionsListener(boolean callAgain, boolean isUnselected,
                                         OptionsChildItem optionsChildItem, List<OptionsChildItem> allList) {
        // Any option tap resets the flag, so the next other-text change calls setSelectedFalse
        // once more.
        isCalledRefresh = false;
        // An option with more levels goes to the host with CALL_CHILD instead of being selected
        // here.
        if (callAgain) {
            mListener.onProductOptionsFrgListener(CALL_CHILD, isUnselected,
                    optionsChildItem, allList);
        } else {
            if (isUnselected) {
                    ((ProductOptionsActivity) context).removeSelectedItem(optionsChildItem,false);

                    // When the activity holds no selection the button is disabled at once;
                    // showSelectedData then re-marks the tree and may enable it again if
                    // JobDataClass still holds options.
                    if (((ProductOptionsActivity) context).getSelectedData().size()==0) {
                        selectedOptionsList.clear();

                        hideNext();
                    }

                    showSelectedData();
            } else {
                ((ProductOptionsActivity) context).addSelected(optionsChildItem);
                showSelectedData();
            }
        }
    }

    /**
     * Set after the first other-text change so setSelectedFalse runs only once per run of edits;
     * an option tap or a cleared text resets it.
     */
    boolean isCalledRefresh = false;


    @Override
    public void onProductOptionsOtherListener(boolean isChanged, OptionsChildItem optionsChildItem) {
        // A changed other text adds the item and enables the button straight away without
        // re-marking the tree.
        if (isChanged) {
            ((ProductOptionsActivity) context).addSelected(optionsChildItem);

            if(!isCalledRefresh) {
                productOptionsAdapter.setSelectedFalse(optionsChildItem.getIdEncoded());
                isCalledRefresh = true;
            }
            showNext();
        } else {
            ((ProductOptionsActivity) context).removeSelectedItem(optionsChildItem, false);
            // Removal re-marks the whole tree, since the item may have been the last selection.
            isCalledRefresh = false;
            showSelectedData();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement ProductOptionsFrgListener, or this cast throws
        // ClassCastException while attaching.
        mListener = (ProductOptionsFrgListener) context;
    }

    /**
     * Implemented by the host to open the child level of an option; callAgain carries CALL_CHILD.
     */
    public  interface ProductOptionsFrgListener {
        void onProductOptionsFrgListener(int callAgain, boolean isUnSelected, OptionsChildItem
                optionsChildItem, List<OptionsChildItem> allList);
    }

}
