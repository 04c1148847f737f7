/*
 * Runnable that starts a shell through su, asks busybox for the mount entry of /system, and uses
 * its options to show the host's rootButton as read-write or read-only, or to hide it. Every
 * result is written into shared fields on the host (writer, reader, output, mountLine,
 * mountState), so later readers see the values from the last run. Because it changes rootButton,
 * run has to execute on the UI thread.
 */
package net.rennelio.gpsaids.codestools;

import android.view.View;

import net.rennelio.gpsaids.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

final class MountStatusChecker implements Runnable
{
	final SamsungGalaxyS host;

	MountStatusChecker(SamsungGalaxyS host)
	{
		super();
		this.host = host;
	}

	@Override
	public final void run()
	{
		try {
			// Needs su. If exec or I/O fails, the exception is only printed and mountLine keeps
			// its earlier value.
			Process process = Runtime.getRuntime().exec("su");
			this.host.writer = new DataOutputStream(process.getOutputStream());
			this.host.writer.writeBytes("busybox mount | busybox grep /system\n");
			this.host.writer.writeBytes("exit\n");
			this.host.writer.flush();
			this.host.reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			this.host.output = new StringBuilder();
			// Only the first line of output is read, so when grep matches several lines containing
			// /system, the ones after the first are ignored.
			this.host.mountLine = this.host.reader.readLine();
			process.destroy();
		} catch (IOException exception) {
			exception.printStackTrace();
		}

		if (this.host.mountLine != null) {
			// mount options are listed between the parentheses
			int start = this.host.mountLine.indexOf("(") + 1;
			int close = this.host.mountLine.indexOf(")");
			List<String> list = Arrays.asList(this.host.mountLine.substring(start,close).split(","));
			// If both options appear, the "ro" block runs last and wins. Options with neither
			// flag, and a null line, both hide the button with GONE.
			if (list.contains("rw") || list.contains("ro")) {
				if (list.contains("rw")) {
					this.host.mountState = "RW";
					this.host.rootButton.setEnabled(true);
					this.host.rootButton.setText(R.string.mountStateRw);
				}
				if (list.contains("ro")) {
					this.host.mountState = "RO";
					this.host.rootButton.setText(R.string.mountStateRo);
					this.host.rootButton.setEnabled(true);
				}
			} else {
				this.host.rootButton.setVisibility(View.GONE);
			}
		} else {
			this.host.rootButton.setVisibility(View.GONE);
		}
	}   // end run()

}
