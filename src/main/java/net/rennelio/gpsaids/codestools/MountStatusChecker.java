package net.rennelio.gpsaids.codestools;

import android.view.View;

import net.rennelio.gpsaids.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the /system mount line through a root shell and sets rootButton's label, or hides it, from
 * the mount options.
 */
final class MountStatusChecker implements Runnable
{
	final SamsungGalaxyS host;

	MountStatusChecker(SamsungGalaxyS host1)
	{
		super();
		this.host = host1;
	}

	@Override
	public final void run()
	{
		try {
			// Needs su. If exec or I/O fails, the exception is only printed and backupPath keeps
			// its earlier value.
			Process process = Runtime.getRuntime().exec("su");
			OutputStream outputStream = process.getOutputStream();
			this.host.writer = new DataOutputStream(outputStream);
			InputStream inputStream = process.getInputStream();
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			this.host.writer.writeBytes("busybox mount | busybox grep /system\n");
			// exit ends the shell after the command, so the output stream reaches end of input.
			this.host.writer.writeBytes("exit\n");
			this.host.writer.flush();
			InputStreamReader inputStreamReader = new InputStreamReader(dataInputStream);
			this.host.reader = new BufferedReader(inputStreamReader);
			this.host.output = new StringBuilder();
			// Only the first output line is parsed, in a form such as "... on /system type ext4
			// (ro,relatime)".
			this.host.backupPath = this.host.reader.readLine();
			process.destroy();
		} catch (IOException exception) {
			exception.printStackTrace();
		}

		if (this.host.backupPath != null) {
			// mount options are listed between the parentheses
			int start = this.host.backupPath.indexOf("(") + 1;
			int close = this.host.backupPath.indexOf(")");
			// "(ro,relatime)" gives [ro, relatime]. An entry must equal "rw" or "ro" exactly to
			// count.
			List list = Arrays.asList(this.host.backupPath.substring(start,close).split(","));
			if (list.contains("rw") || list.contains("ro")) {
				if (list.contains("rw")) {
					this.host.backupName = "RW";
					this.host.rootButton.setEnabled(true);
					this.host.rootButton.setText(R.string.mountStateRw);
				}
				// This is checked after rw, so when both appear the label ends as RO.
				if (list.contains("ro")) {
					this.host.backupName = "RO";
					this.host.rootButton.setText(R.string.mountStateRo);
					this.host.rootButton.setEnabled(true);
				}
			} else {
				// With no rw/ro option, or no output at all, the button is hidden rather than
				// disabled.
				this.host.rootButton.setVisibility(View.GONE);
			}
		} else {
			this.host.rootButton.setVisibility(View.GONE);
		}
	}   // end run()

}
