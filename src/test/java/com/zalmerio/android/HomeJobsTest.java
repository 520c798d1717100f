package com.zalmerio.android;

import static org.junit.Assert.assertEquals;

import com.zalmerio.android.ui.HomeActivity;
import com.zalmerio.app.R;

import android.widget.Button;

import org.junit.Test;

public class HomeJobsTest extends JobSupport {

	@Test
	public void home() {
		HomeActivity home = signIn();
		assertEquals("COOK & SHOP", ((Button) home.findViewById(R.id.activity_home_button_cookandshop)).getText().toString());
		assertEquals("EXPLORE & PLAN", ((Button) home.findViewById(R.id.activity_home_button_explore)).getText().toString());
	}
}
