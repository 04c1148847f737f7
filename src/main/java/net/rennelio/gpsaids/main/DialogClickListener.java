package net.rennelio.gpsaids.main;

import android.content.DialogInterface;

import net.rennelio.gpsaids.R;

final class DialogClickListener implements
		DialogInterface.OnClickListener {
	final GadPromptRunnable outer;

	DialogClickListener(final GadPromptRunnable outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(
			final DialogInterface dialog, final int which) {
		// Buttons back to clickable
		outer.activity.buttonCodesTools
				.setClickable(true);
		// Launch Menu footer free up animation
		outer.activity.layoutFooter
				.startAnimation(outer.activity.animFadeIn);
		// Show the info text
		outer.activity.bottomSwitcher
				.setText(outer.activity.getText(R.string.infoPromptAnswered));
	}
}
