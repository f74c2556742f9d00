/*
 * Adds to the scenario menu a handler that shows the recipe help layout in an untitled dialog,
 * which any touch inside or outside closes.
 */
package org.zalnolia.lemonade;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public class MenuActivity extends MenuActivityFwk
{
	public void recette(View v)
	{
		Dialog dialog = new Dialog(this)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
				// any touch event dismisses this Dialog
				dismiss();
				return true;
			}
		};

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_recette);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
