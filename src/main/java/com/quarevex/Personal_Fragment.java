package com.quarevex;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ws.iokcar.R;

/**
 * 个人中心
 */
public class Personal_Fragment extends Fragment {
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.personal, null);
		return view;
	}

	public static Personal_Fragment getInstance() {
		Personal_Fragment pf = new Personal_Fragment();
		return pf;
	}
}
