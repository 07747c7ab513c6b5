/*
 * Drives the use button from grid events. start registers the presenter as the view's image click
 * listener. After that, a positive count shows the button with that number, and zero or less hides
 * it. Reaching the selection limit shows a dialog. setView must be called before start or any
 * other method, since every one of them uses the view.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.cameraroll;

import javax.inject.Inject;

class CameraRollPresenter implements CameraRollImageClickListener {

    interface View {

        void setUseButtonVisibility(boolean isVisible);

        void setUseButtonClickable(boolean isEnabled);

        void setNumberOfSelectedImagesToUseButton(int number);

        void setCameraRollImageClickListener(CameraRollImageClickListener cameraRollImageClickListener);

        void close();

        void showSelectedImagesLimitReachedDialog();
    }

    private View view;

    @Inject
    CameraRollPresenter() {
    }

    public void start() {
        view.setCameraRollImageClickListener(this);
    }

    public void setView(View view) {
        this.view = view;
    }

    void goBack() {
        // The button is made unclickable before the view closes, so it cannot be tapped again
        // while closing.
        view.setUseButtonClickable(false);
        view.close();
    }

    private void setUseButtonVisibility(boolean isVisible) {
        view.setUseButtonVisibility(isVisible);
    }

    private void setNumberOfSelectedImagesToUseButton(int number) {
        view.setNumberOfSelectedImagesToUseButton(number);
    }

    @Override
    public void onImageClick(int numOfSelectedItems) {

        // For example, 3 sets the button's number to 3 and shows it. 0 only hides the button and
        // leaves the number untouched.
        if(numOfSelectedItems > 0) {
            setNumberOfSelectedImagesToUseButton(numOfSelectedItems);
            setUseButtonVisibility(true);
        } else {
            setUseButtonVisibility(false);
        }
    }

    @Override
    public void onSelectedImagesLimitReached() {
        this.view.showSelectedImagesLimitReachedDialog();
    }
}
