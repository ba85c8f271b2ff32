package com.mt.w3hc;

import com.mt.java.Array;
import com.mt.java.JCheckBox;
import com.mt.java.Message;
import com.mt.java.Program;
import com.mt.java.Theme;
import com.mt.java.Time;
import com.mt.java.component.JButton;
import com.mt.java.component.JFrame;
import com.mt.java.component.JLabel;
import com.mt.java.component.JPanel;
import com.mt.java.component.JSlider;
import com.mt.java.ini.SweetFX2;
import com.mt.w3hc.ini.Base;
import com.mt.windows.Explorer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Witcher3HuntersConfig extends JFrame {
	
	
	// POPUP MENU CONTENT
	private JPopupMenu restorePopup;

	// BASE
	private Base base;
	private JTabbedPane baseTabs;
	
	// BASE / SweetFX
	private SweetFX2 sweetFX;
	private JPanel sweetFXTab;
	
	
	int y = 0;
	
	
	private void setupSweetFXTab() {
		if(Explorer.exists("bin\\x64\\SweetFX\\SweetFX_settings.txt") == false) 
			return;
		
		sweetFXTab = new JPanel() {public Color backgroundColor() {return null;}};
		sweetFXTab.setName("SweetFX");
		
		y = 10;
		
		new JLabel("SweetFX", 10, y, 200, 30, sweetFXTab).setFont(Theme.DEFAULT_BOLD_FONT);
		y += 30;
		
		final JCheckBox fxaaBox = createCheckbox("Use FXAA", 40, y, 200, 30, sweetFXTab, sweetFX.useFXAA());
		fxaaBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setFXAA(fxaaBox.isSelected());
			}
		});
		y += 40;
		
		final JCheckBox gammaBox = createCheckbox("Use Lift/Gamma/Gain", 40, y, 200, 30, sweetFXTab, sweetFX.useLiftGamma());
		gammaBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGamma(gammaBox.isSelected());
			}
		});
		y += 30;
		
		new JLabel("Shadows", 0, y, 200, 30, sweetFXTab).right();
		JSpinner shadowsSpinnerR = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaShadows()[0], 0.0, 2.0, 0.01f));
		sweetFXTab.add(shadowsSpinnerR); shadowsSpinnerR.setBounds(210, y, 90, 30);
		shadowsSpinnerR.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(((Double) shadowsSpinnerR.getValue()).floatValue(), sweetFX.getLiftGammaShadows()[1], sweetFX.getLiftGammaShadows()[2]);
			}
		});
		
		JSpinner shadowsSpinnerG = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaShadows()[1], 0.0, 2.0, 0.01f));
		sweetFXTab.add(shadowsSpinnerG); shadowsSpinnerG.setBounds(310, y, 90, 30);
		shadowsSpinnerG.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaShadows()[0], ((Double) shadowsSpinnerG.getValue()).floatValue(), sweetFX.getLiftGammaShadows()[2]);
			}
		});
		
		JSpinner shadowsSpinnerB = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaShadows()[2], 0.0, 2.0, 0.01f));
		sweetFXTab.add(shadowsSpinnerB); shadowsSpinnerB.setBounds(410, y, 90, 30);
		shadowsSpinnerB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaShadows()[0], sweetFX.getLiftGammaShadows()[1], ((Double) shadowsSpinnerB.getValue()).floatValue());
			}
		});
		
		y += 40;
		
		new JLabel("Gamma", 0, y, 200, 30, sweetFXTab).right();
		JSpinner gammaSpinnerR = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaMidtones()[0], 0.0, 2.0, 0.01f));
		sweetFXTab.add(gammaSpinnerR); gammaSpinnerR.setBounds(210, y, 90, 30);
		gammaSpinnerR.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(((Double) gammaSpinnerR.getValue()).floatValue(), sweetFX.getLiftGammaMidtones()[1], sweetFX.getLiftGammaMidtones()[2]);
			}
		});
		
		JSpinner gammaSpinnerG = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaMidtones()[1], 0.0, 2.0, 0.01f));
		sweetFXTab.add(gammaSpinnerG); gammaSpinnerG.setBounds(310, y, 90, 30);
		gammaSpinnerG.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaMidtones()[0], ((Double) gammaSpinnerG.getValue()).floatValue(), sweetFX.getLiftGammaMidtones()[2]);
			}
		});
		
		JSpinner gammaSpinnerB = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaMidtones()[2], 0.0, 2.0, 0.01f));
		sweetFXTab.add(gammaSpinnerB); gammaSpinnerB.setBounds(410, y, 90, 30);
		gammaSpinnerB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaMidtones()[0], sweetFX.getLiftGammaMidtones()[1], ((Double) gammaSpinnerB.getValue()).floatValue());
			}
		});
		
		y += 40;
		
		new JLabel("Highlights", 0, y, 200, 30, sweetFXTab).right();
		JSpinner highlightsSpinnerR = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaHighlights()[0], 0.0, 2.0, 0.01f));
		sweetFXTab.add(highlightsSpinnerR); highlightsSpinnerR.setBounds(210, y, 90, 30);
		highlightsSpinnerR.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(((Double) highlightsSpinnerR.getValue()).floatValue(), sweetFX.getLiftGammaHighlights()[1], sweetFX.getLiftGammaHighlights()[2]);
			}
		});
		
		JSpinner highlightsSpinnerG = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaHighlights()[1], 0.0, 2.0, 0.01f));
		sweetFXTab.add(highlightsSpinnerG); highlightsSpinnerG.setBounds(310, y, 90, 30);
		highlightsSpinnerG.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaHighlights()[0], ((Double) highlightsSpinnerG.getValue()).floatValue(), sweetFX.getLiftGammaHighlights()[2]);
			}
		});
		
		JSpinner highlightsSpinnerB = new JSpinner(new SpinnerNumberModel(sweetFX.getLiftGammaHighlights()[2], 0.0, 2.0, 0.01f));
		sweetFXTab.add(highlightsSpinnerB); highlightsSpinnerB.setBounds(410, y, 90, 30);
		highlightsSpinnerB.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setLiftGammaShadow(sweetFX.getLiftGammaHighlights()[0], sweetFX.getLiftGammaHighlights()[1], ((Double) highlightsSpinnerB.getValue()).floatValue());
			}
		});
		
		y += 40;
		
		final JCheckBox saturationBox = createCheckbox("Use Saturation", 40, y, 200, 30, sweetFXTab, sweetFX.useVibrance());
		saturationBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setVibrance(saturationBox.isSelected());
			}
		});
		y += 30;
		
		final JSlider saturationSlider = createSlider("Saturation", 0, y, 200f, 250, 90, 30, 10, sweetFXTab, "0.0", -100, 100, 50, sweetFX.getVibranceSaturation(), 100f);
		saturationSlider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setVibranceSaturation(saturationSlider.getValue() / 100f);
			}
		});
		
		y += 40;
		
		final JCheckBox curvesBox = createCheckbox("Use Curves", 40, y, 200, 30, sweetFXTab, sweetFX.useCurves());
		curvesBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sweetFX.setCurves(curvesBox.isSelected());
			}
		});
		y += 40;
		
		addBold("SweetFX", sweetFXTab, baseTabs);
	}
	
	
	private void setupSaveButton() {
		new JButton("Save", width() - 100, height() - 50, 80, 30, Witcher3HuntersConfig.this) {
			public void action() {
				save();
				Message.information(Witcher3HuntersConfig.this, "Information", "Happy saving! :D");
				Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
			}
		}.setFont(Theme.DEFAULT_BOLD_FONT);
	}
	
	private void setupBackupButton() {
		new JButton("Backup", width() - 300, height() - 50, 80, 30, Witcher3HuntersConfig.this) {
			public void action() {
				backup();
			}
		};
	}
	
	private void setupRestoreButton() {
		restorePopup = new JPopupMenu();
		refreshRestoreEntries();
		JButton restoreButton = new JButton("Restore", width() - 220, height() - 50, 80, 30, Witcher3HuntersConfig.this);
		restoreButton.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				restorePopup.show(restoreButton, 0, (int) -restorePopup.getPreferredSize().getHeight());
			}
		});
	}
	
	private void setupSweetFXButton() {
		if(Explorer.exists("bin\\x64\\SweetFX\\SweetFX_settings.txt")) {
			new JButton("<html><span style='color: red; '>Uninstall SweetFX</span></html>", 20, height() - 50, 140, 30, Witcher3HuntersConfig.this) {
				public void action() {
					if(Message.question(Witcher3HuntersConfig.this, "Question", "Do you really want to uninstall SweetFX?") == false)
						return;
					
					Explorer.delete("bin\\x64\\dxgi.dll");
					Explorer.delete("bin\\x64\\ReShade.fx");
					Explorer.delete("bin\\x64\\Sweet.fx");
					Explorer.delete("bin\\x64\\SweetFX");
					
					Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
				}
			};
		} else if(Explorer.exists("bin\\config\\base\\SweetFX")) {
			JButton button = new JButton("Install SweetFX", 20, height() - 50, 140, 30, Witcher3HuntersConfig.this) {
				public void action() {
					Explorer.copy("bin\\config\\base\\SweetFX", "bin\\x64");
					Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
				}
			};
			
			button.setEnabled(Explorer.exists("bin\\config\\base\\SweetFX"));
			button.setFont(Theme.DEFAULT_BOLD_FONT);
		} else {
			new JButton("<html><span style='color: blue; '>Auto-Download<b> SweetFX</b></span></html>", 20, height() - 50, 190, 30, Witcher3HuntersConfig.this) {
				public void action() {
					download();
				}
			};
		}
	}

	private void save() {
		base.saveAll();
		sweetFX.save();
	}
	
	private void refreshRestoreEntries() {
		restorePopup.removeAll();
		
		String[] folders = Explorer.getFolders("bin\\config\\base\\Defaults");
		
		if(folders.length != 0) {
			for(final String folder : folders) {
				final String path = "bin\\config\\base\\Defaults\\" + folder;
				JMenuItem item = new JMenuItem(new AbstractAction(folder) {
					public void actionPerformed(ActionEvent event) {
						if(Message.question(Witcher3HuntersConfig.this, "Question", "<html>Really want to continue?<br><span style='color:red'>All changes get lost!</span></html>") == false)
							return;
						
						Explorer.copy(path, "bin//config//base", new String[] {"user.settings", "input.settings"});
						Explorer.copy(path + "\\user.settings", Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings");
						Explorer.copy(path + "\\input.settings", Explorer.getUserDocumentsPath() + "\\The Witcher 3\\input.settings");
						
						Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
					}
				});
				
				restorePopup.add(item);
			}
		} else {
			JMenuItem item = new JMenuItem("No Default-INIs found");
			item.setEnabled(false);
			restorePopup.add(item);
		}
		
		restorePopup.add(new JSeparator());
		
		ArrayList<String> entries = new ArrayList<String>();
		folders = Explorer.getFolders("bin\\config\\base\\Backup");
		folders = Array.concat(folders, Explorer.getFolders(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup"));
		Array.sort(folders);
		
		for(final String folder : folders) {
			if(entries.contains(folder) == false) {
				entries.add(folder);
				
				final String basePath = "bin\\config\\base\\Backup\\" + folder;
				final String userPath = Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup\\" + folder;

				// 1 = base backup only, 2 = user backup only, 3 = both
				int exists = 0;

				if(Explorer.exists(basePath))
					exists += 1;
				if(Explorer.exists(userPath))
					exists += 2;
				
				String existsInfo = "";
				if(exists == 1)
					existsInfo = folder + " (Base-folder only)";
				if(exists == 2)
					existsInfo = folder + " (User-folder only)";
				if(exists == 3)
					existsInfo = "<b>" + folder + " (Full)</b>";
				
				JMenuItem item = new JMenuItem(new AbstractAction("<html>" + existsInfo + "</html>") {
					public void actionPerformed(ActionEvent event) {
						if(Message.question(Witcher3HuntersConfig.this, "Question", "<html>Really want to continue?<br><span style='color:red'>All changes get lost!</span></html>") == false)
							return;
	
						if(Explorer.exists(basePath))
							Explorer.copy(basePath, "bin//config//base");
						
						if(Explorer.exists(userPath))
							Explorer.copy(userPath, Explorer.getUserDocumentsPath() + "\\The Witcher 3");
							
						Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
					}
				});
				
				restorePopup.add(item);
			}
		}
	}
	
	private void download() {
		new W3HCSweetFXDownloader(this).run();

		if(Message.question(Witcher3HuntersConfig.this, "Question", "Do want to install SweetFX?"))
			Explorer.copy("bin\\config\\base\\SweetFX", "bin\\x64");

		Program.restart(Witcher3HuntersConfig.this, new Witcher3HuntersConfig());
	}
	
	public static void backupFirstTime() {
		boolean baseBackupExists = Explorer.exists("bin\\config\\base\\Backup");
		String baseBackupPath = "bin\\config\\base\\Backup\\" + Time.nowBeautiful();
		boolean userBackupExists = Explorer.exists(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup");
		String userBackupPath = Explorer.getUserDocumentsPath() + "\\The Witcher 3\\Backup\\" + Time.nowBeautiful();
		
		if(baseBackupExists == false) {
			Explorer.create(baseBackupPath);
			
			for(String file : Explorer.getFiles("bin\\config\\base", "ini"))
				Explorer.copy("bin\\config\\base\\" + file, baseBackupPath);
		}
		
		if(userBackupExists == false) {
			Explorer.create(userBackupPath);
		
			Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\user.settings", userBackupPath);
			Explorer.copy(Explorer.getUserDocumentsPath() + "\\The Witcher 3\\input.settings", userBackupPath);
		}
	
		if(baseBackupExists == false && userBackupExists == false)
			Message.information(null, "Information", "Backups created at following paths:\n" + Explorer.getAbsolutePath(baseBackupPath) + "\n" + Explorer.getAbsolutePath(userBackupPath));
		else if(baseBackupExists == false)
			Message.information(null, "Information", "Backup created at following path:\n" + Explorer.getAbsolutePath(baseBackupPath));
		else if(userBackupExists == false)
			Message.information(null, "Information", "Backup created at following path:\n" + Explorer.getAbsolutePath(userBackupPath));
	
		if((baseBackupExists || Explorer.exists(userBackupPath)) == false)
			if(Message.question(null, "Warning", "<html>Something went wrong with creating a backup!<br>Maybe no file/folder permissions?<br><br>Continue anyway?</html>", true) == false)
				Program.exit();
	}
	
}
