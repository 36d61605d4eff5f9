/*
 * Reuses the whole Kopaonik menu; only the resort name resource differs.
 */
package com.synevio.android.ski.kopaonik.main;

/**
 * Menu screen for Stara planina: the Kopaonik menu under Stara planina's name.
 */
public class Stara_Planina extends Kopaonik {

	@Override
	protected int getResortNameId() {
		return R.string.stara_planina;
	}
}
