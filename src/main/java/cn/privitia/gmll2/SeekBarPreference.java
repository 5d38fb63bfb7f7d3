/*
 * Dialog preference that edits one integer with a SeekBar. The constructor reads minValue and
 * maxValue from a custom attribute namespace and defaultValue from the standard one. Opening the
 * dialog reloads the persisted value and maps it onto the zero-based SeekBar, and every slider
 * move updates currentValue and its label. Only a positive close writes currentValue back and
 * notifies listeners, and getSummary shows the stored number.
 */
package cn.privitia.gmll2;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {
	
	/**
	 * Working value while the dialog is open; it holds the unsaved slider position until the
	 * dialog closes.
	 */
	private int currentValue;
	private SeekBar seekBar;
	private TextView valueText;
	
	private final int minValue;
	private final int maxValue;
	private final int defaultValue;

	public SeekBarPreference(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// When the attributes are absent, the bounds and default fall back to 0, 100 and 50.
		minValue = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/com.droidhits.genesisdroid", "minValue",
				0);
		maxValue = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/com.droidhits.genesisdroid", "maxValue",
				100);
		defaultValue = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "defaultValue", 50);
	}
	
	@Override
	public final CharSequence getSummary()
	{
		// The summary from XML is used as a format string whose placeholder receives the stored
		// int, or defaultValue when nothing is stored yet.
		return String.format(super.getSummary().toString(), getPersistedInt(defaultValue));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.preference.DialogPreference#onCreateDialogView()
	 */
	@Override
	protected final View onCreateDialogView() {
		/*
		 * Get the current value from the preferences.
		 */
		currentValue = getPersistedInt(defaultValue);

		/*
		 * Inflate the XML View. This draws the View items and just puts them
		 * in a hierarchical data structure for future use.
		 */
		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.seek_bar_preference, null);

		/*
		 * Set the min and max labels from the attributes retrieves in the
		 * constructor.
		 */
		((TextView) layout.findViewById(R.id.min_value)).setText(Integer
				.toString(minValue));
		((TextView) layout.findViewById(R.id.max_value)).setText(Integer
				.toString(maxValue));

		/* Setup the SeekBar */
		seekBar = (SeekBar) layout.findViewById(R.id.bar_value);

		// SeekBar progress starts at zero, so the range is shifted by minValue: with min 10 and
		// max 60 the bar runs 0..50, and a stored 30 becomes progress 20.
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(currentValue - minValue);
		seekBar.setOnSeekBarChangeListener(this);

		/* Set the TextView that shows the current progress. */
		valueText = (TextView) layout.findViewById(R.id.value_display);
		valueText.setText(Integer.toString(currentValue));

		/* Return the built up view. */
		return layout;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.preference.DialogPreference#onCreateView(android.view.ViewGroup)
	 */
	@Override
	protected final View onCreateView(final ViewGroup parent) {
		/*
		 * Currently this just calls super.onCreateView(parent). It is a good
		 * starting point to add any other required functionality.
		 */
		return super.onCreateView(parent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.preference.DialogPreference#onDialogClosed(boolean)
	 */
	@Override
	protected final void onDialogClosed(final boolean positiveResult) {

		/* If the positive button was clicked:
		 * 
		 * Save the current progress to the Preference XML file and notify the
		 * system that the preference has changed.
		 */
		super.onDialogClosed(positiveResult);

		// Cancelling leaves storage untouched, and the next onCreateDialogView reloads from
		// storage, which discards the slider position.
		if (positiveResult) {
			if (shouldPersist()) {
				// When persisting is off the value is not written, but notifyChanged still runs so
				// the summary is redrawn.
				persistInt(currentValue);
			}
			notifyChanged();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
	 */
	@Override
	public final void onProgressChanged(final SeekBar sb, final int progress,
			final boolean fromTouch) {
		/* Get the absolute progress and set the TextView to that value. */
		currentValue = minValue + progress;
		// Reverses the shift: progress 20 with min 10 gives 30.
		valueText.setText(Integer.toString(currentValue));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public final void onStartTrackingTouch(final SeekBar seek) {
		/* Empty method. I don't need it. */
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public final void onStopTrackingTouch(final SeekBar seek) {
		/* Empty method. I don't need it. */
	}
}
