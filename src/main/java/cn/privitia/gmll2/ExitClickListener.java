/*
 * Dialog button handler that closes MainActivity by calling finish on it when the button is
 * pressed.
 */
package cn.privitia.gmll2;

import android.content.DialogInterface;

final class ExitClickListener
	implements android.content.DialogInterface.OnClickListener
{

    ExitClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final MainActivity activity;
}
