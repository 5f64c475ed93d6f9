/*
 * A Swing settings form for the mobile plugin that lays out titled sections of checkboxes plus
 * three integer preset fields inside a scroll pane. The constructor builds every control through
 * initComponents, after which initPanel hands each editable control to the plugin and hides the
 * rebuild-cache box. getSettings flattens the current control state into a string map keyed by
 * FishbowlPref keys, and setSettings reads such a map back, filling defaults for absent keys. In
 * the five sections that have both boxes, toggleInvAdj ties "Allow quantity adjustment" to "Scan
 * each individual item", both when the user clicks and after values are loaded.
 */
package com.dortevia.mobile;

import com.dortevia.gui.misc.IconTitleBorderPanel;
import com.dortevia.gui.textfield.FBTextFieldInt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Holds every input control as a field so that initPanel, getSettings and setSettings can reach
 * them; the section panels other than the general one are local to initComponents.
 */
public class SettingsPanel extends JPanel
{
	/**
	 * Builds the whole component tree at once, so every field is non-null before initPanel,
	 * getSettings or setSettings can be called.
	 */
	public SettingsPanel()
	{
		initComponents();
	}

	/**
	 * Meant to run once after construction with the owning plugin; it registers the same 27
	 * controls that getSettings reads, one addComponentListener call per control.
	 */
	public void initPanel(MobilePlugin plugin)
	{
		// The content panel is a plain JPanel, so the scroll bar would otherwise move only a pixel
		// per unit; 16 pixels per unit makes wheel and arrow scrolling usable.
		scrPane.getVerticalScrollBar().setUnitIncrement(16);

		// The box is only hidden, not removed: it is still registered below, still written by
		// getSettings and still overwritten by setSettings.
		chkRebuildCache.setVisible(false);

		plugin.addComponentListener(chkRebuildCache);
		plugin.addComponentListener(chkCreateDataWedge);
		plugin.addComponentListener(txtBatchAdd1);
		plugin.addComponentListener(txtBatchAdd2);
		plugin.addComponentListener(txtBatchAdd3);
		plugin.addComponentListener(chkAddInvScanEach);
		plugin.addComponentListener(chkAddInvQtyAdj);
		plugin.addComponentListener(chkCycleScanEach);
		plugin.addComponentListener(chkCycleQtyAdj);
		plugin.addComponentListener(chkPackShowEdit);
		plugin.addComponentListener(chkPackScanEach);
		plugin.addComponentListener(chkPackQtyAdj);
		plugin.addComponentListener(chkPartUpdateImage);
		plugin.addComponentListener(chkPartUpdateUpc);
		plugin.addComponentListener(chkPickOnlyInProgress);
		plugin.addComponentListener(chkPickOnlyAssigned);
		plugin.addComponentListener(chkPickShowEdit);
		plugin.addComponentListener(chkPickEntirelyFulfillable);
		plugin.addComponentListener(chkPickScanEach);
		plugin.addComponentListener(chkPickQtyAdj);
		plugin.addComponentListener(chkReceiveShowEdit);
		plugin.addComponentListener(chkReceiveScanEach);
		plugin.addComponentListener(chkReceiveQtyAdj);
		plugin.addComponentListener(chkScrapScanEach);
		plugin.addComponentListener(chkScrapQtyAdj);
		plugin.addComponentListener(chkShipIncludeEntered);
		plugin.addComponentListener(chkWoAllOpen);
	}

	public Map<String, String> getSettings()
	{
		// A fresh HashMap on each call, so callers may change it freely; iteration order is
		// unspecified, and each of the 27 keys is written exactly once.
		final Map<String, String> dataMap = new HashMap<>();

		// Booleans are stored as "true" or "false", which Boolean.parseBoolean in setSettings
		// reads back, so a map returned here restores the same state when passed back.
		dataMap.put(FishbowlPref.KEY_REBUILD_FULL_CACHE.getKey(), String.valueOf(chkRebuildCache.isSelected()));
		dataMap.put(FishbowlPref.KEY_CREATE_DATA_WEDGE_PROFILE.getKey(), String.valueOf(chkCreateDataWedge.isSelected()));
		// Integers are written as plain decimal text, for example 12 becomes "12", which
		// Integer.valueOf in setSettings parses back to 12.
		dataMap.put(FishbowlPref.KEY_ADD_QTY_1.getKey(), Integer.toString(txtBatchAdd1.getInt()));
		dataMap.put(FishbowlPref.KEY_ADD_QTY_2.getKey(), Integer.toString(txtBatchAdd2.getInt()));
		dataMap.put(FishbowlPref.KEY_ADD_QTY_3.getKey(), Integer.toString(txtBatchAdd3.getInt()));

		// A quantity-adjust box that toggleInvAdj has disabled is also unchecked, so its key is
		// written as "false" whenever the paired scan-each box is off.
		dataMap.put(FishbowlPref.KEY_ADD_INVENTORY_SCAN_EACH.getKey(), String.valueOf(chkAddInvScanEach.isSelected()));
		dataMap.put(FishbowlPref.KEY_ADD_INVENTORY_ADJUST_QTY.getKey(), String.valueOf(chkAddInvQtyAdj.isSelected()));

		dataMap.put(FishbowlPref.KEY_CYCLE_SCAN_EACH.getKey(), String.valueOf(chkCycleScanEach.isSelected()));
		dataMap.put(FishbowlPref.KEY_CYCLE_ADJUST_QTY.getKey(), String.valueOf(chkCycleQtyAdj.isSelected()));

		dataMap.put(FishbowlPref.KEY_PACK_SHOW_EDIT_ALWAYS.getKey(), String.valueOf(chkPackShowEdit.isSelected()));
		dataMap.put(FishbowlPref.KEY_PACK_SCAN_EACH.getKey(), String.valueOf(chkPackScanEach.isSelected()));
		dataMap.put(FishbowlPref.KEY_PACK_ADJUST_QTY.getKey(), String.valueOf(chkPackQtyAdj.isSelected()));

		dataMap.put(FishbowlPref.KEY_PART_UPDATE_PRODUCT_IMAGE.getKey(), String.valueOf(chkPartUpdateImage.isSelected()));
		dataMap.put(FishbowlPref.KEY_PART_UPDATE_PRODUCT_UPC.getKey(), String.valueOf(chkPartUpdateUpc.isSelected()));

		dataMap.put(FishbowlPref.KEY_PICK_SHOW_EDIT_ALWAYS.getKey(), String.valueOf(chkPickShowEdit.isSelected()));
		dataMap.put(FishbowlPref.KEY_PICK_SHOW_ONLY_IN_PROGRESS.getKey(), String.valueOf(chkPickOnlyInProgress.isSelected()));
		dataMap.put(FishbowlPref.KEY_PICK_SHOW_ONLY_ASSIGNED.getKey(), String.valueOf(chkPickOnlyAssigned.isSelected()));
		dataMap.put(FishbowlPref.KEY_PICK_SHOW_ONLY_ENTIRELY_FULFILLABLE.getKey(), String.valueOf(chkPickEntirelyFulfillable.isSelected()));
		dataMap.put(FishbowlPref.KEY_PICK_SCAN_EACH.getKey(), String.valueOf(chkPickScanEach.isSelected()));
		dataMap.put(FishbowlPref.KEY_PICK_ADJUST_QTY.getKey(), String.valueOf(chkPickQtyAdj.isSelected()));

		dataMap.put(FishbowlPref.KEY_RECEIVE_SHOW_EDIT_ALWAYS.getKey(), String.valueOf(chkReceiveShowEdit.isSelected()));
		dataMap.put(FishbowlPref.KEY_RECEIVE_SCAN_EACH.getKey(), String.valueOf(chkReceiveScanEach.isSelected()));
		dataMap.put(FishbowlPref.KEY_RECEIVE_ADJUST_QTY.getKey(), String.valueOf(chkReceiveQtyAdj.isSelected()));

		dataMap.put(FishbowlPref.KEY_SCRAP_SCAN_EACH.getKey(), String.valueOf(chkScrapScanEach.isSelected()));
		dataMap.put(FishbowlPref.KEY_SCRAP_ADJUST_QTY.getKey(), String.valueOf(chkScrapQtyAdj.isSelected()));

		dataMap.put(FishbowlPref.KEY_SHIP_INCLUDE_ENTERED.getKey(), String.valueOf(chkShipIncludeEntered.isSelected()));
		dataMap.put(FishbowlPref.KEY_WO_SHOW_ALL_OPEN.getKey(), String.valueOf(chkWoAllOpen.isSelected()));

		return dataMap;
	}

	/**
	 * Applies a map to the controls; each control is set either from its key or from a default, so
	 * values left over from an earlier call never survive for keys handled here.
	 */
	public void setSettings(Map<String, String> dataMap)
	{
		// Boolean.parseBoolean returns false for null, so a missing key leaves the hidden box
		// unchecked even though initComponents ticks it.
		chkRebuildCache.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_REBUILD_FULL_CACHE.getKey())));

		// Unlike the other checkboxes, this one defaults to checked: an absent key, or a key whose
		// value is null, yields true, while any present text goes through parseBoolean.
		String createDataWedge = dataMap.get(FishbowlPref.KEY_CREATE_DATA_WEDGE_PROFILE.getKey());
		if (createDataWedge == null)
			chkCreateDataWedge.setSelected(true);
		else
			chkCreateDataWedge.setSelected(Boolean.parseBoolean(createDataWedge));

		// The presence test is containsKey, so a key that exists with a null or non-numeric value
		// reaches Integer.valueOf and throws NumberFormatException, leaving this and all later
		// controls unchanged; a stored "5" sets the field to 5, and an absent key uses the
		// preference's default text, parsed the same way.
		if (dataMap.containsKey(FishbowlPref.KEY_ADD_QTY_1.getKey()))
			txtBatchAdd1.setInt(Integer.valueOf(dataMap.get(FishbowlPref.KEY_ADD_QTY_1.getKey())));
		else
			txtBatchAdd1.setInt(Integer.valueOf(FishbowlPref.KEY_ADD_QTY_1.getDefaultValue()));

		if (dataMap.containsKey(FishbowlPref.KEY_ADD_QTY_2.getKey()))
			txtBatchAdd2.setInt(Integer.valueOf(dataMap.get(FishbowlPref.KEY_ADD_QTY_2.getKey())));
		else
			txtBatchAdd2.setInt(Integer.valueOf(FishbowlPref.KEY_ADD_QTY_2.getDefaultValue()));

		if (dataMap.containsKey(FishbowlPref.KEY_ADD_QTY_3.getKey()))
			txtBatchAdd3.setInt(Integer.valueOf(dataMap.get(FishbowlPref.KEY_ADD_QTY_3.getKey())));
		else
			txtBatchAdd3.setInt(Integer.valueOf(FishbowlPref.KEY_ADD_QTY_3.getDefaultValue()));

		// Both boxes of the pair are set before toggleInvAdj runs, because setSelected fires no
		// ActionEvent and so the click handler never runs here; a stored scan-each "false" with
		// adjust "true" ends with adjust unchecked and disabled.
		chkAddInvScanEach.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_ADD_INVENTORY_SCAN_EACH.getKey())));
		chkAddInvQtyAdj.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_ADD_INVENTORY_ADJUST_QTY.getKey())));
		toggleInvAdj(chkAddInvScanEach, chkAddInvQtyAdj);

		chkCycleScanEach.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_CYCLE_SCAN_EACH.getKey())));
		chkCycleQtyAdj.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_CYCLE_ADJUST_QTY.getKey())));
		toggleInvAdj(chkCycleScanEach, chkCycleQtyAdj);

		// Only the scan-each and adjust boxes are passed to toggleInvAdj; the show-edit box stays
		// independent of them.
		chkPackShowEdit.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PACK_SHOW_EDIT_ALWAYS.getKey())));
		chkPackScanEach.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PACK_SCAN_EACH.getKey())));
		chkPackQtyAdj.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PACK_ADJUST_QTY.getKey())));
		toggleInvAdj(chkPackScanEach, chkPackQtyAdj);

		// The part section has no scan-each pair, so both boxes are set directly with no toggle
		// step.
		chkPartUpdateImage.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PART_UPDATE_PRODUCT_IMAGE.getKey())));
		chkPartUpdateUpc.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PART_UPDATE_PRODUCT_UPC.getKey())));

		// Of the six pick boxes, only scan-each and quantity-adjust are coupled; the show-edit box
		// and the three filter boxes are loaded as they stand.
		chkPickShowEdit.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PICK_SHOW_EDIT_ALWAYS.getKey())));
		chkPickOnlyInProgress.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PICK_SHOW_ONLY_IN_PROGRESS.getKey())));
		chkPickOnlyAssigned.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PICK_SHOW_ONLY_ASSIGNED.getKey())));
		chkPickEntirelyFulfillable.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PICK_SHOW_ONLY_ENTIRELY_FULFILLABLE.getKey())));
		chkPickScanEach.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PICK_SCAN_EACH.getKey())));
		chkPickQtyAdj.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_PICK_ADJUST_QTY.getKey())));
		toggleInvAdj(chkPickScanEach, chkPickQtyAdj);

		chkReceiveShowEdit.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_RECEIVE_SHOW_EDIT_ALWAYS.getKey())));
		chkReceiveScanEach.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_RECEIVE_SCAN_EACH.getKey())));
		chkReceiveQtyAdj.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_RECEIVE_ADJUST_QTY.getKey())));
		toggleInvAdj(chkReceiveScanEach, chkReceiveQtyAdj);

		chkScrapScanEach.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_SCRAP_SCAN_EACH.getKey())));
		chkScrapQtyAdj.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_SCRAP_ADJUST_QTY.getKey())));
		toggleInvAdj(chkScrapScanEach, chkScrapQtyAdj);

		// Missing keys here, as for every plain checkbox above, read as unchecked.
		chkShipIncludeEntered.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_SHIP_INCLUDE_ENTERED.getKey())));

		chkWoAllOpen.setSelected(Boolean.parseBoolean(dataMap.get(FishbowlPref.KEY_WO_SHOW_ALL_OPEN.getKey())));
	}

	/**
	 * Click handlers, one per section with a scan-each box, wired in initComponents; each
	 * re-applies the coupling rule to its own pair whenever the user toggles scan-each.
	 */
	private void chkAddInvScanEachActionPerformed()
	{
		toggleInvAdj(chkAddInvScanEach, chkAddInvQtyAdj);
	}

	private void chkCycleScanEachActionPerformed()
	{
		toggleInvAdj(chkCycleScanEach, chkCycleQtyAdj);
	}

	private void chkPackScanEachActionPerformed()
	{
		toggleInvAdj(chkPackScanEach, chkPackQtyAdj);
	}

	private void chkPickScanEachActionPerformed()
	{
		toggleInvAdj(chkPickScanEach, chkPickQtyAdj);
	}

	private void chkReceiveScanEachActionPerformed()
	{
		toggleInvAdj(chkReceiveScanEach, chkReceiveQtyAdj);
	}

	private void chkScrapScanEachActionPerformed()
	{
		toggleInvAdj(chkScrapScanEach, chkScrapQtyAdj);

	}

	/**
	 * Enforces that quantity adjustment is available only while scan-each is ticked; for example,
	 * unticking scan-each while adjust is ticked leaves adjust unticked and greyed out, and
	 * ticking scan-each again re-enables adjust but leaves it unticked.
	 */
	private void toggleInvAdj(JCheckBox chkScanEach, JCheckBox chkAdjInv)
	{
		// Only the scan-each state is read; the adjust box's earlier value is never restored by
		// this method.
		if (!chkScanEach.isSelected())
		{
			// Clearing before disabling means getSettings never reports "true" for an adjust box
			// the user cannot change.
			chkAdjInv.setSelected(false);
			chkAdjInv.setEnabled(false);
		}
		else
			chkAdjInv.setEnabled(true);
	}

	/**
	 * Creates the controls, then nests them: each section is an IconTitleBorderPanel with its own
	 * GridBagLayout, all sections sit in one column of pnlContent, and pnlContent is the scroll
	 * pane's view, which in turn fills this panel.
	 */
	private void initComponents()
	{
		scrPane = new JScrollPane();
		// Kept local because it is reachable afterwards only as the scroll pane's viewport view.
		JPanel pnlContent = new JPanel();
		pnlGeneralSettings = new IconTitleBorderPanel();
		chkRebuildCache = new JCheckBox();
		chkCreateDataWedge = new JCheckBox();
		JLabel lblBatchAdd1 = new JLabel();
		txtBatchAdd1 = new FBTextFieldInt();
		JLabel lblBatchAdd2 = new JLabel();
		txtBatchAdd2 = new FBTextFieldInt();
		JLabel lblBatchAdd3 = new JLabel();
		txtBatchAdd3 = new FBTextFieldInt();
		IconTitleBorderPanel pnlAddInvSettings = new IconTitleBorderPanel();
		chkAddInvScanEach = new JCheckBox();
		chkAddInvQtyAdj = new JCheckBox();
		IconTitleBorderPanel pnlCycleSettings = new IconTitleBorderPanel();
		chkCycleScanEach = new JCheckBox();
		chkCycleQtyAdj = new JCheckBox();
		IconTitleBorderPanel pnlPackSettings = new IconTitleBorderPanel();
		chkPackShowEdit = new JCheckBox();
		chkPackScanEach = new JCheckBox();
		chkPackQtyAdj = new JCheckBox();
		IconTitleBorderPanel pnlPartSettings = new IconTitleBorderPanel();
		chkPartUpdateUpc = new JCheckBox();
		chkPartUpdateImage = new JCheckBox();
		IconTitleBorderPanel pnlPickSettings = new IconTitleBorderPanel();
		chkPickShowEdit = new JCheckBox();
		chkPickScanEach = new JCheckBox();
		chkPickQtyAdj = new JCheckBox();
		chkPickOnlyInProgress = new JCheckBox();
		chkPickOnlyAssigned = new JCheckBox();
		chkPickEntirelyFulfillable = new JCheckBox();
		IconTitleBorderPanel pnlReceiveSettings = new IconTitleBorderPanel();
		chkReceiveShowEdit = new JCheckBox();
		chkReceiveScanEach = new JCheckBox();
		chkReceiveQtyAdj = new JCheckBox();
		IconTitleBorderPanel pnlScrapSettings = new IconTitleBorderPanel();
		chkScrapScanEach = new JCheckBox();
		chkScrapQtyAdj = new JCheckBox();
		IconTitleBorderPanel pnlShipSettings = new IconTitleBorderPanel();
		chkShipIncludeEntered = new JCheckBox();
		IconTitleBorderPanel pnlWoSettings = new IconTitleBorderPanel();
		chkWoAllOpen = new JCheckBox();

		//======== this ========
		setLayout(new GridBagLayout());
		((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
		((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
		((GridBagLayout) getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
		((GridBagLayout) getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

		//======== pnlContent ========
		{
			// A single 440-pixel-minimum column and ten section rows with zero weight; the
			// eleventh, empty row carries the only non-zero row weight, so spare height collects
			// below the last section and the sections stay packed at the top.
			pnlContent.setLayout(new GridBagLayout());
			((GridBagLayout) pnlContent.getLayout()).columnWidths = new int[]{440, 0};
			((GridBagLayout) pnlContent.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
			((GridBagLayout) pnlContent.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
			((GridBagLayout) pnlContent.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

			//======== pnlGeneralSettings ========
			{
				// The general section is the only one kept in a field; its grid has a second
				// column 328 pixels wide for the preset fields.
				pnlGeneralSettings.setTitle("General Settings");
				// The leading slash makes getResource look the icon up from the classpath root
				// rather than relative to this package.
				pnlGeneralSettings.setIcon(new ImageIcon(getClass().getResource("/icon24/others/preferences.png")));
				pnlGeneralSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlGeneralSettings.getLayout()).columnWidths = new int[]{0, 328, 0};
				((GridBagLayout) pnlGeneralSettings.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0, 0};
				((GridBagLayout) pnlGeneralSettings.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
				((GridBagLayout) pnlGeneralSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

				//---- chkRebuildCache ----
				chkRebuildCache.setText("Always rebuild data cache");
				// This initial tick is overwritten whenever setSettings runs, where a missing key
				// turns it off.
				chkRebuildCache.setSelected(true);
				// Spans two columns so the long label runs across both the label and the field
				// column.
				pnlGeneralSettings.add(chkRebuildCache, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkCreateDataWedge ----
				chkCreateDataWedge.setText("Create \"Fishbowl Go\" Zebra DataWedge profile (For GS1 scanning on Android)");
				chkCreateDataWedge.setSelected(true);
				// Checked by default here, matching the true that setSettings applies when its key
				// is absent.
				pnlGeneralSettings.add(chkCreateDataWedge, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 5), 0, 0));

				//---- lblBatchAdd1 ----
				lblBatchAdd1.setText("Quantity increment preset 1:");
				// The 10-pixel left inset indents the preset labels slightly from the checkboxes
				// above them.
				pnlGeneralSettings.add(lblBatchAdd1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 10, 5, 5), 0, 0));

				//---- txtBatchAdd1 ----
				txtBatchAdd1.setHorizontalAlignment(SwingConstants.TRAILING);
				// Ten columns set the field's preferred width; the trailing alignment right-aligns
				// the digits.
				txtBatchAdd1.setColumns(10);
				// EAST anchoring with vertical-only fill keeps the field at its preferred width,
				// pushed to the right edge of the 328-pixel column, instead of stretching across
				// it.
				pnlGeneralSettings.add(txtBatchAdd1, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 5, 10), 0, 0));

				//---- lblBatchAdd2 ----
				lblBatchAdd2.setText("Quantity increment preset 2:");
				pnlGeneralSettings.add(lblBatchAdd2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 10, 5, 5), 0, 0));

				//---- txtBatchAdd2 ----
				txtBatchAdd2.setHorizontalAlignment(SwingConstants.TRAILING);
				txtBatchAdd2.setColumns(10);
				pnlGeneralSettings.add(txtBatchAdd2, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 5, 10), 0, 0));

				//---- lblBatchAdd3 ----
				lblBatchAdd3.setText("Quantity increment preset 3:");
				pnlGeneralSettings.add(lblBatchAdd3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 10, 10, 5), 0, 0));

				//---- txtBatchAdd3 ----
				txtBatchAdd3.setHorizontalAlignment(SwingConstants.TRAILING);
				txtBatchAdd3.setColumns(10);
				pnlGeneralSettings.add(txtBatchAdd3, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
						new Insets(0, 0, 10, 10), 0, 0));
			}
			// The first section gets a 10-pixel top inset; every section takes a 15-pixel bottom
			// inset except the last, which uses 10.
			pnlContent.add(pnlGeneralSettings, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(10, 0, 15, 0), 0, 0));

			//======== pnlAddInvSettings ========
			{
				pnlAddInvSettings.setTitle("Add Inventory Settings");
				pnlAddInvSettings.setIcon(new ImageIcon(getClass().getResource("/images/taskbar/ship.png")));
				// Some sections receive both an icon from setIcon and an IconConst type from
				// setType; the pick, receive, scrap, cycle and work-order sections receive only an
				// icon.
				pnlAddInvSettings.setType(IconTitleBorderPanel.IconConst.Inventory);
				pnlAddInvSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlAddInvSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlAddInvSettings.getLayout()).rowHeights = new int[]{0, 0, 0};
				((GridBagLayout) pnlAddInvSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlAddInvSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

				//---- chkAddInvScanEach ----
				chkAddInvScanEach.setText("Scan each individual item");
				// The lambda ignores the event object and calls the per-section handler, which
				// re-runs the scan-each coupling.
				chkAddInvScanEach.addActionListener(e -> chkAddInvScanEachActionPerformed());
				pnlAddInvSettings.add(chkAddInvScanEach, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkAddInvQtyAdj ----
				chkAddInvQtyAdj.setText("Allow quantity adjustment");
				// The 20-pixel left inset visually nests the adjust box under scan-each, matching
				// the dependency that toggleInvAdj enforces.
				pnlAddInvSettings.add(chkAddInvQtyAdj, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 20, 0, 0), 0, 0));
			}
			pnlContent.add(pnlAddInvSettings, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlCycleSettings ========
			{
				pnlCycleSettings.setTitle("Cycle Settings");
				pnlCycleSettings.setIcon(new ImageIcon(getClass().getResource("/icon24/toolbar/others/cycle.png")));
				pnlCycleSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlCycleSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlCycleSettings.getLayout()).rowHeights = new int[]{0, 0, 0};
				((GridBagLayout) pnlCycleSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlCycleSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

				//---- chkCycleScanEach ----
				chkCycleScanEach.setText("Scan each individual item");
				chkCycleScanEach.addActionListener(e -> chkCycleScanEachActionPerformed());
				pnlCycleSettings.add(chkCycleScanEach, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkCycleQtyAdj ----
				chkCycleQtyAdj.setText("Allow quantity adjustment");
				pnlCycleSettings.add(chkCycleQtyAdj, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 20, 0, 0), 0, 0));
			}
			pnlContent.add(pnlCycleSettings, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlPackSettings ========
			{
				pnlPackSettings.setTitle("Packing Settings");
				pnlPackSettings.setIcon(new ImageIcon(getClass().getResource("/images/taskbar/ship.png")));
				pnlPackSettings.setType(IconTitleBorderPanel.IconConst.ShippingCarton);
				pnlPackSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlPackSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlPackSettings.getLayout()).rowHeights = new int[]{0, 0, 0, 0};
				((GridBagLayout) pnlPackSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlPackSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

				//---- chkPackShowEdit ----
				chkPackShowEdit.setText("Always show edit screen");
				pnlPackSettings.add(chkPackShowEdit, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkPackScanEach ----
				chkPackScanEach.setText("Scan each individual item");
				chkPackScanEach.addActionListener(e -> chkPackScanEachActionPerformed());
				pnlPackSettings.add(chkPackScanEach, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkPackQtyAdj ----
				chkPackQtyAdj.setText("Allow quantity adjustment");
				pnlPackSettings.add(chkPackQtyAdj, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 20, 0, 0), 0, 0));
			}
			pnlContent.add(pnlPackSettings, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlPartSettings ========
			{
				pnlPartSettings.setTitle("Part Settings");
				pnlPartSettings.setIcon(new ImageIcon(getClass().getResource("/images/taskbar/ship.png")));
				pnlPartSettings.setType(IconTitleBorderPanel.IconConst.PartFilters);
				pnlPartSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlPartSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlPartSettings.getLayout()).rowHeights = new int[]{0, 0, 0};
				((GridBagLayout) pnlPartSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlPartSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

				//---- chkPartUpdateUpc ----
				chkPartUpdateUpc.setText("Update product UPC");
				// The part section's two boxes carry tooltips and have no click handlers or
				// coupling.
				chkPartUpdateUpc.setToolTipText("When checked, both part and product UPC can be updated from Fishbowl GO. When unchecked only part will be updated. ");
				pnlPartSettings.add(chkPartUpdateUpc, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkPartUpdateImage ----
				chkPartUpdateImage.setText("Update product image");
				chkPartUpdateImage.setToolTipText("When checked, both part and product image can be updated from Fishbowl GO. When unchecked only part will be updated. ");
				pnlPartSettings.add(chkPartUpdateImage, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
			}
			pnlContent.add(pnlPartSettings, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlPickSettings ========
			{
				pnlPickSettings.setTitle("Pick Settings");
				pnlPickSettings.setIcon(new ImageIcon(getClass().getResource("/module/picking24.png")));
				pnlPickSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlPickSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlPickSettings.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
				((GridBagLayout) pnlPickSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlPickSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

				//---- chkPickShowEdit ----
				chkPickShowEdit.setText("Always show edit screen");
				pnlPickSettings.add(chkPickShowEdit, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkPickScanEach ----
				chkPickScanEach.setText("Scan each individual item");
				// Pick is the largest section: show-edit, the coupled scan and adjust pair, then
				// three filter boxes in grid rows 3 to 5.
				chkPickScanEach.addActionListener(e -> chkPickScanEachActionPerformed());
				pnlPickSettings.add(chkPickScanEach, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkPickQtyAdj ----
				chkPickQtyAdj.setText("Allow quantity adjustment");
				pnlPickSettings.add(chkPickQtyAdj, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 20, 5, 0), 0, 0));

				//---- chkPickOnlyInProgress ----
				chkPickOnlyInProgress.setText("Only show in progress picks");
				pnlPickSettings.add(chkPickOnlyInProgress, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkPickOnlyAssigned ----
				chkPickOnlyAssigned.setText("Only show user assigned picks");
				pnlPickSettings.add(chkPickOnlyAssigned, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkPickEntirelyFulfillable ----
				chkPickEntirelyFulfillable.setText("Only show entirely fulfillable picks");
				pnlPickSettings.add(chkPickEntirelyFulfillable, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
			}
			// Sections occupy pnlContent rows 0 to 9 in the same order as getSettings and
			// setSettings handle them.
			pnlContent.add(pnlPickSettings, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlReceiveSettings ========
			{
				pnlReceiveSettings.setTitle("Receive Settings");
				pnlReceiveSettings.setIcon(new ImageIcon(getClass().getResource("/module/receiving24.png")));
				pnlReceiveSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlReceiveSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlReceiveSettings.getLayout()).rowHeights = new int[]{0, 0, 0, 0};
				((GridBagLayout) pnlReceiveSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlReceiveSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

				//---- chkReceiveShowEdit ----
				chkReceiveShowEdit.setText("Always show edit screen");
				pnlReceiveSettings.add(chkReceiveShowEdit, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkReceiveScanEach ----
				chkReceiveScanEach.setText("Scan each individual item");
				chkReceiveScanEach.addActionListener(e -> chkReceiveScanEachActionPerformed());
				pnlReceiveSettings.add(chkReceiveScanEach, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkReceiveQtyAdj ----
				chkReceiveQtyAdj.setText("Allow quantity adjustment");
				pnlReceiveSettings.add(chkReceiveQtyAdj, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 20, 0, 0), 0, 0));
			}
			pnlContent.add(pnlReceiveSettings, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlScrapSettings ========
			{
				pnlScrapSettings.setTitle("Scrap Settings");
				pnlScrapSettings.setIcon(new ImageIcon(getClass().getResource("/icon24/toolbar/others/scrap.png")));
				pnlScrapSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlScrapSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlScrapSettings.getLayout()).rowHeights = new int[]{0, 0, 0};
				((GridBagLayout) pnlScrapSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlScrapSettings.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

				//---- chkScrapScanEach ----
				chkScrapScanEach.setText("Scan each individual item");
				chkScrapScanEach.addActionListener(e -> chkScrapScanEachActionPerformed());
				pnlScrapSettings.add(chkScrapScanEach, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 5, 0), 0, 0));

				//---- chkScrapQtyAdj ----
				chkScrapQtyAdj.setText("Allow quantity adjustment");
				pnlScrapSettings.add(chkScrapQtyAdj, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 20, 0, 0), 0, 0));
			}
			pnlContent.add(pnlScrapSettings, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlShipSettings ========
			{
				pnlShipSettings.setTitle("Shipping Settings");
				pnlShipSettings.setIcon(new ImageIcon(getClass().getResource("/images/taskbar/ship.png")));
				pnlShipSettings.setType(IconTitleBorderPanel.IconConst.Shipping);
				pnlShipSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlShipSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlShipSettings.getLayout()).rowHeights = new int[]{0, 0};
				((GridBagLayout) pnlShipSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlShipSettings.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

				//---- chkShipIncludeEntered ----
				chkShipIncludeEntered.setText("Include entered shipments");
				pnlShipSettings.add(chkShipIncludeEntered, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
			}
			// Shipping and work orders each hold a single checkbox, so their grids declare one
			// real row plus the trailing filler.
			pnlContent.add(pnlShipSettings, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 15, 0), 0, 0));

			//======== pnlWoSettings ========
			{
				pnlWoSettings.setTitle("Work Order Settings");
				pnlWoSettings.setIcon(new ImageIcon(getClass().getResource("/module/manufactureorder24.png")));
				pnlWoSettings.setLayout(new GridBagLayout());
				((GridBagLayout) pnlWoSettings.getLayout()).columnWidths = new int[]{71, 0};
				((GridBagLayout) pnlWoSettings.getLayout()).rowHeights = new int[]{0, 0};
				((GridBagLayout) pnlWoSettings.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
				((GridBagLayout) pnlWoSettings.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

				//---- chkWoAllOpen ----
				chkWoAllOpen.setText("Show all open orders");
				pnlWoSettings.add(chkWoAllOpen, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 0, 0, 0), 0, 0));
			}
			// The last section uses a smaller 10-pixel bottom inset than the 15 pixels that
			// separate the others.
			pnlContent.add(pnlWoSettings, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 10, 0), 0, 0));
		}
		// The content panel becomes the scroll pane's view, so its 440-pixel column width becomes
		// the scrolled width.
		scrPane.setViewportView(pnlContent);
		// The constraint weights are zero, but the 1.0 column and row weights set on this panel's
		// layout let the single cell, and so the scroll pane, take all spare space.
		add(scrPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Stored as a field because initPanel later changes its vertical scroll bar increment.
	 */
	private JScrollPane scrPane;
	private IconTitleBorderPanel pnlGeneralSettings;
	/**
	 * Each remaining field maps to one preference key used by getSettings and setSettings; none is
	 * reassigned after initComponents.
	 */
	private JCheckBox chkRebuildCache;
	private JCheckBox chkCreateDataWedge;
	private FBTextFieldInt txtBatchAdd1;
	private FBTextFieldInt txtBatchAdd2;
	private FBTextFieldInt txtBatchAdd3;
	private JCheckBox chkAddInvScanEach;
	private JCheckBox chkAddInvQtyAdj;
	private JCheckBox chkCycleScanEach;
	private JCheckBox chkCycleQtyAdj;
	private JCheckBox chkPackShowEdit;
	private JCheckBox chkPackScanEach;
	private JCheckBox chkPackQtyAdj;
	private JCheckBox chkPartUpdateUpc;
	private JCheckBox chkPartUpdateImage;
	private JCheckBox chkPickShowEdit;
	private JCheckBox chkPickScanEach;
	private JCheckBox chkPickQtyAdj;
	private JCheckBox chkPickOnlyInProgress;
	private JCheckBox chkPickOnlyAssigned;
	private JCheckBox chkPickEntirelyFulfillable;
	private JCheckBox chkReceiveShowEdit;
	private JCheckBox chkReceiveScanEach;
	private JCheckBox chkReceiveQtyAdj;
	private JCheckBox chkScrapScanEach;
	private JCheckBox chkScrapQtyAdj;
	private JCheckBox chkShipIncludeEntered;
	private JCheckBox chkWoAllOpen;
}
