/*
 * Shows a tablet recipe-detail or product-detail screen inside a dialog. getInstance packs a flag
 * and a payload into the arguments. onCreateView strips the dialog's title and background, and
 * onViewCreated reads the arguments and adds the matching child fragment into the container
 * layout. Turning the device to portrait dismisses the dialog.
 */
package com.zalmerio.android.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalmerio.android.domain.ProductInfoResponse;
import com.zalmerio.android.domain.ReceipeDetail;
import com.zalmerio.android.fragments.CookingDetailsFragmentForTablet;
import com.zalmerio.android.fragments.ProductDetailFragmentForTablet;
import com.zalmerio.app.R;

import java.io.Serializable;

public class FragmentDisplayDialog extends DialogFragment {

	FrameLayout containerLayout;
	View rootView;
	public static final String TAG = "FragmentDisplayDialog";

	/**
	 * A single shared instance is created on first use and reused by every later getInstance call.
	 */
	static FragmentDisplayDialog fragmentDisplayDialogInstance = null;

	public static FragmentDisplayDialog getInstance(boolean isCookFragment, Object response) {
		if (fragmentDisplayDialogInstance == null)
			fragmentDisplayDialogInstance = new FragmentDisplayDialog();

		Bundle args = new Bundle();
		args.putBoolean("isCookFragment", isCookFragment);
		// The payload's type must match the flag: a ReceipeDetail when true, a ProductInfoResponse
		// otherwise. A mismatch throws ClassCastException from getInstance itself.
		if (isCookFragment)
			args.putSerializable("response", (ReceipeDetail) response);
		else
			args.putSerializable("response", (ProductInfoResponse) response);

		// Arguments are replaced on each call, and setRetainInstance keeps the same fragment
		// object across configuration changes.
		fragmentDisplayDialogInstance.setArguments(args);
		fragmentDisplayDialogInstance.setRetainInstance(true);
		return fragmentDisplayDialogInstance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_fragmentdisplay, container);
		// The no-title feature must be requested before the dialog's content is set, so it is done
		// here rather than after the view exists.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			ButterKnife.inject(this, view);
			boolean isCookFragment = getArguments().getBoolean("isCookFragment");
			Serializable response = getArguments().getSerializable("response");

			// The container is looked up in the root saved by onCreateView, so that method must
			// already have run.
			containerLayout = (FrameLayout) rootView.findViewById(R.id.container_layout);

			if (isCookFragment)
				gotoCookingDetailsFragmentforTablet(response);

			else
				gotoProductDetailFragment(response);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void gotoProductDetailFragment(Object response) {
		try {
			Bundle bundle = new Bundle();
			bundle.putString("FromFragment", "CookingDetailsFragmentForTablet");
			// Arguments are set after add but before commit, so the child has them when the
			// transaction executes. This path also pushes a back stack entry named TAG.
			bundle.putSerializable("productdetailresponse", (ProductInfoResponse) response);
			ProductDetailFragmentForTablet productDetail = new ProductDetailFragmentForTablet();
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.add(containerLayout.getId(), productDetail).addToBackStack(TAG);
			productDetail.setArguments(bundle);
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to navigate to CookingDetailsFragment(Recipe details) specifically for tablet
	 */
	public void gotoCookingDetailsFragmentforTablet(Object response) {
		try {
			CookingDetailsFragmentForTablet cookingDetailsFragmentForTablet = new CookingDetailsFragmentForTablet();

			Bundle args = new Bundle();
			// Unlike the product path, this child is added without a back stack entry.
			args.putBoolean("showLandscapeView", true);
			args.putSerializable("receipedetailresponse", (ReceipeDetail) response);

			cookingDetailsFragmentForTablet.setArguments(args);

			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.add(containerLayout.getId(), cookingDetailsFragmentForTablet);
			transaction.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// dismissAllowingStateLoss avoids the exception that plain dismiss throws once the
			// host's state has been saved.
			dismissAllowingStateLoss();
		}
	}

}
