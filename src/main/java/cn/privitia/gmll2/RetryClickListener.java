/*
 * Dialog button handler that reruns MainActivity.initViews, which repeats the storage check and
 * shows the home tab.
 */
package cn.privitia.gmll2;

import android.content.DialogInterface;

final class RetryClickListener
	implements android.content.DialogInterface.OnClickListener
{

    RetryClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.initViews();
    }

    final MainActivity activity;
}
