/*
 * Shows attribute values as a list in a dialog and reports the tapped value to a registered
 * listener before closing. The values and the attribute ID come from the arguments "data_source"
 * and "attribute_id", which onCreateView reads. onActivityCreated then builds the adapter on the
 * list view that onCreateView created. Callers supply both arguments and can register a listener
 * through setFilterItemSelectedListener.
 */
package com.zalmerio.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalmerio.android.adapters.PickerAdapter;
import com.zalmerio.android.domain.ProductAttributesValue;
import com.zalmerio.app.R;

import java.util.ArrayList;

public class PickerFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private PickerAdapter adapter;
    private ListView listViewPicker;
    private ArrayList<ProductAttributesValue> values;
    private PickerSelectedListener mCallBack = null;
    private String attribute_id=null;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_picker, container, false);

        listViewPicker = (ListView) v.findViewById(R.id.listViewPicker);
        listViewPicker.setOnItemClickListener(this);
        // A window feature must be requested before the dialog's content is set, so it is
        // requested here while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        // The cast is unchecked: the caller must have stored an ArrayList of
        // ProductAttributesValue under this key.
        values= (ArrayList<ProductAttributesValue>) getArguments().get("data_source");
        attribute_id=getArguments().getString("attribute_id");


        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;

    }




    public interface PickerSelectedListener {
        void onPickerItemSelected(String attribute_id,String value, int value_index);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The first call builds the adapter from values; later calls only refresh the existing
        // adapter.
        if (adapter == null) {
            adapter = new PickerAdapter(getActivity(), values);
            listViewPicker.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener. With none set, a tap only dismisses the dialog.
     */
    public void setFilterItemSelectedListener(PickerSelectedListener pickerlistener) {
        mCallBack = pickerlistener;
    }






    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (mCallBack != null)
        {
            // Sends the attribute ID, the label at the tapped position and that entry's value
            // index parsed as an int. A non-numeric index throws NumberFormatException before the
            // dialog is dismissed.
            mCallBack.onPickerItemSelected(attribute_id,values.get(position).getLabel(),Integer.parseInt(values.get(position).getValueIndex()));
        }
        // Runs whether or not a listener is set, so every successful tap closes the picker.
        dismiss();
    }
}
