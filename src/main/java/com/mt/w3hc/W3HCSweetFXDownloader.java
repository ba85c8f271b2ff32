/*
 * Shows a small "please wait" dialog while a background thread makes the SweetFX folder under
 * bin\config\base, fetches the SweetFX zip from a fixed URL into it, and then disposes the dialog.
 * The download starts as soon as setup() builds the label, so opening the dialog alone starts it.
 * The periodic update() hook only checks whether a ZIP download is running.
 */
package com.mt.w3hc;

import com.mt.java.Theme;
import com.mt.java.component.JDialog;
import com.mt.java.component.JLabel;
import com.mt.windows.Explorer;

import javax.swing.ImageIcon;

public class W3HCSweetFXDownloader extends JDialog
{
	private static String SWEET_FX_DOWNLOAD_PATH = "https://downloads.example/files/w3hc-sweetfx.zip";
	
	private JLabel info;
	
	public W3HCSweetFXDownloader(Witcher3HuntersConfig app)
	{
		super(app);
	}

	@Override
	protected String title()
	{
		return "Download SweetFX";
	}

	@Override
	public int width()
	{
		return 540;
	}

	@Override
	public int height()
	{
		return 120;
	}

	@Override
	protected void setup()
	{
		// The label sits at 10,10 and is 200 by 80, which fits inside the 540 by 120 dialog.
		this.info = new JLabel("Downloading... Please wait...", Theme.DEFAULT_FONT, 10, 10, 200, 80, this);
		
		// Download and extract in the background, then close the dialog
		new Thread()
		{
			@Override
			public void run()
			{
				// The target folder is made first so the download has a directory to write into;
				// the relative backslash path resolves against the working directory.
				Explorer.create("bin\\config\\base\\SweetFX");
				Explorer.downloadZIP(W3HCSweetFXDownloader.SWEET_FX_DOWNLOAD_PATH, "bin\\config\\base\\SweetFX");
				// This runs on the worker thread once downloadZIP returns, so the dialog closes on
				// its own with no user action.
				W3HCSweetFXDownloader.this.dispose();
			}
		}.start();
	}

	@Override
	protected void open()
	{
		
	}

	@Override
	protected void update()
	{
		if (this.info != null)
		{
			if (Explorer.isDownloadZIPActive())
			{
			}
		}
	}

	@Override
	protected int updateInterval()
	{
		return 0;
	}

	@Override
	protected int packExtraSize()
	{
		return 0;
	}

	@Override
	protected boolean close()
	{
		return true;
	}

	@Override
	protected ImageIcon icon()
	{
		return null;
	}

	@Override
	protected Position position()
	{
		return Position.Center;
	}

	@Override
	protected int positionOffsetX()
	{
		return 0;
	}

	@Override
	protected int positionOffsetY()
	{
		return 0;
	}
}
