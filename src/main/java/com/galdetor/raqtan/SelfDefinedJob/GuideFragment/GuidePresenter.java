/*
 * Mediates between the guide view and the interactor: it requests one section by type, shows that
 * section's loader, and on each callback shows data or an error and hides the same loader. Once
 * onDestroy has cleared the view, callbacks do nothing, so late responses never touch a destroyed
 * screen.
 */
package com.galdetor.raqtan.SelfDefinedJob.GuideFragment;

import com.galdetor.raqtan.models.JobIssue.ErrorResponse;
import com.galdetor.raqtan.models.guide.GuideModel;

public class GuidePresenter implements GuideContract.Presenter, GuideContract.GuideIntractor.OnFinishedListener {
  private GuideContract.GuideView guideView;
  private GuideContract.GuideIntractor guideIntractor;

  public GuidePresenter(GuideContract.GuideIntractor guideIntractor, GuideContract.GuideView guideView) {
    this.guideView = guideView;
    this.guideIntractor = guideIntractor;
  }

  @Override
  public void onDestroy() {
    // Only the view is released; the interactor's request is not cancelled, so callbacks can still
    // arrive and meet the null checks.
    guideView = null;
  }

  @Override
  public void getData(String token, String delivery_id, String type) {
    guideIntractor.getGuideData(this, token, delivery_id, type);
    // isHide false shows the loader for this type.
    showHideLoader(type, false);
  }

  @Override
  public void onSuccess(GuideModel guideModel, String type) {
    if (guideView != null) {
      if (guideModel != null) {
        // A null model or null data skips setData but the loader is still hidden below.
        if (guideModel.getData() != null) {
          guideView.setData(guideModel, type);
        }
      }
      showHideLoader(type, true);
    }
  }

  @Override
  public void onFailure(Throwable t, String type) {
    if (guideView != null) {
      guideView.showErrorView(t.getMessage(), type);
      showHideLoader(type, true);
    }
  }

  @Override
  public void onError(ErrorResponse errorResponse, String type) {
    if (guideView != null) {
      guideView.showErrorView(errorResponse.getMessage(), type);
      showHideLoader(type, true);
    }
  }

  /**
   * Maps type to a section: "notes" to information, "image" to images, "url" to videos, "doc" to
   * documents. Any other value matches no case and leaves every loader as it was; a null type
   * throws from the switch.
   */
  private void showHideLoader(String type, boolean isHide) {
    switch (type) {
      case "notes":
        if (isHide) {
          guideView.hideInformationLoader();
        } else {
          guideView.showInformationLoader();
        }
        break;
      case "image":
        if (isHide) {
          guideView.hideImageLoader();
        } else {
          guideView.showImageLoader();
        }
        break;
      case "url":
        if (isHide) {
          guideView.hideVideoLoader();
        } else {
          guideView.showVideoLoader();
        }
        break;
      case "doc":
        if (isHide) {
          guideView.hideDocumentLoader();
        } else {
          guideView.showDocumentLoader();
        }
        break;
    }

  }
}
