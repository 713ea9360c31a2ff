/*
 * An ImageView that adds no behaviour of its own; its two-argument constructor lets layouts
 * inflate it with their XML attributes.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture view of image_pager_item; the pagers size and scale it through ImageView's members.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
