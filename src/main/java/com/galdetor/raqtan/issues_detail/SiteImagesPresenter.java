/*
 * Coordinates fetching customer and technician site media for one job. Each fetch reads the token
 * and job id from the View and asks the Model for the current page with a fixed source string. On
 * success it stores the pagination, saves the list as JSON through the View, and pushes the list
 * to the matching on-screen list. The customer and technician paths keep separate page counters
 * and pagination.
 */
package com.galdetor.raqtan.issues_detail;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;
import com.galdetor.raqtan.models.Media.MediaResponseData;
import com.galdetor.raqtan.utils.HelperUtils;

import com.google.gson.Gson;

import java.util.List;

public class SiteImagesPresenter implements SiteImagesMVP.Presenter {
    private SiteImagesMVP.View view;
    private SiteImagesMVP.Model model;
    /**
     * Both counters start at 1. In this class they are only lowered, by failed requests, and never
     * below 1.
     */
    private int pageNoCustomerMedia = 1;
    private int pageNoTechnicianMedia = 1;
    private PaginationResponse paginationCustomerMediaResponse;
    private PaginationResponse paginationTechnicianMediaResponse;
    private HelperUtils helperUtils;

    public SiteImagesPresenter(HelperUtils helperUtils) {
        this.helperUtils = helperUtils;
    }

    @Override
    public void setViewAndModel(SiteImagesMVP.View view, SiteImagesMVP.Model model) {
        this.view = view;
        this.model = model;
    }
    @Override
    public void fetchCustomerMedia() {
        model.getMedia(view.getAccessToken(), view.getJobId(), true, pageNoCustomerMedia, "customer", new SiteImagesModel.ISiteImagesModel() {
            @Override
            public void onSuccess(List<MediaResponseData> siteImagesResponse, PaginationResponse paginationResponse) {
                paginationCustomerMediaResponse = paginationResponse;
                // The list is turned into JSON before it is handed to the View, so the cache holds
                // the serialised array; a null list is written as the JSON literal null.
                view.saveCustomerMediaResponse(new Gson().toJson(siteImagesResponse));
                checkResponseAndSetUIForCustomerMedia(siteImagesResponse);
            }

            @Override
            public void onError(ErrorResponse error) {
                // An error changes nothing on screen. Only the page counter steps back, for
                // example from 3 to 2, and it stays at 1 when already there.
                if (pageNoCustomerMedia > 1)
                    pageNoCustomerMedia--;
            }

            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                if (pageNoCustomerMedia > 1)
                    pageNoCustomerMedia--;
            }
        });
    }

    @Override
    public void fetchTechnicianMedia() {
        model.getMedia(view.getAccessToken(), view.getJobId(), true, pageNoTechnicianMedia, "technician", new SiteImagesModel.ISiteImagesModel() {
            @Override
            public void onSuccess(List<MediaResponseData> siteImagesResponse, PaginationResponse paginationResponse) {
                paginationTechnicianMediaResponse = paginationResponse;
                view.saveTechnicianMediaResponse(new Gson().toJson(siteImagesResponse));
                setupTechnicianMediaAdapter(siteImagesResponse);
            }

            @Override
            public void onError(ErrorResponse error) {
                if (pageNoTechnicianMedia > 1)
                    pageNoTechnicianMedia--;
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure is printed and handled like onError: the technician page
                // counter steps back, but not below 1.
                t.printStackTrace();
                if (pageNoTechnicianMedia > 1)
                    pageNoTechnicianMedia--;
            }
        });
    }

    /**
     * A null list and an empty list both show the technician "no media" message; only a non-empty
     * list reaches the View's list.
     */
    private void setupTechnicianMediaAdapter(List<MediaResponseData> siteImagesResponse) {
        if (siteImagesResponse != null) {
            if (siteImagesResponse.size()>0) {
                view.setTechnicianMediaData(siteImagesResponse);
            } else {
                view.showNoMediaFoundTechnician();
            }
        } else {
            view.showNoMediaFoundTechnician();
        }
    }

    @Override
    public void onLoadMoreCustomerMedia() {
    }

    @Override
    public void onLoadMoreTechnicianMedia() {
    }

    /**
     * Unlike the technician path, the customer list is passed on without a null or size check.
     */
    public void checkResponseAndSetUIForCustomerMedia(List<MediaResponseData> siteImagesResponse) {
        view.setCustomerMediaData(siteImagesResponse);
    }
}
