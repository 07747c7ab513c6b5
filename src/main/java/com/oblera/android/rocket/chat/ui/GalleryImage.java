/*
 * Holds one gallery entry: a file path, an optional preview path and a selection flag that starts
 * false.
 */
package com.oblera.android.rocket.chat.ui;

public class GalleryImage
{

    private String path;
    /**
     * Null when the object is built with the one-argument constructor.
     */
    private String mPreviewPath;
    private boolean mSelected;

    public GalleryImage(String path)
    {
        this.path = path;
    }

    public GalleryImage(String path, String previewPath)
    {
        this.path = path;
        mPreviewPath = previewPath;
    }

    public String getPath()
    {
        return path;
    }

    public String getPreviewPath()
    {
        return mPreviewPath;
    }

    public boolean isSelected()
    {
        return mSelected;
    }

    /**
     * Flips the flag; setSelected assigns it directly.
     */
    public void toggleSelected()
    {
        mSelected = !mSelected;
    }

    public void setSelected(boolean selected)
    {
        mSelected = selected;

    }
}
