/*
 * Turns the server's per-user permission response into restaurant and branch DTOs for the
 * permissions screen, and turns those DTOs back into a JSON request body. getRestaurantList builds
 * one RestaurantDTO per data item and relies on RestaurantAdapter to resolve group ids into group
 * and item objects. getPostData reads the selection flags on those objects. It uses
 * checkIfPermissionSetOnRestaurantNew to decide, for each restaurant, whether to send
 * restaurant-level or branch-level permissions.
 */
package com.galdetor.raqtan.models.team_permissions.rest_permissions;

import android.content.Context;
import android.util.Log;

import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.team_permissions.permissions_response.TeamPermissionsGroupResponse;
import com.galdetor.raqtan.models.team_permissions.rest_permissions.params.UserFormParam;
import com.galdetor.raqtan.models.team_permissions.user_permissions.UserPermissionBranchesItem;
import com.galdetor.raqtan.models.team_permissions.user_permissions.UserPermissionDataItem;
import com.galdetor.raqtan.models.team_permissions.user_permissions.UserPermissionResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.RestaurantAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerBrancheListModel;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionGroupResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionItemResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;
import com.galdetor.raqtan.ui.auth.models.ContactsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerDataProvider {

    private List<TeamPermissionsGroupResponse> restPermissionList= new ArrayList<>();
    private List<TeamPermissionsGroupResponse> branchParentPermissionList= new ArrayList<>();
    private final Context ctx;

    public PerDataProvider(Context ctx) {
        this.ctx = ctx;
    }






    /**
     * Returns true as soon as any group in the restaurant's permission list is selected. A null or
     * empty list gives false, so getPostData then treats that restaurant as branch-level.
     */
    public boolean checkIfPermissionSetOnRestaurantNew(RestaurantDTO restObj){


        boolean isPermissionSet=false;

        if(restObj.getPermissionsArrayList()!=null && restObj.getPermissionsArrayList().size()>0){

            for (int i=0;i<restObj.getPermissionsArrayList().size();i++){

                if(restObj.getPermissionsArrayList().get(i).isSelected()){

                    isPermissionSet=true;
                    break;

                }
            }

        }
        return isPermissionSet;
    }



    /**
     * Each UserPermissionDataItem becomes a RestaurantDTO with its name, id, a RestaurantData
     * (title, id, branch count), the resolved restaurant groups and one PerBrancheListModel per
     * branch. Output order matches the response order.
     */
    public List<RestaurantDTO> getRestaurantList(UserPermissionResponse userPermissionResponse,
                                                 RestaurantAdapter restaurantAdapter) {


        List<RestaurantDTO> restaurantList = new ArrayList<>();

        List<UserPermissionDataItem> list = userPermissionResponse.getData();
        for (int i = 0; i < list.size(); i++) {
            UserPermissionDataItem item = list.get(i);

            RestaurantDTO restaurantDto = new RestaurantDTO();
            restaurantDto.setName(item.getTitle());
            restaurantDto.setId(item.getRestaurantId());
            // Every restaurant card starts collapsed.
            restaurantDto.setCardCollapsed(true);

            RestaurantData restaurantData= new RestaurantData();
            restaurantData.setTitle(item.getTitle());

            restaurantData.setId(item.getRestaurantId());
            restaurantData.setTotal_branches(item.getTotalBranches());

            restaurantDto.setRestaurantData(restaurantData);

            List<String> groupIds = new ArrayList<>();
            // A null permission-group list leaves groupIds empty, and that empty list is still
            // passed to the adapter.
            if (item.getPermissionGroup() != null) {
                for (int j = 0; j < item.getPermissionGroup().size(); j++) {
                    groupIds.add(item.getPermissionGroup().get(j).getPermissionGroupId());
                }
            }


            List<PerPermissionGroupResponse> permissionsArrayList1 = restaurantAdapter.restPermissionList(groupIds);
            // Wrapping the adapter's result in a new ArrayList gives the DTO its own list, so
            // later adds or removes on it don't change the list the adapter returned.
            restaurantDto.setPermissionsArrayList(new ArrayList<>(permissionsArrayList1));

            // branch mapping
            List<PerBrancheListModel> branchesArrayList1 = new ArrayList<>();


            // A null or empty branch list gives the restaurant an empty, non-null branch list.
            if(item.getBranches()!=null && item.getBranches().size()>0 ) {
                for (int k = 0; k < item.getBranches().size(); k++) {


                    UserPermissionBranchesItem uBranch = item.getBranches().get(k);
                    List<PerPermissionGroupResponse> branchPermissionArrayList;
                    // Null entries in the branch list are skipped, so the number of branch models
                    // can be smaller than the number of branches in the response.
                    if (uBranch != null) {

                        branchPermissionArrayList= new ArrayList<>();

                        PerBrancheListModel model = new PerBrancheListModel();
                        model.setId(uBranch.getBranchId());
                        model.setName(uBranch.getTitle());
                        model.setRestaurantId(restaurantDto.getId());


                        // addPermissionsToParent

                        List<String> strPer1 = new ArrayList<>();

                        // Maps each group id to the raw permissions the server sent for it in this
                        // branch. If an id occurs twice, the later put wins, while strPer1 keeps
                        // both entries.
                        HashMap<String, List> branchPermissionGroup =
                                new HashMap<>();

                        for (int l = 0; l < uBranch.getPermissionGroup().size(); l++) {

                            strPer1.add(uBranch.getPermissionGroup().get(l).getPermissionGroupId());

                            branchPermissionGroup.put(uBranch.getPermissionGroup().get(l).getPermissionGroupId(),
                                    uBranch.getPermissionGroup().get(l).getPermissions());

                        }


                        // The adapter resolves the branch's group ids into group objects; each
                        // object then gets its item list filled in below.
                        List<PerPermissionGroupResponse> teamPermissionsGroupResponses = restaurantAdapter.parentPermissionList(strPer1);

                        for (PerPermissionGroupResponse temPerRes : teamPermissionsGroupResponses) {
                            // The raw permissions are looked up by the resolved group's id. If
                            // that id was not among the branch's groups, map.get returns null and
                            // that null is passed on to the adapter.
                            List<PerPermissionItemResponse> teamPermissionsItemResponses = restaurantAdapter.childPermissionList(temPerRes, branchPermissionGroup.get(temPerRes.getId()));
                            temPerRes.setPermissions(teamPermissionsItemResponses);
                            branchPermissionArrayList.add(temPerRes);

                        }

                        // The model keeps the groups in the order parentPermissionList returned
                        // them.
                        model.setBranchPermissions(branchPermissionArrayList);


                        branchesArrayList1.add(model);
                    }
                }
            }

            restaurantDto.setBranchesArrayList(branchesArrayList1);
            restaurantList.add(restaurantDto);
        }

        return restaurantList;


    }


    /**
     * Builds the request body. A user part is chosen by mode, with invite checked first, then
     * edit, then new user. Unless all permissions are granted, per-restaurant or per-branch
     * permission blocks follow.
     */
    public JSONObject getPostData (UserFormParam params, List<RestaurantDTO> restaurantDTOList){

        JSONObject jsonData=new JSONObject();

        JSONArray permissionsArray=null;

        try {


            // is_all_permission is written in every mode, before the mode-specific fields.
            jsonData.put("is_all_permission",params.getIsAllPermission());

            // Invite mode sends a "users" array and no single-user fields. A null or empty contact
            // list leaves out the "users" key entirely.
            if(params.isInvite()){
               /* "users": [
                {
                    "first_name": "string",
                        "last_name": "string",
                        "phone_number": "string",
                        "designation": "string"
                }
  ]*/
                if((params.getContactsModelList()!=null) && (params.getContactsModelList().size()>0)){
                    JSONArray objectArray= new JSONArray();

                    for(int i=0;i<params.getContactsModelList().size();i++){

                        JSONObject object= new JSONObject();

                        ContactsModel contactsModel=params.getContactsModelList().get(i);


                        // Only the contact's name and mobile number are sent; last_name and
                        // designation always go as empty strings.
                        object.put("first_name",contactsModel.getName());
                        object.put("last_name","");
                        object.put("phone_number",contactsModel.getMobileNumber());
                        object.put("designation","");

                        objectArray.put(object);
                    }

                    jsonData.put("users",objectArray);
                }

            } else  if(params.isEdit()){
                jsonData.put("user_id",params.getUserId());

            }else
            {
                jsonData.put("first_name",params.getFirstName());
                jsonData.put("last_name",params.getLastName());
                jsonData.put("email",params.getEmail());
                jsonData.put("phone_number",params.getPhoneNumber());
                jsonData.put("designation",params.getDesignation());
            }


            // With is_all_permission equal to 1, the body stops here, with no restaurant or branch
            // arrays.
            if(params.getIsAllPermission()==1){
                return jsonData;
            }


            JSONArray branchesJsonArray= new JSONArray();
            JSONArray restJsonArray= new JSONArray();

            for (int i=0;i<restaurantDTOList.size();i++){

                RestaurantDTO obj= restaurantDTOList.get(i);

                JSONObject jsonRes=new JSONObject();

                // Reset for each restaurant, so a restaurant's "permissions" array only holds that
                // restaurant's groups.
                permissionsArray=new JSONArray();


                // When no restaurant-level group is selected, permissions are sent per branch;
                // otherwise only restaurant-level permissions go out for this restaurant and its
                // branches are ignored.
                if(!checkIfPermissionSetOnRestaurantNew(obj)){ // branch permission

                    for(int j=0;j<obj.getBranchesArrayList().size();j++) {

                        PerBrancheListModel branchModel = obj.getBranchesArrayList().get(j);

                        JSONObject jsonBranch = new JSONObject();

                        // "customer_location_id": "string",
                        // "restaurant_id": "string",
                        // "permissions": []
                        JSONArray permissionArrayBranch = new JSONArray();

                        for (int k = 0; k < branchModel.getBranchPermissions().size(); k++) {

                            JSONObject jsonBranchPermission = new JSONObject();

                            PerPermissionGroupResponse groupResponse = branchModel.getBranchPermissions().get(k);


                            //  "id": "string",
                            //  "permission_ids": []
                            List<Integer> intLit = new ArrayList<Integer>();
                            // Built from an empty list, so it starts as an empty JSON array and
                            // "permission_ids" is [] when nothing qualifies.
                            JSONArray permissionChildArray=new JSONArray(intLit);


                            // Per item: view-equipments is always sent, view-jobs only when its
                            // group is selected, and any other slug only when the item itself is
                            // selected. Example: an unselected group with view-equipments (id 3),
                            // a selected view-jobs (id 4) and a selected other item (id 5) sends
                            // [3,5].
                            for (int l = 0; l < groupResponse.getPermissions().size(); l++) {

                                PerPermissionItemResponse per = groupResponse.getPermissions().get(l);

                                if (per.getSlug().equals("view-equipments")) {
                                    permissionChildArray.put(per.getId());
                                }

                                if (per.getSlug().equals("view-jobs")) {

                                    if (groupResponse.isSelected()) {
                                        permissionChildArray.put(per.getId());
                                    }


                                } else if (!per.getSlug().equals("view-equipments")) {

                                    if (per.isSelected()) {
                                        permissionChildArray.put(per.getId());

                                    }

                                }


                            }

                            // Every branch group is sent, even one whose permission_ids ended up
                            // empty.
                            jsonBranchPermission.put("id", groupResponse.getId());
                            jsonBranchPermission.put("permission_ids", permissionChildArray);


                            permissionArrayBranch.put(jsonBranchPermission);
                        }

                        // A branch with a null id is left out, along with the permissions built
                        // for it above.
                        if (branchModel.getId() != null) {

                            jsonBranch.put("customer_location_id", branchModel.getId());
                            jsonBranch.put("restaurant_id", branchModel.getRestaurantId());

                            jsonBranch.put("permissions", permissionArrayBranch);

                            // branches array
                            branchesJsonArray.put(jsonBranch);

                        }

                    }
                }else { // restaurant permission

                    // get permission from permission array from restaurant object

                    if(obj.getPermissionsArrayList()!=null && obj.getPermissionsArrayList().size()>0){

                        // Every group in the restaurant's list is sent, whether or not it is
                        // selected.
                        for (int l = 0; l < obj.getPermissionsArrayList().size(); l++) {



                            // permission obj
                            PerPermissionGroupResponse permObj = obj.getPermissionsArrayList().get(l);

                            JSONObject permisJson = new JSONObject();


                            // permission child array

                            List<Integer> intLit = new ArrayList<Integer>();
                            JSONArray permissionChildArray = new JSONArray(intLit);



                            // A group whose permission list is null still goes out, with an empty
                            // permission_ids array.
                            if(permObj.getPermissions()!=null){

                                for(int j=0;j<permObj.getPermissions().size();j++){

                                    PerPermissionItemResponse per = permObj.getPermissions().get(j);
                                    // A selected group sends all its item ids. An unselected group
                                    // sends only its view-equipments id, so with items 3
                                    // (view-equipments) and 7 it sends [3].
                                    if (permObj.isSelected()) {

                                        permissionChildArray.put(per.getId());

                                    }

                                    else if(per.getSlug().equals("view-equipments")){
                                        permissionChildArray.put(per.getId());
                                    }


                                }

                            }



                            permisJson.put("id", permObj.getId());
                            permisJson.put("permission_ids", permissionChildArray);

                            // put permissions in array
                            permissionsArray.put(permisJson);

                        }

                        // A restaurant entry is added only when its permission list is non-empty;
                        // a restaurant reaching here with a null or empty list is sent at neither
                        // level.
                        jsonRes.put("restaurant_id",obj.getId());
                        jsonRes.put("permissions",permissionsArray);


                        // restaurant array
                        restJsonArray.put(jsonRes);

                    }

                }

            }



            // The "restaurant" and "branch" keys are added only when they have entries, so either
            // or both may be absent.
            if(restJsonArray.length()>0){
                jsonData.put("restaurant",restJsonArray);
            }

            if(branchesJsonArray.length()>0) {
                jsonData.put("branch", branchesJsonArray);
            }

            // Logs the whole body under the error level on every call.
            Log.e("SphereyBase: ",jsonData+"");


        } catch (JSONException e) {
            // On a JSONException the partly built body is logged, and execution continues to the
            // return below.
            Log.e("SphereyBase: ",jsonData+"");
            e.printStackTrace();
        }

        // May be a partial object if a put threw partway through.
        return jsonData;
    }

}
