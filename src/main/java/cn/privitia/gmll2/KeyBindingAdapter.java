/*
 * List adapter that renders each KeyBinding as a labelled row and highlights the row at
 * selectedPosition, adding a prompt to press a new key.
 */
package cn.privitia.gmll2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class KeyBindingAdapter extends ArrayAdapter
{
	private int selectedPosition;

	public KeyBindingAdapter(Context context, KeyBinding[] objects)
	{
		super(context, R.layout.keybinding_list_item, objects);
		// -1 matches no row, so nothing is highlighted until a selection is made.
		selectedPosition = -1;
	}

	public final void setSelectedPosition(int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
		// Redraws the list so that the highlight moves to the new row.
		super.notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		String modifier = "";
		if (view == null)
		{
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.keybinding_list_item, null);
		}
		TextView title = (TextView)view.findViewById(R.id.keybinding_label);
		// Both branches set the colors because a recycled convertView may still carry another
		// row's highlight.
		if (selectedPosition == position)
		{
			title.setBackgroundColor(getContext().getResources().getColor(R.color.theme_blue));
			view.setBackgroundColor(Color.RED);
			modifier = " (Press any button to set new key) ";
		} else
		{
			title.setBackgroundColor(getContext().getResources().getColor(R.color.theme_dark));
			view.setBackgroundColor(Color.BLACK);
		}
		title.setText(getItem(position) + modifier);
		return view;
	}
}
