/*
 * Dialog showing a day's result. A progress bar, sized to the glasses made, animates from 0 to the
 * glasses sold. When it ends, the final count and the takings appear and a cash sound plays. The
 * owning MainActivity is stored as the dismiss listener, so it must implement OnDismissListener.
 * Any click dismisses the dialog.
 */
package org.zalnolia.lemonade;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

public class DialogJournee extends Dialog implements
		View.OnClickListener {
	DialogInterface.OnDismissListener callback;
	DecimalFormat df2 = new DecimalFormat("##0.00");
	int verres, ventes;
	ProgressBar barre;
	float recette;

	public DialogJournee(MainActivity activite, int verres, int ventes, float recette) {
		super(activite, R.style.CustomDialogTheme);
		// The activity is kept here and attached as the dismiss listener in onCreate.
		callback = activite;
		this.verres = verres;
		this.ventes = ventes;
		this.recette = recette;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_journee);
		setOnDismissListener(callback);
		((Button) findViewById(R.id.buttonOk)).setOnClickListener(this);

		((TextView) findViewById(R.id.verres)).setText("   / " + verres);

		barre = (ProgressBar) findViewById(R.id.progressBar);
		ViewGroup.LayoutParams params = barre.getLayoutParams();
		// Width scales with verres, worked out in dp, then set in pixels. Multiplying before
		// dividing keeps precision: 300 wide and 30 glasses gives (300-40)*30/60 = 130 dp.
		params.width = (int) (getContext().getResources().getDisplayMetrics().density * (((int) (getContext().getResources().getDimension(R.dimen.dialog_jour_width) / getContext().getResources().getDisplayMetrics().density) - 40) * verres / 60));
		barre.setLayoutParams(params);

		// The maximum is the glasses made, so the bar is full only when every glass sold.
		barre.setMax(verres);
		barre.setProgress(0);
		// Drives the bar's progress property from 0 to the sales over two seconds, slowing toward
		// the end.
		ObjectAnimator animation = ObjectAnimator.ofInt(barre, "progress", 0, ventes);
		animation.setDuration(2000);
		animation.setInterpolator(new DecelerateInterpolator());

		animation.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				((TextView) findViewById(R.id.verres)).setText(barre.getProgress() + " / " + verres);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}

			// The final count and takings are written only once the animation has finished.
			@Override
			public void onAnimationEnd(Animator arg0) {
				((TextView) findViewById(R.id.verres)).setText(ventes + " / " + verres);
				((TextView) findViewById(R.id.recette)).setText(df2.format(recette) + getContext().getText(R.string.monnaie));
				playSound(R.raw.cash, false);
			}
		});
		animation.start();
	}

	@Override
	public void onClick(View v) {
		// Every click, from the OK button or any other view, dismisses the dialog.
		switch ( v.getId() ) {
		case R.id.buttonOk:
		default:
			dismiss();
			break;
		}
	}

	void playSound(int resId, boolean synchrone) {
		// Each call makes its own player, which is reset and released when playback completes.
		MediaPlayer mp = MediaPlayer.create(getContext(), resId);
		mp.setVolume(0.2f, 0.2f);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
		mp.start();

		// When synchronous, the calling thread sleeps until about half a second before the sound
		// ends; a 2000 ms clip gives a 1500 ms sleep.
		if ( synchrone ) {
			try {
				synchronized (this) {
					Thread.sleep(mp.getDuration() - 500);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
