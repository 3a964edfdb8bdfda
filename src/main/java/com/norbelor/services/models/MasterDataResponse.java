/*
 * Top-level reply of getMasterData, wrapping one Masterdata; since Masterdata has no toString,
 * this toString shows it in Object's default form.
 */
package com.norbelor.services.models;

public class MasterDataResponse {

	private Masterdata masterdata;

	public Masterdata getMasterdata() {
		return masterdata;
	}

	public void setMasterdata(Masterdata masterdata) {
		this.masterdata = masterdata;
	}

	@Override
	public String toString() {
		return "ClassPojo [masterdata = " + masterdata + "]";
	}
}
