/*
 * The same Kopaonik menu, with only the resort name resource swapped for Tornik's.
 */
package com.synevio.android.ski.kopaonik.main;

/**
 * Menu screen for Tornik: the Kopaonik menu under Tornik's name.
 */
public class Tornik extends Kopaonik {

	@Override
	protected int getResortNameId() {
		return R.string.tornik;
	}
}
