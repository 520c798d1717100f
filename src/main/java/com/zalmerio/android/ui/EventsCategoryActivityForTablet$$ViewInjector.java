/*
 * Binds the tablet events activity's views. inject looks up the right-hand container and the
 * sub-header back icon in the source, stores the container in the target's field, and sends
 * back-icon clicks to onSubHeaderBackIconClicked; reset clears the container field.
 */
package com.zalmerio.android.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalmerio.app.R;

public class EventsCategoryActivityForTablet$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EventsCategoryActivityForTablet target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.right_container_framelayout, "field 'rightContainerLayout'");
        target.rightContainerLayout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.subheader_back_icon, "method 'onSubHeaderBackIconClicked'");
        view.setOnClickListener(
            new android.view.View.OnClickListener() {
                @Override public void onClick(
                    android.view.View p0
                ) {
                    target.onSubHeaderBackIconClicked();
                }
            });
    }

    /**
     * Only the field is cleared here; the click listener that inject set stays on the back icon
     * view.
     */
    public static void reset(EventsCategoryActivityForTablet target) {
        target.rightContainerLayout = null;
    }
}
