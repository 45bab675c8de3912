/*
 * Maps three named ad placements to fixed ad unit id strings, read through the public id field.
 */
package com.cyterix.horoscope.model;

public enum ADUnit {

	MAIN_INTERSTITIAL("ca-app-pub-0000000000000000/0000000001"), MAIN_BANNER("ca-app-pub-0000000000000000/0000000002"), DETAIL(
			"ca-app-pub-0000000000000000/0000000003");
	public String id;

	private ADUnit(String id) {
		this.id = id;
	}

}
